// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// an incident as the engine receives it.
package com.huawei.cloudsop.aifm.databind;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class Incident {
    private Long csn;

    private String domain;

    private String tenantId;

    private String category;

    private String subCategory;

    private String name;

    private IncidentStatus status;

    private Long createTime;

    private Long occurTime;

    private Long clearTime;

    private IncidentPriority priority;

    private String description;

    private String sourceObjType;

    private String sourceObjId;

    private String sourceObjName;

    private String sourceObjects;

    private List<String> rootCauses;

    private List<String> reasonIds;

    private String repairAdvice;

    private IncidentRankType rankType;

    private Integer maskType;

    private String hashKey;

    private ExtendData extendData;

    private String subNet;

    private List<Event> events;

    private RootEvents rootEvents;

    public Incident() {
    }

    public Incident(Long csn) {
        this.csn = csn;
    }
}
