/*
 * Serializable link between one issue and one event by their csn values, with Lombok getters and
 * chaining setters but no generated toString.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 网络事件和问题关系类
 */
@Getter
@Setter
@Accessors(chain = true)
public class NetworkEventIssueRelation implements Serializable {
    private static final long serialVersionUID = 5011612827926189938L;

    private Long issueCsn;

    private Long eventCsn;

    /**
     * Starts as false, so a relation created without setting it reads as a non-root link.
     */
    private Boolean rootEvent = false;

    private String clusterFeature;

    private Long createTime;
}
