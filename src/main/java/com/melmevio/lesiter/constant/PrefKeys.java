/*
 * Non-instantiable holder of shared-preference key names for the ad id, login, user profile,
 * config timing, permissions, settings and step-count data.
 */
package com.melmevio.lesiter.constant;

public class PrefKeys {
    public static final String OAID = "oaid";//广告id
    public static final String LOGIN_VID = "login_vid";
    public static final String PRIVACY_AGREE = "privacy_agree";//隐私、用户协议是否已同意
    public static final String NEW_USER_TIME = "new_user_time";//新用户首次打开时间
    public static final String MINE_INFO_ID = "mine_info_id";
    public static final String MAIN_INIT_TIME = "main_init_time";
    public static final String MINE_INFO_HEAD = "mine_info_head";
    public static final String MINE_INFO_NAME = "mine_info_name";
    public static final String SAVE_USER_TOKEN = "save_user_token";//保存 user_token
    public static final String CONFIG_TIME = "config_time";
    public static final String CONFIG_REQUEST_INTERVAL = "config_request_interval";
    public static final String USER_HAD_PERMISSION = "user_had_permission";
    public static final String USER_HAD_PERMISSION2 = "user_had_permission2";
    public static final String TODAY_OPEN_APP_TIME = "today_open_app_time";
    public static final String TOTAL_SPORT_NUM = "total_sport_num";//运动总步数
    public static final String TOTAL_SPORT_TIME = "total_sport_time"; //运动总时间

    public static final String SETTING_GENDER = "setting_gender"; //设置性别
    public static final String SETTING_BIRTH = "setting_birth"; //设置生日
    /**
     * Saved values are looked up by this exact string, so editing it leaves heights that were
     * already stored unreadable.
     */
    public static final String SETTING_HEIGHT = "setting_heigh"; //设置身高
    public static final String SETTING_WEIGHT = "setting_weight"; //设置体重

    public static final String STEP_NUM_TODAY = "step_num_today"; //当天 步数
    /**
     * Kept as a separate key from STEP_NUM_TODAY, so the count and its time are written and read
     * under two names.
     */
    public static final String STEP_NUM_TODAY_TIME = "step_num_today_time"; //当天 步数的时间

    /**
     * The private constructor prevents instances; callers use only the constants.
     */
    private PrefKeys() {

    }
}
