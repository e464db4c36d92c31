/*
 * Fills a fake media store with two videos and registers, for each one, a 20-byte audio track for
 * the extractor and scripted player media for both the video and the .aac file the screen writes
 * to the external cache. The main test picks both videos, opens the player, and checks the
 * extracted file, the strength written for visualiser captures, the release of the first audio
 * player on a switch, and a speed applied to both players. The other tests cover taps made before
 * any audio player exists, a video with no audio track, and unreadable extracted files. Shadow
 * registries and SpUtils preferences are shared state, and the one system property set is cleared
 * in a finally block.
 */
package com.selviro.deqianarj.ui.activity.videocontrol;

import static com.selviro.deqianarj.Screens.capture;
import static com.selviro.deqianarj.Screens.row;
import static com.selviro.deqianarj.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.FakeMediaStore;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.Screens;
import com.selviro.deqianarj.ShadowSpeedMediaPlayer;
import com.selviro.deqianarj.domedb.VideoInfo;
import com.selviro.deqianarj.domedb.VideoListDB;
import com.selviro.deqianarj.ui.activity.home.HomeActivity;
import com.selviro.deqianarj.utils.JZVideoClass;
import com.selviro.deqianarj.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/** Videos picked from the media store, their audio extracted, played and visualised into strength. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSpeedMediaPlayer.class)
public class VideoControlActivityTest {
    /**
     * VIDEOS and TITLES are index-aligned: title i names the cache file title.aac that belongs to
     * video i.
     */
    private static final List<String> VIDEOS = Arrays.asList("/sdcard/Movies/clip.mp4", "/sdcard/Movies/walk.mp4");
    private static final List<String> TITLES = Arrays.asList("clip", "walk");
    /** The audio track of each video: 20 bytes, read in samples of at most 8. */
    private static final byte[] AUDIO = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    /**
     * The screens opened through this helper are closed by closeAll in tearDown, which JUnit runs
     * even after a failed assertion.
     */
    private final Screens screens = new Screens();
    private FakeDevice device;

    @Before
    public void setUp() {
        // These preferences are written before any screen opens and reads them.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "agreement", 1);
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "SKIN", 0);
        // With storage mounted, getExternalCacheDir returns a directory; the extracted .aac files
        // are written there, and the paths registered below are built from it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < VIDEOS.size(); i++) {
            rows.add(FakeMediaStore.row("_display_name", TITLES.get(i) + ".mp4", "_data", VIDEOS.get(i),
                    "duration", 60000L, "title", TITLES.get(i)));
            MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
            // With a maximum input size of 8, the 20-byte track is read as samples of 8, 8 and 4
            // bytes, so the written file holds three headers.
            audio.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(VIDEOS.get(i)), audio, AUDIO);
            // The video player starts rendering 1 ms into playback; the screen's own player opens the .aac.
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(60000, 0);
            video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEOS.get(i)), video);
            // The .aac data source is built the same way the helper that checks playback builds
            // it, so the screen's own player finds its scripted media under that path.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cache + "/" + TITLES.get(i) + ".aac"),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The rows are installed in index order, so picker row 0 is clip and row 1 is walk.
        FakeMediaStore.install(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, rows);
        // The device is connected before any screen opens, so the first screens already see it
        // connected.
        device = new FakeDevice().connect();
    }

    @After
    public void tearDown() {
        screens.closeAll();
        // Ends the video player's media thread.
        Jzvd.releaseAllVideos();
        FakeDevice.idle();
    }

    @Test
    public void pickedVideoIsSavedAndPlayedWithItsAudioDrivingStrength() throws Exception {
        Activity home = screens.open(HomeActivity.class, null);
        Activity list = screens.tap(home, R.id.rl_home_video, VideoControlListActivity.class);
        Activity picker = screens.tap(list, R.id.img_title_add, VideoListActivity.class);
        row(picker, R.id.rl_video_list, 0).performClick();
        // FakeDevice.idle runs pending work between the two picks, so each click is handled before
        // the next one.
        FakeDevice.idle();
        row(picker, R.id.rl_video_list, 1).performClick();
        FakeDevice.idle();
        tap(picker, R.id.img_title_return);
        screens.close(picker);
        // The saved list keeps the order of picking.
        assertEquals(VIDEOS, saved());
        assertEquals("共2个视频", ((TextView) list.findViewById(R.id.tv_video_mnum)).getText().toString());

        row(list, R.id.rlist_video_playlist, 0).findViewById(R.id.rl_videos_lists).performClick();
        // screens.next returns the activity started from the list by the row click.
        VideoControlActivity player = screens.next(list, VideoControlActivity.class);
        JZVideoClass jz = player.myJzvdStd;
        assertPlaysAudioOf(player, 0);
        assertEquals(VIDEOS.get(0), jz.jzDataSource.getCurrentUrl().toString());
        // No surface has been given to the video view yet, so it stays in PREPARING until the
        // texture listener is called further down.
        assertEquals(Jzvd.STATE_PREPARING, jz.state);
        byte[] aac = Files.readAllBytes(new File(player.getExternalCacheDir(), "clip.aac").toPath());
        assertEquals(AUDIO.length + 3 * 7, aac.length);   // samples of 8, 8 and 4 bytes, each behind a 7-byte ADTS header
        // 0xFF followed by 0xF1 is the ADTS sync word with the MPEG-4 and no-CRC bits, the start
        // of each 7-byte header.
        assertEquals((byte) 0xFF, aac[0]);
        assertEquals((byte) 0xF1, aac[1]);
        // The first 8-byte sample follows the first header directly, at offsets 7 to 14.
        assertArrayEquals(Arrays.copyOf(AUDIO, 8), Arrays.copyOfRange(aac, 7, 15));

        // Waveform samples are unsigned, silence at 128.
        capture(player, 255);          // strength goes out on every second frame
        // Index 2 of the last write is still 0 because only one frame has been captured; the
        // second capture sends the first strength.
        assertEquals(0, device.lastWrite()[2]);
        capture(player, 255);
        assertStrength(80);
        // A waveform value of 64 lies 64 below the silence level of 128.
        capture(player, 64);
        capture(player, 64);           // a negative sample is raised to 10
        assertStrength(20);
        capture(player, 128);
        capture(player, 128);          // silence
        assertStrength(0);

        // The first audio player and visualiser are kept so that their release can be checked
        // after the switch; mVisualizer is read by reflection.
        MediaPlayer firstAudio = player.mediaPlayers;
        Visualizer firstVisualizer = ReflectionHelpers.getField(player, "mVisualizer");
        tap(player, R.id.img_video_list);
        // Row 1 of the playlist popup selects the second video, walk.
        row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rlv_popup_list, 1).performClick();
        assertPlaysAudioOf(player, 1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstAudio).getState());
        assertThrows(IllegalStateException.class, firstVisualizer::getEnabled);   // released
        assertEquals(VIDEOS.get(1), jz.jzDataSource.getCurrentUrl().toString());

        // The display gives the video view its surface: the video player prepares and plays.
        jz.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // await advances the main looper while it polls, so the prepare callbacks and the
        // rendering-start info scheduled 1 ms into playback are delivered.
        await(() -> jz.state == Jzvd.STATE_PLAYING);
        // The video's own MediaPlayer sits inside the JZMediaSystem media interface, which is
        // separate from the screen's audio player.
        MediaPlayer videoPlayer = ((JZMediaSystem) jz.mediaInterface).mediaPlayer;
        assertEquals(DataSource.toDataSource(VIDEOS.get(1)), shadowOf(videoPlayer).getDataSource());

        tap(player, R.id.tv_video_speed);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_multiple_2).performClick();
        // The speed choice is applied after pending work runs; both players then report 2x through
        // their playback params.
        FakeDevice.idle();
        assertEquals(2f, videoPlayer.getPlaybackParams().getSpeed(), 0f);
        assertEquals(2f, player.mediaPlayers.getPlaybackParams().getSpeed(), 0f);
    }

    @Test
    public void tapsBeforeTheAudioIsReadyAndAVideoWithoutSoundToItsEnd() throws Exception {
        // "mute" has no audio track: its extraction never gives the screen a player.
        SpUtils.setDataList("video", videos("/sdcard/Movies/mute.mp4", VIDEOS.get(0)));
        // Position 0 starts the screen on mute, the video with no audio track.
        VideoControlActivity player = screens.open(VideoControlActivity.class, at(0));
        player.myJzvdStd.onStateAutoComplete();    // it plays to its end without sound
        tap(player, R.id.img_video_play);          // pause with no player
        tap(player, R.id.tv_video_speed);          // and a speed with no player
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_multiple_2).performClick();
        tap(player, R.id.img_video_back);          // next: clip
        assertPlaysAudioOf(player, 0);
        tap(player, R.id.img_video_back);          // next: mute again, so no Visualizer
        tap(player, R.id.img_title_return);
        screens.close(player);
        // After the screen closes, the fake device no longer holds it as a listener.
        assertFalse(FakeDevice.listens(player));
    }

    @Test
    public void anUnreadableAudioFileIsNotStarted() throws Exception {
        String cache = RuntimeEnvironment.getApplication().getExternalCacheDir() + "/";
        // Robolectric's ShadowMediaPlayer throws the registered IOException from setDataSource for
        // clip.aac, so the screen never gets a playing player for clip while the video itself
        // still prepares.
        ShadowMediaPlayer.addException(DataSource.toDataSource(cache + "clip.aac"), new IOException("unreadable"));
        SpUtils.setDataList("video", videos(VIDEOS.get(0), VIDEOS.get(1)));
        // As on a phone, start() on a player that is not prepared throws.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
        // The property is cleared in finally so that the stricter player behaviour does not reach
        // other tests.
        try {
            VideoControlActivity player = screens.open(VideoControlActivity.class, at(0));
            await(() -> player.myJzvdStd.state == Jzvd.STATE_PREPARING);
            assertNull(player.mediaPlayers);
            tap(player, R.id.img_video_back);      // next: walk, whose audio plays ...
            assertPlaysAudioOf(player, 1);
            // walk.aac is made unreadable only after its player already plays, so only the replay
            // after the end meets the exception.
            ShadowMediaPlayer.addException(DataSource.toDataSource(cache + "walk.aac"), new IOException("unreadable"));
            player.myJzvdStd.onStateAutoComplete();
            player.onStateClicked("StatePlaying"); // ... and after the end cannot be read again
            assertNull(player.mediaPlayers);
        } finally {
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }

    /**
     * Builds one saved entry per path, titled by the file name without .mp4; for example
     * "/sdcard/Movies/mute.mp4" gives "mute".
     */
    private static List<VideoListDB> videos(String... paths) {
        List<VideoListDB> list = new ArrayList<>();
        for (String path : paths) {
            VideoInfo info = new VideoInfo();
            info.setVideoUrl(path);
            info.setVideoImgUrl(path);
            info.setVideoTitle(new File(path).getName().replace(".mp4", ""));
            list.add(new VideoListDB().setVideoInfo(info));
        }
        return list;
    }

    /**
     * The list name "video" is the preference key that the entries are stored under.
     */
    private static Intent at(int position) {
        return new Intent().putExtra("position_key", position).putExtra("list_name_key", "video");
    }

    /**
     * Reads the saved entries back from the "video" preference, keeping their stored order.
     */
    private static List<String> saved() {
        List<String> urls = new ArrayList<>();
        for (VideoListDB bean : SpUtils.getDataList("video", VideoListDB.class)) {
            urls.add(bean.getVideoInfo().getVideoUrl());
        }
        return urls;
    }

    /** Waits for the extraction thread until the screen plays video i's extracted audio. */
    private static void assertPlaysAudioOf(VideoControlActivity player, int i) throws InterruptedException {
        DataSource aac = DataSource.toDataSource(player.getExternalCacheDir() + "/" + TITLES.get(i) + ".aac");
        // Both conditions are needed: a non-null player that still plays the previous video fails
        // the data source check.
        await(() -> player.mediaPlayers != null && aac.equals(shadowOf(player.mediaPlayers).getDataSource()));
        assertTrue(player.mediaPlayers.isPlaying());
    }

    /** Polls for up to 5 s of real time, running the app's clock along, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Thread.sleep gives the extraction thread real time to run, and idleFor moves the paused
        // main looper on by the same 10 ms so that posted callbacks run; the loop fails once 5000
        // ms have passed.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Byte 0 must be the 0xA2 command and bytes 2 to 4 must each hold the value; byte 1 is not
     * checked.
     */
    private void assertStrength(int value) {
        byte[] written = device.lastWrite();
        assertEquals((byte) 0xA2, written[0]);
        for (int i = 2; i <= 4; i++) {
            // The cast makes values above 127 compare as the signed bytes that are stored, so 150
            // is compared as -106.
            assertEquals((byte) value, written[i]);
        }
    }
}
