/*
 * Links one network element product to the list of performance models it supports, for JSON
 * exchange. @Valid on both fields cascades validation into the product and into every model in the
 * list.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 网元产品支持的性能模型信息.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)

public class NeOpmModelSupport {
    
    @JsonProperty("neProduct")
    @Valid
    private NetworkElementProduct neProduct = null;
        
    /**
     * Starts as an empty list, so JSON that omits this property yields an empty list rather than
     * null. setSupportedOpmModels can replace the list with null, and the getter hands back the
     * live list.
     */
    @JsonProperty("supportedOpmModels")
    @Valid
    private List<OpmModel> supportedOpmModels = new ArrayList<OpmModel>();

    @JsonProperty("neProduct")
    public NetworkElementProduct getNeProduct() {
        return neProduct;
    }

    public void setNeProduct(NetworkElementProduct neProduct) {
        this.neProduct = neProduct;
    }

    @JsonProperty("supportedOpmModels")
    public List<OpmModel> getSupportedOpmModels() {
        return supportedOpmModels;
    }

    public void setSupportedOpmModels(List<OpmModel> supportedOpmModels) {
        this.supportedOpmModels = supportedOpmModels;
    }

}
