/*
 * Extends an event record with the csn of its issue and a root-event flag, inheriting every event
 * field and its serialization.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 网络事件信息扩展类
 */
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class NetworkEventInfoExt extends NetworkEventInfo {
    private static final long serialVersionUID = 6875372056424398362L;

    private Long issueCsn;

    /**
     * Boxed, so it is null until set, unlike the relation class's default of false.
     */
    private Boolean rootEvent;
}
