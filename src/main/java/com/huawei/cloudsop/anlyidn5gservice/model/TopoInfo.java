package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * The flows and ports whose performance a topology asks for.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopoInfo {
    private List<String> flowIdList;
    private List<String> portList;
}
