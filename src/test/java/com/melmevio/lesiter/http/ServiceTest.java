/*
 * Robolectric tests of the app's network layer against StandInServer, which runs on the
 * api.baseUrl port for each test and keeps the requests it receives. Some tests send real calls
 * through ApiClient, one through a launch of the app; others hand ready-made Observables to
 * BasePresenter's subscribe and subscribeEncrypted. Each observer appends the text of whichever
 * callback fires to results, so assertions compare those strings in order.
 */
package com.melmevio.lesiter.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.melmevio.lesiter.base.mvp.BaseModel;
import com.melmevio.lesiter.base.mvp.BaseObserver;
import com.melmevio.lesiter.base.mvp.BasePresenter;
import com.melmevio.lesiter.base.mvp.BaseView;
import com.melmevio.lesiter.base.mvp.EncryptObserver;
import com.melmevio.lesiter.constant.PrefFlagKeys;
import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.constant.SecretKeys;
import com.melmevio.lesiter.http.api.ApiClient;
import com.melmevio.lesiter.util.CryptoUtil;
import com.melmevio.lesiter.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import exception.ApiException;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.StandInServer;

import static com.melmevio.lesiter.Support.idle;
import static com.melmevio.lesiter.Support.launchAccepted;
import static com.melmevio.lesiter.Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private static final String NEW_USER_PATH = "/api/short/video/shortVideo/user/newUserStatus";

    private StandInServer server;
    private final List<String> results = new ArrayList<>();
    private final BasePresenter<BaseView> presenter = new BasePresenter<>(msg -> { });

    @Before
    public void startStandIn() throws Exception {
        String url = System.getProperty("api.baseUrl");
        server = new StandInServer(Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1")), "YOUR_ENCRYPT_KEY");
        server.start();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * Records "success " plus the model's data, or the failure text as given.
     */
    private EncryptObserver<Object> encryptObserver() {
        return new EncryptObserver<Object>(null) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                results.add("success " + model.getData());
            }

            @Override
            public void onFailure(String error) {
                results.add(error);
            }
        };
    }

    /**
     * Sends body as a JSON request to getControlConfig with the encryption key and waits until a
     * callback fires; waitFor fails after ten seconds with no result.
     */
    private void controlConfig(String body) throws InterruptedException {
        presenter.subscribeEncrypted(ApiClient.getInstance().getApiService().getControlConfig(
                RequestBody.create(MediaType.parse("application/json"), body), SecretKeys.ENCRYPT_KEY), encryptObserver());
        waitFor(() -> !results.isEmpty());
    }

    @Test
    public void openingTheAppSendsTheEncryptedNewUserQuery() throws Exception {
        launchAccepted();
        // Waiting for the flag to turn nonzero gives the launch's background work time to finish
        // before the server's log is read.
        waitFor(() -> SpUtils.getInstance().getInt(PrefFlagKeys.FIRST_OPEN_APP_NEW, 0) != 0);
        assertEquals(1, SpUtils.getInstance().getInt(PrefFlagKeys.FIRST_OPEN_APP_NEW, 0));
        // received() lists requests in arrival order, so index 0 must be the new-user query sent
        // by the first launch.
        StandInServer.Received query = server.received().get(0);
        assertEquals(NEW_USER_PATH, query.path);
        assertEquals("YOUR_APP_ID", query.headers.get("appId").get(0));
        assertEquals("0", query.headers.get("userId").get(0));
        assertTrue(query.headers.get("token").contains("YOUR_ENCRYPT_KEY"));
        assertEquals(1, JSON.parseObject(query.body).getIntValue("newUser"));

        // A day later the user is no longer new.
        SpUtils.getInstance().putLong(PrefKeys.NEW_USER_TIME, System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        // NEW_USER_TIME is set 2 * 24 * 3600 * 1000 = 172,800,000 ms back before relaunching; the
        // second request then carries newUser 2.
        launchAccepted();
        waitFor(() -> SpUtils.getInstance().getInt(PrefFlagKeys.FIRST_OPEN_APP_NEW, 0) == 2);
        assertEquals(2, JSON.parseObject(server.received().get(1).body).getIntValue("newUser"));
    }

    @Test
    public void controlConfigRepliesReachOnSuccess() throws Exception {
        // The request wraps the encrypted plaintext in requestData, and the success text shows the
        // decrypted reply data equal to it.
        controlConfig("{\"requestData\":\"" + CryptoUtil.encrypt("{\"scene\":\"home\"}", SecretKeys.ENCRYPT_KEY) + "\"}");
        assertEquals("success {\"scene\":\"home\"}", results.get(0));
    }

    @Test
    public void aNonZeroCodeReachesOnFailureWithTheServersMessage() throws Exception {
        controlConfig("{\"requestData\":\"not encrypted\"}");
        // An unencrypted requestData is refused and the server's message reaches onFailure
        // unchanged.
        assertEquals("requestData could not be decrypted", results.get(0));
    }

    @Test
    public void anHttpErrorReachesOnFailure() throws Exception {
        controlConfig("not json");
        // A body that is not JSON is expected to end in the network-timeout message (网络超时…).
        assertEquals("网络超时，请连接网络重试", results.get(0));
    }

    @Test
    public void aRefusedConnectionReachesOnFailure() throws Exception {
        // With the server stopped the connection is refused, which maps to the connection-error
        // message.
        server.stop();
        controlConfig("{}");
        assertEquals("连接错误，请连接网络重试", results.get(0));
    }

    @Test
    public void aReplyThatCannotBeDecryptedReachesOnFailure() throws Exception {
        presenter.subscribeEncrypted(Observable.just("not an encrypted reply"), encryptObserver());
        waitFor(() -> !results.isEmpty());
        // Failure text here is the exception's toString, so the class name leads it.
        assertTrue(results.get(0).startsWith("java.lang.NullPointerException"));

        // Decrypted but not JSON.
        presenter.subscribeEncrypted(Observable.just(CryptoUtil.encrypt("not json", SecretKeys.ENCRYPT_KEY)), encryptObserver());
        waitFor(() -> results.size() == 2);
        assertTrue(results.get(1).startsWith("com.alibaba.fastjson.JSONException"));
    }

    private void plain(Observable<?> reply) throws InterruptedException {
        int before = results.size();
        presenter.subscribe(reply, new BaseObserver<Object>(null) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                results.add("success " + model.getData());
            }

            @Override
            public void onSpecialCode(BaseModel<Object> model, int code) {
                results.add("special " + code);
            }

            @Override
            public void onFailure(String error) {
                results.add(error);
            }
        });
        // Polls up to 50 times at 10 ms, about half a second, and unlike waitFor never fails; a
        // call that adds no result, such as a toast-only reply, just uses the whole wait.
        for (int i = 0; i < 50 && results.size() == before; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * BaseModel takes the message first and the code second.
     */
    private static BaseModel<Object> model(int code, String msg, Object data) {
        BaseModel<Object> model = new BaseModel<>(msg, code);
        model.setData(data);
        return model;
    }

    @Test
    public void plainRepliesAndErrorsMapToTheirCallbacks() throws Exception {
        plain(Observable.just(model(0, "ok", "data")));
        plain(Observable.just(model(630, "again", null)));
        plain(Observable.just(model(-1, "again", null)));
        plain(Observable.just(model(5, "bad request", null)));
        plain(Observable.error(new JsonSyntaxException("x")));
        plain(Observable.error(new ApiException("{\"Msg\":\"server says no\"}")));
        plain(Observable.error(new ApiException("<html>")));
        plain(Observable.error(new SocketTimeoutException()));
        plain(Observable.error(new UnsupportedOperationException("odd")));
        // Codes 0, 630 and -1 reach onSuccess and onSpecialCode; other codes and errors reach
        // onFailure as the message, a fixed Chinese text by exception type, the Msg field of a
        // JSON ApiException body, or the exception's toString.
        assertEquals(List.of("success data", "special 630", "special -1", "bad request", "数据解析失败，请联系客服",
                "server says no", "服务器数据错误，请联系客服", "连接超时，请连接网络重试",
                "java.lang.UnsupportedOperationException: odd"), results);

        // Expired credentials only show a toast.
        plain(Observable.just(model(610, "expired", null)));
        plain(Observable.error(new MalformedJsonException("x")));
        // Neither the 610 reply nor the MalformedJsonException adds a result; the test saw two
        // toasts in all, the last with the expired-credentials text.
        assertEquals(9, results.size());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("凭证已过期，请重新登录~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEncryptedReplyHasNoSpecialCodes() throws Exception {
        JSONObject reply = new JSONObject();
        reply.put("code", 630);
        reply.put("msg", "again");
        presenter.subscribeEncrypted(Observable.just(CryptoUtil.encrypt(reply.toJSONString(), SecretKeys.ENCRYPT_KEY)), encryptObserver());
        presenter.subscribeEncrypted(Observable.just(CryptoUtil.encrypt("{\"code\":610,\"msg\":\"x\"}", SecretKeys.ENCRYPT_KEY)), encryptObserver());
        // waitFor returns after the first result; the extra idle flushes the other reply before
        // results is checked.
        waitFor(() -> !results.isEmpty());
        idle();
        // 630 comes back as a failure with its message, and 610 adds nothing and shows no toast.
        assertEquals(List.of("again"), results);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
