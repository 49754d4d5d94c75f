/*
 * Non-cancelable prompt with a use button and a close view, each reporting to the ActionListener
 * given to the constructor. The views are wired in onCreate, so they exist only after the first
 * show.
 */
package com.melmevio.lesiter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chenqibanbu.four.R;

public class PermissionDialog2 extends Dialog{

    private Button useButton;
    private TextView closeView;
    private ActionListener listener;

    public interface ActionListener {
        void onUse();
        void onCancel();
    }

    /**
     * The cancel flags are set here, before any content view exists.
     */
    public PermissionDialog2(@NonNull Context context, ActionListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void onUseClick(View view){
        // cancel closes the dialog and fires any OnCancelListener set on it before onUse runs. The
        // close path does the same before onCancel.
        cancel();
        if (listener != null) {
            listener.onUse();
        }
    }

    private void onCloseClick(View view){
        cancel();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);

        closeView = findViewById(R.id.iv_close);
        useButton = findViewById(R.id.btn_use);
        useButton.setOnClickListener(this::onUseClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

}
