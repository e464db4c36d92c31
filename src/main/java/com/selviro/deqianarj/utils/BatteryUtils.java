/*
 * Sets a battery ImageView to one of four charge-level icons in one of three colour variants. The
 * charge picks the bucket, and type picks the drawable set within that bucket.
 */
package com.selviro.deqianarj.utils;

import android.widget.ImageView;

import com.selviro.deqianarj.R;

public class BatteryUtils {

    /**
     * 设置电池图标
     * @param imgBattery 电池控件
     * @param electric   电池电量
     * @param type       0白  1绿 2橘
     */
    public static void setBattery( ImageView imgBattery, int electric, int type ) {
        // Buckets are 90 and up, 60–89, 30–59, and everything else, including negative values,
        // which goes to the last branch; e.g. 75 picks the 60 icon. A type other than 0, 1 or 2
        // matches no case and leaves the current image unchanged.
        if (90 <= electric) {
            switch (type) {
                case 0:
                    imgBattery.setImageResource(R.mipmap.nav_battery1002x);
                    break;
                case 1:
                    imgBattery.setImageResource(R.mipmap.nav_battery_g1002x);
                    break;
                case 2:
                    imgBattery.setImageResource(R.mipmap.nav_battery_b1002x);
                    break;
            }
        } else if (60 <= electric && electric < 90) {
            switch (type) {
                case 0:
                    imgBattery.setImageResource(R.mipmap.nav_battery602x);
                    break;
                case 1:
                    imgBattery.setImageResource(R.mipmap.nav_battery_g602x);
                    break;
                case 2:
                    imgBattery.setImageResource(R.mipmap.nav_battery_b602x);
                    break;
            }
        } else if (30 <= electric && electric < 60) {

            switch (type) {
                case 0:
                    imgBattery.setImageResource(R.mipmap.nav_battery302x);
                    break;
                case 1:
                    imgBattery.setImageResource(R.mipmap.nav_battery_g302x);
                    break;
                case 2:
                    imgBattery.setImageResource(R.mipmap.nav_battery_b302x);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    imgBattery.setImageResource(R.mipmap.nav_battery);
                    break;
                case 1:
                    imgBattery.setImageResource(R.mipmap.nav_battery_g);
                    break;
                case 2:
                    imgBattery.setImageResource(R.mipmap.nav_battery_b);
                    break;
            }
        }
    }

}
