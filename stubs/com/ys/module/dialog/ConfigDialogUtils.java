package com.ys.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ys module's ConfigDialogUtils: a confirm dialog built in code, with a title
 * ("提示"), the message, and a row of two text buttons (left: cancel, right: confirm; labels and
 * the right colour come from the setters). The left button closes the dialog; the right one closes
 * it and calls {@link RightCallBack#rightBtn} with DialogInterface.BUTTON_POSITIVE. The views carry
 * android.R ids: title, message, button2 (left) and button1 (right). Call builder() before the
 * setters.
 */
public class ConfigDialogUtils {

    /** Called when the right (confirm) button is pressed. */
    public interface RightCallBack {
        void rightBtn(int code);
    }

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitle;
    private TextView mContent;
    private TextView mLeft;
    private TextView mRight;
    private RightCallBack mRightCallBack;

    public ConfigDialogUtils(Context context) {
        mContext = context;
    }

    public ConfigDialogUtils builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTitle = textView(android.R.id.title);
        mTitle.setText("提示");
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mContent = textView(android.R.id.message);
        LinearLayout buttons = new LinearLayout(mContext);
        mLeft = textView(android.R.id.button2);
        mLeft.setText(android.R.string.cancel);
        mLeft.setOnClickListener(v -> mDialog.dismiss());
        mRight = textView(android.R.id.button1);
        mRight.setText(android.R.string.ok);
        mRight.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mRightCallBack != null) {
                mRightCallBack.rightBtn(DialogInterface.BUTTON_POSITIVE);
            }
        });
        buttons.addView(mLeft, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(mRight, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(mTitle);
        root.addView(mContent);
        root.addView(buttons);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
        mDialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** A centred black text view with 16dp padding. */
    private TextView textView(int id) {
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        TextView view = new TextView(mContext);
        view.setId(id);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        return view;
    }

    public ConfigDialogUtils setTitleVis(boolean visible) {
        mTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfigDialogUtils setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public ConfigDialogUtils setLeftVis(boolean visible) {
        mLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfigDialogUtils setRightVis(boolean visible) {
        mRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfigDialogUtils setRightColor(int color) {
        mRight.setTextColor(color);
        return this;
    }

    public ConfigDialogUtils setLeft(int stringId) {
        mLeft.setText(stringId);
        return this;
    }

    public ConfigDialogUtils setRight(int stringId) {
        mRight.setText(stringId);
        return this;
    }

    public ConfigDialogUtils setRightBack(RightCallBack callBack) {
        mRightCallBack = callBack;
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
