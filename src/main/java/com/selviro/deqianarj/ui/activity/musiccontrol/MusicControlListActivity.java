/*
 * Shows the playlist stored under the fixed key "music" and lets the user play it, add songs or
 * delete songs. init loads the list from SpUtils into mSongBeanList, which the adapter displays,
 * and sets the count label. The same list is later changed in place by deletion through a
 * confirmation dialog or by replacement through event code 23; each change refreshes the adapter
 * and the count, and deletion also writes the list back under the key. Play-all and item clicks
 * open MusicControlActivity with a start position and the list key.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;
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
import com.selviro.deqianarj.domedb.MusicListDB;
import com.selviro.deqianarj.ui.activity.musiccontrol.adapter.PlayMusicListAdapter;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;
import com.selviro.deqianarj.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives per-item callbacks from PlayMusicListAdapter: row clicks open the player, and the row's
 * delete action asks for confirmation.
 */
public class MusicControlListActivity extends BaseActivity implements PlayMusicListAdapter.OnItemViewClickedListener {
    private PlayMusicListAdapter mAdapter;
    private String mName;
    /**
     * The adapter is given this same list instance, so clearing or refilling it in place changes
     * what the adapter shows.
     */
    private List<MusicListDB> mSongBeanList = new ArrayList<>();
    @BindView(R.id.tv_music_num)
    TextView mTvCount;
    @BindView(R.id.rlist_music_playlist)
    RecyclerView mRv;
    private int SKIN;
    @BindView(R.id.rl_music_state)
    RelativeLayout rl_music_state;
    @BindView(R.id.ll_musiclist_top)
    LinearLayout ll_musiclist_top;
    @BindView(R.id.img_title_add)
    ImageView img_title_add;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private SwipeItemLayout.OnSwipeItemTouchListener mItemTouchListener;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_play_list;
    }

    @Override
    protected void init() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_musiclist_top.getLayoutParams();
        // Adds the status bar height as top margin so the header stays below the transparent
        // status bar set next.
        params.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_musiclist_top.setLayoutParams(params);
        transparentStatusBar(getApplication().getColor(R.color.transparent));
        tv_title.setText(R.string.tv_home_musiclist);

        SKIN = SpUtils.getInt(this, "SKIN", 0);
        // SKIN values 0, 1 and 2 pick a background; any other value leaves the layout's default.
        switch (SKIN) {
            case 0:

                rl_music_state.setBackgroundResource(R.mipmap.img_mpl);
                break;
            case 1:

                rl_music_state.setBackgroundResource(R.mipmap.img_mpl_bg_g);
                break;
            case 2:

                rl_music_state.setBackgroundResource(R.mipmap.img_mpl_bg_b);
                break;
            default:
                break;
        }

        mName = "music";
        mRv.setLayoutManager(new LinearLayoutManager(this));
        if (!StringUtils.isEmpty(mName)) {
            mSongBeanList.clear();
            // Clears first, so a repeated init does not duplicate entries; the stored list under
            // mName decides the initial contents.
            mSongBeanList.addAll(SpUtils.getDataList(mName, MusicListDB.class));
            if (mSongBeanList != null && mSongBeanList.size() > 0) {
                // The count is formatted into together_songs_text, e.g. five stored songs fill the
                // placeholder with "5".
                mTvCount.setText(String.format(getString(R.string.together_songs_text), mSongBeanList.size() + ""));
            } else {
                mTvCount.setText(String.format(getString(R.string.together_songs_text), "0"));
            }
            new Gson().toJson(mSongBeanList);
            mAdapter = new PlayMusicListAdapter(R.layout.rlist_music_list,mSongBeanList);
            mAdapter.setOnItemViewClickListener(this);
            mRv.setAdapter(mAdapter);
            // Lets rows be swiped open to reveal per-item actions.
            mItemTouchListener = new SwipeItemLayout.OnSwipeItemTouchListener(this);
            mRv.addOnItemTouchListener(mItemTouchListener);
        }
    }

    @OnClick({R.id.img_title_return, R.id.img_title_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_return:
                finish();
                break;
            case R.id.img_title_add:
                // Opens the song picker only when external storage is mounted, and passes mName so
                // the picker works on the same list.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    showActivity(MusicListActivity.class, mName);
                } else {
                    ToastTool.showNormalShort(this, "SD卡不可用");
                }
                break;
        }
    }

    @OnClick({R.id.rl_music_plat_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_music_plat_all:
                // Play-all does nothing on an empty list, so the player is never started without
                // songs.
                if (mSongBeanList == null || mSongBeanList.size() == 0) {
                    return;
                }
                // Starting at position 0 with the list key lets the player load the same stored
                // list itself.
                startActivity(new Intent(MusicControlListActivity.this, MusicControlActivity.class).putExtra("position_key", 0).putExtra("list_name_key", mName));
                break;
        }
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only code 23 is handled here; it carries a replacement song list as its payload.
        if (event.getCode() == 23) {
            Log.e("onMessageEvent", "" + event.getCode());
            // Unchecked cast: the payload must be a non-null List of MusicListDB for the refill
            // and count update to succeed.
            List<MusicListDB> list = (List<MusicListDB>) event.getObj();
            mSongBeanList.clear();
            mSongBeanList.addAll(list);
            mTvCount.setText(String.format(getString(R.string.together_songs_text), mSongBeanList.size() + ""));
            new Gson().toJson(mSongBeanList);

            mAdapter.setNewData(mSongBeanList);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onViewClicked(final int position) {
        new ConfigDialogUtils(this).builder().setTitleVis(false).setContent("确定要从列表删除该歌曲?").setRightVis(true).setLeftVis(true)
                .setRightColor(getApplication().getResources().getColor(R.color.title_bg_color)).setRight(R.string.config_text).setLeft(R.string.cancel_text).setRightBack(new ConfigDialogUtils.RightCallBack() {
            @Override
            public void rightBtn(int code) {
                // Removing by index shifts later songs down: deleting position 2 from five songs
                // leaves four, and the old position 3 becomes 2.
                mSongBeanList.remove(position);
                mAdapter.setNewData(mSongBeanList);
                mAdapter.notifyDataSetChanged();
                // Writes the shortened list back under mName so the deletion persists and the
                // player sees the same contents.
                SpUtils.setDataList(mName, mSongBeanList);
                mTvCount.setText(String.format(getString(R.string.together_songs_text), mSongBeanList.size() + ""));
            }
        }).show();
    }

    @Override
    public void onItemClicked(MusicListDB bean, int position, View view) {
        // Passes the clicked row index so the player starts on that song.
        startActivity(new Intent(MusicControlListActivity.this, MusicControlActivity.class).putExtra("position_key", position).putExtra("list_name_key", mName));
    }
}
