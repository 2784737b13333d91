/*
 * Maps connection error messages to integer error codes, keeping the codes and the message texts
 * it matches as constants; transMsg2ErrorCode is the only logic.
 */
package com.huawei.nce.collector.common.netconf.common;

/**
 * 通用网络连接错误码和错误描述常量类
 * Class Name: ConnectErrorContanst
 */
public final class ConnectErrorContanst
{
    // 通用连接错误码
    public static final int CONNECT_FAIL = 11;

    public static final int USERNAME_OR_PWD_ERROR_CODE = 19;

    /**
     * Both ACCOUNTS_DISABLED and ACCOUNTS_LOCKED messages map to this code.
     */
    public static final int ACCOUNTS_DISABLED_CODE = 98;
    public static final String ACCOUNTS_DISABLED = "The IP and user has been locked and you cannot log on it.";
    public static final String ACCOUNTS_LOCKED = "The user has been locked";

    // 通用连接错误描述
    public static final String USERNAME_OR_PWD_ERROR = "No more authentication methods available";

    // 通用连接错误码
    public static final int FINGERPRINT_VERIFY_FAIL_CODE = 99;

    // 通用连接错误描述
    public static final String FINGERPRINT_VERIFY_FAIL = "fingerPrint verify fail";

    public static final String SERVER_KEY_INVALID = "Server key did not validate";


    private ConnectErrorContanst()
    {

    }

    /**
     * Matches the whole message case-insensitively against the known texts and falls back to
     * CONNECT_FAIL for anything else, including null; for example "server key did not validate"
     * yields 99 and "Connection refused" yields 11.
     */
    public static int transMsg2ErrorCode(String errorMsg)
    {
        if (USERNAME_OR_PWD_ERROR.equalsIgnoreCase(errorMsg))
        {
            return USERNAME_OR_PWD_ERROR_CODE;
        }
        else if (FINGERPRINT_VERIFY_FAIL.equalsIgnoreCase(errorMsg)
                || SERVER_KEY_INVALID.equalsIgnoreCase(errorMsg))
        {
            return FINGERPRINT_VERIFY_FAIL_CODE;
        }
        else if (ACCOUNTS_DISABLED.equalsIgnoreCase(errorMsg) || ACCOUNTS_LOCKED.equalsIgnoreCase(errorMsg))
        {
            return ACCOUNTS_DISABLED_CODE;
        }

        return CONNECT_FAIL;
    }
}
