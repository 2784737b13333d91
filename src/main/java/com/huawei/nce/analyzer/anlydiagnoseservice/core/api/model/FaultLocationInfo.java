package com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 故障位置信息Bean
 *
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@EqualsAndHashCode(of = {"nodeId", "interfaceId", "interfaceDirection"})
public class FaultLocationInfo {
    /**
     * 节点id
     */
    private String nodeId;

    /**
     * 节点name-接口name
     */
    private String nodeName;

    /**
     * 接口id
     */
    private String interfaceId;

    /**
     * 接口名称
     */
    private String interfaceName;

    /**
     * 接口方向
     */
    private String interfaceDirection;

    /**
     * 根因系数
     */
    private Double rootCauseCoefficient;
}
