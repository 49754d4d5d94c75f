/*
 * Shows a page of four tappable rows that open the feedback screen, the about screen, and the
 * service agreement and privacy policy pages in BaseWebViewActivity. onViewCreated sets a dark
 * status-bar font, looks up the rows in initViews and then attaches click handlers in
 * setListeners, which needs the rows to exist first. When the fragment is shown again after being
 * hidden, onHiddenChanged switches the status bar to a light font.
 */
package com.melmevio.lesiter.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chenqibanbu.four.R;
import com.gyf.immersionbar.ImmersionBar;
import com.melmevio.lesiter.activity.AboutusActivity;
import com.melmevio.lesiter.activity.FeedbackActivity;
import com.melmevio.lesiter.base.BaseFragment;
import com.melmevio.lesiter.base.BaseWebViewActivity;
import com.melmevio.lesiter.presenter.impl.MinePresenter;

import t1.MineView;

public class MineFragment extends BaseFragment<MinePresenter> implements MineView {

    /**
     * Also returned as the page name through getPageName.
     */
    public final static String TAG = MineFragment.class.getSimpleName();

    private LinearLayout userStatementLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout aboutUsLayout;
    private LinearLayout privacyLayout;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                .init();

        initViews(view);

        setListeners();

    }

    /**
     * Each handler is a method reference that takes the clicked view, which the handlers ignore.
     */
    private void setListeners() {
        feedbackLayout.setOnClickListener(this::openFeedback);
        aboutUsLayout.setOnClickListener(this::openAboutUs);
        userStatementLayout.setOnClickListener(this::openUserAgreement);
        privacyLayout.setOnClickListener(this::openPrivacyPolicy);
    }

    private void initViews(View view) {
        feedbackLayout = view.findViewById(R.id.ll_feedback);
        aboutUsLayout = view.findViewById(R.id.ll_about_us);
        userStatementLayout = view.findViewById(R.id.ll_user_statement);
        privacyLayout = view.findViewById(R.id.ll_privacy_protocol);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * The ref extra labels this page as the origin for FeedbackActivity, and AboutusActivity.start
     * below gets the same label.
     */
    private void openFeedback(View view) {
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        intent.putExtra("ref", "我的页");
        startActivity(intent);
    }

    private void openAboutUs(View view) {
        AboutusActivity.start(mContext, "我的页");
    }

    /**
     * Both web pages open in BaseWebViewActivity and differ only in the label under type and the
     * address under url.
     */
    private void openUserAgreement(View view) {
        Intent intent = new Intent(getContext(), BaseWebViewActivity.class);
        intent.putExtra("type", "服务协议");
        intent.putExtra("url", "https://static.app.example/h5/app/agreement.html");
        startActivity(intent);
    }

    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent(getContext(), BaseWebViewActivity.class);
        intent.putExtra("type", "隐私政策");
        intent.putExtra("url", "https://static.app.example/h5/app/privacy.html");

        startActivity(intent);
    }

    /**
     * This is not called on first display, so the dark font set in onViewCreated holds until the
     * first hide and show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static MineFragment newInstance(String ref) {

        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
