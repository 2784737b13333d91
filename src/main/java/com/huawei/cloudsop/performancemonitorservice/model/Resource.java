package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource of a telemetry monitor operation: resource (or NE) id, level, period, extended data
 * (interfaces), data report protocol and NE login.
 */
@Data
@NoArgsConstructor
public class Resource {
    private String resId;

    private LevelEnum level = LevelEnum.NE;

    private Long period;

    private Map<String, String> extendData = new HashMap<>();

    private DataReportProtocolEnum dataReportProtocol = DataReportProtocolEnum.GRPC;

    private ConnectionInfo connect;

    /**
     * Whether the resource is an NE or a resource of an NE.
     */
    public enum LevelEnum {
        NE,
        RES
    }

    /**
     * Data report protocols.
     */
    public enum DataReportProtocolEnum {
        UDP,
        GRPC,
        TCP
    }
}
