/*
 * The primitive status defaults to false, so a response without that field reads as failure.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 统一采集下发的应答：是否成功与采集实例id
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UniCollectResp {
    private boolean status;

    private String instanceId;
}
