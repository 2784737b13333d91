package com.misara.srv.monitorinstance.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The failures of one monitored object in a metric action result.
 */
@Data
@NoArgsConstructor
public class MonitorObjError {
    private String id;

    private String name;

    private String ownerName;

    private List<SpecificError> errorList = new ArrayList<>();
}
