/*
 * Shows the current song list in a popup that spans the screen width and is as tall as its
 * content. The constructor inflates the layout and sets up a vertical list. The list's
 * MusicControlPopupAdapter gets the stored SKIN value, or 0 when none is stored. Row taps go to
 * the listener with the tapped position and the list last given to setData, so the caller can look
 * up the chosen song.
 */
package com.selviro.deqianarj.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.domedb.MusicListDB;
import com.selviro.deqianarj.ui.activity.musiccontrol.adapter.MusicControlPopupAdapter;
import com.selviro.deqianarj.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with the current song list in the stored skin; a row tap reports its position and
 * the list to the listener.
 */
public class MusicControlPopupWindow extends PopupWindow {
    private final MusicControlPopupAdapter mAdapter;
    private List<MusicListDB> mList = new ArrayList<>();
    private OnMusicControlItemClickListener mListener;

    public MusicControlPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_control_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is what lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        RecyclerView recyclerView = getContentView().findViewById(R.id.rlv_popup_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The skin is read once here, so a skin change takes effect only in a popup built
        // afterwards.
        mAdapter = new MusicControlPopupAdapter(R.layout.rlist_popup_item, mList, SpUtils.getInt(activity, "SKIN", 0));
        // mListener is read at tap time, so it must be set before the popup is shown and a row can
        // be tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mListener.onMusicControlItemClick(position, mList));
        recyclerView.setAdapter(mAdapter);
    }

    public void setData(List<MusicListDB> list) {
        // mList is replaced along with the adapter's data, so the list handed to the listener
        // holds the same rows the user sees.
        mList = list;
        mAdapter.setNewData(list);
    }

    public void setOnMusicControlItemClickListener(OnMusicControlItemClickListener listener) {
        mListener = listener;
    }

    public interface OnMusicControlItemClickListener {
        void onMusicControlItemClick(int position, List<MusicListDB> musicListDBList);
    }
}
