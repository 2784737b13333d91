package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Configuration items of the data platform, by service.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryConfigsResponseModel {
    private List<RestServiceModel> data = new ArrayList<>();
}
