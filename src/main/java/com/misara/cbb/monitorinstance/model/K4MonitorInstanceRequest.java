package com.misara.cbb.monitorinstance.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A request to the instance management service to create or delete monitor instances.
 */
@Data
@NoArgsConstructor
public class K4MonitorInstanceRequest {
    private List<K4MonitorInstance> resInfoList = new ArrayList<>();

    private int isPonInstance;
}
