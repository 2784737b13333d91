/*
 * Result codes a script can report. ScriptResponse defaults to SUCCESS and maps unknown code names
 * to OTHER_FAIL.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

/**
 * 脚本返回错误码
 *
 */
public enum EnumScriptErrorCode {
    SUCCESS,
    SEND_COMMAND_FAIL,
    SAVE_RESULT_FAIL,
    UNADAPTED_PRODUCT_OR_VERSION,
    SCRIPT_INTERNAL_EXCEPTION,
    LOAD_SCRIPT_FAIL,
    SFTP_CONNECT_FAIL,
    COLLECT_RESULT_EMPTY,
    OTHER_FAIL
}
