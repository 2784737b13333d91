/*
 * Maps each collection service type to a pair of receiver and parser plugin class names and
 * converts in both directions. checkType finds the constant whose pair matches the given ids, the
 * two find methods read a constant's ids back, and matchType derives a type from a report protocol
 * and an encoding. Unmatched input falls back to OTHER, whose ids are empty strings, like those of
 * PIPELINE_GRPC_TELEMETRY.
 */
package com.huawei.nce.collector.common.model;

public enum CollectServiceTypeEnum {
    /**
     * gRPC遥测采集
     */
    GRPC_TELEMETRY("com.huawei.nce.collector.input.receiver.GrpcRecevier",
            "com.huawei.nce.collector.input.parser.TelemetryParser"),

    /**
     * UDP NetStream采集
     */
    UDP_NETSTREAM("com.huawei.nce.collector.input.receiver.UDPReceiver",
            "com.huawei.nce.collector.input.parser.NetStreamParser"),

    /**
     * UDP遥测采集
     */
    UDP_TELEMETRY("com.huawei.nce.collector.input.receiver.UDPReceiver",
            "com.huawei.nce.collector.input.parser.TelemetryParser"),

    /**
     * 日志采集
     */
    SYSLOG("com.huawei.nce.collect.input.syslog.SyslogUdpReceiver",
            "com.huawei.nce.collector.input.parser.DummyDataParser"),

    /**
     * 日志采集tcp
     */
    TCP_SYSLOG("com.huawei.nce.collect.input.syslog.SyslogTcpReceiver",
            "com.huawei.nce.collector.input.parser.DummyDataParser"),

    /**
     * SNMP采集
     */
    SNMP("com.huawei.nce.collector.snmp.SnmpReceiver",
            "com.huawei.nce.collector.input.parser.DummyDataParser"),

    /**
     * netconf get采集
     */
    NETCONF_GET("com.huawei.nce.collector.netconf.NetconfGetReceiver", "com.huawei.nce.collector.netconf.NetconfParser"),

    /**
     * TCP遥测采集
     */
    TCP_TELEMETRY("com.huawei.nce.collector.constants.input.tcpreceiver.TCPReceiver",
            "com.huawei.nce.collector.input.parser.TelemetryParser"),

    /**
     * 其他类型数据采集
     */
    OTHER("", ""),

    /**
     * 全管道流式遥测采集
     */
    PIPELINE_GRPC_TELEMETRY("", ""),

    /**
     * openconfig-telemetry
     */
    OC_GRPC_TELEMETRY("com.huawei.nce.collector.input.ocgrpcreceiver.OcGrpcReceiver",
            "com.huawei.nce.collector.parser.octelemetry.OcTelemetryParser");

    /**
     * Several constants share a receiver, e.g. UDP_NETSTREAM and UDP_TELEMETRY use the same UDP
     * receiver and differ only in parser.
     */
    private String inputPluginId;

    private String parserPluginId;

    CollectServiceTypeEnum(String inputPluginId, String parserPluginId) {
        this.inputPluginId = inputPluginId;
        this.parserPluginId = parserPluginId;
    }

    /**
     * Both ids must match exactly, and the first constant in declaration order wins. checkType("",
     * "") therefore returns OTHER, never PIPELINE_GRPC_TELEMETRY, and a null id matches nothing,
     * so it also gives OTHER.
     */
    public static CollectServiceTypeEnum checkType(String inputPluginId, String parserPluginId) {
        for (CollectServiceTypeEnum item : CollectServiceTypeEnum.values()) {
            if (item.inputPluginId.equals(inputPluginId) && item.parserPluginId.equals(parserPluginId)) {
                return item;
            }
        }
        return OTHER;
    }

    /**
     * Scans values() for the constant equal to the argument and returns its receiver id; a null
     * argument throws NullPointerException at the equals call.
     */
    public static String findInPutPluginId(CollectServiceTypeEnum collectServiceTypeEnum) {
        String inputPluginId = null;
        for (CollectServiceTypeEnum value : CollectServiceTypeEnum.values()) {
            if (collectServiceTypeEnum.equals(value)) {
                inputPluginId = value.inputPluginId;
                break;
            }
        }
        return inputPluginId;
    }

    public static String findParsePluginId(CollectServiceTypeEnum collectServiceTypeEnum) {
        String parsePluginId = null;
        for (CollectServiceTypeEnum value : CollectServiceTypeEnum.values()) {
            if (collectServiceTypeEnum.equals(value)) {
                parsePluginId = value.parserPluginId;
                break;
            }
        }
        return parsePluginId;
    }

    /**
     * 将扩展的数据上报协议和数据编码类型转为通用的CollectServiceTypeEnum
     *
     * @param dataReportProtocol 数据上报协议
     * @param dataEncoding       数据编码类型
     * @return CollectServiceTypeEnum 通用的CollectServiceTypeEnum
     */
    public static CollectServiceTypeEnum matchType(EnumDataReportProtocol dataReportProtocol,
            EnumDataEncoding dataEncoding) {
        // Only GPB encoding yields a telemetry type, chosen by the protocol's name, e.g. (TCP,
        // GPB) gives TCP_TELEMETRY; any other encoding gives OTHER. Both arguments are
        // dereferenced through toString, so a null throws NullPointerException.
        if (EnumDataEncoding.GPB.toString().equals(dataEncoding.toString())) {
            switch (dataReportProtocol.toString()) {
                case "UDP":
                    return UDP_TELEMETRY;
                case "GRPC":
                    return GRPC_TELEMETRY;
                case "TCP":
                    return TCP_TELEMETRY;
                default:
                    return OTHER;
            }
        } else {
            return OTHER;
        }
    }
}
