/*
 * Read from JSON with unknown fields ignored; requestId and path bind to fields of the same names.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 网元配置备份文件的位置：请求id与文件包相对路径
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeCfgLoc {
    @JsonProperty("requestId")
    private String requestId;

    @JsonProperty("path")
    private String path;
}
