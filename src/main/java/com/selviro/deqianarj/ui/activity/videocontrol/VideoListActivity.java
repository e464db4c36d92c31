/*
 * Lists every video returned by AudioUtils.getAllVideos and lets the user toggle which ones belong
 * to the saved "video" playlist. init loads the saved list from SpUtils and wraps each found video
 * in a new unselected VideoListDB. Wherever a video URL matches, it puts the saved entry in that
 * slot instead, so those rows keep their stored state. A tap flips an entry's selected flag and
 * adds it to or removes it from mBeanList. When the screen is destroyed, mBeanList is saved under
 * the same key and posted as a sticky event with code 28.
 */
package com.selviro.deqianarj.ui.activity.videocontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ys.module.log.LogUtils;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.domain.MessageEvent;
import com.selviro.deqianarj.domedb.VideoInfo;
import com.selviro.deqianarj.domedb.VideoListDB;
import com.selviro.deqianarj.ui.activity.videocontrol.adapter.VideoListAdapter;
import com.selviro.deqianarj.utils.AudioUtils;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.img_title_return)
    ImageView img_title_return;

    @BindView(R.id.ll_videolist_top)
    LinearLayout ll_videolist_top;

    @BindView(R.id.rl_video_list)
    RecyclerView mRv;
    private VideoListAdapter mAdapter;
    private List<VideoListDB> mVideoListDB = new ArrayList<>();
    private String mName;
    /**
     * Current playlist. It holds the same objects as the matching rows of mVideoListDB, so
     * toggling a row also changes the entry kept here.
     */
    private List<VideoListDB> mBeanList = new ArrayList<VideoListDB>();
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_list;
    }


    @OnClick({R.id.img_title_return})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_return:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_videolist_top.getLayoutParams();

        params.topMargin = ScreenParameterHelper.getStatusBarHeight(this);

        ll_videolist_top.setLayoutParams(params);

        transparentStatusBar(0);
        tv_title.setText(R.string.tv_video_list);

        mName = "video";
        List<VideoListDB> videoBeanList = SpUtils.getDataList(mName, VideoListDB.class);
        mBeanList.clear();
        mBeanList.addAll(videoBeanList);

        mVideoListDB.clear();
        List<VideoInfo> allVideos = AudioUtils.getAllVideos(this);
        LogUtils.e("VideoInfo----------------"+new Gson().toJson(allVideos));
        for (VideoInfo mVideoInfo : allVideos) {
            VideoListDB mVideoBean = new VideoListDB();
            mVideoBean.setVideoInfo(mVideoInfo);
            mVideoBean.setSelected(false);
            mVideoBean.setPlay(false);
            mVideoListDB.add(mVideoBean);
        }

        // Reuse saved entries so earlier selections stay marked
        if (mBeanList != null && mBeanList.size() > 0) {
            // For each found video, the saved list is scanned for an equal URL. For example, if a
            // saved entry has row 3's URL, row 3 becomes that saved object. A row with no match
            // keeps its new unselected wrapper. The work grows as found count times saved count.
            for (int i = 0; i < mVideoListDB.size(); i++) {
                for (VideoListDB bean : mBeanList) {
                    String address = mVideoListDB.get(i).getVideoInfo().getVideoUrl();
                    if (address.equals(bean.getVideoInfo().getVideoUrl())) {
                        mVideoListDB.set(i, bean);
                    }
                }
            }
        }
        mAdapter = new VideoListAdapter(R.layout.layout_song_rv_item, mVideoListDB);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(this);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoListDB item = mAdapter.getItem(position);
        if (item.isSelected()) {
            item.setSelected(false);
            // contains and remove use VideoListDB's equals. Rows taken from the saved list are the
            // very same objects, so they are matched in every case.
            if (mBeanList.contains(item)) {
                mBeanList.remove(item);
            }
        } else {
            item.setSelected(true);
            if (!mBeanList.contains(item)) {
                mBeanList.add(item);
            }
        }
        // Puts the changed item back at its position, then redraws all rows.
        mAdapter.setData(position, item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Saving and posting happen only on destroy, so a selection reaches storage and the
        // playlist screen only when this screen closes. Because the post is sticky, a subscriber
        // that registers later still receives the last code 28 event.
        SpUtils.setDataList(mName, mBeanList);
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setCode(28);
        messageEvent.setObj(mBeanList);
        EventBus.getDefault().postSticky(messageEvent);

        super.onDestroy();
    }
}
