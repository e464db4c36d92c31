package com.selviro.deqianarj;

import android.app.Activity;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.ys.module.log.LogUtils;
import com.selviro.blue.app.BaseBlueApplication;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public class MyApplication extends BaseBlueApplication {

    /**
     * The constructor records itself so getApplication can return the instance the system creates;
     * onCreate stores it again.
     */
    public MyApplication() {
        instance = this;
    }

    private static MyApplication instance = null;

    /**
     * If called before the system creates the application, this builds a bare MyApplication that has never
     * run onCreate and has no context attached.
     */
    public static MyApplication getApplication() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Third-party services start before BLE, and logging is turned off last, so messages
        // written during startup are not suppressed.
        initThreeService();

        initBle();
        closeLog();
    }

    //关闭log
    private void closeLog() {
        LogUtils.setLog(false);
    }

    private void initThreeService() {

        /******** 友盟 *********/
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "umneg"
                , UMConfigure.DEVICE_TYPE_PHONE
                , null);
        /******** 适配 *********/

        AutoSizeConfig.getInstance().setCustomFragment(false).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        });


        // Screen adaptation is started here for multi-process compatibility, so other processes of
        // the app get the same scaling.
        AutoSize.initCompatMultiProcess(this);

        customAdaptForExternal();

        /******** 音效 *********/
        initMusic();

        Log.e("packageName", getPackageName());
    }

    private void customAdaptForExternal() {
    }


    private void initMusic() {

    }


    private void initBle() {
    }

}
