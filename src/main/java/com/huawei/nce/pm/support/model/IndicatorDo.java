package com.huawei.nce.pm.support.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An indicator: id and name.
 */
@Data
@NoArgsConstructor
public class IndicatorDo {
    private String id;

    private String name;
}
