/*
 * Holds one configuration file read from JSON, with name and content under the snake_case keys
 * file_name and file_context, plus flags for full delivery, batch count and add operation. Unknown
 * JSON fields are ignored.
 */
package com.huawei.nce.collector.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileInfo {
    /**
     * 配置文件名称
     */
    @Valid
    @JsonProperty("file_name")
    private String fileName;

    /**
     * 是否全量
     */
    @JsonProperty("fullAmount")
    private boolean fullAmount = true;

    /**
     * 分批次数
     */
    @JsonProperty("fullBatchTimes")
    private int fullBatchTimes = 1;

    /**
     * 是否新增
     */
    @JsonProperty("addOperate")
    private boolean addOperate = true;

    /**
     * 配置文件内容
     */
    @Valid
    @JsonProperty("file_context")
    private String fileContext;

    public String getFileName() {
        return fileName;
    }

    /**
     * fullAmount, fullBatchTimes and addOperate have no setters, so Jackson fills them through
     * their annotated fields, and absent keys keep the defaults true, 1 and true.
     */
    public boolean isFullAmount() {
        return fullAmount;
    }

    public int getFullBatchTimes() {
        return fullBatchTimes;
    }

    public boolean isAddOperate() {
        return addOperate;
    }

    public String getFileContext() {
        return fileContext;
    }

    @JsonProperty("file_name")
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @JsonProperty("file_context")
    public void setFileContext(String fileContext) {
        this.fileContext = fileContext;
    }
}
