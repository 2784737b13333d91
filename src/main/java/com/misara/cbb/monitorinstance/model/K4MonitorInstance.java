package com.misara.cbb.monitorinstance.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One monitor instance sent to the instance management service: a resource type, a period, the
 * indicator ids (comma separated) and its resources.
 */
@Data
@NoArgsConstructor
public class K4MonitorInstance {
    private int resTypeID;

    private int period;

    private String indicatorIDList;

    private List<K4MonitorInstanceResource> resList = new ArrayList<>();
}
