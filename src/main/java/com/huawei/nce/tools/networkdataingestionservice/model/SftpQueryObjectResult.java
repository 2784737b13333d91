/*
 * Result of an SFTP configuration lookup, carrying the inherited status and the configuration that
 * was found.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * SFTP配置查询结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SftpQueryObjectResult extends OperResult {
    /**
     * Written under the field name sftpConfigInfo. It stays null when nothing is set, so readers
     * must check it before use.
     */
    private SFTPConfigParam sftpConfigInfo = null;

    public SFTPConfigParam getSftpConfigInfo() {
        return sftpConfigInfo;
    }

    public void setSftpConfigInfo(SFTPConfigParam sftpConfigInfo) {
        this.sftpConfigInfo = sftpConfigInfo;
    }
}
