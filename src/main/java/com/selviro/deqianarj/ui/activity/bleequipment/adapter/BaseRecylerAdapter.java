/*
 * Holds the rows' items in mList, whose size is the row count, and gives subclasses createView to
 * inflate a row layout with mContext. A subclass's onBindViewHolder has to call super so the row
 * tap is wired. addItem and clear both change mList and tell the RecyclerView which rows changed.
 */
package com.selviro.deqianarj.ui.activity.bleequipment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base holding the item list; subclasses create and fill the rows, this class
 * reports row taps to its OnItemClickListener.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mList = new ArrayList<>();
    protected Context mContext;
    private OnItemClickListener onItemClickListener;

    public BaseRecylerAdapter(Context context) {
        mContext = context;
    }

    protected View createView(ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    /**
     * Wires the row tap; subclasses call this through super before filling the row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, because rows
            // can shift after binding; NO_POSITION (a row being removed or not yet laid out) skips
            // the callback, so mList.get never receives -1.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, mList.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mList.add(item);
        // The new item is always last: into an empty list it is notified at index 0, and with two
        // items already present at index 2.
        notifyItemInserted(mList.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }
}
