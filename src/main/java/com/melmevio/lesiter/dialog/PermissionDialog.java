/*
 * Asks the user to open a permission, with an open button and a close icon that report to one
 * DialogListener. Layout, views and window flags are set in onCreate, which runs on the first
 * show. Because of that, the message given to setContent is applied in show only after super.show
 * has built the views.
 */
package com.melmevio.lesiter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chenqibanbu.four.R;

public class PermissionDialog extends Dialog {

    private Context context;
    private Button openButton;
    private ImageView closeView;
    private TextView contentView;
    private DialogListener listener;
    /**
     * Held until show, because contentView does not exist before onCreate.
     */
    private String content;

    public interface DialogListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Only stores the context; the views are built later in onCreate.
     */
    public PermissionDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
    }

    private void initViews() {
        openButton = findViewById(R.id.btn_open);
        closeView = findViewById(R.id.iv_close);
        openButton.setOnClickListener(this::onOpenClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    private void onOpenClick(View view) {
        // The dialog closes before onConfirm runs. The close button does the reverse and calls
        // onCancel before dismissing.
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Consumes only the search key. Back stays inert because setupWindow makes the dialog
     * non-cancelable.
     */
    private static boolean isSearchKey(DialogInterface di, int keyCode, KeyEvent event){
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnKeyListener(PermissionDialog::isSearchKey);
    }

    public PermissionDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Takes effect at the next show call; calling it while the dialog is showing does not change
     * the text.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_permission);
        contentView = findViewById(R.id.tv_permission_content);
        setupWindow();
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Null or empty content keeps the layout's own text.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

}
