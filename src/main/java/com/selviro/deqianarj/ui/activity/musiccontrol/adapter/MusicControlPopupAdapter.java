/*
 * Binds rows of the music control popup: a one-based number, then the song name or a fallback
 * text. The playing song gets a themed name color and a horn icon in place of the number. SKIN is
 * fixed at construction and picks the theme.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ys.module.utils.StringUtils;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.domedb.MusicListDB;
import com.selviro.deqianarj.utils.ResourcesUtils;

import java.util.List;

public class MusicControlPopupAdapter extends BaseQuickAdapter<MusicListDB, BaseViewHolder> {
    
    private int SKIN;
    
    public MusicControlPopupAdapter(int layoutResId, List<MusicListDB> data, int SKIN) {
        super(layoutResId, data);
        this.SKIN = SKIN;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, MusicListDB item) {
        // Row position plus one, so the first row reads 1.
        helper.setText(R.id.tv_head_number, "" + (helper.getPosition() + 1));
        if (!StringUtils.isEmpty(item.getSongInfo().getSongName())) {
            helper.setText(R.id.tv_name, item.getSongInfo().getSongName());
        } else {
            helper.setText(R.id.tv_name, R.string.unknow_song_text);
        }
        if (item.isPlay()) {
            // Only SKIN values 0, 1 and 2 change the color and icon; any other value leaves
            // whatever the recycled view last had.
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
                default:
                    break;
            }
            helper.setVisible(R.id.iv_horn, true);
            // setGone with false removes the number from the layout rather than just hiding it, so
            // the horn takes its place.
            helper.setGone(R.id.tv_head_number, false);
        } else {
            // Non-playing rows reset the text to black explicitly, because a recycled view may
            // still carry a playing row's color.
            helper.setTextColor(R.id.tv_name, ResourcesUtils.getColor(R.color.black_255));
            helper.setVisible(R.id.tv_head_number, true);
            helper.setGone(R.id.iv_horn, false);
        }
        
    }
}
