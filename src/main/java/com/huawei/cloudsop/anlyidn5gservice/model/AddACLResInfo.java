package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Result of adding an address to the device ACL white list: 1 added, 0 already present, -1 failed, and its text.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddACLResInfo {
    private int resCode;
    private String resInfo;
}
