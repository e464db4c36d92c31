/*
 * Binds VideoListDB items into rows that show a one-based number, a preview image loaded with
 * Glide and the video name. Taps and long presses on a row go to the single registered listener. A
 * tap also marks the item as playing, but only when a listener is set.
 */
package com.selviro.deqianarj.ui.activity.videocontrol.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.domedb.VideoListDB;

import java.util.List;

public class PlayVideoAdpter extends BaseQuickAdapter<VideoListDB, BaseViewHolder> {

    private OnItemViewClickedListener mListener;


    public PlayVideoAdpter(int layoutResId, List<VideoListDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoListDB item) {
        // Addition runs left to right, so the position and 1 are summed before the empty string
        // makes it text; position 0 shows "1".
        helper.setText(R.id.tv_video_snumber, helper.getPosition() + 1 + "");
        Glide.with(mContext).load(item.getVideoInfo().getVideoImgUrl()).into((ImageView) helper.getView(R.id.img_video_preview));
        helper.setText(R.id.img_video_name, item.getVideoInfo().getVideoName());

        helper.setOnClickListener(R.id.rl_videos_lists, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it follows later moves of the row.
                    mListener.onItemClicked(item, helper.getPosition(), helper.getView(R.id.rl_videos_lists));
                    // setPlay runs after the listener returns, so the listener still sees the
                    // item's earlier play flag.
                    item.setPlay(true);
                }
            }
        });
        helper.getView(R.id.rl_videos_lists).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.onViewClicked(helper.getPosition());
                // Returning true consumes the long press, so no ordinary click follows it on
                // release.
                return true;
            }
        });
    }

    /**
     * Row taps deliver the item, its position and the row view; long presses deliver only the
     * position.
     */
    public interface OnItemViewClickedListener {

        void onItemClicked(VideoListDB video, int position, View view);

        void onViewClicked(int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickedListener listener) {
        this.mListener = listener;
    }
}
