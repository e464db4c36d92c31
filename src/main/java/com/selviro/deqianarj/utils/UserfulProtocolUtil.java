package com.selviro.deqianarj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.selviro.deqianarj.R;

/**
 * The user agreement / privacy consent dialog. It reports to the caller's handler: 1 disagree,
 * 2 agree, 3 open the user agreement, 4 open the privacy policy.
 */
public class UserfulProtocolUtil {

    /**
     * Shows the dialog; it closes only on agree or disagree, not on an outside touch or back.
     */
    public void creatDialogToUserInfo(Activity activity, Handler handler) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_agreement, null);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // The two links leave the dialog open, so after reading a page the user still has to agree
        // or disagree.
        view.findViewById(R.id.tv_agreement_user).setOnClickListener(v -> handler.sendEmptyMessage(3));
        view.findViewById(R.id.tv_agreement_privacy).setOnClickListener(v -> handler.sendEmptyMessage(4));
        view.findViewById(R.id.btn_agreement_disagree).setOnClickListener(v -> {
            // The message is handled later on the handler's looper, so the dialog is already
            // dismissed when the handler reacts.
            dialog.dismiss();
            handler.sendEmptyMessage(1);
        });
        view.findViewById(R.id.btn_agreement_agree).setOnClickListener(v -> {
            dialog.dismiss();
            handler.sendEmptyMessage(2);
        });
        dialog.show();
    }
}
