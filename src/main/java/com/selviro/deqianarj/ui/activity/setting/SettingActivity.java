/*
 * Builds the settings screen: init() drops the header below the status bar and sets the title. It
 * turns each ROW_NAMES string into a SettingListDB row and shows the rows through a
 * SettingListAdapter in a vertical list. A row tap opens the activity at the same index in
 * ROW_PAGES, and the return arrow closes the screen. SettingActivity_ViewBinding fills the bound
 * view fields.
 */
package com.selviro.deqianarj.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.deqianarj.R;
import com.selviro.deqianarj.base.activity.BaseActivity;
import com.selviro.deqianarj.domedb.SettingListDB;
import com.selviro.deqianarj.ui.activity.setting.adapter.SettingListAdapter;
import com.selviro.deqianarj.utils.ScreenParameterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings hub opened from Home: a list whose rows open the skin, version, user agreement and
 * privacy pages.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Row titles, in list order, and the page each row opens.
     */
    private static final int[] ROW_NAMES = {R.string.tv_setting_skin, R.string.tv_setting_version_up,
            R.string.tv_setting_user_agreement, R.string.tv_setting_privacy};
    /**
     * Kept index for index with ROW_NAMES, since the tapped position picks the page here; adding a
     * row to one array without the other opens the wrong page or goes out of bounds.
     */
    private static final Class<?>[] ROW_PAGES = {SettingSkinActivity.class, SettingVersionActivity.class,
            UserAgreementActivity.class, PrivacyActivity.class};

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_setting_top)
    LinearLayout ll_setting_top;
    @BindView(R.id.rlv_setting_list)
    RecyclerView rlv_setting_list;

    @OnClick(R.id.img_title_return)
    public void onViewClick(View v) {
        // img_title_return is the only id bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.img_title_return:
                this.finish();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        // The margin keeps the header below the transparent status bar.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ll_setting_top.getLayoutParams();
        p.topMargin = ScreenParameterHelper.getStatusBarHeight(this);
        ll_setting_top.setLayoutParams(p);
        transparentStatusBar(0);
        tv_title.setText(R.string.tv_setting);
        // Each row holds only its display text, read from the string resource at build time.
        List<SettingListDB> rows = new ArrayList<>();
        for (int name : ROW_NAMES) {
            rows.add(new SettingListDB(getString(name)));
        }
        SettingListAdapter adapter = new SettingListAdapter(R.layout.rlist_setting_list, rows);
        // The position is the row's index in the list, so position 2 (the user agreement row)
        // opens UserAgreementActivity.
        adapter.setOnItemClickListener((a, view, position) -> showActivity(ROW_PAGES[position]));
        // Without a layout manager the RecyclerView lays out no rows.
        rlv_setting_list.setLayoutManager(new LinearLayoutManager(this));
        rlv_setting_list.setAdapter(adapter);
    }
}
