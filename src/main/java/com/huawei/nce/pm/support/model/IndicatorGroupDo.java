package com.huawei.nce.pm.support.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An indicator group: id and name.
 */
@Data
@NoArgsConstructor
public class IndicatorGroupDo {
    private String id;

    private String name;
}
