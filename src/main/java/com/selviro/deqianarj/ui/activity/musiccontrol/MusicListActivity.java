/*
 * Lets the user pick songs from the device's audio library for a saved selection list. init loads
 * the selection saved under the key "music" and wraps each song from AudioUtils in a new
 * unselected MusicListDB. Where a song URL matches, it swaps in the saved entry, so earlier
 * choices show as ticked. Taps toggle an entry's selected flag and keep mBeanList in step, and
 * onDestroy writes mBeanList back to SpUtils and posts it as a sticky event.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.domain.MessageEvent;
import com.selviro.deqianarj.domedb.MusicListDB;
import com.selviro.deqianarj.ui.activity.musiccontrol.adapter.MusicListAdapter;
import com.selviro.deqianarj.utils.AudioUtils;
import com.selviro.deqianarj.utils.ScreenParameterHelper;
import com.selviro.deqianarj.utils.SpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rl_music_list)
    RecyclerView mRv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_musiclist_top)
    LinearLayout ll_musiclist_top;
    @BindView(R.id.img_title_return)
    ImageView img_title_return;

    private List<MusicListDB> mSongBeanList = new ArrayList<>();//用户歌单
    /**
     * For matched songs this list holds the same instances as mSongBeanList, so toggling a row's
     * flag changes the object held in both.
     */
    private List<MusicListDB> mBeanList = new ArrayList<>();//用户选择歌单
    private MusicListAdapter mAdapter;
    private String mName;

    @Override
    protected void init() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ll_musiclist_top.getLayoutParams();
        // Pushes the header down by the status bar height, because the status bar is made
        // transparent next and content would otherwise draw under it.
        layoutParams.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_musiclist_top.setLayoutParams(layoutParams);
        transparentStatusBar(getApplication().getColor(R.color.transparent));
        tv_title.setText(R.string.tv_home_music);
        mName = "music";
        List<MusicListDB> beans = SpUtils.getDataList(mName, MusicListDB.class);
        mBeanList.clear();
        mBeanList.addAll(beans);
        mSongBeanList.clear();
        for (SongInfo song : AudioUtils.getAllSongs(MusicListActivity.this)) {
            MusicListDB musicListDB = new MusicListDB();
            musicListDB.setSongInfo(song);
            musicListDB.setSelected(false);
            musicListDB.setPlay(false);
            mSongBeanList.add(musicListDB);
        }

        // A saved entry replaces the row with the same song URL. For example, device songs A, B, C
        // and a saved list [B] leave row 1 holding the saved B object with its stored flag. If two
        // saved entries share a URL, the later one wins. Saved entries that match no device song
        // stay in mBeanList unchanged.
        if (mBeanList != null && mBeanList.size() > 0) {
            for (int i = 0; i < mSongBeanList.size(); i++)
                for (MusicListDB bean : mBeanList) {
                    if (mSongBeanList.get(i).getSongInfo().getSongUrl().equals(bean.getSongInfo().getSongUrl())) {
                        mSongBeanList.set(i, bean);
                    }
                }
        }

        mAdapter = new MusicListAdapter(R.layout.layout_song_rv_item, mSongBeanList);
        mRv.setLayoutManager(new LinearLayoutManager(MusicListActivity.this));
        mAdapter.setOnItemClickListener(this);
        mRv.setAdapter(mAdapter);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_list;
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        MusicListDB musicListDB = mAdapter.getItem(position);
        // The row object is edited in place and then added to or removed from mBeanList; the
        // contains check keeps an add from creating a duplicate.
        if (musicListDB.isSelected()) {
            musicListDB.setSelected(false);
            if (mBeanList.contains(musicListDB)) {
                mBeanList.remove(musicListDB);
            }
        } else {
            musicListDB.setSelected(true);
            if (!mBeanList.contains(musicListDB)) {
                mBeanList.add(musicListDB);
            }
        }
        mAdapter.setData(position, musicListDB);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The selection is only persisted here, when the activity is destroyed. Posting it sticky
        // lets a subscriber that registers later still receive the list.
        SpUtils.setDataList(mName, mBeanList);
        MessageEvent event = new MessageEvent();
        event.setCode(23);
        event.setObj(mBeanList);
        EventBus.getDefault().postSticky(event);
        super.onDestroy();
    }

}
