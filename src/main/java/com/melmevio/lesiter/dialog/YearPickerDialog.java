/*
 * Bottom sheet with a non-cyclic year wheel that runs from startYear up to the current calendar
 * year. The wheel reports item indexes, and onYearSelected turns them into years by adding
 * startYear. selectedYear starts at initialYear, so confirming without scrolling returns the year
 * passed in. Confirm sends selectedYear to the select listener and then dismisses, while cancel
 * dismisses and then notifies the cancel listener.
 */
package com.melmevio.lesiter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chenqibanbu.four.R;
import adapters.IntRangeAdapter;
import com.melmevio.lesiter.util.ScreenUtil;
import com.melmevio.lesiter.view.wheelview.view.WheelView;

import java.util.Calendar;

public class YearPickerDialog extends Dialog {

    private ImageView cancelView;
    private TextView confirmView;
    private YearSelectListener selectListener;
    private CancelListener cancelListener;
    private Activity activity;
    /**
     * First year on the wheel, mapped to index 0. Both setCurrentItem and onYearSelected rely on
     * this offset.
     */
    private int startYear = 1950;
    private int currentYear;
    private int minMonth = 1;
    private int maxMonth = 12;
    /**
     * Zero means no usable year; onConfirmClick checks for it.
     */
    private int selectedYear = 0;
    private int initialYear;

    private WheelView yearWheel;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface YearSelectListener {
        void onSelect(int year);
    }

    public YearPickerDialog(Activity activity, int initialYear) {
        super(activity, R.style.custom_dialog);
        this.activity = activity;
        this.initialYear = initialYear;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_date, null);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int screenW = ScreenUtil.getScreenWidth(getContext());
        int screenH = ScreenUtil.getScreenHeight(getContext());
        // Uses the shorter screen side as the width, as in GenderSelectDialog, so the portrait and
        // landscape widths match.
        lp.width = screenW >= screenH ? screenH : screenW;
        getWindow().setAttributes(lp);
        setContentView(rootView);
        setupWindow();
        initViews();
    }

    private void initViews() {
        cancelView = findViewById(R.id.iv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        yearWheel = findViewById(R.id.wv_year);

        selectedYear = initialYear;

        // Read once when the dialog is built, so the last wheel entry is the year at construction
        // time.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        maxMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        yearWheel.setCyclic(false);
        yearWheel.setTextColorCenter(activity.getResources().getColor(R.color.color_333333));
        yearWheel.setTextColorOut(activity.getResources().getColor(R.color.color_999999));
        yearWheel.setTextSize(15);
        yearWheel.setMinimumHeight(37);

        // The wheel holds currentYear - startYear + 1 entries, each shown with the suffix 年.
        yearWheel.setAdapter(new IntRangeAdapter(startYear, currentYear, "年"));

        // Turns a year into an index: an initialYear of 1990 selects item 40.
        yearWheel.setCurrentItem(initialYear - startYear);

        yearWheel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        yearWheel.setOnItemSelectedListener(this::onYearSelected);
        confirmView.setOnClickListener(this::onConfirmClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }


    private void onYearSelected(int index) {
        // Inverse of the offset used in setCurrentItem: index 40 gives 1990.
        selectedYear = index + startYear;
    }

    private void onConfirmClick(View view) {
        if (selectListener != null) {
            // Zero is reached only when initialYear was 0 and the wheel never moved. A toast is
            // shown instead, and the dialog still closes below. Without a select listener no toast
            // appears.
            if (selectedYear == 0) {
                Toast.makeText(activity, "请选择正确的日期！", Toast.LENGTH_SHORT).show();
            } else {
                selectListener.onSelect(selectedYear);
            }
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * Consumes only the search key; the other keys get default handling.
     */
    private static boolean isSearchKey(DialogInterface di, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnKeyListener(YearPickerDialog::isSearchKey);
    }

    /**
     * Returns this so the setters chain onto the constructor call.
     */
    public YearPickerDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public YearPickerDialog setSelectListener(YearSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

}
