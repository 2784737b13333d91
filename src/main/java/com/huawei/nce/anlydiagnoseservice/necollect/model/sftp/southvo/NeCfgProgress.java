/*
 * The state is kept as plain text rather than an enum, so any value the source sends is accepted.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 网元配置文件包的准备进度，state为"complete"或"failed"时结束
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeCfgProgress {
    @JsonProperty("state")
    private String state;
}
