/*
 * Result of an SFTP configuration operation, made of the inherited OperResult status plus the id
 * of the SFTP configuration.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * SFTP配置操作结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SftpOperResult extends OperResult {
    /**
     * Stays null unless the producer sets it, and Jackson then writes it as null.
     */
    private String sftpId = null;

    public String getSftpId() {
        return sftpId;
    }

    public void setSftpId(String sftpId) {
        this.sftpId = sftpId;
    }
}
