/*
 * Holds one settings-list entry name, given at construction and replaceable through
 * setsettingListName. toString prints it under the BlueDevice{device=...} label, and unlike the
 * sibling classes it is not Serializable.
 */
package com.selviro.deqianarj.domedb;

public class SettingListDB {
    private String settingListName;//设置列表名称

    public String getsettingListName() {
        return settingListName;
    }

    public void setsettingListName(String settingListName) {
        this.settingListName = settingListName;
    }

    public SettingListDB(String settingListName) {
        this.settingListName = settingListName;
    }

    @Override
    public String toString() {
        return "BlueDevice{" +
                "device=" + settingListName +
                '}';
    }
}
