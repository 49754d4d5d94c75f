/*
 * Records one numeric entry, weight or water intake, in a dialog with cancel and submit buttons.
 * setTexts stores the heading as recordType. onRightClick compares recordType with two exact
 * headings to choose the empty-input message and the upper limit; any other heading skips the
 * checks. Valid input is trimmed, logged, passed to the input listener as text, and the dialog
 * closes.
 */
package com.melmevio.lesiter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chenqibanbu.four.R;

public class RecordDialog extends Dialog {

    private TextView descView;
    private TextView leftView;
    private EditText inputView;
    private TextView rightView;
    private InputListener inputListener;
    private CancelListener cancelListener;
    private Context context;
    private String recordType = "";

    public RecordDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        setContentView(R.layout.dialog_weight_drink);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Views exist once the constructor returns, so setTexts can be chained on it.
        initViews();
    }

    private void initViews() {
        descView = findViewById(R.id.tv_desc);
        leftView = findViewById(R.id.tv_left);
        inputView = findViewById(R.id.et_view);
        rightView = findViewById(R.id.tv_right);
        leftView.setOnClickListener(this::onLeftClick);
        rightView.setOnClickListener(this::onRightClick);
    }

    private void onLeftClick(View view){
        if(cancelListener != null){
            cancelListener.onCancel();
            dismiss();
        }
    }

    private void onRightClick(View view){
        String content = inputView.getText().toString().trim();
        Log.e("aaaaaaa", "aaaaa   " + content);
        // For these two types, emptiness is checked first, so the parse below never gets an empty
        // string.
        if(TextUtils.isEmpty(content) && recordType.equals("体重记录")){
            Toast.makeText(context, "请输入体重数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(content) && recordType.equals("喝水记录")){
            Toast.makeText(context, "请输入喝水数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: weight "80" passes because 80 ≤ 500, while water "1200" is over 1000, so a
        // toast is shown and the dialog stays open.
        if((recordType.equals("体重记录") && Long.parseLong(content) > 500)
                || (recordType.equals("喝水记录") && Long.parseLong(content)> 1000)){
            Toast.makeText(context, "请输入正确数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(inputListener != null){
            inputListener.onInput(content);
            dismiss();
        }
    }

    public RecordDialog setTexts(String desc, String left, String right) {
        // recordType is replaced even when desc is empty. The label then keeps its layout text and
        // the checks are off.
        recordType = desc;
        if (descView != null && !TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
        if (leftView != null && !TextUtils.isEmpty(left)) {
            leftView.setText(left);
        }
        if (rightView != null && !TextUtils.isEmpty(right)) {
            rightView.setText(right);
        }
        return this;
    }

    /**
     * 设置取消更改事件监听
     */
    public void setCancelListener(CancelListener cancelListener){
        this.cancelListener = cancelListener;
    }

    /**
     * 输入结束监听
     */
    public void setInputListener(InputListener inputListener){
        this.inputListener = inputListener;
    }

    public interface InputListener{
        void onInput(String content);
    }

    public interface CancelListener{
        void onCancel();
    }

}
