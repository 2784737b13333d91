/*
 * Holds one recorded configuration change of a device, linked to a task and an issue, as Lombok
 * @Data fields with generated accessors, equals and hashCode.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import lombok.Data;

/**
 * 配置变更画像（表 config_change_portrait_info 的一行）：问题设备在问题发生前的配置变更
 */
@Data
public class ConfigChangePortraitInfoEntity {
    private String id;

    private String taskId;

    /**
     * The primitive issueId, occurUtcTime and rootCause default to 0 and false, so an unset value
     * cannot be told apart from a real 0 or false.
     */
    private long issueId;

    private String deviceId;

    private String deviceName;

    /**
     * 变更方式的描述
     */
    private String description;

    /**
     * 变更详情
     */
    private String details;

    /**
     * 问题发生的UTC时间
     */
    private long occurUtcTime;

    /**
     * 是否为根因
     */
    private boolean rootCause;
}
