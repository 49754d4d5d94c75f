/*
 * Shows a bottom-anchored sheet that cannot be cancelled, where the user taps one of two gender
 * options and then confirms. Tapping an option stores its label in gender and swaps the highlight
 * background and text color between the two views. Confirm passes the stored label to the select
 * listener and then dismisses; the close icon dismisses first and then notifies the cancel
 * listener. Listeners are set through chained setters after construction, and the constructor
 * sizes the window and wires the views.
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

import com.chenqibanbu.four.R;
import com.melmevio.lesiter.util.ScreenUtil;

public class GenderSelectDialog extends Dialog {

    private ImageView closeView;
    private TextView confirmView;
    private GenderSelectListener selectListener;
    private CancelListener cancelListener;
    private Activity activity;
    private TextView womanView;
    private TextView manView;
    /**
     * Default label sent on confirm when neither option was tapped; each click handler overwrites
     * it with its own label.
     */
    private String gender = "女";

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface GenderSelectListener {
        void onSelect(String gender);
    }

    public GenderSelectDialog(Activity activity) {
        super(activity, R.style.custom_dialog);
        this.activity = activity;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_gender, null);
        // Clears the decor view's padding so the sheet can reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int screenW = ScreenUtil.getScreenWidth(getContext());
        int screenH = ScreenUtil.getScreenHeight(getContext());
        // Width is the shorter screen side, so in landscape the sheet does not stretch across the
        // long edge: 1080x2340 and 2340x1080 both give 1080.
        lp.width = screenW >= screenH ? screenH : screenW;
        getWindow().setAttributes(lp);
        setContentView(rootView);
        setupWindow();
        initViews();
    }

    private void initViews() {
        closeView = findViewById(R.id.iv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        womanView = findViewById(R.id.tv_woman);
        manView = findViewById(R.id.tv_man);

        // Both option handlers restyle womanView and manView together, so both views must be found
        // before any tap.
        womanView.setOnClickListener(this::onWomanClick);
        manView.setOnClickListener(this::onManClick);
        confirmView.setOnClickListener(this::onConfirmClick);
        closeView.setOnClickListener(this::onCloseClick);
    }


    private void onWomanClick(View view) {
        gender = "女";
        // The tapped option gets the rounded background and dark text, and the other loses its
        // background and turns grey. onManClick mirrors this, so after any tap exactly one option
        // looks active.
        womanView.setBackground(activity.getResources().getDrawable(R.drawable.shape_f4f4f5_10_bg));
        manView.setBackground(null);
        womanView.setTextColor(activity.getColor(R.color.color_333333));
        manView.setTextColor(activity.getColor(R.color.color_999999));
    }

    private void onManClick(View view) {
        gender = "男";
        manView.setBackground(activity.getResources().getDrawable(R.drawable.shape_f4f4f5_10_bg));
        womanView.setBackground(null);
        manView.setTextColor(activity.getColor(R.color.color_333333));
        womanView.setTextColor(activity.getColor(R.color.color_999999));
    }

    private void onConfirmClick(View view) {
        if (selectListener != null) {
                // The listener receives the label string itself, not an index.
                selectListener.onSelect(gender);
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        // Unlike confirm, the dialog closes here before the listener runs.
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * Returns true only for the search key, which consumes it. Other keys go on to normal
     * handling, where back does nothing because setCancelable(false) is set.
     */
    private static boolean isSearchKey(DialogInterface di, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnKeyListener(GenderSelectDialog::isSearchKey);
    }

    /**
     * Returns this so the setters can be chained onto the constructor call.
     */
    public GenderSelectDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public GenderSelectDialog setSelectListener(GenderSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

}
