package com.misara.srv.monitorinstance.unifymgr.model.u2000;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The communication parameters of an NE from the agent integration service: its resource id and
 * its SNMPv2c or SNMPv3 parameters.
 */
@Data
@NoArgsConstructor
public class MECommuParam {
    @JsonProperty("ResourceID")
    private String resourceID;

    @JsonProperty("SNMPv2CommParam")
    private SnmpV2Param snmPv2CommParam;

    @JsonProperty("SNMPv3CommParam")
    private SnmpV3Param snmPv3CommParam;

    /**
     * SNMPv2c parameters.
     */
    @Data
    @NoArgsConstructor
    public static class SnmpV2Param {
        private String readCommunity;

        private String writeCommunity;

        private int port;

        private int retryTimes;
    }

    /**
     * SNMPv3 parameters.
     */
    @Data
    @NoArgsConstructor
    public static class SnmpV3Param {
        private int port;

        private String secureUserName;

        private String authProtocal;

        private String authPassword;

        private String encryptProtocal;

        private String encryptPassword;
    }
}
