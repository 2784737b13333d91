package com.huawei.cloudsop.anlymodelservice.model;

import java.util.List;

import lombok.Data;

/**
 * The measurable types of a solution whose metadata is asked for.
 */
@Data
public class MetadataResource {
    private String solution;

    private List<String> measurableTypes;
}
