package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The progress (0 to 1) of a telemetry operation with the outcome per NE.
 */
@Data
@NoArgsConstructor
public class ResProgressInfo {
    private String resTypeId;

    private double progress;

    private List<ResResult> resResults = new ArrayList<>();
}
