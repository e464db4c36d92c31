package com.selviro.deqianarj.utils;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;

/**
 * The remote-control dialog at the bottom of the screen: start calls jump() (the session begins
 * and the dialog stays open), stop calls click() (the session ends) and closes the dialog.
 */
public class RemoteControlsDialogUtils {
    /**
     * Each builder call replaces this dialog; calling show() before builder() throws
     * NullPointerException.
     */
    private Dialog dialog;

    /**
     * Static like MultipleDialogUtils' listener: shared by every instance, so a listener set on one
     * instance also hears the dialog another instance shows.
     */
    private static OnSelectListener listener;

    public RemoteControlsDialogUtils() {
    }

    /**
     * Builds the dialog; type is the caller's dialog kind (1, the remote control, is the only one).
     * Only the stop button closes it, so a running session always keeps its stop control.
     */
    public RemoteControlsDialogUtils builder(BaseActivity context, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remote_control, null);
        dialog = new Dialog(context, R.style.MultipleDialogStyle);
        // Back cannot close it, so the session can only end through the stop button and click().
        dialog.setCancelable(false);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Stretches the dialog to the full screen width; the gravity below keeps it at the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.share_animation);
        view.findViewById(R.id.btn_remote_dialog_start).setOnClickListener(v -> {
            // Disabled once the session runs, so a second tap cannot start a second loop.
            v.setEnabled(false);
            // With no listener set, start only disables the button.
            if (listener != null)
                listener.jump();
        });
        view.findViewById(R.id.btn_remote_dialog_no).setOnClickListener(v -> {
            // Dismissed before click(), so the dialog is already gone even if the listener throws.
            dialog.dismiss();
            if (listener != null)
                listener.click();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        // Writes the static field, so this replaces the listener for every instance.
        RemoteControlsDialogUtils.listener = listener;
    }

    public interface OnSelectListener {
        /**
         * Stop pressed: end the remote session.
         */
        void click();

        /**
         * Start pressed: begin the remote session.
         */
        void jump();
    }
}
