/*
 * Plays a saved playlist of videos alongside a separately extracted audio track, and turns that
 * audio's waveform into strength commands sent through DeqianWriteOrNotify. For each selected
 * entry, a pool thread asks VideoSeparate to write the video's audio to an .aac file in the
 * external cache. Its setMusic callback then starts the video view and a MediaPlayer on that file,
 * and a Visualizer on the player's session sends a strength value from its waveform captures.
 * Play-state strings from the video view pause, resume, resync or rebuild the audio player, and
 * the flags STATE, playbackCompleted and playerResumable carry that state between those callbacks
 * and the play button. Previous, next and popup selections move mPosition in the shared list, drop
 * the Visualizer and queue a new extraction. Speed options set a video speed index and an audio
 * speed, then re-seek the audio to the video's fraction.
 */
package com.selviro.deqianarj.ui.activity.videocontrol;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.selviro.deqianarj.domain.MessageEvent;
import com.selviro.deqianarj.domedb.VideoInfo;
import com.selviro.deqianarj.domedb.VideoListDB;
import com.selviro.deqianarj.ui.activity.tgrtraining.TgrTrainingActivity;
import com.selviro.deqianarj.ui.activity.videocontrol.adapter.VideoListAdapter;
import com.selviro.deqianarj.utils.BottomNavigationBarUtils;
import com.selviro.deqianarj.utils.JZVideoClass;
import com.selviro.deqianarj.utils.MultipleDialogUtils;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.utils.ThreadUtils;
import com.selviro.deqianarj.utils.VideoSeparate;
import com.selviro.deqianarj.view.VideoControlPopupWindow;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered with the video view through setOnPlayStateListener and with the BLE driver through
 * addBleStateListener in init; only the driver registration is removed again, in onDestroy.
 */
public class VideoControlActivity extends BaseActivity implements JZVideoClass.OnPlayStateListener, BleStateListener ,VideoSeparate.MusicListener {//在VideoControlActivity使用VideoSeparate.MusicListener监听器

    @BindView(R.id.img_video_list)
    ImageView img_video_list;
    @BindView(R.id.videoplayer)
    JZVideoClass myJzvdStd;
    @BindView(R.id.img_video_back)
    ImageView img_video_back;
    @BindView(R.id.img_video_forward)
    ImageView img_video_forward;
    @BindView(R.id.img_video_cycle)
    ImageView img_video_cycle;
    @BindView(R.id.img_video_play)
    ImageView mIvPauseOrPlayer;
    @BindView(R.id.tv_video_speed)
    TextView tv_video_speed;
    @BindView(R.id.img_title_return)
    ImageView img_title_return;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_title_ble_state)
    ImageView img_title_ble_state;
    @BindView(R.id.ll_video_state)
    LinearLayout ll_video_state;
    @BindView(R.id.ll_video_top)
    LinearLayout ll_video_top;
    /**
     * Theme index read from preferences in init. 0, 1 and 2 pick the R, G and B drawable and
     * colour variants, and any other value leaves the layout defaults in place, because none of
     * the switches on it has a default case.
     */
    private int SKIN;
    private VideoListAdapter mAdapter;
    /**
     * Shared with the popup through setData. Whenever mPosition moves, setPlay(false) on the old
     * entry and setPlay(true) on the new one mark which entry is playing.
     */
    private List<VideoListDB> mVideoBeanList = new ArrayList<>();
    /**
     * Index into mVideoBeanList. Previous and next wrap around at both ends, so for a non-empty
     * list it stays within 0..size-1.
     */
    private int mPosition;//点击列表后从第几个播放
    private String mListName;
    private TimerTaskManager mTimerTaskManager;
    /**
     * Audio position in ms, written by every proportional seek and by each ControlTimerTask tick.
     */
    private int audioPosition;
    private int SEEK_CLOSEST = MediaPlayer.SEEK_CLOSEST;
    private VideoControlPopupWindow mPopupWindow;
    private List<VideoInfo> mVideoInfoList = new ArrayList<>();
    private AudioRecord mAudioRecord;
    /**
     * Cleared in onPause and onDestroy. While it is false, a volume event in onMessageEvent stops
     * the device.
     */
    private boolean isGetVoiceRun = true;
    /**
     * Sensitivity used by onMessageEvent. At 0.9 the volume threshold is 60 + (1 - 0.9) * 5 =
     * 60.5, and a value of 0 stops the device before the volume is even read.
     */
    private float seekBarValue = 0.9f;

    static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Smallest AudioRecord buffer for 8000 Hz, default input channel and 16-bit PCM, computed once
     * when the class is loaded; getNoiseLevel uses it.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * Set true on resume from the play button, on StatePlaying and on auto-completion, and false
     * on either pause path. The play button branches on it.
     */
    private boolean STATE = true;
    /**
     * playbackCompleted and playerResumable are set to true and false together on auto-completion.
     * They are flipped back together either by the play button queuing a new extraction or by
     * StatePlaying rebuilding the player.
     */
    private boolean playbackCompleted = false;
    private boolean playerResumable = true;

    private int frameCount = 0;
    /**
     * Waveform captures reach the device only while this equals playState. The popup copies
     * playState into it on each selection.
     */
    private int playCurrentState = 1;//当前播放状态
    private int playState = 1;//播放状态

    private String VideoUrl;//视频播放地址
    private String VideoImgUrl;//默认封面图片
    private String VideoTitle;//标题
    /**
     * mediaExtractor and byteBuffer are created only in initAudio, so muxerAudio(long) needs
     * initAudio to have run first.
     */
    MediaExtractor mediaExtractor;
    MediaFormat trackFormat;
    ByteBuffer byteBuffer;
    /**
     * Receives ControlTimerTask's deviceUpdate, heart and reSend calls; each of those calls checks
     * it for null.
     */
    TgrTrainingActivity.HeartListener listener;
    MediaMuxer mediaMuxer;

    VideoSeparate videoSeparate;//在VideoControlActivity中定义一个VideoSeparate对象,名为videoSeparate
    /**
     * Null until the first audio start and after a failed prepare. Each new audio start releases
     * the old player before building a new one.
     */
    MediaPlayer mediaPlayers;//定义一个MediaPlayer对象,名为mediaPlayers

    private Object mLock;

    /**
     * Bound to the current MediaPlayer's audio session. It is null before the first audio start
     * and after releaseVisualizer.
     */
    private Visualizer mVisualizer;
    /**
     * Bytes per waveform capture. startVisualiser applies this size while the Visualizer is still
     * disabled.
     */
    private static final int CAPTURE_SIZE = 256;
    private static final String TAG = "AudioRecord";

    private long interval = 100L;
    /**
     * Tick settings for ControlTimerTask: heart fires every heartValue ticks, and the counter
     * restarts after reSend ticks, with ticks one second apart.
     */
    private int heartValue = 30;
    private int timerValue = 0;
    private int reSend = 600;

    /**
     * Last chosen speed option (1 to 5), handed to the speed dialog builder. Previous, next and
     * auto-completion reset it to 1.
     */
    private int timesSpeed = 1;

    JZDataSource jzDataSource;
    JZMediaInterface jzMediaManager;//定义一个管理JZMediaInterface对象,名为jzMediaManager

    /**
     * Created only by controllerSwitch(true) and nulled by controllerSwitch(false), so at most one
     * ControlTimerTask is scheduled at a time.
     */
    private Timer mControlTimer;//定时任务
    int counter = 0;     // 计数

    //加载view
    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void init() {
        // Pushes the top row down by the status bar height so that it starts below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_video_top.getLayoutParams();
        layoutParams.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_video_top.setLayoutParams(layoutParams);

        SKIN = SpUtils.getInt(this, "SKIN", 0);

        // Must exist before vRunnable is queued, because that runnable calls muxerAudio on it.
        videoSeparate = new VideoSeparate(this);//实例化对象VideoSeparate

        switch (SKIN) {
            case 0:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorR2));
                img_title_return.setImageResource(R.mipmap.nav_backone);
                ll_video_state.setBackgroundResource(R.mipmap.bg_kegel);
                tv_video_speed.setTextColor(getApplication().getColor(R.color.tcolorR1));
                img_video_forward.setImageResource(R.mipmap.ic_lastone);
                img_video_back.setImageResource(R.mipmap.ic_nextone);
                img_video_cycle.setImageResource(R.mipmap.ic_cycle);
                img_video_list.setImageResource(R.mipmap.ic_playlist);
                mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star);
                break;
            case 1:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorG2));
                img_title_return.setImageResource(R.mipmap.nav_backone_g);
                ll_video_state.setBackgroundResource(R.mipmap.bg_kegel_g);
                tv_video_speed.setTextColor(getApplication().getColor(R.color.tcolorG1));
                img_video_forward.setImageResource(R.mipmap.ic_lastone_g);
                img_video_back.setImageResource(R.mipmap.ic_nextone_g);
                img_video_cycle.setImageResource(R.mipmap.ic_cycle_g);
                img_video_list.setImageResource(R.mipmap.ic_playlist_g);
                mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_g);
                break;
            case 2:
                tv_title.setTextColor(getApplication().getColor(R.color.tcolorB2));
                img_title_return.setImageResource(R.mipmap.nav_backone_b);
                ll_video_state.setBackgroundResource(R.mipmap.bg_kegel_b);
                tv_video_speed.setTextColor(getApplication().getColor(R.color.tcolorB1));
                img_video_forward.setImageResource(R.mipmap.ic_lastone_b);
                img_video_back.setImageResource(R.mipmap.ic_nextone_b);
                img_video_cycle.setImageResource(R.mipmap.ic_cycle_b);
                img_video_list.setImageResource(R.mipmap.ic_playlist_b);
                mIvPauseOrPlayer.setImageResource(R.mipmap.ic_music_star_b);
                break;
        }

        Intent intent = getIntent();
        // mPosition falls back to 0 when the extra is absent. mListName selects the preference
        // entry holding the saved list.
        mPosition = intent.getIntExtra("position_key", 0);
        mListName = intent.getStringExtra("list_name_key");
        mVideoBeanList = SpUtils.getDataList(mListName, VideoListDB.class);
        new VideoListDB();
        // The saved list must hold an entry at mPosition, or get fails here before the player is
        // set up.
        mVideoBeanList.get(mPosition).setPlay(true);//true为正在播放
        VideoUrl = mVideoBeanList.get(mPosition).getVideoInfo().getVideoUrl();
        VideoImgUrl = mVideoBeanList.get(mPosition).getVideoInfo().getVideoImgUrl();
        VideoTitle = mVideoBeanList.get(mPosition).getVideoInfo().getVideoTitle();
        LogUtils.e("VideoTitle" + VideoTitle);
        myJzvdStd.tinyBackImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置封面图
        // The cover stays in tinyBackImageView meanwhile. Playback itself is started later, when
        // Addvideo clicks the start button once the audio is ready.
        myJzvdStd.setUp(VideoUrl,//视频播放或本地图片地址
                "", 0);
        Glide.with(this)//加载封面图片播放前默认的
                .load(VideoImgUrl)
                .into(myJzvdStd.tinyBackImageView);
        myJzvdStd.getAutofillType();
        myJzvdStd.setSpeed(0);
        // From here on, the video view reports its play-state strings to onStateClicked.
        myJzvdStd.setOnPlayStateListener(this);//设置播放回调

        //使用接口MusicListener
        videoSeparate.setMusicListener(new VideoSeparate.MusicListener() {//监听到播放,就可以播放视频了
            @Override
            public void setMusic() {//实现接口MusicListener的setMusic()方法
                //音频整理,播放
                Addvideo();
                myJzvdStd.setVu();//视频播放
            }
        });
        // Extraction starts only once the listener is set, so a quick one cannot finish before it.
        ThreadUtils.getThreadPool().execute(vRunnable);
        transparentStatusBar(0);
        tv_title.setText(R.string.tv_home_video);

        // Option numbers map to speeds as 1 to 1x, 2 to 2x, 3 to 0.25x, 4 to 4x and 5 to 0.5x,
        // through the select methods. Any other number changes nothing.
        MultipleDialogUtils multipleDialogUtils = new MultipleDialogUtils();
        multipleDialogUtils.setOnSelectListener(new MultipleDialogUtils.OnSelectListener() {
            @Override
            public void click(View view, int option) {
                Log.e("tv_video_speed", String.valueOf(option));
                // Until the audio is extracted there is no player to keep in step, so the speed
                // stays.
                if (mediaPlayers == null) {
                    return;
                }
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
                    default:
                        break;
                }
            }
        });
        // The popup is built before any click can open it. The BLE icon starts from the driver's
        // current state, and later changes arrive through deviceStateChange.
        initPopupWindow();
        initble();
        BleManage.getInstance().getMySingleDriver().addBleStateListener(this);
    }

    /**
     * Reads VideoUrl and VideoTitle when it runs, not when it is queued, so after two quick
     * switches both runs use the newest entry. Exceptions are printed and swallowed, and nothing
     * retries the extraction.
     */
    private Runnable vRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                videoSeparate.muxerAudio(VideoUrl, VideoTitle);//进行视频处理
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs on the UI thread once the .aac file is written. It starts the video, replaces the audio
     * player with one on that file, and attaches a fresh Visualizer to it.
     */
    private void Addvideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // performClick runs the video view's own start logic, exactly as a tap on its
                // start button would.
                myJzvdStd.startButton.performClick();
                myJzvdStd.setVu();

                try {
                    // The previous video's player is released before the new one replaces it.
                    if (mediaPlayers != null) {
                        mediaPlayers.release();
                    }
                    mediaPlayers = new MediaPlayer();
                    // Reads the .aac file that muxerAudio writes to the external cache under the
                    // video title. If it cannot be prepared, nothing starts and the player is
                    // dropped, as before an extraction has finished.
                    mediaPlayers.setDataSource(getExternalCacheDir() + "/" + VideoTitle + ".aac");
                    mediaPlayers.prepare();
                    mediaPlayers.start();
                    startVisualiser();
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayers.release();
                    mediaPlayers = null;
                }
            }

        });
    }

    @OnClick({R.id.img_title_return, R.id.img_video_forward, R.id.img_video_play, R.id.tv_video_speed,
            R.id.img_video_back, R.id.img_video_cycle, R.id.img_video_list})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_return:
                // Without a player (extraction not finished, or its audio could not be prepared),
                // the activity only finishes. No device write or Visualizer cleanup happens here.
                if (mediaPlayers == null) {
                    finish();
                    break;
                }

                // Stops the per-second timer and the audio before writing strength 0 to the
                // device.
                controllerSwitch(false);
                mediaPlayers.stop();

                DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));

                // A switch drops the Visualizer until the new audio is extracted.
                if (mVisualizer != null) {
                    mVisualizer.setEnabled(false);
                }
                finish();
                break;
            // Despite its id, this button steps to the previous entry (it carries the last-one
            // icon) and wraps from 0 to the last index. For example, with 5 entries, index 0
            // becomes 4.
            case R.id.img_video_forward:
                timesSpeed = 1;
                new VideoListDB();
                mVideoBeanList.get(mPosition).setPlay(false);//true为正在播放
                if (mPosition == 0) {
                    mPosition = mVideoBeanList.size() - 1;
                } else {
                    mPosition = mPosition - 1;
                }
                mVideoBeanList.get(mPosition).setPlay(true);//true为正在播放

                Gson gson = new Gson();
                String json = gson.toJson(mVideoBeanList);
                VideoUrl = mVideoBeanList.get(mPosition).getVideoInfo().getVideoUrl();
                VideoImgUrl = mVideoBeanList.get(mPosition).getVideoInfo().getVideoImgUrl();
                VideoTitle = mVideoBeanList.get(mPosition).getVideoInfo().getVideoTitle();
                myJzvdStd.tinyBackImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置封面图
                myJzvdStd.setUp(VideoUrl,//视频播放或本地图片地址
                        "", 0);
                Glide.with(this)//加载封面图片播放前默认的
                        .load(VideoImgUrl)//播放前的封面图
                        .into(myJzvdStd.tinyBackImageView);
                myJzvdStd.getAutofillType();
                // The Visualizer is released before the new extraction is queued because it is
                // bound to the old player. The old player keeps playing until Addvideo releases
                // it.
                releaseVisualizer();
                ThreadUtils.getThreadPool().execute(vRunnable);

                // Refreshes the popup so that its playing marks follow the new mPosition.
                mPopupWindow.setData(mVideoBeanList);
                break;
            // Steps to the next entry and wraps from the last index to 0. For example, with 5
            // entries, index 4 becomes 0.
            case R.id.img_video_back:
                timesSpeed = 1;
                new VideoListDB();
                mVideoBeanList.get(mPosition).setPlay(false);//true为正在播放
                if (mPosition < mVideoBeanList.size() - 1) {
                    mPosition = mPosition + 1;
                } else {
                    mPosition = 0;//点击下一曲 position++
                }
                mVideoBeanList.get(mPosition).setPlay(true);//true为正在播放
                Gson gson1 = new Gson();
                String json1 = gson1.toJson(mVideoBeanList);
                VideoUrl = mVideoBeanList.get(mPosition).getVideoInfo().getVideoUrl();
                VideoImgUrl = mVideoBeanList.get(mPosition).getVideoInfo().getVideoImgUrl();
                VideoTitle = mVideoBeanList.get(mPosition).getVideoInfo().getVideoTitle();
                myJzvdStd.tinyBackImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置封面图
                myJzvdStd.setUp(VideoUrl,//视频播放或本地图片地址
                        "", 0);
                Glide.with(this)//加载封面图片播放前默认的
                        .load(VideoImgUrl)//播放前的封面图
                        .into(myJzvdStd.tinyBackImageView);
                myJzvdStd.getAutofillType();
                releaseVisualizer();
                ThreadUtils.getThreadPool().execute(vRunnable);

                mPopupWindow.setData(mVideoBeanList);
                break;
            case R.id.img_video_list:
                showPopupWindow();
                break;
            case R.id.img_video_play:
                // STATE true means the audio is playing and this tap pauses it. false means this
                // tap resumes it. Until the audio is extracted, mediaPlayers and mVisualizer may
                // be null, and only the video is paused or resumed.
                if (STATE) {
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

                    myJzvdStd.goOnPlayOnPause();
                    myJzvdStd.setVu();
                    if (mediaPlayers != null) {
                        mediaPlayers.pause();
                    }

                    // Set after playback auto-completes. Tapping then starts a new extraction, and
                    // both flags are flipped back.
                    if (playbackCompleted) {
                        ThreadUtils.getThreadPool().execute(vRunnable);
                        myJzvdStd.setVu();//视频播放
                        playbackCompleted = playbackCompleted ^ true;
                        playerResumable = playerResumable ^ true;
                    }
                    if (mVisualizer != null) {
                        mVisualizer.setEnabled(false);
                    }

                    DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
                    STATE = false;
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

                    // Resumes the existing player from where it paused, without any seek.
                    myJzvdStd.goOnPlayOnResume();
                    myJzvdStd.setVu();
                    if (mediaPlayers != null) {
                        mediaPlayers.start();
                    }

                    if (mVisualizer != null) {
                        mVisualizer.setEnabled(true);
                    }
                    STATE = true;
                }
                break;
            case R.id.tv_video_speed:
                new MultipleDialogUtils().builder(this, timesSpeed, SKIN).show();
                break;
        }
    }

    /**
     * Sets the BLE icon from the driver's state at start-up. CONNECT picks the connected icon for
     * the theme, and any other state picks the matching _dis icon.
     */
    private void initble() {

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

    /**
     * On a player error this stops playback and returns true. That tells MediaPlayer the error is
     * handled, so its completion listener is not called for it.
     */
    private void setPlayerErrorListener() {

        mediaPlayers.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //出错时停止播放
                mediaPlayers.stop();
                return true;
            }
        });

    }

    /**
     * Builds a microphone AudioRecord at 8000 Hz with 16-bit PCM and the minimum buffer. Capture
     * only begins once startRecording is called on it.
     */
    public void getNoiseLevel() {//噪声附近——采集MIC信息

        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only the video; the audio player and the timer are left as they are.
        myJzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {

        // Clears the voice flag, the timer and the device strength before super.onPause, then
        // pauses the video after it.
        isGetVoiceRun = false;
        controllerSwitch(false);
        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));

        super.onPause();
        myJzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {

        // Teardown order is audio, Visualizer capture and BLE listener first, then the flag, the
        // timer, and device mode and strength 0, with the Visualizer released last.
        if (mediaPlayers != null) {
            mediaPlayers.stop();
            mediaPlayers.release();
        }
        if (mVisualizer != null) {
            mVisualizer.setEnabled(false);
        }
        BleManage.getInstance().getMySingleDriver().removeBleStateListener(this);

        isGetVoiceRun = false;
        controllerSwitch(false);
        // Unlike the pause paths, teardown also resets the device mode to 0.
        DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));

        releaseVisualizer();

        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Event code 19 carries an Integer volume in getObj. Each branch that stops the device
        // returns at once.
        if (event.getCode() == 19) {
            if (seekBarValue == 0) {
                // 强度为0, 不再执行
                stopDevice();
                return;
            }
            Integer volume = (Integer) event.getObj();

            // With seekBarValue 0.9 the limit is 60.5. A volume of 60 stops the device, while 61
            // passes on to the isGetVoiceRun check.
            if (volume <= 60 + (1 - seekBarValue) * 5) {
                // 不发送数据
                // 保持
                stopDevice();
                return;
            }
            float value = seekBarValue;

            if (!isGetVoiceRun) {
                // 暂停音频功能
                stopDevice();
                return;
            }
        }
    }

    /**
     * Turns capture off, starts the video and starts the per-second timer. mVisualizer must be
     * non-null here, because this method does not check it.
     */
    private void stopDevice() {
        mVisualizer.setEnabled(false);

        myJzvdStd.setVu();   //继续视频播放
        myJzvdStd.startVideo();

        controllerSwitch(true);
    }

    /**
     * Integer division maps each 5-unit band above 60 to a mode. For example, 72 gives 12 / 5 = 2,
     * so modelContro(2) is sent. Any result outside 0..4 sends 5: both 90 (6) and 54 (-6 / 5 = -1)
     * end there.
     */
    private void writeMode(int noiseVolume) {
        int mode = (noiseVolume - 60) / 5;
        if (mode == 0) {
            DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(0));
        } else if (mode == 1) {
            DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(1));
        } else if (mode == 2) {
            DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(2));
        } else if (mode == 3) {
            DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(3));
        } else if (mode == 4) {
            DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(4));
        } else {
            DeqianWriteOrNotify.write(DeqianIssuedData.modelContro(5));
        }
    }

    /**
     * The popup lists mVideoBeanList as last passed to setData. It sits at the bottom-left, lifted
     * by the navigation bar height.
     */
    private void showPopupWindow() {
        // 加载弹出层的布局
        View view = LayoutInflater.from(this).inflate(R.layout.activity_music_control, null);
        //View view, int gravity, int x, int y
        // 相对父控件的位置（左下角），偏移为导航栏高度
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0,
                BottomNavigationBarUtils.getNavigationBarHeight(this));
    }

    /**
     * Builds the playlist popup once. Its item listener repeats the previous/next switch for any
     * chosen index, but it leaves timesSpeed unchanged and shows the play icon.
     */
    private void initPopupWindow() {
        // 设置布局的参数
        mPopupWindow = new VideoControlPopupWindow(this);
        mPopupWindow.setOutsideTouchable(true);
        // 设置内容
        mPopupWindow.setData(mVideoBeanList);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOnVideoControlItemClickListener(new VideoControlPopupWindow.OnVideoControlItemClickListener() {
            @Override
            public void onVideoControlItemClick(int position, List<VideoListDB> videoBeenList) {

                // Clears the playing mark on the old entry, sets it on the clicked one, and then
                // makes the clicked index current.
                VideoListDB videoListDBOne = mVideoBeanList.get(mPosition);
                mVideoBeanList.set(mPosition, videoListDBOne);
                videoListDBOne.setPlay(false);
                VideoListDB videoListDBTWO = mVideoBeanList.get(position);
                videoListDBTWO.setPlay(true);//true为正在播放
                mVideoBeanList.set(position, videoListDBTWO);
                mPosition = position;
                VideoUrl = videoListDBTWO.getVideoInfo().getVideoUrl();
                VideoImgUrl = videoListDBTWO.getVideoInfo().getVideoImgUrl();
                VideoTitle = mVideoBeanList.get(mPosition).getVideoInfo().getVideoTitle();
                myJzvdStd.setUp(VideoUrl,//视频播放或本地图片地址
                        "", 0);
                Glide.with(mPopupWindow.getContentView())//加载封面图片播放前默认的
                        .load(VideoImgUrl)//播放前的封面图
                        .into(myJzvdStd.tinyBackImageView);
                myJzvdStd.getAutofillType();
                releaseVisualizer();
                ThreadUtils.getThreadPool().execute(vRunnable);

                Gson gsonOne = new Gson();
                String json = gsonOne.toJson(mVideoBeanList);
                mPopupWindow.setData(mVideoBeanList);
                switch (SKIN){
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
                // Makes the waveform handler's state check pass for the newly chosen video.
                playCurrentState = playState;
            }
        });

    }

    /**
     * Starts the given player at half speed. The catch lets this run where PlaybackParams cannot
     * be loaded, and the player then starts at its normal speed.
     */
    public void onPrepared(MediaPlayer mp) {
        try {
            //android 6.0以上默认支持0.5到2.0的速度，但需要添加代码 PlaybackParams();
            mp.setPlaybackParams(new PlaybackParams().setSpeed(0.5f));
        } catch (NoClassDefFoundError error) {
            // Ignore
        }
        mp.start();
    }

    /**
     * Sets video speed index 1 and audio 1x, then seeks the audio to the same fraction of its
     * length as the video's position. mediaPlayers must be non-null, which the speed listener
     * checks before calling.
     */
    private void selectX1() {

        myJzvdStd.setSpeed(1);

        changeplayerSpeed(1f);

        int audioDuration = mediaPlayers.getDuration();//获取总时间
        long videoDuration = myJzvdStd.getDuration();    //视频总头时间
        audioPosition = mediaPlayers.getCurrentPosition();//音频时间
        long videoPosition = myJzvdStd.getCurrentPositionWhenPlaying();
        // Example: with audio 120000 ms, video 100000 ms and the video at 25000 ms, the audio
        // seeks to 120000 * 0.25 = 30000 ms.
        float musicPos = audioDuration * (((float) videoPosition) / videoDuration);
        mediaPlayers.seekTo((long) musicPos, SEEK_CLOSEST);
    }

    /**
     * Same as selectX1, with video index 2 and audio 2x; reached through option 2.
     */
    private void selectX2() {

        myJzvdStd.setSpeed(2);

        changeplayerSpeed(2f);

        int audioDuration = mediaPlayers.getDuration();//获取总时间
        long videoDuration = myJzvdStd.getDuration();    //视频总头时间
        audioPosition = mediaPlayers.getCurrentPosition();//音频时间
        long videoPosition = myJzvdStd.getCurrentPositionWhenPlaying();
        float musicPos = audioDuration * (((float) videoPosition) / videoDuration);
        mediaPlayers.seekTo((long) musicPos, SEEK_CLOSEST);
    }

    /**
     * Same as selectX1, with video index 3 and audio 4x; reached through option 4.
     */
    private void selectX4() {
        myJzvdStd.setSpeed(3);

        changeplayerSpeed(4f);

        int audioDuration = mediaPlayers.getDuration();//获取总时间
        long videoDuration = myJzvdStd.getDuration();    //视频总头时间
        audioPosition = mediaPlayers.getCurrentPosition();//音频时间
        long videoPosition = myJzvdStd.getCurrentPositionWhenPlaying();
        float musicPos = audioDuration * (((float) videoPosition) / videoDuration);
        mediaPlayers.seekTo((long) musicPos, SEEK_CLOSEST);
    }

    /**
     * Option 3 passes speed index 4 (0.25x) to the video and 0.25 to the audio. selectX4 passes
     * index 3 (4x) to the video and 4 to the audio.
     */
    private void selectX25() {
        myJzvdStd.setSpeed(4);

        changeplayerSpeed(0.25f);

        int audioDuration = mediaPlayers.getDuration();//获取总时间
        long videoDuration = myJzvdStd.getDuration();    //视频总头时间
        audioPosition = mediaPlayers.getCurrentPosition();//音频时间
        long videoPosition = myJzvdStd.getCurrentPositionWhenPlaying();
        float musicPos = audioDuration * (((float) videoPosition) / videoDuration);
        mediaPlayers.seekTo((long) musicPos, SEEK_CLOSEST);
    }

    /**
     * Same as selectX1, with video index 5 and audio 0.5x; reached through option 5.
     */
    private void selectX5() {
        myJzvdStd.setSpeed(5);

        changeplayerSpeed(0.5f);

        int audioDuration = mediaPlayers.getDuration();//获取总时间
        long videoDuration = myJzvdStd.getDuration();    //视频总头时间
        audioPosition = mediaPlayers.getCurrentPosition();//音频时间
        long videoPosition = myJzvdStd.getCurrentPositionWhenPlaying();
        float musicPos = audioDuration * (((float) videoPosition) / videoDuration);
        mediaPlayers.seekTo((long) musicPos, SEEK_CLOSEST);
    }

    /**
     * These BLE callbacks need no action here.
     */
    @Override
    public void onNotifySuccess(String uuid) {}
    @Override
    public void reConnected(String address) {}

    /**
     * Reacts to the video view's state strings. The strings compared are onStateAutoComplete,
     * StatePreparing, StatePause, StatePlaying and onStopTrackingTouch; any other string is
     * ignored.
     */
    @Override
    public void onStateClicked(String s) {
        if (s == "onStateAutoComplete") {
            // A video whose audio is not extracted yet has no player and no Visualizer.
            if (mediaPlayers != null) {
                mediaPlayers.stop();
            }
            myJzvdStd.setVu();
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
            // Leaving STATE true after completion sends the next play tap into the pause branch,
            // where playbackCompleted queues a fresh extraction.
            STATE = true;

            playbackCompleted = true;
            playerResumable = false;
            if (mVisualizer != null) {
                mVisualizer.setEnabled(false);
            }

            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
            timesSpeed = 1;

        } else if (s == "StatePreparing") {

            // Strength 0 goes out first. An existing player is stopped and then seeked to the
            // video's fraction.
            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));
            // A null player means extraction has not finished yet (or its audio could not be
            // prepared), so only a toast is shown.
            if (mediaPlayers != null) {
                mediaPlayers.stop();
                syncAudioToVideo();
            } else {
                Toast.makeText(VideoControlActivity.this, "视频正在解析", Toast.LENGTH_SHORT).show();
            }
            myJzvdStd.setVu();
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

        } else if (s == "StatePause") {

            // A pause from the video view mirrors the play button's pause: capture off, audio
            // paused, stop icon, STATE false and strength 0.
            if (mVisualizer != null) {
                mVisualizer.setEnabled(false);
            }

            if (mediaPlayers != null) {
                mediaPlayers.pause();
            }
            myJzvdStd.setVu();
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
            STATE = false;
            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));


        } else if (s == "StatePlaying") {

            // playerResumable true means the player can just resume and be resynced. false means
            // it was stopped at completion and must be built again.
            if (playerResumable) {
                if (mediaPlayers != null) {
                    mediaPlayers.start();
                    syncAudioToVideo();
                }
            } else {

                try {
                    // As in Addvideo: the old player is released, and one that cannot be
                    // prepared is dropped without starting.
                    if (mediaPlayers != null) {
                        mediaPlayers.release();
                    }
                    mediaPlayers = new MediaPlayer();
                    mediaPlayers.setDataSource(getExternalCacheDir() + "/" + VideoTitle + ".aac");
                    mediaPlayers.prepare();
                    // The flags are reset only after prepare succeeds. A failed rebuild therefore
                    // leaves playerResumable false, and the next StatePlaying tries to rebuild
                    // again.
                    playerResumable = true;
                    playbackCompleted = false;
                    mediaPlayers.start();
                    startVisualiser();
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayers.release();
                    mediaPlayers = null;
                }
            }
            myJzvdStd.setVu();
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
            STATE = true;

        } else if (s == "onStopTrackingTouch") {
            // Releasing the seek bar moves the audio to the video's new fraction. mediaPlayers
            // must be non-null at this point.
            syncAudioToVideo();
        }
    }

    @Override
    public void deviceStateChange(String address, DeviceState deviceState) {

        if (deviceState == DeviceState.CONNECT) {
            switch (SKIN){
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

    //找到视频中的音频轨道并读取相邻两帧的时间间隔
    private void initAudio() {
        mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(VideoUrl);
            int trackCount = mediaExtractor.getTrackCount();
            int audioTrackIndex = -1;
            for (int i = 0; i < trackCount; i++) {
                if (mediaExtractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    audioTrackIndex = i;
                }
            }
            mediaExtractor.selectTrack(audioTrackIndex);
            trackFormat = mediaExtractor.getTrackFormat(audioTrackIndex);
            // Every single sample read copies into this 512000-byte buffer at offset 0.
            byteBuffer = ByteBuffer.allocate(512000);
            mediaExtractor.readSampleData(byteBuffer, 0);
            // readSampleData does not move the extractor. It advances past the first sample only
            // when the flags equal SAMPLE_FLAG_SYNC exactly; otherwise the next read sees the same
            // sample.
            if (mediaExtractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                mediaExtractor.advance();
            }
            mediaExtractor.readSampleData(byteBuffer, 0);
            long sampleTime = mediaExtractor.getSampleTime();
            mediaExtractor.advance();
            mediaExtractor.readSampleData(byteBuffer, 0);
            LogUtils.e("fuck" + Math.abs(mediaExtractor.getSampleTime() - sampleTime));
            mediaExtractor.unselectTrack(audioTrackIndex);
            mediaExtractor.selectTrack(audioTrackIndex);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeks to the sync sample at or before timeUs, then advances once if that sample is earlier.
     * For example, timeUs 1000000 with a sync sample at 980000 moves to the sample after 980000.
     */
    public void muxerAudio(long timeUs) {
        // A read of fewer than 1 byte (0, or -1 at the end of the track) releases the extractor
        // before the seek.
        if (mediaExtractor.readSampleData(byteBuffer, 0) < 1) {
            mediaExtractor.release();
        }
        mediaExtractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        if (mediaExtractor.getSampleTime() < timeUs) {
            mediaExtractor.advance();
        }
    }


    /**
     * 每秒记录播放位置并回调设备更新、心跳和重发
     */
    private class ControlTimerTask extends TimerTask {
        @Override
        public void run() {
            audioPosition = mediaPlayers.getCurrentPosition();
            long videoPosition = myJzvdStd.getCurrentPositionWhenPlaying();
            timerValue += 1;
            if (listener != null) {
                listener.deviceUpdate();
            }
            if (timerValue % heartValue == 0) {
                if (listener != null) {
                    listener.heart();
                }
            }
            if (timerValue == 1) {
                if (listener != null) {
                    listener.reSend();
                }
            }
            if (reSend <= timerValue) {
                timerValue = 0;
            }
        }
    }

    /**
     * 外部手动调用开关定时任务
     */
    public void controllerSwitch(boolean isControl) {
        if (isControl) {
            if (mControlTimer == null) {
                mControlTimer = new Timer();
                mControlTimer.schedule(new ControlTimerTask(), 0, 1000);
            }
        } else {
            if (mControlTimer != null) {
                mControlTimer.cancel();
                mControlTimer = null;
            }
        }
    }

    @Override//与音频整理接口中MusicListener.setMusic()方法配合使用
    public void setMusic() {

    }

    private void startVisualiser() {
        // The Visualizer is attached to the session of the current mediaPlayers, so it must be
        // created again each time a new MediaPlayer is built. The earlier Visualizer is released
        // first.
        releaseVisualizer();
        mVisualizer = new Visualizer(mediaPlayers.getAudioSessionId());
        LogUtils.e("getAudio SessionId-------" + mediaPlayers.getAudioSessionId());
        // The capture size can only be changed while the Visualizer is disabled, so it stays off
        // until setCaptureSize below.
        mVisualizer.setEnabled(false);
        // Registered at the highest capture rate with waveform on and FFT off, so only
        // onWaveFormDataCapture receives data.
        mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                if (playCurrentState == playState) {//判断当前播放状态
                    frameCount++;
                    int value = 0;
                    // Only byte 3 of the waveform capture is used. Its unsigned sample (silence at
                    // 128) is centred to -128..127, and dividing by 3.175 maps that to about
                    // -40..40. Example: a sample of 255 gives 40.0, which becomes 40 and is sent
                    // as strength 80.
                    double v = (((bytes[3] & 0xFF) - 128) / 3.175);
                    value = (int) v;
                    // Only every second capture writes, because frameCount counts to 2 and resets.
                    // Negative values become 10, so the sent strength is 0..80 or 20. For example,
                    // a sample of 100 gives -8.8, cast to -8, and is sent as 20.
                    if (frameCount == 2) {
                        if (value < 0) {
                            value = 10;
                        }
                        DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(value * 2));
                        frameCount = 0;
                    }
                    // If capture was switched off in the meantime, a strength of 0 follows the
                    // value just sent.
                    if (mVisualizer != null) {
                        if (!mVisualizer.getEnabled()) {
                            DeqianWriteOrNotify.write(DeqianIssuedData.strengthContro(0));//采集关闭时，强度为0
                        }
                    }

                }
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                Log.e("onFftDataCapture", String.valueOf(bytes));
                if (bytes != null) {
                    for (int i = 0; i < bytes.length; i++) {
                    }
                }
            }
        }, Visualizer.getMaxCaptureRate(), true, false);
        mVisualizer.setCaptureSize(CAPTURE_SIZE);
        mVisualizer.setEnabled(true);
    }

    /**
     * Below API 23 the audio speed stays unchanged, but the select methods still seek.
     */
    private void changeplayerSpeed(float speed) {// 倍速需要 Android 6.0 (API 23) 以上

        if (Build.VERSION.SDK_INT >= 23) {
            // A non-zero speed starts a paused MediaPlayer, so a player that was not playing is
            // paused again right after the change.
            if (mediaPlayers.isPlaying()) {
                mediaPlayers.setPlaybackParams(mediaPlayers.getPlaybackParams().setSpeed(speed));
            } else {
                mediaPlayers.setPlaybackParams(mediaPlayers.getPlaybackParams().setSpeed(speed));
                mediaPlayers.pause();
            }
        }
    }

    /**
     * Disables, releases and nulls the Visualizer. The null checks elsewhere then skip a released
     * Visualizer, and startVisualiser can safely call this first.
     */
    private void releaseVisualizer() {
        if (mVisualizer != null) {
            if (mVisualizer.getEnabled()) {
                mVisualizer.setEnabled(false);
            }
            mVisualizer.release();
            mVisualizer = null;
        }
    }

    private void updateTime() {
    }

    //按视频进度同步音频进度
    private void syncAudioToVideo() {
        int audioDuration = mediaPlayers.getDuration();//获取总时间
        long videoDuration = myJzvdStd.getDuration();    //视频总头时间
        audioPosition = mediaPlayers.getCurrentPosition();//音频时间
        long videoPosition = myJzvdStd.getCurrentPositionWhenPlaying();
        float musicPos = audioDuration * (((float) videoPosition) / videoDuration);
        // SEEK_CLOSEST is MediaPlayer.SEEK_CLOSEST. It seeks to the nearest frame
        // rather than the nearest sync point, so the audio lands close to the video position.
        mediaPlayers.seekTo((long) musicPos, SEEK_CLOSEST);
    }
}
