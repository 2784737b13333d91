/*
 * Failure kinds carried by V5ExecuteException to tell which collection step failed.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.bean;

public enum V5ErrorCodeEnum {
    PTN_V5_UNSUPPORTED_ERR,
    PTN_V5_EXECUTE_SCRIPT_ERR,
    PTN_V5_LOAD_SCRIPT_ERR,
    PTN_V5_SEND_COMMAND_ERR,
    PTN_V5_DOWNLOAD_FILE_ERR
}
