/*
 * Binds each song row of the selection list: a one-based number, the song name or a fallback text,
 * and a tick shown only when the entry is selected.
 */
package com.selviro.deqianarj.ui.activity.musiccontrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ys.module.utils.StringUtils;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.domedb.MusicListDB;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<MusicListDB, BaseViewHolder> {
    
    public MusicListAdapter(int layoutResId, List<MusicListDB> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, MusicListDB item) {
        helper.setText(R.id.tv_position, String.valueOf(helper.getPosition() + 1));
        if (!StringUtils.isEmpty(item.getSongInfo().getSongName())) {
            helper.setText(R.id.tv_titlename, item.getSongInfo().getSongName());
        } else {
            helper.setText(R.id.tv_titlename, R.string.unknow_song_text);
        }
        // The tick is set in both branches, so a recycled row never keeps a stale tick; setVisible
        // with false hides it but keeps its space.
        if (item.isSelected()) {
            helper.setVisible(R.id.iv_select, true);
        } else {
            helper.setVisible(R.id.iv_select, false);
        }
        
    }
}
