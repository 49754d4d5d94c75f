package com.melmevio.lesiter.constant;

/**
 * Service base addresses and the web page links for the privacy policy, user agreement and payment
 * agreement, kept as constants in a non-instantiable holder. The service and SYN addresses use
 * development hosts, so switching environments means editing these values.
 */
public class UrlConstants {
    /**
     * svideo相关的域名地址
     */
    public static final String SVIDEO_URL = "https://svideo.appsite.example";
    /**
     * SYN服务地址
     */
    public static final String SYN_URL = "https://dev.syn.servicehost.example";

    /**
     * 服务前缀，开发环境：
     */
    public static final String SERVICE_URL = "https://dev.gateway.servicehost.example";
    /**
     * 隐私政策链接
     */
    public static final String PRIVACY_URL = "https://appstatic.appsite.example/h5/app/privacy.html";
    /**
     * 用户协议链接
     */
    public static final String AGREEMENT_URL = "https://appstatic.appsite.example/h5/app/agreement.html";
    /**
     * 支付协议链接
     */
    public static final String PAY_AGREEMENT_URL = "https://appstatic.appsite.example/h5/pay/pay_aggrement_v2.html";

    private UrlConstants() {

    }
}
