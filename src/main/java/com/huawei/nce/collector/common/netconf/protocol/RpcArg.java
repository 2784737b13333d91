/*
 * Immutable name and value pair: both fields are final and set only by the constructor, so an
 * instance cannot change after it is created.
 */
package com.huawei.nce.collector.common.netconf.protocol;

/**
 * rpc 元素上附加的属性，按 name="value" 写入 rpc 起始标签
 */
public class RpcArg {
    private final String name;

    private final String value;

    public RpcArg(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
