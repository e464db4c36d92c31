/*
 * Binds a list of training models to rows that each hold a single name text view, and keeps track
 * of one selected row. The text view's color state list is picked by the skin value. Tapping a
 * row's name stores that row's adapter position and passes the position plus one to the registered
 * listener. It then rebinds every row, so only the stored position shows as selected. The listener
 * must be set before the first tap, because setSelect calls it directly.
 */
package com.selviro.deqianarj.ui.activity.tgrtraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ys.module.log.LogUtils;
import com.selviro.deqianarj.R;
import com.selviro.deqianarj.domedb.TgrTrainingModelDB;

import java.util.List;

public class TgrTrainingAdater extends BaseQuickAdapter<TgrTrainingModelDB, BaseViewHolder>{

    Context context;

    int SKIN = 0;
    public TgrTrainingAdater(int layoutResId, List<TgrTrainingModelDB> data,int skin, Context context) {
        super(layoutResId, data);
        this.SKIN =skin;
        this.context =context;
    }

    /**
     * -1 matches no adapter position, so no row starts selected.
     */
    int select =-1;

    @Override
    protected void convert(BaseViewHolder helper, TgrTrainingModelDB item) {

        switch (SKIN){
            case 0 :
                ((TextView)helper.getView(R.id.tv_tgr_model_name)).setTextColor(context.getColorStateList(R.drawable.tv_kgr_select_bg));
                break;
            case 1:
                ((TextView)helper.getView(R.id.tv_tgr_model_name)).setTextColor(context.getColorStateList(R.drawable.tv_kgr_select_bg_g));
                break;
            case 2:
                ((TextView)helper.getView(R.id.tv_tgr_model_name)).setTextColor(context.getColorStateList(R.drawable.tv_kgr_select_bg_b));
                break;
        }

        helper.getView(R.id.tv_tgr_model_name).setOnClickListener(view -> {

            setSelect(helper.getAdapterPosition(), helper);
        });
        // This is worked out on every bind, so the rebind after a tap clears the old row and marks
        // the new one.
        helper.getView(R.id.tv_tgr_model_name).setSelected( select==helper.getAdapterPosition() ? true : false);
        LogUtils.e("position::"+helper.getView(R.id.tv_tgr_model_name).isSelected());
        helper.setText(R.id.tv_tgr_model_name,item.getTrainingModelName());
    }

    /**
     * Resets only the name text; the color and selected state stay as the last full bind set them.
     */
    public void notifydatasetchanged(BaseViewHolder helper, TgrTrainingModelDB item){
        helper.setText(R.id.tv_tgr_model_name,item.getTrainingModelName());
    }

    public void setSelect(int select,BaseViewHolder helper){
        this.select =select;
        // The listener's numbering starts at one: tapping the row at position 2 reports 3.
        mListener.onViewClicked(select+1);
        notifyDataSetChanged();
    }



    /*
       实现View的点击事件
    */
    private OnItemViewClickedListener mListener;

    public interface OnItemViewClickedListener {
        void onViewClicked(int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickedListener listener) {
        mListener = listener;
    }

}
