/*
 * Carries an affected service issue's id, type text and location as a Lombok @Data value object.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import lombok.Data;

/**
 * 同步给Incident的受影响业务对象
 */
@Data
public class AffectServiceObject {
    /**
     * 业务问题id
     */
    private String id;

    /**
     * 业务问题类型描述
     */
    private String type;

    private String location;
}
