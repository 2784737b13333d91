package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A monitor resource import: the resources (NE and interfaces) and the collect period.
 */
@Data
@NoArgsConstructor
public class MonitorResRequest {
    private List<MonitorResource> resList = new ArrayList<>();

    private int period;

    /**
     * An NE and its interfaces (by long id or by name) to monitor.
     */
    @Data
    @NoArgsConstructor
    public static class MonitorResource {
        private String neID;

        private String devIP;

        private Set<String> ifLongids;

        private Set<String> ifNames;
    }
}
