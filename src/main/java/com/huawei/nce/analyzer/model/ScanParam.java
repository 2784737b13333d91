/*
 * Holds a nested list of IP strings that describes what to scan, bound straight from the "ipArray"
 * JSON key.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ScanParam {
    /**
     * Defaults to an empty outer list. The inner lists and strings carry no constraints, so their
     * length and format are not checked here.
     */
    @JsonProperty("ipArray")
    @Valid
    private List<List<String>> ipArray = new ArrayList<List<String>>();

    @JsonProperty("ipArray")
    public List<List<String>> getIpArray(){
        return ipArray;
    }

    public void setIpArray(List<List<String>> ipArray){
        this.ipArray = ipArray;
    }

}
