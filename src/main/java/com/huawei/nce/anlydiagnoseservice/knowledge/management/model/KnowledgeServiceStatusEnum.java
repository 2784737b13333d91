/*
 * Lists the outcomes of the knowledge service, each carrying an English and a Chinese message.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.model;

import com.huawei.nce.anlydiagnoseservice.common.util.FileDownloadUtil;

/**
 * knowledge传回的状态集合
 *
 */
public enum KnowledgeServiceStatusEnum {
    /**
     * 成功状态
     */
    SUCCESS("Success", "成功"),

    /**
     * 服务器出错状态
     */
    SERVER_ERROR("Server Error", "服务出错"),

    /**
     * 请求参数错误状态
     */
    INVALID_PARAM("Illegal Request Params", "非法的请求参数"),

    /**
     * 非法的模型文件
     */
    INVALID_MODEL("Illegal Knowledge Model", "非法的模型文件");

    private final String enValue;
    private final String cnValue;

    /**
     * Chooses the text on every call through the language check in FileDownloadUtil, so the
     * message follows that check at call time instead of being fixed per constant.
     */
    public String getValue() {
        return FileDownloadUtil.isEnglish() ? enValue : cnValue;
    }

    KnowledgeServiceStatusEnum(String enValue, String cnValue) {
        this.enValue = enValue;
        this.cnValue = cnValue;
    }
}
