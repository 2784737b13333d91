package com.misara.cbb.monitorinstance.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One PON monitor instance: a resource type, a period (seconds), the indicator ids (comma
 * separated) and its resources.
 */
@Data
@NoArgsConstructor
public class PonMonitorInstance {
    private int resTypeID;

    private long period;

    private String indicatorIDList;

    private List<PonMonitorInstanceResource> resList = new ArrayList<>();
}
