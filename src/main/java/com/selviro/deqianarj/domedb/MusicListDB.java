/*
 * Serializable list row that wraps a SongInfo with selected and playing flags, both false until
 * set. Setters return this so calls chain, as in new
 * MusicListDB().setSongInfo(info).setPlay(true), and songInfo stays null until it is set.
 */
package com.selviro.deqianarj.domedb;

import com.lzx.musiclibrary.aidl.model.SongInfo;

import java.io.Serializable;

public class MusicListDB implements Serializable {
    private SongInfo songInfo;  //提供歌曲信息
    private boolean isSelected; //是否选中
    private boolean isPlay;     //是否播放

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public MusicListDB setSongInfo(SongInfo songInfo) {
        this.songInfo = songInfo;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public MusicListDB setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public MusicListDB setPlay(boolean play) {
        isPlay = play;
        return this;
    }
}
