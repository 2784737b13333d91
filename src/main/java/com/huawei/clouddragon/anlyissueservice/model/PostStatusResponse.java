/*
 * Holds the result code returned after the northbound reporting switch is set.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 北向上报开关设置结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostStatusResponse {
    private String resultCode;
}
