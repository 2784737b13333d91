/*
 * Extends OperResult with a list of file paths and an isWarp flag; each is serialized field by
 * field.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集结果文件下载路径
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DownloadPathResult extends OperResult {
    /**
     * Empty by default; getFilePath returns this live list, so adding to it changes the object.
     */
    private List<String> filePath = new ArrayList<String>();
    /**
     * Jackson uses the field name, so the JSON key is exactly isWarp; the value is null when
     * absent.
     */
    private Boolean isWarp = null;

    public List<String> getFilePath() {
        return filePath;
    }

    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
    }

    public Boolean getIsWarp() {
        return isWarp;
    }

    public void setIsWarp(Boolean isWarp) {
        this.isWarp = isWarp;
    }
}
