package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What an NE supports for telemetry: subscription protocol, data report protocol and its
 * authentication.
 */
@Data
@NoArgsConstructor
public class NeAbility {
    private SubscribeProtocolEnum subscribeProtocol = SubscribeProtocolEnum.NETCONF;

    private DataReportProtocolEnum dataReportProtocol = DataReportProtocolEnum.GRPC;

    private DataReportAuthTypeEnum dataReportAuthType = DataReportAuthTypeEnum.TWO_WAY_SSL;

    /**
     * Subscription protocols.
     */
    public enum SubscribeProtocolEnum {
        NETCONF,
        QX,
        EQX
    }

    /**
     * Data report protocols.
     */
    public enum DataReportProtocolEnum {
        UDP,
        GRPC,
        TCP
    }

    /**
     * Data report authentication.
     */
    public enum DataReportAuthTypeEnum {
        NONE,
        ONE_WAY_SSL,
        TWO_WAY_SSL
    }
}
