/*
 * Tells the server whether the user counts as new today and hands the reply to a NewUserView.
 * requestNewUserStatus builds a plain JSON parameter set and encrypts it with CryptoUtil. It wraps
 * the ciphertext as requestData in a JSON body and sends it through the base presenter's
 * apiService and subscribeEncrypted. The reply's data is parsed into NewUserStatus and passed to
 * showNewUserStatus, and failures are dropped.
 */
package com.melmevio.lesiter.presenter.impl;

import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melmevio.lesiter.base.mvp.BaseModel;
import com.melmevio.lesiter.base.mvp.BasePresenter;
import com.melmevio.lesiter.base.mvp.EncryptObserver;
import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.constant.SecretKeys;
import com.melmevio.lesiter.log.AppLog;
import com.melmevio.lesiter.util.CryptoUtil;
import com.melmevio.lesiter.util.SpUtils;

import o1.NewUserStatus;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import t1.NewUserView;

public class NewUserPresenter extends BasePresenter<NewUserView> {

    public NewUserPresenter(NewUserView view) {
        super(view);
    }

    public void requestNewUserStatus() {
        // newUser is 1 when NEW_USER_TIME falls on today and 2 otherwise; a never-stored time
        // reads as 0, which is not today, so it gives 2.
        int newUser = 1;
        long newUserTimeMillis = SpUtils.getInstance().getLong(PrefKeys.NEW_USER_TIME, 0);
        if (!DateUtils.isToday(newUserTimeMillis)) {
            newUser = 2;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("appId", "YOUR_APP_ID");
            params.put("appV", "1.0.0");
            params.put("channel", "android");
            params.put("newUser", newUser);
            params.put("status", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the unencrypted parameters under the encrypt tag.
        AppLog.i("encrypt", params.toJSONString());


        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

        String encryptedData = CryptoUtil.encrypt(params.toString(), SecretKeys.ENCRYPT_KEY);

        JSONObject requestBody = new JSONObject();
        requestBody.put("requestData", encryptedData);

        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, requestBody.toJSONString());


        subscribeEncrypted(apiService.encryptBody(body, SecretKeys.ENCRYPT_KEY),
                new EncryptObserver(view) {
                    @Override
                    public void onSuccess(BaseModel result) {
                        // result.getData() is turned back into text and parsed again so fastjson
                        // can bind it to NewUserStatus.
                        NewUserStatus data = JSON.parseObject(result.getData().toString(), NewUserStatus.class);
                        getView().showNewUserStatus(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // do nothing



                    }
                });


    }
}
