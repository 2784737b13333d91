package com.huawei.puer.col.nerescollectorservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One interaction with a device: the interaction type (an AsyRestType code that picks the action)
 * and the action's own request as a JSON string.
 */
public class NeInteractiontReq {
    @JsonProperty("interactType")
    private Integer interactType;

    @JsonProperty("interactParam")
    private String interactParam;

    public Integer getInteractType() {
        return interactType;
    }

    public void setInteractType(Integer interactType) {
        this.interactType = interactType;
    }

    public String getInteractParam() {
        return interactParam;
    }

    public void setInteractParam(String interactParam) {
        this.interactParam = interactParam;
    }
}
