package com.huawei.cloudsop.anlyidn5gservice.perfport.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * desc ：Rmid
 */
@Data
public class RmUidValues {
    /**
     * Rmid Collection
     */
    @JsonProperty("rmuid-values")
    private List<String> rmUidValList = new ArrayList<>();
}
