/*
 * Wraps a list of per-solution resources, so one request covers several solutions.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import java.util.List;

import lombok.Data;

/**
 * A metadata query.
 */
@Data
public class MetadataReqDto {
    private List<MetadataResource> resources;
}
