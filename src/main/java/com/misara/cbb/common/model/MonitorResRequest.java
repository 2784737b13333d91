package com.misara.cbb.common.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A monitor resource import: the resources and the collect period.
 */
@Data
@NoArgsConstructor
public class MonitorResRequest {
    private List<MonitorResource> resList = new ArrayList<>();

    private int period;
}
