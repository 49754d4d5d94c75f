/*
 * Shows a notice about the service agreement and privacy policy, with two tappable titles and
 * use/close buttons. setupStatementText wraps the fixed statement in spans. Each bracketed title
 * gets a ClickableSpan and a color span, and tapping it opens BaseWebViewActivity with a type
 * label and a page URL. The buttons cancel the dialog and then report to the ActionListener passed
 * to the constructor.
 */
package com.melmevio.lesiter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chenqibanbu.four.R;
import com.melmevio.lesiter.base.BaseWebViewActivity;

public class PermissionStatementDialog extends Dialog{

    private Button useButton;
    private TextView closeView;
    private ActionListener listener;
    private TextView descView;
    /**
     * The span offsets in setupStatementText are character indexes into this text, so any change
     * in its wording must move them.
     */
    private String statementText = "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《服务协议》与《隐私政策》内的所有条款。";

    public interface ActionListener {
        void onUse();
        void onCancel();
    }

    public PermissionStatementDialog(@NonNull Context context, ActionListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setupStatementText(TextView view) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(statementText);
        // Indexes 57 to 63 cover 《隐私政策》 including its brackets: 《 is at 57, and since the end is
        // exclusive, 》 at 62 is the last character.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BaseWebViewActivity.class);
                intent.putExtra("type","隐私政策");
                intent.putExtra("url", "https://static.example/h5/app/privacy.html");
                getContext().startActivity(intent);
            }

        },57,63, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Indexes 50 to 56 cover 《服务协议》; 与 at index 56 is left out.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BaseWebViewActivity.class);
                intent.putExtra("type","服务协议");
                intent.putExtra("url", "https://static.example/h5/app/agreement.html");
                getContext().startActivity(intent);
            }
        },50,56, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // These color spans use the same ranges as the clickable spans, so the color marks exactly
        // the tappable titles.
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_permission)), 50,56, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_permission)), 57,63, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onUseClick(View view){
        // Same order as PermissionDialog2: the dialog is cancelled first, then the listener runs.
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
        setContentView(R.layout.dialog_permission_statement);

        closeView = findViewById(R.id.iv_close);
        useButton = findViewById(R.id.btn_use);
        descView = findViewById(R.id.tv_desc);
        setupStatementText(descView);
        useButton.setOnClickListener(this::onUseClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

}
