/*
 * Carries a network issue source's id, name, location, extension id and device type as a Lombok
 * @Data value object.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import lombok.Data;

/**
 * 同步给Incident的网络问题源对象
 */
@Data
public class IncidentSourceObject {
    private String id;

    private String name;

    private String location;

    private String extendId;

    private String deviceType;
}
