/*
 * Outcomes of zip checks and extraction; ZipUtils treats only NORMAL_PACKAGE as success.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.file;

/**
 * zip包安全校验与解压结果码
 */
public enum ZipCheckResultCode {
    NORMAL_PACKAGE,
    ZIP_TOOBIG,
    ZIP_ACROSS_PATH,
    ZIP_BOMB_PACKAGE,
    ZIP_OVERLONG_PATH,
    ZIP_READ_FAILED
}
