package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A request on PON monitor instances: resource type, collect type, deploy type, period, indicators
 * and resources.
 */
@Data
@NoArgsConstructor
public class PonInstanceRequest {
    private String resType;

    private String collectType;

    private String deployType;

    private int period;

    private List<PonIndicator> indicators = new ArrayList<>();

    private List<Map<String, Object>> resList = new ArrayList<>();
}
