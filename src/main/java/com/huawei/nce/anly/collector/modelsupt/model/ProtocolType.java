package com.huawei.nce.anly.collector.modelsupt.model;

/**
 *采集协议类型
 */
public enum ProtocolType
{
    //使用telnet协议采集数据
    TELNET("TELNET"),

    //使用ssh协议采集数据
    SSHV2("SSHV2"),

    //使用snmp v1协议采集数据
    SNMPV1("SNMPV1"),

    //使用snmp v2c协议采集数据
    SNMPV2C("SNMPV2C"),

    //使用snmp v3协议采集数据
    SNMPV3("SNMPV3"),

    //使用https协议采集数据
    HTTPS("HTTPS"),

    //使用http协议采集数据
    HTTP("HTTP");

    /**
     * 名称
     */
    private String name;

    /**
     * 重载
     */
    @Override
    public String toString()
    {
        // Returns the constructor label. For every constant here it matches the constant name.
        return this.name;
    }

    /**
     * 构造
     * @param name 名称
     */
    private ProtocolType(String name)
    {
        this.name = name;
    }
}
