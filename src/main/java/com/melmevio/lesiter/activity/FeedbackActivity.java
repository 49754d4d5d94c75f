/*
 * Collects feedback text and hands it to the ReportPresenter that BaseActivity builds through
 * createPresenter. The screen closes right after handing it over, without waiting for a result.
 */
package com.melmevio.lesiter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.chenqibanbu.four.R;
import com.melmevio.lesiter.base.BaseActivity;
import com.melmevio.lesiter.presenter.impl.ReportPresenter;

import t1.MainView;

/**
 * A text field whose content goes to ReportPresenter.submit; empty text is refused.
 */
public class FeedbackActivity extends BaseActivity<ReportPresenter> implements MainView {
    public static final String TAG = "FeedbackActivity";

    private EditText feedbackEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        feedbackEdit = findViewById(R.id.et_feedback);
        // The listener is set in initViews, after setContentView, so btn_submit exists in
        // activity_feedback.
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming makes input of only whitespace count as empty, so it is refused with a toast.
        String content = feedbackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // mPresenter is never null here because createPresenter always returns a ReportPresenter.
        mPresenter.submit(content);
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
