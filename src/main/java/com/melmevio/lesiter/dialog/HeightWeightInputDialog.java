/*
 * Prompts for one numeric value, height or weight, with a left cancel button and a right submit
 * button. setTexts stores the prompt as inputType. onRightClick compares inputType with the two
 * exact prompt strings to choose the empty-input message and the upper limit; any other prompt
 * skips all checks. A value that passes is trimmed, handed to the input listener as text, and the
 * dialog closes.
 */
package com.melmevio.lesiter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chenqibanbu.four.R;

public class HeightWeightInputDialog extends Dialog {

    private TextView descView;
    private TextView leftView;
    private EditText inputView;
    private TextView rightView;

    private InputListener inputListener;
    private CancelListener cancelListener;
    private Context context;
    private String inputType = "";

    public HeightWeightInputDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        setContentView(R.layout.dialog_heigh_weight);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Views are looked up in the constructor, so setTexts can update them as soon as the
        // dialog is created.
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
        // Trimmed so that input made only of spaces counts as empty.
        String content = inputView.getText().toString().trim();
        if(TextUtils.isEmpty(content) && inputType.equals("请输入当前身高（cm）")){
            Toast.makeText(context, "请输入当前身高！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(content) && inputType.equals("请输入当前体重（kg）")){
            Toast.makeText(context, "请输入当前体重！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only with non-empty content for these prompts. Example: the height prompt with
        // "175" passes because 175 ≤ 300, while "350" shows the toast and keeps the dialog open.
        if(inputType.equals("请输入当前身高（cm）") && Long.parseLong(content) > 300){
            Toast.makeText(context, "请输入正确身高！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same check for the weight prompt with a limit of 800: "60" passes and "900" shows the
        // toast.
        if(inputType.equals("请输入当前体重（kg）") && Long.parseLong(content) > 800){
            Toast.makeText(context, "请输入正确体重！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(inputListener != null){
            inputListener.onInput(content);
            dismiss();
        }
    }

    public HeightWeightInputDialog setTexts(String desc, String left, String right) {
        // inputType takes desc even when desc is empty, though the label then keeps its layout
        // text. An empty or unmatched desc turns off every check in onRightClick.
        inputType = desc;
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
