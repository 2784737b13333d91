/*
 * Wraps a list of network issues with a total count for JSON transfer, tolerating unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkIssuesResponse   {

    @Valid
    @JsonProperty("networkIssues")
    private List<NetworkIssueDto> networkIssues = new ArrayList<NetworkIssueDto>();

    /**
     * Set apart from the list; it may differ from networkIssues.size() because nothing ties the
     * two together.
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    /**
     * 网络问题信息
     **/
    @JsonProperty("networkIssues")
    public List<NetworkIssueDto> getNetworkIssues() {
        return networkIssues;
    }
    public void setNetworkIssues(List<NetworkIssueDto> networkIssues) {
        this.networkIssues = networkIssues;
    }

    /**
     * 网络问题总数目
     **/
    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }
    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

}
