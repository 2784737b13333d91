/*
 * Links one diagnosis id to one event id and its time; Lombok setters return this, so calls can be
 * chained.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * 事件和诊断的关联
 */
@Getter
@Setter
@Accessors(chain = true)
public class EventDiagnoseRelation
{

    private String diagnoseId;

    private String eventId;
    private long eventTime;
}
