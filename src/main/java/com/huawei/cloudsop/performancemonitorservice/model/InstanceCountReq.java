package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A query of the number of monitor instances of a resource type, protocol and period.
 */
@Data
@NoArgsConstructor
public class InstanceCountReq {
    private String resourceTypeId;

    private Long period;

    private ProtocolTypeEnum protocolType = ProtocolTypeEnum.TELEMETRY;

    private ModelTypeEnum modelType = ModelTypeEnum.LONGJING;

    /**
     * The collection protocol of the instances.
     */
    public enum ProtocolTypeEnum {
        TELEMETRY,
        LEGACY
    }

    /**
     * The data model of the instances.
     */
    public enum ModelTypeEnum {
        LONGJING
    }
}
