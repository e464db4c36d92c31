/*
 * Builds the byte frames sent to the device: six-byte mode and strength frames that carry a random
 * byte and a byte derived from it, and two-byte close, light and temperature frames. Each frame
 * starts with its command byte, 0xA1 to 0xA5.
 */
package com.selviro.deqianarj.blecontrol;

import java.io.Serializable;

public class DeqianIssuedData implements Serializable {
    public static byte[] modelContro(int value) { //模式控制
        byte[] bytes = new byte[6];
        bytes[0] = (byte) 0xA1;
        bytes[2] = (byte) value; //在这里选择
        bytes[3] = (byte) value; //在这里选择
        bytes[4] = (byte) value; //在这里选择
        bytes[1] = (byte) randomLevel();
        // Byte 5 depends only on byte 1, not on value. For a level of 22, (256 - 66) / 5 gives 38.
        bytes[5] = (byte) ((256 - bytes[1] * 3) / 5);
        return bytes;
    }

    public static byte[] strengthContro(int value) { //强度控制
        byte[] bytes = new byte[6];
        bytes[0] = (byte) 0xA2;
        bytes[2] = (byte) value;
        bytes[3] = (byte) value;
        bytes[4] = (byte) value;
        bytes[1] = (byte) randomLevel();

        bytes[5] = (byte) ((256 - bytes[1] * 3) / 5);
        return bytes;
    }

    public static byte[] closeDevice(){//关闭设备
        byte[] bytes = new byte[2];
        bytes[0] = (byte)0xA5;
        bytes[1] = (byte)0;     //关闭模式电机暂停时间
        return bytes;
    }

    // 随机值：7到82之间、步长为5
    public static int randomLevel(){
        // Math.random() * 16 truncates to 0..15, so level is 1..16 before scaling: 1 gives 7 and
        // 16 gives 82.
        int level = (int) (Math.random() * 16) + 1;
        level = level * 5 + 2;
        return level;
    }

    public static byte[] lightContro(boolean state){//灯光控制
        byte[] bytes = new byte[2];
        bytes[0] = (byte)0xA3;
        bytes[1] = (byte) (state ? 1 : 0 ); //true为开关、false为关闭,为１开关，为０关闭
        return bytes;
    }

    public static byte[] tempContro(boolean state){//温度控制,按键控制
        byte[] bytes = new byte[2];
        bytes[0] = (byte)0xA4;
        bytes[1] = (byte) (state ? 1 : 0 ); //true为开关、false为关闭
        return bytes;
    }


}
