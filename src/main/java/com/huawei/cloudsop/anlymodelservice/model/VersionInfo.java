package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * The version of a network element (by resource instance id).
 */
@Data
public class VersionInfo {
    private String neResInsId;

    private String version;
}
