package com.huawei.cloudsop.performancemonitorwebsite.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An indicator of a PON resource type and collect type at a period, and whether it is shown.
 */
@Data
@NoArgsConstructor
public class PonIndicator {
    private Long id;

    private String resType;

    private String collectType;

    private Integer period;

    private int indicator;

    private Boolean visible;
}
