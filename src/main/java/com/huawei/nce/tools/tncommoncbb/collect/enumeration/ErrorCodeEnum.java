/*
 * Maps error code strings to named constants, with ERR_UNKNOWN as the fallback for any code not
 * listed.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 错误码枚举
 *
 */
public enum ErrorCodeEnum {
    /**
     * 成功码
     */
    ERR_SUCCESS("0000"),

    /**
     * 上传已经在进行中
     */
    ERR_UPLOAD_UPLOADING("8061"),

    /**
     * 下载已经在进行中
     */
    ERR_UPLOAD_DOWNLOADING("8062"),

    /**
     * 打开文件失败
     */
    ERR_UPLOAD_OPENFILE("8063"),

    /**
     * 初始化未知错误
     */
    ERR_UPLOAD_UNKNOWN("8064"),

    /**
     * 包大小不相等
     */
    ERR_UPLOADING_PCKGSIZE("8081"),

    /**
     * 上传未初始化
     */
    ERR_UPLOADING_NOTREADY("8082"),

    /**
     * 写文件失败
     */
    ERR_UPLOADING_FILEHANDLE("8083"),

    /**
     * 记录文件位置失败
     */
    ERR_UPLOADING_FILESEEK("8084"),

    /**
     * 上传未知错误
     */
    ERR_UPLOADING_UNKNOWN("8085"),

    /**
     * 上传文件失败
     */
    ERR_ENDUPLOAD_FILEHANDLE("80a1"),

    /**
     * 上传文件未知错误
     */
    ERR_ENDUPLOAD_UNKNOWN("80a2"),

    /**
     * 兜底
     */
    ERR_UNKNOWN("unknown");

    /**
     * Codes are held as strings because some contain letters, such as "80a1", and must keep their
     * leading zeros, as in "0000".
     */
    private final String errorCode;

    ErrorCodeEnum(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 获取相应枚举类型
     *
     * @param errorCode 错误码
     * @return 对应的枚举类型
     */
    public static ErrorCodeEnum getEnumByCmdType(String errorCode) {
        for (ErrorCodeEnum enumCmdType : ErrorCodeEnum.values()) {
            // The comparison ignores case, so "80A1" returns ERR_ENDUPLOAD_FILEHANDLE. A null
            // errorCode throws NullPointerException here instead of falling back.
            if (errorCode.equalsIgnoreCase(enumCmdType.getErrorCode())) {
                return enumCmdType;
            }
        }
        // Also returned for the input "unknown", since that string is ERR_UNKNOWN's own code.
        return ERR_UNKNOWN;
    }
}
