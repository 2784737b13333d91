package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An operation (create, start, stop, delete) on telemetry monitor instances of resources with
 * indicators.
 */
@Data
@NoArgsConstructor
public class OperInstanceParam {
    private String action;

    private List<Resource> resourceList = new ArrayList<>();

    private List<IndicatorInfo> indicatorList = new ArrayList<>();
}
