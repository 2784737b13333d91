package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A config change request: the changes of each config of a measurable type.
 */
@Data
public class ConfigReq {
    private String solution;

    private String app;

    private String measurableType;

    private List<ConfigChangeRecords> configs = new ArrayList<>();
}
