/*
 * Base RxJava observer for responses wrapped in BaseModel. onNext routes each model by its code,
 * and onError first maps a thrown error to an internal code; both paths end in showError or in the
 * subclass callbacks. Code 0 goes to onSuccess, 630 and -1 go to onSpecialCode, and any other code
 * goes to showError. showError either shows a short expired-credential toast or calls onFailure
 * with a message. Any exception thrown inside onNext, including one from the subclass callbacks,
 * is caught and reported through onFailure.
 */
package com.melmevio.lesiter.base.mvp;

import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.melmevio.lesiter.App;
import com.melmevio.lesiter.log.AppLog;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import exception.ApiException;
import retrofit2.HttpException;

public abstract class BaseObserver<T> extends io.reactivex.observers.DisposableObserver<BaseModel<T>> {
    protected BaseView view;
    /**
     * Holds the message parsed from an ApiException error body, or the fallback text; onError sets
     * it just before passing it to showError.
     */
    private String errorMsg;

    /**
     * Internal codes in the 995 to 999 range that only onError assigns. showError gives every one
     * of them except ERROR_SERVER_DATA a fixed message, and ERROR_SERVER_DATA passes the parsed
     * text on instead.
     */
    public static final int ERROR_SERVER_DATA = 995;
    public static final int ERROR_PARSE = 996;
    public static final int ERROR_NETWORK_TIMEOUT = 997;
    public static final int ERROR_CONNECT_TIMEOUT = 998;
    public static final int ERROR_CONNECT = 999;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void onNext(BaseModel<T> model) {
        try {
            if (model.getCode() == 0) {
                // Success is logged with the payload's string form before the subclass callback
                // runs.
                AppLog.info("onSuccess=====" , String.valueOf(model.getData()));
                onSuccess(model);
            } else if (model.getCode() == 630 || model.getCode() == -1) {
                onSpecialCode(model, model.getCode());
            } else {
                showError(model.getCode(), model.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.toString());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        int errorCode;
        // Any HTTP error status is reported as a network timeout, whatever the actual status.
        if (throwable instanceof HttpException) {
            errorCode = ERROR_NETWORK_TIMEOUT;
        } else if (throwable instanceof ApiException) {//从返回的错误找中解析出Msg和Code
            try {
                JSONObject object = new JSONObject(((ApiException) throwable).getErrorBody());
                errorMsg = object.optString("Msg");
                object.optInt("Code");
            } catch (Exception e1) {
                // If the error body is not valid JSON, a fixed server-data message replaces the
                // parsed one.
                errorMsg = "服务器数据错误，请联系客服";
                e1.printStackTrace();
            }
            errorCode = ERROR_SERVER_DATA;
            // Returns early so the blank-message showError call at the end does not also run.
            showError(errorCode, errorMsg);
            return;
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            errorCode = ERROR_CONNECT;
        } else if (throwable instanceof InterruptedIOException) {
            errorCode = ERROR_CONNECT_TIMEOUT;
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            errorCode = ERROR_PARSE;
            showError(errorCode, "");
            throwable.printStackTrace();
            return;
        } else if (throwable instanceof MalformedJsonException
                || throwable instanceof IllegalStateException) {
            // Malformed JSON and IllegalStateException are mapped to 610, which showError turns
            // into the expired-credential toast instead of an onFailure call.
            errorCode = 610;
            showError(errorCode, "凭证已过期，请重新登录~");
            return;
        } else {
            // Unrecognised errors bypass showError and pass the throwable's text straight to
            // onFailure.
            onFailure(throwable != null ? throwable.toString() : "未知错误，请联系客服");
            return;
        }
        // Reached only from the HTTP, connect and interrupted-IO branches; the empty message is
        // ignored because showError supplies fixed text for those codes.
        showError(errorCode, "");
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(BaseModel<T> model);

    public abstract void onSpecialCode(BaseModel<T> model, int code);

    public abstract void onFailure(String error);

    /**
     * 处理 错误异常的方法：
     */
    private void showError(int code, String errorMsg) {
        // Example: a server code of 302 only shows the toast and never calls onFailure, while 995
        // falls through to default and forwards errorMsg.
        switch (code) {
            case 501:
            case 610:
                showExpiredToast();
                break;
            case 301:
            case 302:
            case 303:
            case 304:
                showExpiredToast();
                break;
            case 600:
            case 601:
            case 602:
            case 603:
                showExpiredToast();
                break;
            case ERROR_NETWORK_TIMEOUT:
                onFailure("网络超时，请连接网络重试");
                break;
            case ERROR_CONNECT_TIMEOUT:
                onFailure("连接超时，请连接网络重试");
                break;
            case ERROR_CONNECT:
                onFailure("连接错误，请连接网络重试");
                break;
            case ERROR_PARSE:
                onFailure("数据解析失败，请联系客服");
                break;
            default:
                onFailure(errorMsg);
                break;
        }
    }

    private void showExpiredToast() {
        Toast.makeText(App.getContext(), "凭证已过期，请重新登录~", Toast.LENGTH_SHORT).show();
    }

}
