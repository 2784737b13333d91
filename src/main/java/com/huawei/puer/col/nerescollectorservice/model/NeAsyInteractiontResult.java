package com.huawei.puer.col.nerescollectorservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How an asynchronous device interaction stands: its status (an AsyRestStatus code) and, once it
 * succeeded, the action's response.
 */
public class NeAsyInteractiontResult {
    @JsonProperty("status")
    private Integer status;

    @JsonProperty("interactRsp")
    private String interactRsp;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getInteractRsp() {
        return interactRsp;
    }

    public void setInteractRsp(String interactRsp) {
        this.interactRsp = interactRsp;
    }
}
