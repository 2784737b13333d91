/*
 * Serializable record of one network event. Lombok generates the getters, setters that return this
 * for chaining, and a toString covering every field.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 网络事件信息类
 */
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class NetworkEventInfo implements Serializable {
    private static final long serialVersionUID = -986805823281218814L;

    private Long csn;

    private String name;

    private String eventType;

    private String category;

    private String subCategory;

    private String faultMode;

    private String status;

    private Long arriveTime;

    private Long clearTime;

    private Long occurTime;

    private Long recoverTime;

    private String severity;

    private String sourceObjType;

    private String sourceObjId;

    private String sourceObjName;

    private String description;

    /**
     * Marked deprecated, so Lombok carries the mark onto its generated getter and setter and code
     * calling them gets deprecation warnings.
     */
    @Deprecated
    private String resourceDetails;

    private String sourceSystem;

    private Long sourceCsn;

    private String rawEventData;

    private String regionId;

    private String regionName;

    private String clusterName;

    private String domain;

    private String sourceObjects;

    private String identifier;

    /**
     * Primitive boolean with an is prefix, so Lombok exposes it as isLimited() and
     * setLimited(boolean), and it defaults to false.
     */
    private boolean isLimited;

    /**
     * Same Lombok naming applies here: isNeedJudge() and setNeedJudge(boolean), with a default of
     * false.
     */
    private boolean isNeedJudge;
}
