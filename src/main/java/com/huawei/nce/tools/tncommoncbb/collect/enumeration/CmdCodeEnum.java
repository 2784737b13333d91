/*
 * Names the command codes used to poll status and to start, send and end the black box data
 * upload.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * 命令CmdCode枚举
 *
 */
public enum CmdCodeEnum {
    /**
     * 轮询主备的CmdCode
     */
    CMDCODE_CHECK_MAIN_STATUS("0451"),
    /**
     * 轮询黑匣子数据上传状态的CmdCode
     */
    CMDCODE_CHECK_UPLOAD_STATUS("0455"),
    /**
     * 开始黑匣子数据上传的CmdCode
     */
    CMDCODE_START_UPLOAD("0445"),
    /**
     * 上报黑匣子数据的CmdCode
     */
    CMDCODE_UPLOAD_DATA("0446"),
    /**
     * 黑匣子上报结束的CmdCode
     */
    CMDCODE_END_UPLOAD("0447"),

    /*****************************未知类型***************************************/
    CMDCODE_UNKNOWN("unknown"),
    ;

    private final String cmdCode;

    /**
     * 构造方法
     *
     * @param cmdCode 命令类型
     */
    CmdCodeEnum(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public String getCmdCode() {
        return cmdCode;
    }

    /**
     * A case-insensitive linear match that returns CMDCODE_UNKNOWN when no code matches; the text
     * "unknown" selects that constant directly. The argument must not be null, because
     * equalsIgnoreCase is called on it.
     */
    public static CmdCodeEnum getEnumByCmdType(String cmdCode) {
        for (CmdCodeEnum cmdCodeEnum : values()) {
            if (cmdCode.equalsIgnoreCase(cmdCodeEnum.getCmdCode())) {
                return cmdCodeEnum;
            }
        }
        return CMDCODE_UNKNOWN;
    }
}
