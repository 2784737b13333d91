package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * The inventory collector service's answer for one table model: whether the table was created or
 * upgraded, and why not.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class InventoryModelRsp {
    private String name;

    private String version;

    private boolean status;

    private String detail;
}
