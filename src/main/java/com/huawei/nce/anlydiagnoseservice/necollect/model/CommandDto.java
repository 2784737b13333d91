package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * CLI采集的一条命令及其执行视图
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommandDto {
    /**
     * 命令行
     */
    private String command;

    /**
     * 执行命令的视图，为空时在用户视图执行
     */
    private String view;
}
