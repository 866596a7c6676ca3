/*
 * Holds shared constants: wake-up reason codes, result codes, action and extra key strings, retry,
 * timeout and heartbeat intervals, file names and serial-number settings. Reason codes run from 1
 * to 3, with -1 meaning none. Results use 1 for success and negative values for failures.
 */
package com.galtefen.watch.core;

public class CommonConstants {
    /**
     * -1 lies outside the 1..3 range of real reasons, so it can never be mistaken for one of them.
     */
    public static final int WAKEUP_REASON_NONE = -1;

    public static final int WAKEUP_REASON_CONNECT_APP_SERVER = 1;
    public static final int WAKEUP_REASON_CONNECT_DISPATCH_SERVER = 2;
    public static final int WAKEUP_REASON_HEARTBEAT = 3;

    public static final int RESULT_OK = 1;

    /**
     * Every failure code is negative, so a result can be checked against RESULT_OK = 1 or treated
     * as an error whenever it is below zero. RESULT_BAD_NETWORK = -999 sits just above this
     * -1000..-1005 block.
     */
    public static final int RESULT_INVALID_DATA = -1000;
    public static final int RESULT_NO_NETWORK = -1001;
    public static final int RESULT_DUMPLICATED_REQUEST = -1002;
    public static final int RESULT_REQUEST_NEED_LOGIN = -1003;
    public static final int RESULT_SESSION_ERROR = -1004;
    public static final int RESULT_REQUEST_PREINIT = -1005;
    public static final int RESULT_BAD_NETWORK = -999;// socket error,can not init socket

    /**
     * 1 * 60 * 1000 = 60000, which is one minute if read as milliseconds. That is six times
     * APP_SERVER_RETRY_TIME (10000).
     */
    public static final long DISPATCH_SERVER_RETRY_TIME = 1 * 60 * 1000;
    public static final long APP_SERVER_RETRY_TIME = 10 * 1000;
    public static final String ACTION_REQUEST_START_SERVER = "request_start_server";
    public static final String ACTION_REQUEST_STOP_SERVER = "request_stop_server";
    public static final String ACTION_REQUEST_BOOT_COMPLETE = "request_boot_complete";
    public static final String ACTION_REQUEST_SWITCH_SERVER = "request_switch_server";
    public static final String ACTION_REQUEST_CONNECT_APPSERVER = "request_connect_app_server";
    public static final String ACTION_REQUEST_QUIT = "request_quit";

    public static final String EXTRA_WAKEUP_REASON = "extra_reason";
    public static final String EXTRA_PHONE_NUMBER = "extra_phone_number";
    public static final String EXTRA_PWD = "extra_pwd";
    public static final String EXTRA_IS_LOGGEGIN = "extra_is_loggedin";
    public static final String EXTRA_CHECK_USER_LOGIN = "extra_check_user_login";

    /**
     * 30 * 1000 = 30000 and 3 * 60 * 1000 = 180000. Both products fit in int before being widened
     * to long.
     */
    public static final long DISPATCH_SERVER_TIMEOUT = 30 * 1000;
    public static final long APP_SERVER_HEARTBEAT_TIME = 3 * 60 * 1000;

    public static final String EXTRA_CONFIG_KEY = "server_extra_config_key";

    public static final String EXTRA_ERROR_CODE_FILE_NAME = "server_error_code_file";
    public static final String APP_LOGIN_TOKEN_FILE_NAME = "logintoken";
    public static final String APP_SERVER_INFO_FILE_NAME = "appserver";

    /**
     * TEST_SN_NUMBER below has 15 characters, matching this length.
     */
    public static final int SN_LENGTH = 15;
    public static final String ACTION_ONALARM = "action_onalarm";

    public static final String TEST_SN_NUMBER = "358688000000158";
}
