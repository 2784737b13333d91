/*
 * Value key made of five string fields; the Lombok-generated equals and hashCode cover all five,
 * so it works as a hash map key.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.deploy;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 性能指标标识
 *
 */
@Getter
@ToString
@AllArgsConstructor
@EqualsAndHashCode
public class KpiIdentity {
    private String kpiId;
    private String moduleId;
    private String objectId;
    private String chassis;
    private String slot;
}
