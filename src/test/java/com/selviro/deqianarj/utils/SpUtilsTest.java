/*
 * Checks that SpUtils saves lists of music and video entries under a string key and reads them
 * back field by field, given the element class. It also checks that an emptied list reads back
 * empty, and that a null or unknown key gives an empty list the caller can add to.
 */
package com.selviro.deqianarj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.selviro.deqianarj.domedb.MusicListDB;
import com.selviro.deqianarj.domedb.VideoInfo;
import com.selviro.deqianarj.domedb.VideoListDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The saved music and video lists the playlist screens load and store.
 */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void listsRoundTripAndAbsentListsAreEmptyAndMutable() {
        SongInfo song = new SongInfo();
        song.setSongName("song");
        song.setSongUrl("/sdcard/song.mp3");
        song.setDuration(215000);
        // The list written here is immutable, so the add on the list read back below shows that
        // getDataList returns a list that can be changed.
        SpUtils.setDataList("music", Collections.singletonList(new MusicListDB().setSongInfo(song).setSelected(true)));
        VideoInfo video = new VideoInfo();
        video.setVideoTitle("clip");
        video.setVideoUrl("/sdcard/clip.mp4");
        SpUtils.setDataList("video", Collections.singletonList(new VideoListDB().setVideoInfo(video)));

        List<MusicListDB> music = SpUtils.getDataList("music", MusicListDB.class);
        assertEquals(1, music.size());
        assertEquals("song", music.get(0).getSongInfo().getSongName());
        assertEquals("/sdcard/song.mp3", music.get(0).getSongInfo().getSongUrl());
        // 215000 and the long getter both go to assertEquals(long, long), so this checks that the
        // duration comes back unchanged from storage.
        assertEquals(215000, music.get(0).getSongInfo().getDuration());
        assertTrue(music.get(0).isSelected());
        music.add(new MusicListDB());
        List<VideoListDB> videos = SpUtils.getDataList("video", VideoListDB.class);
        assertEquals(1, videos.size());
        assertEquals("clip", videos.get(0).getVideoInfo().getVideoTitle());
        assertEquals("/sdcard/clip.mp4", videos.get(0).getVideoInfo().getVideoUrl());

        // Writing an empty list must replace the earlier entry under the same key, not leave it in
        // place.
        SpUtils.setDataList("music", new ArrayList<MusicListDB>());
        assertTrue(SpUtils.getDataList("music", MusicListDB.class).isEmpty());
        // A null key and a key that was never written both count as absent. The add must not throw
        // on the list returned for either.
        for (String key : new String[]{null, "none"}) {
            List<VideoListDB> absent = SpUtils.getDataList(key, VideoListDB.class);
            assertTrue(absent.isEmpty());
            absent.add(new VideoListDB());
        }
    }
}
