/*
 * A page driven wholly by its launching intent, with no presenter of its own.
 */
package com.melmevio.lesiter.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.chenqibanbu.four.R;
import com.melmevio.lesiter.base.mvp.BasePresenter;

/**
 * Shows the "type" extra as its title and loads the "url" extra.
 */
public class BaseWebViewActivity extends BaseActivity<BasePresenter<?>> {
    public static final String TAG = "BaseWebViewActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        TextView titleText = findViewById(R.id.tv_title);
        // A missing extra gives null, which leaves the title empty.
        titleText.setText(getIntent().getStringExtra("type"));
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        // The page loads in initData, after initViews has set the title, because BaseActivity
        // calls them in that order.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
