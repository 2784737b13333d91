/*
 * Jackson-bound response from a related-issues query, carrying a result flag, message, incident
 * records, total count and error code. Unknown JSON properties are ignored instead of failing
 * deserialization.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 查询关联问题Response返回
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryRelatedIssuesResponse {
    private ResultEnum result;
    private String message;
    /**
     * The JSON key is the capitalized "IncidentData", so the name is pinned on both the field and
     * the setter; without it Jackson would look for "incidentData". The items stay untyped
     * Objects, such as maps and lists.
     */
    @JsonProperty("IncidentData")
    private List<Object> incidentData;
    private Long totalNum;
    private Integer errorCode;

    public ResultEnum getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getIncidentData() {
        return incidentData;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setResult(ResultEnum result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("IncidentData")
    public void setIncidentData(List<Object> incidentData) {
        this.incidentData = incidentData;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Jackson's default enum handling matches the JSON text to a constant name, so only "ERROR" or
     * "OK" deserialize.
     */
    public enum ResultEnum {
        ERROR,
        OK
    }
}
