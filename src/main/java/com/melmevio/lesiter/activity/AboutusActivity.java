/*
 * Shows the installed version name, read from the package manager, once BaseActivity has set the
 * layout and called initData.
 */
package com.melmevio.lesiter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.chenqibanbu.four.R;
import com.melmevio.lesiter.base.BaseActivity;
import com.melmevio.lesiter.base.mvp.BasePresenter;

/**
 * The app's name and version.
 */
public class AboutusActivity extends BaseActivity<BasePresenter<?>> {
    public static final String TAG = "AboutusActivity";

    /**
     * Launches this screen from any context, putting the caller's ref string on the intent.
     */
    public static void start(Context context, String ref) {
        Intent intent = new Intent(context, AboutusActivity.class);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Found in initData, which BaseActivity calls after setContentView, so the id resolves
        // against activity_about.
        TextView versionText = findViewById(R.id.tv_version);
        try {
            // The lookup is for this app's own package. If it fails, the stack trace is logged and
            // the text stays as the layout set it.
            versionText.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
