/*
 * Tests for the music screens. The picker adds songs from a fake media store to the "music" list
 * saved through SpUtils, and the list screen deletes a song only after a confirm dialog. The
 * player steps between songs and changes speed, and it writes device strength from waveform
 * captures. setUp seeds preferences, media-store rows and shadow media info before any screen
 * opens. Helpers read the saved list back and inspect the MusicManager player through reflection.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol;

import static com.selviro.deqianarj.Screens.capture;
import static com.selviro.deqianarj.Screens.row;
import static com.selviro.deqianarj.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.selviro.deqianarj.FakeDevice;
import com.selviro.deqianarj.FakeMediaStore;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.Screens;
import com.selviro.deqianarj.ShadowSpeedMediaPlayer;
import com.selviro.deqianarj.domedb.MusicListDB;
import com.selviro.deqianarj.ui.activity.home.HomeActivity;
import com.selviro.deqianarj.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Songs picked from the media store, the saved playlist, and the player driving strength. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSpeedMediaPlayer.class)
public class MusicControlActivityTest {
    /**
     * The index of each path is also its media-store row, title and artist number, so picker row
     * i, saved entry i and player index i all mean the same song.
     */
    private static final List<String> SONGS = Arrays.asList("/sdcard/Music/a.mp3", "/sdcard/Music/b.mp3", "/sdcard/Music/c.mp3");
    private final Screens screens = new Screens();
    /**
     * Connected in setUp; assertStrength and the pause checks read its lastWrite.
     */
    private FakeDevice device;

    @Before
    public void setUp() {
        // Both preferences are stored before any activity is created, so every screen opened by a
        // test starts with agreement 1 and skin 0.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "agreement", 1);
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "SKIN", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < SONGS.size(); i++) {
            // Duration and size are plain numbers, while _id is a string; _data carries the path
            // that later becomes the saved song url.
            rows.add(FakeMediaStore.row("_id", "" + i, "title", "song" + i, "duration", 180000, "artist", "artist" + i,
                    "mime_type", "audio/mpeg", "_size", 5242880, "_data", SONGS.get(i)));
            // Each path gets a 180000 ms media info so the shadow player has data for the sources
            // the player screen opens.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONGS.get(i)), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        // Queries on the external audio uri then return the three rows in SONGS order.
        FakeMediaStore.install(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, rows);
        device = new FakeDevice().connect();
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void pickedSongsAreSavedDeletedAndPlayedWithStrengthFromTheWaveform() {
        // With storage mounted, the add button opens the picker; the last test covers the removed
        // case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = screens.open(HomeActivity.class, null);
        Activity list = screens.tap(home, R.id.rl_home_music, MusicControlListActivity.class);
        Activity picker = screens.tap(list, R.id.img_title_add, MusicListActivity.class);
        // Clicking rows 0, 1 and 2 in turn selects every song in order.
        for (int i = 0; i < SONGS.size(); i++) {
            row(picker, R.id.rl_music_list, i).performClick();
            FakeDevice.idle();
        }
        // The picker's return button saves the selection; the saved urls must equal SONGS in the
        // same order.
        tap(picker, R.id.img_title_return);
        screens.close(picker);
        assertEquals(SONGS, saved());
        assertEquals("共3首", ((TextView) list.findViewById(R.id.tv_music_num)).getText().toString());

        // Delete asks first; its right button removes the row and saves.
        row(list, R.id.rlist_music_playlist, 2).findViewById(R.id.rl_music_lists).performLongClick();
        // The long click only opens the dialog, so three songs are still saved until its button is
        // pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(3, saved().size());
        // android.R.id.button1 is the dialog's positive button.
        confirm.findViewById(android.R.id.button1).performClick();
        FakeDevice.idle();
        // Deleting row 2 leaves the first two songs in their original order, and the count label
        // drops to 2.
        assertEquals(SONGS.subList(0, 2), saved());
        assertEquals("共2首", ((TextView) list.findViewById(R.id.tv_music_num)).getText().toString());

        row(list, R.id.rlist_music_playlist, 0).findViewById(R.id.rl_music_lists).performClick();
        Activity player = screens.next(list, MusicControlActivity.class);
        assertPlaying(0);
        // A full-scale sample, 127 above the 128 silence level, is expected to write strength 80.
        capture(player, 255);
        assertStrength(80);

        tap(player, R.id.img_music_list);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Row 1 of the popup's playlist switches playback to the second saved song.
        row(popup.getContentView(), R.id.rlv_popup_list, 1).performClick();
        assertPlaying(1);

        tap(player, R.id.tv_music_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_multiple_2).performClick();
        FakeDevice.idle();
        // The rl_multiple_2 choice in the speed dialog must set the manager's player to 2x
        // playback speed.
        assertEquals(2f, musicPlayer().getPlaybackParams().getSpeed(), 0f);
    }

    @Test
    public void previousAndNextThenWaveformWritesAreThrottledRaisedWhenNegativeAndStopWhilePaused() {
        // Seeding the list directly skips the picker; the extras open the player on index 2 of the
        // "music" list.
        SpUtils.setDataList("music", songs(SONGS.toArray(new String[0])));
        Activity player = screens.open(MusicControlActivity.class,
                new Intent().putExtra("position_key", 2).putExtra("list_name_key", "music"));
        assertPlaying(2);
        tap(player, R.id.img_music_forward); // ic_lastone: the previous song
        assertPlaying(1);
        tap(player, R.id.img_music_back);    // ic_nextone: the next song
        assertPlaying(2);

        // Waveform samples are unsigned, silence at 128.
        capture(player, 64);             // -20: sends -40, then 25
        assertStrength(25);
        capture(player, 255);            // within 200 ms of the last write: nothing
        assertStrength(25);
        // Advancing the main looper clock by 200 ms leaves the throttle window, so the next
        // capture writes again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        capture(player, 255);
        assertStrength(80);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A sample at exactly 128 is silence and writes 0.
        capture(player, 128);            // silence
        assertStrength(0);

        tap(player, R.id.img_music_play);  // pause zeroes the device ...
        // Pausing writes a 0xA1 frame with byte 2 at 0 instead of a strength frame.
        assertEquals((byte) 0xA1, device.lastWrite()[0]);
        assertEquals(0, device.lastWrite()[2]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        capture(player, 255);              // ... and samples while paused write nothing
        // The header is still 0xA1, so no strength frame was written after the pause.
        assertEquals((byte) 0xA1, device.lastWrite()[0]);
    }

    @Test
    public void visualizerIsReplacedOnResumeEmptyListStepsAndTheClosedScreenLeavesTheDriver() {
        SpUtils.setDataList("music", songs(SONGS.get(0)));
        Intent intent = new Intent().putExtra("position_key", 0).putExtra("list_name_key", "music");
        // Only create has run, so the visualizer built there can be read before resume replaces
        // it.
        ActivityController<MusicControlActivity> c = Robolectric.buildActivity(MusicControlActivity.class, intent).create();
        Visualizer first = ReflectionHelpers.getField(c.get(), "mVisualizer");
        c.start().resume();
        // The visualizer from create must be unusable after resume.
        assertThrows(IllegalStateException.class, first::getEnabled);   // released
        c.pause().stop().destroy();
        // Once destroyed, the screen must no longer be registered with the fake device.
        assertFalse(FakeDevice.listens(c.get()));

        // With an empty list, next and previous must not throw; the test has no other check.
        SpUtils.setDataList("music", new ArrayList<>());
        Activity player = screens.open(MusicControlActivity.class, intent);
        tap(player, R.id.img_music_back);
        tap(player, R.id.img_music_forward);
    }

    @Test
    public void aRowReboundToASongWithoutArtistShowsNone() {
        List<MusicListDB> list = songs(SONGS.get(0), SONGS.get(1));
        // Only the first song gets an artist field. Deleting row 0 rebinds that row to the second
        // song, whose artist text must come out empty rather than stale.
        list.get(0).getSongInfo().setArtistId("artist0");
        SpUtils.setDataList("music", list);
        Activity screen = screens.open(MusicControlListActivity.class, null);
        row(screen, R.id.rlist_music_playlist, 0).findViewById(R.id.rl_music_lists).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TextView artist = row(screen, R.id.rlist_music_playlist, 0).findViewById(R.id.tv_music_singername);
        assertEquals("", artist.getText().toString());
    }

    @Test
    public void addingMusicWithoutStorageOnlyToasts() {
        // Removed storage must stop the add button before any activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity home = screens.open(HomeActivity.class, null);
        Activity list = screens.tap(home, R.id.rl_home_music, MusicControlListActivity.class);
        tap(list, R.id.img_title_add);
        assertEquals("SD卡不可用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Each bean holds a SongInfo with only its url set; setSongInfo returns the bean, so the call
     * can be chained.
     */
    private static List<MusicListDB> songs(String... paths) {
        List<MusicListDB> list = new ArrayList<>();
        for (String path : paths) {
            SongInfo song = new SongInfo();
            song.setSongUrl(path);
            list.add(new MusicListDB().setSongInfo(song));
        }
        return list;
    }

    /**
     * Reads the "music" list back from SpUtils and keeps only the song urls, in stored order.
     */
    private static List<String> saved() {
        List<String> urls = new ArrayList<>();
        for (MusicListDB bean : SpUtils.getDataList("music", MusicListDB.class)) {
            urls.add(bean.getSongInfo().getSongUrl());
        }
        return urls;
    }

    /**
     * Reads the private mPlayer field of the MusicManager singleton so the shadow player's data
     * source and speed can be checked.
     */
    private static MediaPlayer musicPlayer() {
        return ReflectionHelpers.getField(MusicManager.get(), "mPlayer");
    }

    private static void assertPlaying(int index) {
        // Idling first applies any pending song switch before the index, data source and playing
        // state are checked.
        FakeDevice.idle();
        assertEquals(index, MusicManager.get().getCurrPlayingIndex());
        assertEquals(DataSource.toDataSource(SONGS.get(index)), shadowOf(musicPlayer()).getDataSource());
        assertTrue(MusicManager.isPlaying());
    }

    private void assertStrength(int value) {
        byte[] written = device.lastWrite();
        // Byte 0 must be the 0xA2 strength header and bytes 2 to 4 must each hold the value; byte
        // 1 is not checked.
        assertEquals((byte) 0xA2, written[0]);
        for (int i = 2; i <= 4; i++) {
            assertEquals((byte) value, written[i]);
        }
    }
}
