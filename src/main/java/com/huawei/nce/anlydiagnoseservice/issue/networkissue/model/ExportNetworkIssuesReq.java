/*
 * Jackson-bound export request that chooses between exporting all issues and exporting the issues
 * whose CSNs are listed in issueCsns.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

import java.util.List;

@Getter
public class ExportNetworkIssuesReq {
    public enum ExportTypeEnum {
        @JsonProperty("all")
        ALL,
        @JsonProperty("issueCsns")
        ISSUECSNS
    }

    @JsonProperty("exportType")
    private ExportTypeEnum exportType;

    @JsonProperty("issueCsns")
    private List<Long> issueCsns;

    @JsonProperty("exportType")
    public void setExportType(ExportTypeEnum exportType) {
        this.exportType = exportType;
    }

    @JsonProperty("issueCsns")
    public void setIssueCsns(List<Long> issueCsns) {
        this.issueCsns = issueCsns;
    }

    /**
     * Reads through the getters, so a null list prints as "null".
     */
    @Override
    public String toString() {
        return "ExportNetworkIssuesReq(exportType=" + getExportType() + ", issueCsns=" + getIssueCsns() + ")";
    }
}
