/*
 * Lombok data holder identifying one collection request by resource type, NE id, period, collector
 * instance id and indicator id.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import lombok.Data;

@Data
public class InstanceCollection {

    /**
     * 请求资源类型和创建采集实例入参资源类型一致
     */
    private String resType;

    /**
     * 请求网元ID和创建实例入参网元ID一致（String）
     */
    private String neId;

    /**
     * 周期(long)
     */
    private long periodId;

    /**
     * 请求采集实例ID(String)
     */
    private String collectionInstId;

    /**
     * 指标ID：collectKey(String)
     */
    private String indicatorId;

}
