package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 操作结果: result, its description and the data as JSON text.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSourceRes {
    private ResultEnum result = ResultEnum.OK;

    private String message;

    private String data;

    /**
     * 操作结果
     */
    public enum ResultEnum {
        ERROR,
        OK
    }
}
