/*
 * Binds rows of the playing song list, showing number, name, description, the artist id field and
 * a marker for the playing song. Taps and long presses on the row container go to one optional
 * OnItemViewClickedListener. The listeners are attached anew on each bind, so they act on the item
 * last bound to that holder.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ys.module.utils.StringUtils;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.domedb.MusicListDB;

import java.util.List;

public class PlayMusicListAdapter extends BaseQuickAdapter<MusicListDB, BaseViewHolder> {
    
    private OnItemViewClickedListener mListener;
    
    
    public PlayMusicListAdapter(int layoutResId, List<MusicListDB> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(final BaseViewHolder helper, final MusicListDB item) {
        helper.setText(R.id.tv_music_snumber, "" + (helper.getPosition() + 1));
        // Empty fields clear the text view, so a recycled row never keeps the previous song's
        // name, description or artist.
        if (!StringUtils.isEmpty(item.getSongInfo().getSongName())) {
            helper.setText(R.id.tv_music_name, item.getSongInfo().getSongName());
        } else {
            helper.setText(R.id.tv_music_name, "");
        }
        if (!StringUtils.isEmpty(item.getSongInfo().getDescription())) {
            helper.setText(R.id.tv_music_name_state, item.getSongInfo().getDescription());
        } else {
            helper.setText(R.id.tv_music_name_state, "");
        }
        if (!StringUtils.isEmpty(item.getSongInfo().getArtistId())) {
            helper.setText(R.id.tv_music_singername, item.getSongInfo().getArtistId());
        } else {
            helper.setText(R.id.tv_music_singername, "");
        }
        //不同歌曲是否正在播放状态
        if (item.isPlay()) {
            // GONE rather than INVISIBLE, so rows that are not playing reserve no space for the
            // marker.
            helper.getView(R.id.img_music_snumber).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_music_snumber).setVisibility(View.GONE);
        }
    
        helper.setOnClickListener(R.id.rl_music_lists, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap or long press with no listener set is ignored.
                if(mListener !=null){
                    // The position is read when the tap happens, not when the row was bound.
                    mListener.onItemClicked(item, helper.getPosition(), helper.getView(R.id.rl_music_lists));
                }
            }
        });
        helper.getView(R.id.rl_music_lists).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mListener !=null){
                    mListener.onViewClicked(helper.getPosition());
                }
                // Returning true consumes the long press, so no ordinary click follows it, even
                // with no listener set.
                return true;
            }
        });
    }
    
    
    /**
     * onItemClicked receives taps with the song, its position and the row view; onViewClicked
     * receives long presses with only the position.
     */
    public interface OnItemViewClickedListener {
        void onItemClicked(MusicListDB song, int position, View view);
        void onViewClicked(int position);
    }
    
    /**
     * Holds a single listener and replaces any earlier one. It is read at click time, so it can be
     * set before or after rows are bound, and null turns both callbacks off.
     */
    public void setOnItemViewClickListener(OnItemViewClickedListener listener) {
        mListener = listener;
    }
}
