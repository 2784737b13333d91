package com.huawei.cloudsop.performancemonitorwebsite.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An indicator: id and (localized) name.
 */
@Data
@NoArgsConstructor
public class IndicatorInfo {
    private String indicatorId;

    private String indicatorName;
}
