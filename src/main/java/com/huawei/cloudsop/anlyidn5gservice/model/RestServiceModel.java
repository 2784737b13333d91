/*
 * Top level under QueryConfigsResponseModel.data; groups starts empty, so a service with no groups
 * still yields a list.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Configuration groups of one service.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestServiceModel {
    private String service;
    private List<RestGroupModel> groups = new ArrayList<>();
}
