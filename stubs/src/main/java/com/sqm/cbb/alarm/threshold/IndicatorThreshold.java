// Stand-in for the service-quality building blocks' indicator threshold (com.sqm.cbb.alarm): an
// indicator's threshold values by alarm level.
package com.sqm.cbb.alarm.threshold;

import lombok.Data;

import java.util.HashMap;
import java.util.Map;

@Data
public class IndicatorThreshold {
    private int indicatorId;

    private Map<Integer, ThresholdValue> values = new HashMap<>();
}
