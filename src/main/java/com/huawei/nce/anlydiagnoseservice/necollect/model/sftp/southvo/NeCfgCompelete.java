/*
 * Carries only the requestId that reports a configuration package as taken. Lombok adds a
 * no-argument and an all-arguments constructor.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.southvo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 通知配置文件包已取走
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeCfgCompelete {
    @JsonProperty("requestId")
    private String requestId;
}
