/*
 * Edits four profile values, each stored as a string through SpUtils and shown with its unit or a
 * not-set label. Each row opens a dialog. A picked value goes to save, which writes it and then
 * reruns initData, so all four labels read the preferences again.
 */
package com.melmevio.lesiter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.chenqibanbu.four.R;
import com.melmevio.lesiter.base.BaseActivity;
import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.dialog.GenderSelectDialog;
import com.melmevio.lesiter.dialog.HeightWeightInputDialog;
import com.melmevio.lesiter.dialog.YearPickerDialog;
import com.melmevio.lesiter.presenter.impl.SettingsPresenter;
import com.melmevio.lesiter.util.SpUtils;

import t1.SettingsView;

/**
 * Gender, birth year, height and weight, each kept under its PrefKeys.SETTING_* key.
 */
public class SettingActivity extends BaseActivity<SettingsPresenter> implements SettingsView {
    public static final String TAG = "SettingActivity";

    private TextView genderText;
    private TextView birthText;
    private TextView heightText;
    private TextView weightText;

    public static void start(Context context, String ref) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        genderText = findViewById(R.id.tv_gender);
        birthText = findViewById(R.id.tv_birth);
        heightText = findViewById(R.id.tv_height);
        weightText = findViewById(R.id.tv_weight);

        // Gender is stored as the exact string the dialog returns, and is shown without a unit.
        findViewById(R.id.ll_gender).setOnClickListener(v -> new GenderSelectDialog(this)
                .setSelectListener(gender -> save(PrefKeys.SETTING_GENDER, gender))
                .show());
        findViewById(R.id.ll_birth).setOnClickListener(v -> {
            // An empty birth value gives the picker 0. A stored value was written as
            // String.valueOf(year), so parseInt reads it back; for example, "1990" becomes 1990.
            String birth = SpUtils.getInstance().getString(PrefKeys.SETTING_BIRTH);
            new YearPickerDialog(this, TextUtils.isEmpty(birth) ? 0 : Integer.parseInt(birth))
                    .setSelectListener(year -> save(PrefKeys.SETTING_BIRTH, String.valueOf(year)))
                    .show();
        });
        // Height and weight share one input dialog and differ only in the prompt and the key they
        // save under.
        findViewById(R.id.ll_height).setOnClickListener(v -> showInput("请输入当前身高（cm）", PrefKeys.SETTING_HEIGHT));
        findViewById(R.id.ll_weight).setOnClickListener(v -> showInput("请输入当前体重（kg）", PrefKeys.SETTING_WEIGHT));
    }

    @Override
    protected void initData() {
        // Birth year gets the year suffix, so a stored "1990" shows as 1990 followed by that
        // character.
        show(genderText, PrefKeys.SETTING_GENDER, "");
        show(birthText, PrefKeys.SETTING_BIRTH, "年");
        show(heightText, PrefKeys.SETTING_HEIGHT, "cm");
        show(weightText, PrefKeys.SETTING_WEIGHT, "kg");
    }

    /**
     * The prompt also picks the dialog's checks, so it must match the dialog's exactly.
     */
    private void showInput(String prompt, String key) {
        HeightWeightInputDialog dialog = new HeightWeightInputDialog(this);
        dialog.setTexts(prompt, "取消", "确定");
        // Cancelling saves nothing, so the labels keep their values.
        dialog.setCancelListener(() -> { });
        dialog.setInputListener(content -> save(key, content));
        dialog.show();
    }

    private void save(String key, String value) {
        SpUtils.getInstance().putString(key, value);
        // Refreshing every row after one write keeps the labels in step with storage.
        // SharedPreferences.apply updates memory at once, so the reread sees the new value.
        initData();
    }

    private void show(TextView view, String key, String unit) {
        String value = SpUtils.getInstance().getString(key);
        // A missing key reads as "" through SpUtils.getString and shows the not-set text.
        // Otherwise the value and unit are joined; for example, "170" and "cm" give "170cm".
        view.setText(TextUtils.isEmpty(value) ? "未设置" : value + unit);
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
