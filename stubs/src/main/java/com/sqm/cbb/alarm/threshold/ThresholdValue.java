// Stand-in for the service-quality building blocks' alarm threshold value (com.sqm.cbb.alarm).
package com.sqm.cbb.alarm.threshold;

import lombok.Data;

@Data
public class ThresholdValue {
    private Double raiseValue;
}
