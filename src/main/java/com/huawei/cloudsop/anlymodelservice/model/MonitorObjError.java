/*
 * Holds one failed object's id, name and owner name, with the list of its errors, one entry per
 * failing item.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The errors of one monitored object.
 */
@Data
public class MonitorObjError {
    private String id;

    private String name;

    private String ownerName;

    private List<SpecificError> errorList = new ArrayList<>();
}
