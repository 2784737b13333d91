/*
 * Plain record of one monitor instance's identifiers, timestamps and flags, with Lombok-generated
 * accessors.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import lombok.Data;

@Data
public class UnifiedMonitorInstanceModel {
    /**
     * Primitive fields read as 0 until set, so an unset value looks the same as a stored zero.
     */
    private long oid;
    private long neId;
    private long resInsId;
    private long resType;
    private String subscriber;
    private String groupId;
    private long periodId;
    private long createTime;
    private long updateTime;
    private int isMonitored;
    private int createSource;
    private String protocol;
    private String collectionInstId;
}
