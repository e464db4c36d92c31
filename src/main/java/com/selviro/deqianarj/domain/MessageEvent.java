package com.selviro.deqianarj.domain;

/**
 * EventBus event: a code saying what happened (19 microphone level, 20 the voice screen's
 * microphone level, 23 music list, 28 video list)
 * and the object it carries.
 */
public class MessageEvent {
    /**
     * The code tells the receiver which type to cast obj to.
     */
    private int code;
    private Object obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
