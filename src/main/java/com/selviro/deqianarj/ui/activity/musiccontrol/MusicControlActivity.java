/*
 * Plays a saved song list through MusicManager and turns the live audio waveform into strength
 * commands written to a Bluetooth device through DeqianWriteOrNotify. init loads the list named in
 * the launching intent, starts playback at the given index, and wires the seek bar, speed dialog,
 * playlist popup and Bluetooth icon, all drawn from the resource set picked by the SKIN
 * preference. Player callbacks, button clicks and the popup share mPosition, the play flags in
 * mSongBeanList, duration and playCurrentState, and each track change moves the play flag from the
 * old index to the new one. The Visualizer callback reads playCurrentState and
 * MusicManager.isPlaying to decide whether to send a strength value. Pause, stop, onPause and
 * onDestroy write strength 0 and then mode 0 to the device.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol;

import android.content.Intent;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.lzx.musiclibrary.manager.TimerTaskManager;
import com.ys.module.log.LogUtils;
import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.deqianarj.MyApplication;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.blecontrol.DeqianIssuedData;
import com.selviro.deqianarj.blecontrol.DeqianWriteOrNotify;
import com.selviro.deqianarj.domedb.MusicListDB;
import com.selviro.deqianarj.utils.BottomNavigationBarUtils;
import com.selviro.deqianarj.utils.DateUtil;
import com.selviro.deqianarj.utils.MultipleDialogUtils;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.view.MusicControlPopupWindow;
import com.selviro.deqianarj.view.visualizers.RendererFactory;
import com.selviro.deqianarj.view.visualizers.WaveformView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the player event listener added to MusicManager and as the Bluetooth state
 * listener. init registers both, and onDestroy removes both.
 */
public class MusicControlActivity extends BaseActivity implements OnPlayerEventListener, BleStateListener {
    /**
     * Byte count of each waveform capture requested from the Visualizer. The strength formula
     * reads index 3, so a capture must hold at least four bytes.
     */
    private static final int CAPTURE_SIZE = 256;

    @BindView(R.id.img_music_back)
    ImageView        img_music_back;
    //播放
    @BindView(R.id.img_music_play)
    ImageView        mIvPauseOrPlayer;
    @BindView(R.id.img_music_forward)
    ImageView        img_music_forward;
    //循环模式
    @BindView(R.id.img_music_cycle)
    ImageView        img_music_cycle;
    //播放列表
    @BindView(R.id.img_music_list)
    ImageView        img_music_list;

    @BindView(R.id.tv_music_statetime)
    TextView         mTvTime;
    /**
     * Replaced on each startVisualiser call, with the old instance released first, and released
     * for the last time in onDestroy.
     */
    private Visualizer mVisualizer;
    /**
     * Length of the current song, treated as milliseconds: updateTime divides it by 1000 to get
     * the seek bar maximum in seconds.
     */
    private long            duration;
    //音乐按钮
    @BindView(R.id.tv_music_btn)
    TextView        tv_music_btn;
    @BindView(R.id.tv_title)
    TextView        tv_title;
    @BindView(R.id.img_title_return)
    ImageView       img_title_return;
    @BindView(R.id.tv_music_endtime)
    TextView        tv_music_endtime;
    @BindView(R.id.wfv)
    WaveformView    mWfv;
    //当前播放歌曲的位置
    private int                    mPosition;
    @BindView(R.id.seekbar_music)
    SeekBar        seekbar_music;
    /**
     * Songs loaded in init, in the same order as mSongInfoList. Handlers clear the play flag on
     * the old index and set it on the new one whenever mPosition moves.
     */
    private List<MusicListDB> mSongBeanList    = new ArrayList<>();
    /**
     * One SongInfo per entry of mSongBeanList, in the same order. This is the queue handed to
     * MusicManager.playMusic, so an index into one list must mean the same song in the other.
     */
    private List<SongInfo>    mSongInfoList    = new ArrayList<>();
    //播放音乐时间进度
    private TimerTaskManager       mTimerTaskManager;
    /**
     * Holds either playState (1) or pauseState (2). The play button toggles it, and the visualizer
     * callback sends strength only while it equals playState.
     */
    private int                    playCurrentState = 1;//当前是否播放状态,默认为1
    private int                    playState        = 1;//播放音乐
    //播放模式
    private int                    currentMode      = 1;
    /**
     * currentMode starts as listLoopMode. These three values choose the branch taken by the step
     * buttons and by onPlayCompletion.
     */
    private int                    listLoopMode     = 1;
    private int                    singleCycleMode  = 2;
    private int                    randomMode       = 3;
    /**
     * Throttle for device writes. It is set when a strength write happens, cleared 200 ms later
     * through handler, and also cleared on pause.
     */
    private boolean                isFirstRun       = false;
    /**
     * Reset to false in onDestroy and read by the visualizer callback.
     */
    private boolean                isFirstWrite     = false;
    /**
     * Key passed to SpUtils.getDataList to load the songs. It comes from the list_name_key extra.
     */
    private String  mListName;
    private int     pauseState = 2;
    /**
     * Last option chosen in the speed dialog, from 1 to 5. It is passed back to
     * MultipleDialogUtils.builder on each open.
     */
    private int     timesSpeed = 1;
    /**
     * Theme index read from preferences. 0, 1 and 2 select the unsuffixed, _g and _b resources;
     * any other value leaves the layout's defaults in place.
     */
    private int     SKIN;
    private        MultipleDialogUtils multipleDialogUtils;
    //列表弹窗
    private        MusicControlPopupWindow mPopupWindow;
    //top
    @BindView(R.id.img_title_ble_state)
    ImageView       img_title_ble_state;
    @BindView(R.id.ll_music_top)
    LinearLayout    ll_music_top;
    @BindView(R.id.ll_music_state)
    LinearLayout    ll_music_state;

    @Override
    protected int setLayoutId() {
        // Layout bound by the base activity. showPopupWindow inflates this same layout again to
        // get its anchor view.
        return R.layout.activity_music_control;
    }

    @Override
    protected void init() {
        // Adds a top margin equal to the status bar height, because the status bar is made
        // transparent below and the top bar would otherwise sit under it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_music_top.getLayoutParams();
        lp.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_music_top.setLayoutParams(lp);
        // Falls back to 0 when the preference is absent.
        SKIN = SpUtils.getInt(this, "SKIN", 0);
        switch (SKIN) {
            case 0:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorR2));
                img_title_return.setImageResource(R.mipmap.nav_backone);
                ll_music_state.setBackgroundResource(R.mipmap.bg_kegel);
                tv_music_btn.setTextColor(getApplication().getColor(R.color.tcolorR1));
                seekbar_music.setThumb(getApplication().getDrawable(R.mipmap.pro_music_slide));
                seekbar_music.setProgressDrawable(getApplication().getDrawable(R.drawable.seekbar_progress_drawable));
                img_music_forward.setImageResource(R.mipmap.ic_lastone);
                img_music_back.setImageResource(R.mipmap.ic_nextone);
                img_music_cycle.setImageResource(R.mipmap.ic_cycle);
                img_music_list.setImageResource(R.mipmap.ic_playlist);
                mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star);
                break;
            case 1:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorG2));
                img_title_return.setImageResource(R.mipmap.nav_backone_g);
                ll_music_state.setBackgroundResource(R.mipmap.bg_kegel_g);
                tv_music_btn.setTextColor(getApplication().getColor(R.color.tcolorG1));
                seekbar_music.setThumb(getApplication().getDrawable(R.mipmap.pro_music_slide_g));
                seekbar_music.setProgressDrawable(getApplication().getDrawable(R.drawable.seekbar_progress_drawable_g));
                img_music_forward.setImageResource(R.mipmap.ic_lastone_g);
                img_music_back.setImageResource(R.mipmap.ic_nextone_g);
                img_music_cycle.setImageResource(R.mipmap.ic_cycle_g);
                img_music_list.setImageResource(R.mipmap.ic_playlist_g);
                mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_g);
                break;
            case 2:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorB2));
                img_title_return.setImageResource(R.mipmap.nav_backone_b);
                ll_music_state.setBackgroundResource(R.mipmap.bg_kegel_b);
                tv_music_btn.setTextColor(getApplication().getColor(R.color.tcolorB1));
                seekbar_music.setThumb(getApplication().getDrawable(R.mipmap.pro_music_slide_b));
                seekbar_music.setProgressDrawable(getApplication().getDrawable(R.drawable.seekbar_progress_drawable_b));
                img_music_forward.setImageResource(R.mipmap.ic_lastone_b);
                img_music_back.setImageResource(R.mipmap.ic_nextone_b);
                img_music_cycle.setImageResource(R.mipmap.ic_cycle_b);
                img_music_list.setImageResource(R.mipmap.ic_playlist_b);
                mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_b);
                break;
        }

        //透明状态栏
        transparentStatusBar(0);
        tv_title.setText(R.string.tv_home_music);
        Intent intent = getIntent();
        // Index of the first song, 0 by default. It must be below the size of the loaded list,
        // because get(mPosition) follows as soon as the list is non-empty.
        mPosition = intent.getIntExtra("position_key", 0);
        mListName = intent.getStringExtra("list_name_key");
        // Loads the list saved under that name. When the list is empty, init skips playback and
        // does not build the visualizer; onResume still builds one.
        mSongBeanList = SpUtils.getDataList(mListName, MusicListDB.class);
        MusicManager.get().addPlayerEventListener(this);
        MusicManager.get().setPlayMode(4);
        if (mSongBeanList.size() > 0) {
            // Marks the starting entry as playing before the queue is built, so the popup shows
            // that entry as the current one.
            MusicListDB bean = mSongBeanList.get(mPosition);
            bean.setPlay(true);
            mSongBeanList.set(mPosition, bean);
            for (MusicListDB songBean : mSongBeanList) {
                mSongInfoList.add(songBean.getSongInfo());
            }
            // Sets the end-time label from the list entry; later switches refresh it through
            // onMusicSwitch.
            duration = mSongBeanList.get(mPosition).getSongInfo().getDuration();
            tv_music_endtime.setText(DateUtil.getDate(duration, "mm:ss"));
            // The UI state starts as playing, so the visualizer can drive the device from the
            // first capture.
            playCurrentState = playState;
            // Playback starts before the visualizer is built; startVisualiser attaches to whatever
            // audio session id MusicManager reports at that moment.
            MusicManager.get().playMusic(mSongInfoList, mPosition);
            //开始可视化
            startVisualiser();
        }

        // Only the line colour differs between the three skin cases.
        RendererFactory mRendererFactory = new RendererFactory();
        switch (SKIN) {
            case 0:
                mWfv.setRenderer(mRendererFactory
                        .createSimpleWaveformRender(ContextCompat.getColor(this, R.color.music_line_color), 0));
                break;
            case 1:
                mWfv.setRenderer(mRendererFactory
                        .createSimpleWaveformRender(ContextCompat.getColor(this, R.color.tcolorG1), 0));
                break;
            case 2:
                mWfv.setRenderer(mRendererFactory
                        .createSimpleWaveformRender(ContextCompat.getColor(this, R.color.tcolorB1), 0));
                break;
        }
        // Progress timer whose task is updateTime. onPlayerStart schedules it, the pause paths
        // stop it, and onDestroy removes the task.
        mTimerTaskManager = new TimerTaskManager();
        mTimerTaskManager.setUpdateProgressTask(() -> updateTime());

        //拖动进度条调整时间
        seekbar_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateTime's own setProgress calls also reach this callback with fromUser false,
                // so only drags by the user trigger a seek.
                if (fromUser) {
                    // Progress is counted in seconds, so it is scaled back to milliseconds:
                    // dragging to 90 seeks to 90000.
                    MusicManager.get().seekTo(progress * 1000);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Maps each dialog option to a playback rate: 1 gives 1x, 2 gives 2x, 3 gives 0.25x, 4
        // gives 4x and 5 gives 0.5x. timesSpeed stores the option number, not the rate.
        new MultipleDialogUtils().setOnSelectListener(new MultipleDialogUtils.OnSelectListener() {
            @Override
            public void click(View view, int option) {
                switch (option) {
                    case 1:
                        timesSpeed = 1;
                        selectX1();
                        break;
                    case 2:
                        timesSpeed = 2;
                        selectX2();
                        break;
                    case 3:
                        timesSpeed = 3;
                        selectX25();
                        break;
                    case 4:
                        timesSpeed = 4;
                        selectX4();
                        break;
                    case 5:
                        timesSpeed = 5;
                        selectX5();
                        break;
                }
            }
        });
        //初始化popupWindow列表
        initPopupWindow();
        // Sets the first Bluetooth icon from the current driver state; later changes arrive
        // through deviceStateChange.
        initble();
        // The activity registers itself for Bluetooth state changes until onDestroy.
        BleManage.getInstance().getMySingleDriver().addBleStateListener(this);

    }

    /**
     * One handler serves every bound control. The cycle button id is listed here but has no case,
     * so it reaches the default branch.
     */
    @OnClick({R.id.img_music_back, R.id.img_music_list, R.id.img_music_play, R.id.img_music_cycle,
            R.id.img_music_forward, R.id.tv_music_btn, R.id.img_title_return})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_music_play:
                // In play state this pauses the player and zeroes the device. Otherwise it resumes
                // and still writes strength 0 and mode 0, so the device starts from 0 until the
                // visualizer writes a new value.
                if (playCurrentState == playState) {
                    switch (SKIN) {
                        case 0:
                            mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_stop);
                            break;
                        case 1:
                            mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_stop_g);
                            break;
                        case 2:
                            mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_stop_b);
                            break;
                    }
                    // Set before pauseMusic, so the visualizer callback, which checks this state
                    // first, stops sending strength.
                    playCurrentState = pauseState;
                    MusicManager.get().pauseMusic();
                    devicePause();
                    // Cleared so that the first capture after resuming can write at once instead
                    // of waiting out the 200 ms window.
                    isFirstRun = false;
                } else {
                    switch (SKIN) {
                        case 0:
                            mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star);
                            break;
                        case 1:
                            mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_g);
                            break;
                        case 2:
                            mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_b);
                            break;
                    }
                    playCurrentState = playState;
                    MusicManager.get().resumeMusic();
                    DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                    DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
                }
                break;
            // Steps back one song in list-loop and single-cycle modes. Index 0 wraps to the last
            // index, which is played by explicit index: with 5 songs, 0 goes to 4. Any other index
            // steps through playPre, so 3 goes to 2.
            case R.id.img_music_forward:
                // With an empty list there is nothing to step to.
                if (mSongBeanList.size() == 0) {
                    break;
                }
                if (currentMode == listLoopMode || currentMode == singleCycleMode) {
                    if (mPosition == 0) {
                        MusicListDB musicBean = mSongBeanList.get(mPosition);
                        musicBean.setPlay(false);
                        mSongBeanList.set(mPosition, musicBean);
                        mPosition = mSongBeanList.size() - 1;
                        musicBean = mSongBeanList.get(mPosition);
                        musicBean.setPlay(true);
                        mSongBeanList.set(mPosition, musicBean);
                        MusicManager.get().playMusic(mSongInfoList, mSongBeanList.size() - 1);
                        duration = mSongBeanList.get(mPosition).getSongInfo().getDuration();
                    } else {
                        MusicListDB musicBean = mSongBeanList.get(mPosition);
                        musicBean.setPlay(false);
                        mSongBeanList.set(mPosition, musicBean);
                        mPosition = mPosition - 1;
                        musicBean = mSongBeanList.get(mPosition);
                        musicBean.setPlay(true);
                        mSongBeanList.set(mPosition, musicBean);
                        MusicManager.get().playPre();
                        duration = mSongBeanList.get(mPosition).getSongInfo().getDuration();
                    }
                } else if (currentMode == randomMode) {
                    MusicListDB musicBean = mSongBeanList.get(mPosition);
                    musicBean.setPlay(false);
                    mSongBeanList.set(mPosition, musicBean);
                    MusicManager.get().playPre();
                    mPosition = MusicManager.get().getCurrPlayingIndex();
                    musicBean = mSongBeanList.get(mPosition);
                    musicBean.setPlay(true);
                    mSongBeanList.set(mPosition, musicBean);
                    duration = mSongBeanList.get(mPosition).getSongInfo().getDuration();
                }
                // Any track step shows the playing icon and sets play state, even if the user had
                // paused before.
                switch (SKIN) {
                    case 0:
                        mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star);
                        break;

                    case 1:
                        mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_g);
                        break;
                    case 2:
                        mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_b);
                        break;
                }
                playCurrentState = playState;
                tv_music_endtime.setText(DateUtil.getDate(duration, "mm:ss"));
                break;
            // Steps forward one song. The last index wraps to 0 through playMusic; any other index
            // grows by one through playNext. With 5 songs, 4 goes to 0 and 2 goes to 3.
            case R.id.img_music_back:
                if (mSongBeanList.size() == 0) {
                    break;
                }
                if (currentMode == listLoopMode || currentMode == singleCycleMode) {
                    if (mPosition == mSongBeanList.size() - 1) {
                        MusicListDB musicBean = mSongBeanList.get(mPosition);
                        musicBean.setPlay(false);
                        mSongBeanList.set(mPosition, musicBean);
                        mPosition = 0;
                        musicBean = mSongBeanList.get(mPosition);
                        musicBean.setPlay(true);
                        mSongBeanList.set(mPosition, musicBean);
                        MusicManager.get().playMusic(mSongInfoList, 0);
                        duration = mSongBeanList.get(mPosition).getSongInfo().getDuration();
                    } else {
                        MusicListDB musicBean = mSongBeanList.get(mPosition);
                        musicBean.setPlay(false);
                        mSongBeanList.set(mPosition, musicBean);
                        mPosition = mPosition + 1;
                        musicBean = mSongBeanList.get(mPosition);
                        musicBean.setPlay(true);
                        mSongBeanList.set(mPosition, musicBean);
                        MusicManager.get().playNext();
                        duration = mSongBeanList.get(mPosition).getSongInfo().getDuration();
                    }
                } else if (currentMode == randomMode) {
                    // As in the step-back case, the index comes from MusicManager after the player
                    // has chosen the next random song.
                    MusicListDB musicBean = mSongBeanList.get(mPosition);
                    musicBean.setPlay(false);
                    mSongBeanList.set(mPosition, musicBean);
                    MusicManager.get().playNext();
                    mPosition = MusicManager.get().getCurrPlayingIndex();
                    musicBean = mSongBeanList.get(mPosition);
                    musicBean.setPlay(true);
                    mSongBeanList.set(mPosition, musicBean);
                    duration = mSongBeanList.get(mPosition).getSongInfo().getDuration();
                }
                switch (SKIN) {
                    case 0:
                        mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star);
                        break;

                    case 1:
                        mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_g);
                        break;
                    case 2:
                        mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_b);
                        break;
                }
                //当前的播放状态改为正在播放
                tv_music_endtime.setText(DateUtil.getDate(duration, "mm:ss"));
                playCurrentState = playState;
                break;
            case R.id.img_music_list:
                showPopupWindow();
                break;

            case R.id.img_title_return:
                // Finishing leads through onPause and onDestroy, which zero the device and stop
                // playback.
                finish();
                break;
            case R.id.tv_music_btn:
                // Builds a new dialog on each tap, passing the current option and the skin.
                new MultipleDialogUtils().builder(this, timesSpeed, SKIN).show();
                break;
            default:
                break;
        }
    }

    /**
     * Called on each timer tick. It resets the maximum every time, so a new song's length takes
     * effect; duration 185000 and progress 62500 give a maximum of 185 and a position of 62. The
     * cast applies to duration before the division.
     */
    private void updateTime() {
        long time = MusicManager.get().getProgress();
        seekbar_music.setMax((int) duration / 1000);
        seekbar_music.setProgress((int) time / 1000);
        mTvTime.setText(DateUtil.getDate(time, "mm:ss"));
    }

    /**
     * 当暂停时关闭装置
     */
    private void devicePause() {
        // Delegates entirely to stopDevice, which writes zeros and stops the progress timer.
        stopDevice();
    }

    private void initble() {
        // Reads the state from MyApplication's driver, while init registers the listener on
        // BleManage's driver.
        if (MyApplication.getBleDriver().getDeviceState() == DeviceState.CONNECT) {
            switch (SKIN) {
                case 0:
                    img_title_ble_state.setImageResource(R.mipmap.bthree);
                    break;
                case 1:
                    img_title_ble_state.setImageResource(R.mipmap.btwo_g);
                    break;
                case 2:
                    img_title_ble_state.setImageResource(R.mipmap.bone_b);
                    break;
            }
        } else {
            switch (SKIN) {
                case 0:
                    img_title_ble_state.setImageResource(R.mipmap.bthree_dis);
                    break;
                case 1:
                    img_title_ble_state.setImageResource(R.mipmap.btwo_dis);
                    break;
                case 2:
                    img_title_ble_state.setImageResource(R.mipmap.bone_dis);
                    break;
            }
        }
    }

    @Override
    public void onMusicSwitch(SongInfo music) {
        // Null songs are ignored. Both labels get the full length here, and the next updateTime
        // tick overwrites the elapsed label.
        if (music != null) {
            duration = music.getDuration();
            mTvTime.setText(DateUtil.getDate(music.getDuration(), "mm:ss"));
            tv_music_endtime.setText(DateUtil.getDate(duration, "mm:ss"));
        }
    }

    @Override
    public void onPlayerStart() {
        // Progress updates run only from a start callback until a pause or stop path ends them.
        mTimerTaskManager.scheduleSeekBarUpdate();
    }

    @Override
    public void onPlayerPause() {
        // Zeroes the device as well as ending progress updates.
        stopDevice();
        mTimerTaskManager.stopSeekBarUpdate();
    }

    /**
     * 停止写装置数据
     */
    private void stopDevice() {
        // Strength 0 is written before mode 0. onPlayerStop, onPause and the resume branch of the
        // play button send the same pair.
        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
        DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
        mTimerTaskManager.stopSeekBarUpdate();
    }

    @Override
    public void onPlayCompletion(SongInfo music) {
        // In list-loop mode the last song wraps by playing index 0 explicitly, while any other
        // song only moves the play flag to the next index without a play call here. Single-cycle
        // mode changes nothing, and random mode takes the player's current index.
        if (currentMode == listLoopMode) {
            if (mPosition == mSongBeanList.size() - 1) {
                MusicListDB musicBean = mSongBeanList.get(mPosition);
                musicBean.setPlay(false);
                mSongBeanList.set(mPosition, musicBean);
                mPosition = 0;
                musicBean = mSongBeanList.get(mPosition);
                musicBean.setPlay(true);
                mSongBeanList.set(mPosition, musicBean);
                MusicManager.get().playMusic(mSongInfoList, 0);
            } else {
                MusicListDB musicBean = mSongBeanList.get(mPosition);
                musicBean.setPlay(false);
                mSongBeanList.set(mPosition, musicBean);
                mPosition = mPosition + 1;
                musicBean = mSongBeanList.get(mPosition);
                musicBean.setPlay(true);
                mSongBeanList.set(mPosition, musicBean);
            }
        } else if (currentMode == singleCycleMode) {

        } else if (currentMode == randomMode) {
            MusicListDB musicBean = mSongBeanList.get(mPosition);
            musicBean.setPlay(false);
            mSongBeanList.set(mPosition, musicBean);
            // The new index is taken from MusicManager, not computed here.
            mPosition = MusicManager.get().getCurrPlayingIndex();
            musicBean = mSongBeanList.get(mPosition);
            musicBean.setPlay(true);
            mSongBeanList.set(mPosition, musicBean);
        }
        switch (SKIN) {
            case 0:
                mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star);
                break;

            case 1:
                mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_g);
                break;
            case 2:
                mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_b);
                break;
        }
        // The icon and UI state stay "playing" after completion, so the visualizer keeps driving
        // the device for the following track.
        playCurrentState = playState;
        //当前的播放状态改为正在播放
        LogUtils.e("playCurrentState" + playCurrentState);
    }

    @Override
    public void onPlayerStop() {
        // Only the device is zeroed here; the progress timer is not touched.
        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
        DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
    }

    @Override
    public void onError(String errorMsg) {
        // Errors are only logged; the UI state and playCurrentState stay as they were.
        Log.e("onError", "errorMsg" + errorMsg);
    }

    @Override
    public void onAsyncLoading(boolean isFinishLoading) {

    }

    /**
     * Setup order matters: the Visualizer is disabled, the listener is registered for waveform
     * data only at the maximum capture rate, the capture size is set, and only then is it enabled,
     * since Android accepts a capture size only while the Visualizer is disabled.
     */
    private void startVisualiser() {

        // The Visualizer is attached to the player's current audio session. A new instance is
        // built each time this method runs, and the previous one is released first.
        if (mVisualizer != null) {
            mVisualizer.release();
        }
        // The session id is read at call time, so a rebuild in onResume follows the player's
        // current session.
        mVisualizer = new Visualizer(MusicManager.get().getAudioSessionId());
        //值（0为关闭）
        mVisualizer.setEnabled(false);
        mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                //当前波形数据的是原始音频数据
                if (mWfv != null) {
                    mWfv.setWaveform(bytes);
                }
                // Java bytes are signed here, so 200 reads as -56 and squares to 3136. The mean is
                // long integer division taken before log10: 256 bytes all equal to 10 give 25600 /
                // 256 = 100, and log10 gives 2. All-zero bytes give log10(0), which is negative
                // infinity.
                long v = 0;//用于计算波形的频谱数据的总和
                // 对波形数组求平方和
                for (int i = 0; i < bytes.length; i++) {
                    v += Math.pow(bytes[i], 2);  // 求平方和
                }
                // 求波形数组长度的平均数，然后转成以10为底的对数
                double rms = Math.log10(v / bytes.length);
                // Checked before isPlaying: in pause state nothing is written and the throttle
                // flag is cleared.
                if (playCurrentState != playState) {
                    isFirstRun = false;
                    return;
                }
                // If the player is not playing while the UI still says it is, every capture zeroes
                // the device.
                if (!MusicManager.isPlaying()) {
                    stopDevice();
                    return;
                }
                // Limits strength writes to about one per 200 ms, because later captures see
                // isFirstRun set until the posted runnable clears it.
                if (!isFirstRun) {
                    //第一次进入
                    isFirstRun = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isFirstRun = false;
                        }
                    }, 200);
                    if (playCurrentState == playState) {
                        // The fourth captured waveform byte drives the device strength. Samples are
                        // unsigned with silence at 128, so it is centred to -128..127; dividing
                        // gives about -40.3..40.0, and the cast truncates toward zero. For
                        // example, sample 255 gives waveLevel 40 and strength 80 is written, while
                        // sample 64 gives -20.16, then -20.
                        int waveLevel = (int) (((bytes[3] & 0xFF) - 128) / 3.175);
                        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(waveLevel * 2));
                        // Any negative waveLevel first sends its doubled negative value and then a
                        // second write of 25, so the device ends on 25 for that sample.
                        if (waveLevel < 0) {
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(25));
                        }
                        Log.e("waveLong----------", String.valueOf(waveLevel));

                    } else if (!isFirstWrite) {
                        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                        DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
                        LogUtils.e("写数据：582");
                    }
                }

            }
            // Registration passes waveform true and fft false, so this callback is not requested;
            // it only logs.
            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                Log.e("onFftDataCapture", bytes + "");
                //当前波形数据的是处理后的音频数据
                if (bytes != null) {
                    for (int i = 0; i < bytes.length; i++) {
                        Log.e("fft", bytes[i] + "");
                    }
                }
            }

        }, Visualizer.getMaxCaptureRate(), true, false);
        //随意选择
        mVisualizer.setCaptureSize(CAPTURE_SIZE);
        // Enabled only after the listener and capture size are in place.
        mVisualizer.setEnabled(true);

    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one right after init(), and each call builds a
        // fresh Visualizer in place of the earlier one.
        startVisualiser();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: playback stops, the progress task and listeners are removed, and the
        // flags are reset. The device is then zeroed, speed is restored to 1, and the visualizer
        // is disabled before it is released.
        MusicManager.get().stopMusic();
        //移除进度条更新
        mTimerTaskManager.onRemoveUpdateProgressTask();
        MusicManager.get().removePlayerEventListener(this);
        BleManage.getInstance().getMySingleDriver().removeBleStateListener(this);
        // Switching to pause state makes any capture that arrives before the release take the
        // early return and write nothing.
        playCurrentState = pauseState;
        isFirstRun = false;
        isFirstWrite = false;
        stopDevice();
        // Sets the rate back to 1x on MusicManager's shared instance when the screen closes.
        selectX1();
        if (mVisualizer != null) {
            mVisualizer.setEnabled(false);
            mVisualizer.release();
        }
        super.onDestroy();
    }

    /**
     * Sets rate 4 and keeps the current pitch. When nothing is playing, pauseMusic is called after
     * the change.
     */
    private void selectX4() {
        if (MusicManager.isPlaying()) {
            MusicManager.get().setPlaybackParameters(4, MusicManager.get().getPlaybackPitch());
        } else {
            MusicManager.get().setPlaybackParameters(4, MusicManager.get().getPlaybackPitch());
            MusicManager.get().pauseMusic();
        }
    }

    /**
     * Same pattern with rate 2.
     */
    private void selectX2() {
        if (MusicManager.isPlaying()) {
            MusicManager.get().setPlaybackParameters(2, MusicManager.get().getPlaybackPitch());
        } else {
            MusicManager.get().setPlaybackParameters(2, MusicManager.get().getPlaybackPitch());
            MusicManager.get().pauseMusic();
        }
    }

    /**
     * Same pattern with rate 1; onDestroy also calls it.
     */
    private void selectX1() {
        if (MusicManager.isPlaying()) {
            MusicManager.get().setPlaybackParameters(1, MusicManager.get().getPlaybackPitch());
        } else {
            MusicManager.get().setPlaybackParameters(1, MusicManager.get().getPlaybackPitch());
            MusicManager.get().pauseMusic();
        }
    }

    /**
     * Same pattern with rate 0.5, chosen by dialog option 5.
     */
    private void selectX5() {
        if (MusicManager.isPlaying()) {
            MusicManager.get().setPlaybackParameters(0.5f, MusicManager.get().getPlaybackPitch());
        } else {
            MusicManager.get().setPlaybackParameters(0.5f, MusicManager.get().getPlaybackPitch());
            MusicManager.get().pauseMusic();
        }
    }

    /**
     * Same pattern with rate 0.25, chosen by dialog option 3.
     */
    private void selectX25() {
        if (MusicManager.isPlaying()) {
            MusicManager.get().setPlaybackParameters(0.25f, MusicManager.get().getPlaybackPitch());
        } else {
            MusicManager.get().setPlaybackParameters(0.25f, MusicManager.get().getPlaybackPitch());
            MusicManager.get().pauseMusic();
        }
    }

    /**
     * Created with the activity, so it is bound to the main thread. It is used only to clear
     * isFirstRun 200 ms after a device write.
     */
    Handler handler = new Handler();

    /**
     * Shows the playlist window built in initPopupWindow, anchored on a freshly inflated copy of
     * the activity layout.
     */
    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_music_control, null);
        // Shifted up by the navigation bar height so the list sits above that bar.
        mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.LEFT, 0, BottomNavigationBarUtils.getNavigationBarHeight(this));
    }

    private void initPopupWindow() {
        // Gets the same list object this activity mutates; the click handler calls setData again
        // after each change to refresh it.
        mPopupWindow = new MusicControlPopupWindow(this);
        //点击外部关闭。
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setData(mSongBeanList);
        mPopupWindow.setTouchable(true);
        //设置Item的点击事件。
        mPopupWindow.setOnMusicControlItemClickListener(new MusicControlPopupWindow.OnMusicControlItemClickListener() {
            @Override
            public void onMusicControlItemClick(int position, List<MusicListDB> musicListDBList) {
                // The old entry is the same object that is stored in the list, so clearing its
                // flag after set still changes the list entry.
                MusicListDB bean = mSongBeanList.get(mPosition);
                mSongBeanList.set(mPosition, bean);
                bean.setPlay(false);
                bean = mSongBeanList.get(position);
                bean.setPlay(true);
                mSongBeanList.set(position, bean);
                mPosition = position;
                // Plays by explicit index, so a pick works the same way in every mode.
                MusicManager.get().playMusic(mSongInfoList, position);
                mPopupWindow.setData(mSongBeanList);
                switch (SKIN) {
                    case 0:
                        mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star);
                        break;

                    case 1:
                        mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_g);
                        break;
                    case 2:
                        mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_b);
                        break;
                }
                // A pick always leaves the UI in play state with the playing icon.
                playCurrentState = playState;
            }
        });


    }

    @Override
    public void deviceStateChange(String s, DeviceState deviceState) {
        // Uses the same icon mapping per skin as initble.
        if (deviceState == DeviceState.CONNECT) {
            switch (SKIN) {
                case 0:
                    img_title_ble_state.setImageResource(R.mipmap.bthree);
                    break;
                case 1:
                    img_title_ble_state.setImageResource(R.mipmap.btwo_g);
                    break;
                case 2:
                    img_title_ble_state.setImageResource(R.mipmap.bone_b);
                    break;
            }
        } else {
            switch (SKIN) {
                case 0:
                    img_title_ble_state.setImageResource(R.mipmap.bthree_dis);
                    break;
                case 1:
                    img_title_ble_state.setImageResource(R.mipmap.btwo_dis);
                    break;
                case 2:
                    img_title_ble_state.setImageResource(R.mipmap.bone_dis);
                    break;
            }
        }

    }

    @Override
    public void onNotifySuccess(String s) {

    }

    @Override
    public void reConnected(String s) {

    }

    @Override
    protected void onPause() {
        // Zeroes the device whenever the screen leaves the foreground. Playback is not paused
        // here, and the visualizer rebuilt in onResume starts the writes again.
        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
        DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
        super.onPause();
    }
}
