package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The numbers of monitor instances of a resource type per period.
 */
@Data
@NoArgsConstructor
public class InstanceCountResp {
    private String retCode;

    private String retMessage;

    private String resourceTypeId;

    private ProtocolTypeEnum protocolType = ProtocolTypeEnum.TELEMETRY;

    private List<TotalInstanceCount> totalInsCounts = new ArrayList<>();

    /**
     * The collection protocol of the instances.
     */
    public enum ProtocolTypeEnum {
        TELEMETRY,
        LEGACY
    }
}
