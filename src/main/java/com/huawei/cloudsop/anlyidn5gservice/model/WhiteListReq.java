/*
 * Wraps a single WhiteListDto under the key whiteList, which stays null when the input omits it.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Request carrying a white list.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhiteListReq {
    private WhiteListDto whiteList;
}
