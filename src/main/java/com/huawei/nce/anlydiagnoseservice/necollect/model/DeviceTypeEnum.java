/*
 * Describes two device families by the file names of their system and diagnostic logs plus a dir
 * command template; getLogNameByFileType picks the log name matching a FileType.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

/**
 * 设备的类型
 *
 *
 */
public enum DeviceTypeEnum {
    /**
     * AtnCx种类设备类型
     */
    CX("log.log", "diag.log", "dir slave#cfcard:/logfile/%s"),

    /**
     * AtnPtn种类设备类型
     */
    ATN("log.log", "log.dblg", "dir slave#cfcard:/logfile/%s");

    private String systemLogName;
    private String diagLogName;
    /**
     * A format template whose %s placeholder must be filled, for example through String.format,
     * before use; both constants hold the same template.
     */
    private String dirCmd;

    DeviceTypeEnum(String systemLogName, String diagLogName, String dirCmd) {
        this.systemLogName = systemLogName;
        this.diagLogName = diagLogName;
        this.dirCmd = dirCmd;
    }

    /**
     * 根据日志类型获取日志名称
     *
     * @param fileType 日志类型
     * @return 日志名称
     */
    public String getLogNameByFileType(FileType fileType) {
        // Only SYSLOG and DIAGLOG have names; any other FileType, or null, falls through to an
        // empty string. A DIAGLOG lookup on ATN gives "log.dblg", while on CX it gives "diag.log".
        if (fileType == FileType.SYSLOG) {
            return this.systemLogName;
        }
        if (fileType == FileType.DIAGLOG) {
            return this.diagLogName;
        }
        return "";
    }

    public String getSystemLogName() {
        return this.systemLogName;
    }

    public String getDiagLogName() {
        return this.diagLogName;
    }

    public String getDirCmd() {
        return this.dirCmd;
    }
}
