/*
 * Shows a list of videos in a popup as wide as the screen, sized to its rows. The colour skin is
 * read once from preferences when the popup is built. setData replaces both the adapter's rows and
 * the list passed back on a tap, so the listener gets the position together with the same list it
 * indexes. The listener is read only when a row is tapped, so it can be set after construction but
 * must be set before the popup is shown.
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
import com.selviro.deqianarj.domedb.VideoListDB;
import com.selviro.deqianarj.ui.activity.videocontrol.adapter.VideoControlPopupAdapter;
import com.selviro.deqianarj.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with the current video list in the stored skin; a row tap reports its position and
 * the list to the listener.
 */
public class VideoControlPopupWindow extends PopupWindow {
    private final VideoControlPopupAdapter mAdapter;
    private List<VideoListDB> mList = new ArrayList<>();
    private OnVideoControlItemClickListener mListener;

    public VideoControlPopupWindow(Activity activity) {
        // Inflating with a null parent drops the layout root's own size parameters, so the size
        // comes only from the two values given here.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_control_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is what lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        RecyclerView recyclerView = getContentView().findViewById(R.id.rlv_popup_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The skin index comes from the "SKIN" preference, with 0 when none is stored.
        mAdapter = new VideoControlPopupAdapter(R.layout.rlist_popup_item, mList, SpUtils.getInt(activity, "SKIN", 0));
        // The lambda reads mList at tap time rather than capturing it, so it reports whichever
        // list setData stored last.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mListener.onVideoControlItemClick(position, mList));
        recyclerView.setAdapter(mAdapter);
    }

    public void setData(List<VideoListDB> list) {
        // The field is kept with the list the adapter shows, so a tap position matches an element
        // of the list passed to the listener.
        mList = list;
        mAdapter.setNewData(list);
    }

    public void setOnVideoControlItemClickListener(OnVideoControlItemClickListener listener) {
        mListener = listener;
    }

    public interface OnVideoControlItemClickListener {
        void onVideoControlItemClick(int position, List<VideoListDB> videoBeenList);
    }
}
