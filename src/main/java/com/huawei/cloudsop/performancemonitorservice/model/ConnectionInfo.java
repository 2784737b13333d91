package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The NETCONF login of an NE.
 */
@Data
@NoArgsConstructor
public class ConnectionInfo {
    private String username;

    private Integer port;

    private byte[] psKey;

    private Boolean sslSwitch;
}
