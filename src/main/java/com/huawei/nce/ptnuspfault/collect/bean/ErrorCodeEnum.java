/*
 * Fixed set of failure codes carried by ScriptExecuteException when a collect step fails.
 */
package com.huawei.nce.ptnuspfault.collect.bean;

public enum ErrorCodeEnum {
    PTN_USP_UNSUPPORTED_ERR,
    PTN_USP_EXECUTE_SCRIPT_ERR,
    PTN_USP_LOAD_SCRIPT_ERR,
    PTN_USP_SEND_COMMAND_ERR,
    PTN_USP_RESTFUL_ERR,
    PTN_USP_USER_STOP
}
