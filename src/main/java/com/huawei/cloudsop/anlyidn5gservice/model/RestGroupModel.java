/*
 * Middle level of the service, group and configuration nesting; configurations starts empty, so a
 * group without items still has a list.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A named configuration group.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestGroupModel {
    private String name;
    private List<RestConfigurationModel> configurations = new ArrayList<>();
}
