/*
 * Serializable record of one network issue, with Lombok getters, setters that return this for
 * chaining, and a toString. Besides its own fields it carries its service relations, its event
 * relations and the event records themselves, tied to the issue through csn values.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * 问题信息类
 */
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class NetworkIssueInfo implements Serializable {
    private static final long serialVersionUID = 6360846241575716021L;

    private Long csn;

    private String name;

    private String status;

    private Boolean confirmed;

    private String issueType;

    private String category;

    private String subCategory;

    private String faultMode;

    private String rankType;

    private Long createTime;

    private Long occurTime;

    private Long firstCreateTime;

    private Long firstOccurTime;

    private Long clearTime;

    private Long recoverTime;

    private String priority;

    private String description;

    private String regionId;

    private String regionName;

    private String sourceObjType;

    private String sourceObjCategory;

    private String sourceObjId;

    private String sourceObjName;

    private String sourceObjects;

    private Long diagStartTime;

    private Long diagEndTime;

    private String diagnoseStatus;

    private String diagnoseResultType;

    private String graphIdentifier;

    private String hashKey;

    /**
     * Boxed Integer, so it stays null rather than 0 until it is set.
     */
    private Integer repeatTimes;

    private Integer affectedServiceNum;

    private Double rootCauseCoefficient;

    private Double recommendDegree;

    private Boolean recommended;

    private List<ServiceIssueRelation> serviceIssueRelations;

    /**
     * Each relation pairs this issue's csn with an event csn and marks whether that event is a
     * root event.
     */
    private List<NetworkEventIssueRelation> eventIssueRelations;

    /**
     * Excluded from toString, so printing an issue does not dump every attached event, while the
     * relation lists above are still printed.
     */
    @ToString.Exclude
    private List<NetworkEventInfoExt> events;

    private String domain;
}
