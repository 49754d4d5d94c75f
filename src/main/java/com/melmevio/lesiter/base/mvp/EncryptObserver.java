/*
 * Observer for encrypted string responses. Each string is decrypted with the shared key, parsed
 * with fastjson into a BaseModel and routed by its code. Code 0 reaches onSuccess; any other code,
 * and every error mapped in onError, goes through showError, which either calls onFailure or does
 * nothing. Unlike BaseObserver it has no special-code callback, shows no toast, and sends
 * malformed-JSON or IllegalStateException errors to the generic failure branch.
 */
package com.melmevio.lesiter.base.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melmevio.lesiter.constant.SecretKeys;
import com.melmevio.lesiter.log.AppLog;
import com.melmevio.lesiter.util.CryptoUtil;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import exception.ApiException;
import retrofit2.HttpException;

public abstract class EncryptObserver<T> extends io.reactivex.observers.DisposableObserver<String> {
    protected BaseView view;
    private String errorMsg;

    public static final int ERROR_SERVER_DATA = 995;
    public static final int ERROR_PARSE = 996;
    public static final int ERROR_NETWORK_TIMEOUT = 997;
    public static final int ERROR_CONNECT_TIMEOUT = 998;
    public static final int ERROR_CONNECT = 999;

    public EncryptObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void onNext(String responseStr) {
        try {
            //解密
            String decrypt = CryptoUtil.decrypt(responseStr, SecretKeys.ENCRYPT_KEY);
            // Logs the full decrypted body.
            AppLog.info("decrypt", "" + decrypt);

            // A decrypt or parse failure, or a null result, reaches onFailure through the catch.
            BaseModel<T> model = JSON.parseObject(decrypt, new TypeReference<BaseModel<T>>() {});
            // Every nonzero code, including 630 and -1, goes to showError here.
            if (model.getCode() == 0) {
                onSuccess(model);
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
        if (throwable instanceof HttpException) {
            // Any HTTP error status is reported as a network timeout.
            errorCode = ERROR_NETWORK_TIMEOUT;
        } else if (throwable instanceof ApiException) {//从返回的错误找中解析出Msg和Code
            try {
                JSONObject object = new JSONObject(((ApiException) throwable).getErrorBody());
                errorMsg = object.optString("Msg");
                object.optInt("Code");
            } catch (Exception e1) {
                // Used when the error body is not valid JSON.
                errorMsg = "服务器数据错误，请联系客服";
                e1.printStackTrace();
            }
            errorCode = ERROR_SERVER_DATA;
            // The body's Msg, or the fallback text, reaches onFailure through showError's default
            // branch.
            showError(errorCode, errorMsg);
            return;
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            errorCode = ERROR_CONNECT;
        } else if (throwable instanceof InterruptedIOException) {
            errorCode = ERROR_CONNECT_TIMEOUT;
        } else if (throwable instanceof com.google.gson.JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            errorCode = ERROR_PARSE;
            showError(errorCode, "");
            throwable.printStackTrace();
            return;
        } else {
            // This branch also catches MalformedJsonException and IllegalStateException, which
            // BaseObserver maps to 610.
            onFailure(throwable != null ? throwable.toString() : "未知错误，请联系客服");
            return;
        }
        showError(errorCode, "");
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(BaseModel<T> model);

    public abstract void onFailure(String error);

    /**
     * 处理 错误异常的方法：
     */
    private void showError(int code, String errorMsg) {
        // Codes 301 to 304 and 610 are swallowed here, so the subscriber gets no callback at all
        // for them.
        switch (code) {
            case 301:
            case 302:
            case 303:
            case 304:
                break;
            case 610:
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


}
