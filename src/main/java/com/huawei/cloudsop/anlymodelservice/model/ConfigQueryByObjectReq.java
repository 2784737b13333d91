package com.huawei.cloudsop.anlymodelservice.model;

import java.util.List;

import lombok.Data;

/**
 * A config query by object: the named configs of the given objects of a measurable type.
 */
@Data
public class ConfigQueryByObjectReq {
    private String solution;

    private String app;

    private String measurableType;

    private List<String> ids;

    private List<String> configNames;
}
