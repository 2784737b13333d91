/*
 * Carries NETCONF login settings: auth mode, key and password, port and timeouts. It has no
 * generated toString, so printing uses Object's default.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NetconfEntity {
    private String authMode;
    private String userPrivateKey;
    private Integer port;
    private String userPrivateKeyPwd;
    private Long loginTimeout;
    private String pwd;
    private String userName;
    private Long responseTimeout;
}
