/*
 * Serializable list row that pairs a VideoInfo with selected and playing flags, and its setters
 * return this so they chain. videoInfo is package-private and stays null until setVideoInfo is
 * called, so readers must allow for null.
 */
package com.selviro.deqianarj.domedb;

import java.io.Serializable;

public class VideoListDB implements Serializable {
    VideoInfo videoInfo;  //提供视频信息
    private boolean isSelected; //是否选中
    private boolean isPlay;     //是否播放

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoListDB setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public VideoListDB setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public VideoListDB setPlay(boolean play) {
        isPlay = play;
        return this;
    }
}
