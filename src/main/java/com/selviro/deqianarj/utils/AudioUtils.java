/*
 * Queries the MediaStore external audio and video tables and maps each cursor row to a SongInfo or
 * VideoInfo. Both methods read columns by position, so each projection's order must match the
 * indexes used in its loop. A query that returns no rows yields an empty list.
 */
package com.selviro.deqianarj.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.selviro.deqianarj.domedb.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class AudioUtils {
//获取所有歌曲

    public static List<SongInfo> getAllSongs(Context con) {
        ContentResolver resolver = con.getContentResolver();
        // Rows are read back by index: 0 id, 2 title, 3 duration, 4 artist, 6 year, 7 MIME type, 8
        // size, 9 path. Display name (1) and album (5) are fetched but never read.
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATA
        };
        // Only MP3 and WMA entries match; the null sort order leaves row order to the provider.
        Cursor cursor = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.MIME_TYPE + "=? or "
                        + MediaStore.Audio.Media.MIME_TYPE + "=?",
                new String[]{"audio/mpeg", "audio/x-ms-wma"}, null);
        List<SongInfo> songs = new ArrayList<SongInfo>();
        // An empty result skips the loop and returns an empty list; the cursor is closed either way.
        if (cursor.moveToFirst()) {
            do {
                SongInfo song = new SongInfo();
                //id
                String id = cursor.getString(0);
                song.setSongId(id);
                //名称
                String title = cursor.getString(2);
                song.setSongName(title);
                //时长
                int duration = cursor.getInt(3);
                song.setDuration(duration);
                //艺术家
                String artist = cursor.getString(4);
                // The artist name string is what goes into the artist-id field.
                song.setArtistId(artist);
                //发行年份
                if (cursor.getString(6) != null) {
                    String year = cursor.getString(6);
                    song.setPublishTime(year);
                } else {
                    song.setPublishTime("未知");
                }
                //歌曲格式
                String mimeType = cursor.getString(7).trim();
                // Only the two queried MIME types set a type; any other value leaves the type
                // unset.
                if ("audio/mpeg".equals(mimeType)) {

                    song.setType("mp3");
                } else if ("audio/x-ms-wma".equals(mimeType)) {
                    song.setType("wma");
                }

                //大小
                if (cursor.getString(8) != null) {
                    // Converts bytes to megabytes, e.g. 5,242,880 / 1024 / 1024 = 5.00, giving
                    // "5.00M". String.format uses the default locale, so the decimal separator can
                    // vary.
                    float size = cursor.getInt(8) / 1024f / 1024f;
                    song.setSize(String.format("%.2f", size) + "M");
                } else {
                    song.setSize("未知");
                }
                // The song URL is set only when the path column is non-null.
                if (cursor.getString(9) != null) {
                    song.setSongUrl(cursor.getString(9));
                }
                songs.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return songs;
    }


    /**
     * Returns every external video with no filter and no sort order.
     */
    public static List<VideoInfo> getAllVideos(Context con) {
        ContentResolver resolver = con.getContentResolver();
        // Positions 1 and 2 both hold DATA, so the video URL and the image URL get the same file
        // path.
        String[] projection = {
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE
        };
        Cursor cursor = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null,
                null, null);
        List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
        if (cursor.moveToFirst()) {
            do {
                VideoInfo videoInfo = new VideoInfo();
                String name = cursor.getString(0);
                videoInfo.setVideoName(name);
                if (cursor.getString(1) != null) {
                    String path = cursor.getString(1);
                    videoInfo.setVideoUrl(path);
                }
                if (cursor.getString(2) != null) {
                    String image = cursor.getString(2);
                    videoInfo.setVideoImgUrl(image);
                }
                // A null duration is tested with getString before getLong, so a missing value
                // leaves VideoInfo's own default in place.
                if (cursor.getString(3) != null) {
                    long duration = cursor.getLong(3);
                    videoInfo.setDuration(duration);
                }
                if (cursor.getString(4) != null) {
                    videoInfo.setVideoTitle(cursor.getString(4));
                }
                videoInfos.add(videoInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoInfos;
    }
}
