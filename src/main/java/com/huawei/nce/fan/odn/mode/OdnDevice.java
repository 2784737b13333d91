/*
 * Models an ODN device as a Node. Unknown JSON properties are ignored on read, and equals/hashCode
 * include the fields inherited from Node.
 */
package com.huawei.nce.fan.odn.mode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.EqualsAndHashCode;

/**
 * ODN设备
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@EqualsAndHashCode(callSuper = true)
public class OdnDevice extends Node {
    private static final long serialVersionUID = 3027765176328127841L;

    /**
     * Both constructors fix the node type to ODN_DEV.
     */
    public OdnDevice() {
        super(NodeType.ODN_DEV);
    }

    /**
     * resId and name are passed to Node unchanged.
     */
    public OdnDevice(String resId, String name) {
        super(resId, name, NodeType.ODN_DEV);
    }
}
