/*
 * Holds a song's fields for serialization. Some fields have only a setter, so their values are
 * stored but never read back here.
 */
package com.lzx.musiclibrary.aidl.model;

import java.io.Serializable;

/**
 * Stand-in for lzx MusicLibrary's SongInfo: a plain, Gson- and Serializable-friendly description
 * of one song; songUrl is the path or url the player opens, duration is in milliseconds.
 */
public class SongInfo implements Serializable {
    private String songId;
    private String songName;
    private String songUrl;
    private String artistId;
    private String description;
    private String publishTime;
    private String type;
    private String size;
    private long duration;

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getDescription() {
        return description;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
