package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The monitor items of a measurable type.
 */
@Data
public class ResourceDto {
    private String measurableType;

    private List<MonitorInstanceDto> monitorItems = new ArrayList<>();
}
