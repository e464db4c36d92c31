/*
 * Shows the saved "video" playlist with its count and a skin-specific background, and lets the
 * user delete entries or open one for playback. init reads the list stored under mName through
 * SpUtils, wraps it in PlayVideoAdpter and adds swipe touch handling. The add button opens
 * VideoListActivity only when external storage is mounted. That screen posts event code 28 with
 * the new selection, which replaces the list here. Deleting a row after confirmation writes the
 * shortened list back under the same key. mvideoBeanList is the one list shared by the adapter,
 * the event handler and the delete callback.
 */
package com.selviro.deqianarj.ui.activity.videocontrol;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.domain.MessageEvent;
import com.selviro.deqianarj.domedb.VideoListDB;
import com.selviro.deqianarj.ui.activity.videocontrol.adapter.PlayVideoAdpter;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoControlListActivity extends BaseActivity implements PlayVideoAdpter.OnItemViewClickedListener {


    @BindView(R.id.img_title_add)
    ImageView img_title_add;

    @BindView(R.id.ll_videolist_top)
    LinearLayout ll_videolist_top;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_play_list;
    }


    private PlayVideoAdpter mAdapter;

    @BindView(R.id.tv_video_mnum)
    TextView mTvCount;

    @BindView(R.id.tv_title)
    TextView tv_title ;

    /**
     * 显示数据的RecyclerView
     */
    @BindView(R.id.rlist_video_playlist)
    RecyclerView mRv;
    /**
     * This is the storage key for the playlist. init sets it to "video", and it is passed to
     * VideoControlActivity along with the tapped position.
     */
    private String mName;
    private List<VideoListDB> mvideoBeanList = new ArrayList<>();
    private SwipeItemLayout.OnSwipeItemTouchListener mItemTouchListener;

    @BindView(R.id.rl_video_state)
    RelativeLayout rl_video_state;

    private int SKIN;

    @Override
    protected void init() {

        // Moves the top bar down by the status bar height, so its content starts below the status
        // bar once that bar is made transparent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_videolist_top.getLayoutParams();

        params.topMargin = ScreenParameterHelper.getStatusBarHeight(this);

        ll_videolist_top.setLayoutParams(params);

        transparentStatusBar(0);

        tv_title.setText(R.string.tv_home_video);

        // SKIN is 0 when nothing is stored. Values other than 0, 1 and 2 leave the layout's own
        // background in place.
        SKIN = SpUtils.getInt(this, "SKIN", 0);

        switch (SKIN) {
            case 0:
                rl_video_state.setBackgroundResource(R.mipmap.img_vpl_bg);
                break;
            case 1:
                rl_video_state.setBackgroundResource(R.mipmap.img_vpl_bg_g);
                break;
            case 2:
                rl_video_state.setBackgroundResource(R.mipmap.img_vpl_bg_b);
                break;
        }

        mvideoBeanList.clear();
        mvideoBeanList.addAll(SpUtils.getDataList(mName, VideoListDB.class));

        mName = "video";

        mRv.setLayoutManager(new LinearLayoutManager(this));

        // mName was set just above, so this branch runs on every init. The adapter and the touch
        // listener exist only after it.
        if (!StringUtils.isEmpty(mName)) {
            mvideoBeanList.clear();
            mvideoBeanList.addAll(SpUtils.getDataList(mName, VideoListDB.class));
            if (mvideoBeanList != null && mvideoBeanList.size() > 0)
                mTvCount.setText(String.format(getString(R.string.together_videos_text), "" + mvideoBeanList.size()));
            else
                mTvCount.setText(String.format(getString(R.string.together_videos_text), "0"));

            new Gson().toJson(mvideoBeanList);


            mAdapter = new PlayVideoAdpter(R.layout.rlist_video_list, mvideoBeanList);
            mAdapter.setOnItemViewClickListener(this);
            mRv.setAdapter(mAdapter);

            // Attached to the RecyclerView so that touches on rows go through SwipeItemLayout's
            // swipe handling.
            mItemTouchListener = new SwipeItemLayout.OnSwipeItemTouchListener(this);
            mRv.addOnItemTouchListener(mItemTouchListener);
        }


        // Sets the count again after the branch, so the text is filled even when the branch is
        // skipped; an empty list shows "0".
        if (mvideoBeanList != null && mvideoBeanList.size() > 0)
            mTvCount.setText(String.format(getString(R.string.together_videos_text), "" + mvideoBeanList.size()));
        else
            mTvCount.setText(String.format(getString(R.string.together_videos_text), "0"));

    }

    @OnClick({R.id.img_title_return, R.id.img_title_add})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.img_title_return:
                finish();
                break;
            case R.id.img_title_add:
                /**
                 * 判断SD卡是否可用
                 */
                String flag = Environment.getExternalStorageState();
                // Any storage state other than Environment.MEDIA_MOUNTED blocks opening the
                // picker.
                if (Environment.MEDIA_MOUNTED.equals(flag)) {
                    // The picker sends its result back as the code 28 event that onMessageEvent
                    // handles.
                    showActivity(VideoListActivity.class);
                } else {
                    ToastTool.showNormalShort(this, "SD卡不可用");

                }
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent message) {
        super.onMessageEvent(message);
        // Code 28 carries the picker's selected list in message.getObj(). Any other code is
        // handled only by the base class.
        switch (message.getCode()) {
            case 28:
                // The unchecked cast depends on the sender putting a List<VideoListDB> in obj, as
                // VideoListActivity does.
                List<VideoListDB> videos = (List<VideoListDB>) message.getObj();
                mvideoBeanList.clear();
                // Copying into the existing list keeps the adapter, the delete callback and the
                // count all working on one list object.
                mvideoBeanList.addAll(videos);
                mTvCount.setText(String.format(getString(R.string.together_videos_text), "" + mvideoBeanList.size()));
                Gson gson = new Gson();
                String songString = gson.toJson(mvideoBeanList);
                mAdapter.setNewData(mvideoBeanList);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onViewClicked(final int position) {
        // The row is removed only inside the confirm (right) button callback of this dialog.
        ConfigDialogUtils mConfigDialog = new ConfigDialogUtils(this);
        mConfigDialog.builder()
                .setTitleVis(false)
                .setContent("确定要从列表删除该视频?")
                .setRightVis(true)
                .setLeftVis(true)
                .setRightColor(getApplication().getResources().getColor(R.color.title_bg_color))
                .setRight(R.string.config_text)
                .setLeft(R.string.cancel_text)
                .setRightBack(new ConfigDialogUtils.RightCallBack() {
                    @Override
                    public void rightBtn(int position1) {
                        // position is captured when the dialog opens. For example, with three
                        // videos and position 1, the middle one is removed and the adapter
                        // redraws. Storage under mName then holds two entries, and the count shows
                        // 2.
                        mvideoBeanList.remove(position);
                        mAdapter.setNewData(mvideoBeanList);
                        mAdapter.notifyDataSetChanged();
                        SpUtils.setDataList(mName, mvideoBeanList);
                        mTvCount.setText(String.format(getString(R.string.together_videos_text), "" + mvideoBeanList.size()));
                    }
                })
                .show();
    }

    @Override
    public void onItemClicked(VideoListDB video, int position, View view) {
        // The player screen receives only the index and the storage key, not the video object.
        Intent intent = new Intent(this, VideoControlActivity.class);
        intent.putExtra("position_key", position);
        intent.putExtra("list_name_key", mName);
        startActivity(intent);
    }
}
