/*
 * Log types that the collect command uploads to a temporary directory. Each carries a
 * two-character id, and LOG_UPLOAD_UNSUPPORT stands for every other type.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * 调用收集命令上传到临时目录的日志类型
 *
 */
public enum EnumModLogUploadType {

    LOG_UPLOAD_80("80"),
    LOG_UPLOAD_84("84"),
    LOG_UPLOAD_E0("e0"),
    /**
     * 其它日志类型
     */
    LOG_UPLOAD_UNSUPPORT("");
    /**
     * The id string returned by getValue, fixed per constant.
     */
    private final String typeId;

    EnumModLogUploadType(String typeId) {
        this.typeId = typeId;
    }

    public String getValue() {
        return this.typeId;
    }
}
