// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// one event (alarm, notification, log or abnormal KPI) of an incident.
package com.huawei.cloudsop.aifm.databind;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Event {
    private String tenantId;

    private String domain;

    private Long csn;

    private EventType type;

    private EventStatus status;

    private Long arriveTime;

    private Long occurTime;

    private Long clearTime;

    private EventSeverity severity;

    private String name;

    private String sourceObjType;

    private String sourceObjId;

    private String sourceObjName;

    private String description;

    private Long sourceCsn;

    private String sourceSystem;

    private MapEvent rawEvent;

    private ExtendData extendData;

    private Double rootEventProbability;
}
