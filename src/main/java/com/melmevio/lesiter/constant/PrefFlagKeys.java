package com.melmevio.lesiter.constant;

/**
 * Preference key names for one-time and first-run flags, such as whether general result info was
 * fetched and whether the app was opened before.
 */
public interface PrefFlagKeys {
    /**
     * 系统通用结果码查询信息是否已获取
     */
    String KEY_GENERAL_RESULT_INFOS_INITED = "key_is_general_result_infos_inited";

    String NETWORK_RECEIVER = "network_receiver";
    String FIRST_OPEN_APP = "first_open_app";//用户是否打开过
    String FIRST_OPEN_APP_NEW = "first_open_app_new";//用户首次打开提示
    String NEW_HAND_SP_TIME = "new_hand_sp_time";//新手任务时间保存
    String IS_SHOW_MOANY_TAB = "is_show_moany_tab";
    String OPEN_PERMISSION_TIME = "open_permission_time";
}
