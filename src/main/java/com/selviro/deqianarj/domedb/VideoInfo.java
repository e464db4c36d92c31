/*
 * Serializable description of one video: id, title, name, address and cover image as strings, plus
 * a long duration. Each string starts empty and the duration starts at 0, so a fresh object
 * returns no nulls. Getters return only what the matching setter stored, and nothing here checks
 * or converts the values.
 */
package com.selviro.deqianarj.domedb;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String VideoId = "";
    private String VideoTitle = "";
    private String VideoName = "";      //电影名
    private String VideoUrl = ""; //电影路径
    private String VideoImgUrl = "";    //电影封面路径
    private long duration = 0; //总时长

    public void setVideoId(String videoId) {
        this.VideoId = videoId;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.VideoImgUrl = videoImgUrl;
    }

    public String getVideoImgUrl() {
        return VideoImgUrl;
    }

    public void setVideoName(String videoName) {
        this.VideoName = videoName;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.VideoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVideoTitle(String videoTitle) {
        this.VideoTitle = videoTitle;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }
}
