package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The objects of a measurable type that failed.
 */
@Data
public class MonitorResourceError {
    private String measurableType;

    private List<MonitorObjError> errorItems = new ArrayList<>();
}
