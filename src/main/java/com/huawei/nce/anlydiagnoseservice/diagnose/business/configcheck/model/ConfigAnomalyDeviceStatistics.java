/*
 * Lombok-generated accessors hold one role string and the Long count of faulty configuration items
 * tied to it.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model;

import lombok.Data;

/**
 * Description:  配置有问题的智能体
 *
 */

@Data
public class ConfigAnomalyDeviceStatistics {
    private String deviceRole; // 智能体角色

    private Long devRiskNum; // 智能体有问题的配置项数量
}
