/*
 * Builds one OkHttp-backed Retrofit client and exposes the VideoConfigApi proxy created from it.
 * The constructor configures timeouts, IPv4-first DNS, a header interceptor and a body-level
 * logger. It then picks the base URL and sets the shared SecretKeys.ENCRYPT_KEY from
 * App.environment before building Retrofit. getInstance lazily keeps one shared instance, and
 * getGson separately builds a Gson with custom number and string adapters. HeaderInterceptor reads
 * the saved token and user id from SpUtils on every request, so values saved after construction
 * still reach later calls.
 */
package com.melmevio.lesiter.http.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmevio.lesiter.App;
import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.constant.SecretKeys;
import com.melmevio.lesiter.log.okHttpLog.HttpLogInterceptor;
import com.melmevio.lesiter.log.okHttpLog.HttpLogger;
import com.melmevio.lesiter.util.SpUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import typeadapter.DoubleTypeAdapter;
import typeadapter.IntegerTypeAdapter;
import typeadapter.LongTypeAdapter;
import typeadapter.StringTypeAdapter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private String TAG = "ApiRetrofit";
    private String logTag = "http";

    /**
     * Applied separately to connect, read and write, so each phase gets up to 15 seconds on its
     * own.
     */
    private static final int TIMEOUT_SECONDS = 15;

    private static volatile ApiClient instance;

    private Retrofit retrofit;

    private VideoConfigApi apiService;

    private Gson gson;

    String baseUrl = "";

    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // NO_PROXY makes connections go direct even when the device has a proxy configured.
        builder.proxy(Proxy.NO_PROXY);
        // 设置超时时间
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // IPv4 优先解析
        builder.dns(new Ipv4FirstDns());

        //设置公共请求头
        builder.addInterceptor(new HeaderInterceptor());

        //OkHttp log
        HttpLogInterceptor loggingInterceptor = new HttpLogInterceptor(new HttpLogger(logTag));
        //loggingInterceptor 中设置打印内容的级别,
        loggingInterceptor.setLevel(HttpLogInterceptor.Level.BODY);
        // Interceptors run in the order they are added, so the logger sees the request after
        // HeaderInterceptor has added its headers, and it logs them.
        builder.addInterceptor(loggingInterceptor);

        // DEV falls through to TEST and shares its URL and key. This switch also writes the static
        // SecretKeys.ENCRYPT_KEY, so constructing an ApiClient changes that value for all code
        // that reads it, including the default token in HeaderInterceptor.
        switch (App.environment) {
            case DEV:
            case TEST: // 测试环境
                baseUrl = "https://test.service.example";
                SecretKeys.ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
                break;
            case PRE:
                baseUrl = "https://staging.service.example";
                SecretKeys.ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
                break;
            case PRO: // 生产环境
                baseUrl = "https://service.example";
                SecretKeys.ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
                break;
        }
        // The api.baseUrl setting points the client at another server, such as the stand-in of stubs/.
        baseUrl = System.getProperty("api.baseUrl", baseUrl);
        // GsonConverterFactory.create() uses its own default Gson rather than the one from
        // getGson, so the custom adapters do not apply to responses parsed by this Retrofit.
        retrofit =
                new Retrofit.Builder().baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create()) // 使用gson解析数据
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 创建RxJavaCallAdapterFactory工厂实例
                        .client(builder.build())
                        .build();

        // 创建接口实例
        apiService = retrofit.create(VideoConfigApi.class);
    }

    /**
     * Double-checked lazy creation on a volatile field; the lock is on Object.class, which all code
     * in the process can also lock.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Created on the first call and cached afterwards. Gson matches adapters by exact type, so
     * each number type is registered for both its boxed and its primitive class; String gets a
     * single registration since it has no primitive.
     */
    public Gson getGson() {
        if (gson == null) {
            gson =
                    new GsonBuilder()
                            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                            .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                            .registerTypeAdapter(Long.class, new LongTypeAdapter())
                            .registerTypeAdapter(long.class, new LongTypeAdapter())
                            .registerTypeAdapter(String.class, new StringTypeAdapter())
                            .create();
        }

        return gson;
    }

    public class FormBodyInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request req = chain.request();

            // Only form-encoded bodies are read into the map; requests with other bodies, or with
            // none, go on as they came.
            if (req.body() instanceof FormBody) {
                Map<String, String> map = new HashMap<>();
                FormBody formBody = (FormBody) req.body();
                for (int i = 0; i < formBody.size(); i++) {
                    map.put(formBody.name(i), formBody.value(i));
                }

                if (map.size() > 0) {
                    req = req.newBuilder().build();
                }
            }

            return chain.proceed(req);
        }
    }

    public class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();

            // When no token is saved, the value of SecretKeys.ENCRYPT_KEY is sent as the token. It
            // is read here on each request, after the constructor has set it.
            String token = SpUtils.getInstance().getString(PrefKeys.SAVE_USER_TOKEN, SecretKeys.ENCRYPT_KEY);
            // Falls back to 0, so a request made before any user id is saved carries userId "0".
            long userID = SpUtils.getInstance()
                    .getLong(PrefKeys.MINE_INFO_ID, 0L);

            // Headers are added with addHeader(), so any header of the same name already on the
            // request is kept beside these values.
            Request request =
                    original
                            .newBuilder()
                            .addHeader("appId", "YOUR_APP_ID")
                            .addHeader("appV", "1.0.0")
                            .addHeader("os", "1")
                            .addHeader("sdkV", "128")
                            .addHeader("token", token)
                            .addHeader("userId", String.valueOf(userID))
                            .addHeader("isActive", "1")
                            .build();

            return chain.proceed(request);
        }
    }

    /**
     * Returns the proxy created once in the constructor; every call goes through the client and
     * interceptors set up there.
     */
    public VideoConfigApi getApiService() {
        return apiService;
    }
}
