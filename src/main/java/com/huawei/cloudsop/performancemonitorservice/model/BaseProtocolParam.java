package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The protocol part of an NE's collection parameters.
 */
@Data
@NoArgsConstructor
public class BaseProtocolParam {
    private TypeEnum type;

    /**
     * The subscription protocol.
     */
    public enum TypeEnum {
        NETCONF,
        QX,
        EQX
    }
}
