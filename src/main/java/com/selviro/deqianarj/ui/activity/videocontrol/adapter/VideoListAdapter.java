/*
 * Binds VideoListDB items into rows with a one-based position, the video name or a fallback string
 * when the name is empty, and a selection mark shown only for selected items.
 */
package com.selviro.deqianarj.ui.activity.videocontrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ys.module.utils.StringUtils;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.domedb.VideoListDB;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoListDB, BaseViewHolder> {

    public VideoListAdapter(int layoutResId, List<VideoListDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListDB item) {
        helper.setText(R.id.tv_position, String.valueOf(helper.getPosition() + 1));
        if (!StringUtils.isEmpty(item.getVideoInfo().getVideoName())) {
            helper.setText(R.id.tv_titlename, item.getVideoInfo().getVideoName());
        } else {
            helper.setText(R.id.tv_titlename, R.string.unknow_song_text);
        }
        // Both branches set the mark because rows are recycled; setVisible(false) hides it but
        // keeps its space in the layout.
        if (item.isSelected()) {
            helper.setVisible(R.id.iv_select, true);
        } else {
            helper.setVisible(R.id.iv_select, false);
        }
    }


}
