package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * The CLI (NETCONF, QX) login of an NE for a collection instance.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class CliProtocolParam extends BaseProtocolParam {
    private Integer port;

    private String username;

    private String psKey;

    private Boolean sslSwitch;
}
