/*
 * Binds VideoListDB items into numbered popup rows, showing the video name or a fallback string
 * when the name is empty. The item flagged as playing gets a skin-specific text colour and icon in
 * place of its number. Every other row shows its number in one fixed colour. The skin index is
 * fixed at construction.
 */
package com.selviro.deqianarj.ui.activity.videocontrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ys.module.utils.StringUtils;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.domedb.VideoListDB;
import com.selviro.deqianarj.utils.ResourcesUtils;

import java.util.List;

public class VideoControlPopupAdapter extends BaseQuickAdapter<VideoListDB, BaseViewHolder> {
    /**
     * Skin index 0, 1 or 2 picks the playing colour and icon; any other value leaves whatever
     * colour and background the recycled row last had.
     */
    private int SKIN;

    public VideoControlPopupAdapter(int layoutResId, List<VideoListDB> data, int skin) {
        super(layoutResId, data);
        SKIN = skin;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListDB item) {
        helper.setText(R.id.tv_head_number, helper.getPosition() + 1 + "");
        if (!StringUtils.isEmpty(item.getVideoInfo().getVideoName())) {
            helper.setText(R.id.tv_name, item.getVideoInfo().getVideoName());
        } else {
            helper.setText(R.id.tv_name, R.string.unknow_song_text);
        }
        if (item.isPlay()) {
            switch (SKIN) {
                case 0:
                    helper.setTextColor(R.id.tv_name, ResourcesUtils.getColor(R.color.music_line_color));
                    helper.getView(R.id.iv_horn).setBackgroundResource(R.mipmap.ic_voice);
                    break;
                case 1:
                    helper.setTextColor(R.id.tv_name, ResourcesUtils.getColor(R.color.tcolorG1));
                    helper.getView(R.id.iv_horn).setBackgroundResource(R.mipmap.ic_voice_g);
                    break;
                case 2:
                    helper.setTextColor(R.id.tv_name, ResourcesUtils.getColor(R.color.tcolorB1));
                    helper.getView(R.id.iv_horn).setBackgroundResource(R.mipmap.ic_voice_b);
                    break;
            }
            // Both branches set visibility for both views because rows are recycled, and a row
            // that played before would otherwise keep its icon.
            helper.setVisible(R.id.iv_horn, true);
            // In this helper, setGone with false means GONE, so the number is removed and the icon
            // takes its space; setVisible with false only makes a view invisible.
            helper.setGone(R.id.tv_head_number, false);
        } else {
            helper.setTextColor(R.id.tv_name, ResourcesUtils.getColor(R.color.black_255));
            helper.setVisible(R.id.tv_head_number, true);
            helper.setGone(R.id.iv_horn, false);
        }

    }


}
