/*
 * Shows each string as a row label and tracks at most one selected row. The label's background
 * drawable depends on the skin index passed in. A click on a label stores that row's position as
 * the selection and redraws every row, so only that row shows the selected state. It then reports
 * the position to the listener given to setOnClickListener, which must be set before any click.
 */
package com.selviro.deqianarj.ui.activity.traditional.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.deqianarj.R;

import java.util.List;

public class TraditionalModelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is selected, since adapter positions start at 0.
     */
    int select = -1;
    private Context context;
    private int SKIN;

    public TraditionalModelAdapter(int layoutResId, List<String> data, int SKIN, Context context) {
        super(layoutResId, data);
        this.SKIN = SKIN;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A skin value other than 0, 1 or 2 leaves the label with its layout's own background.
        switch (SKIN) {
            case 0:
                helper.getView(R.id.tv_name).setBackground(context.getDrawable(R.drawable.traditional_select_bg));
                break;
            case 1:
                helper.getView(R.id.tv_name).setBackground(context.getDrawable(R.drawable.traditional_select_bg_g));
                break;
            case 2:
                helper.getView(R.id.tv_name).setBackground(context.getDrawable(R.drawable.traditional_select_bg_b));
                break;
        }

        // For example, with select at 2 only the label at position 2 is marked selected, and every
        // other row is cleared.
        helper.getView(R.id.tv_name).setSelected(select == helper.getAdapterPosition());

        helper.setText(R.id.tv_name, item);

        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(helper.getAdapterPosition());

                mListener.onViewClicked(helper.getPosition());
            }
        });
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        // Redraws every row, so the previously selected label also loses its selected state.
        notifyDataSetChanged();
    }

    // 首先，在你看来， 做一个点击后续的回调
    public interface OnItemViewClickedListener {
        void onViewClicked(int position);
    }

    // 然后，写一个接口变量
    private OnItemViewClickedListener mListener;

    // 最后， 写一个set方法
    public void setOnClickListener(OnItemViewClickedListener listener) {
        mListener = listener;
    }
}
