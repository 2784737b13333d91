/*
 * String codes for the perf port module: raw port type values that PerfPortConfig compares, the
 * perf port type names its classification yields, and two policy names.
 */
package com.huawei.cloudsop.anlyidn5gservice.perfport;

/**
 * PerfPort模块常量类.
 */
public final class PerfPortConstant {
    // 默认以太网端口类型
    public static final String PORT_TYPE_ETHERNET = "1025";

    // FlexE端口类型
    public static final String PORT_TYPE_FLEX_ETHERNET = "65635";

    // 配置文件中的perf端口类型

    // 物理端口perf中定义的类型
    public static final String PERF_PORT_TYPE_ETHERNET = "Ethernet";

    // FlexE端口perf中定义的类型
    public static final String PERF_PORT_TYPE_FLEX_ETHERNET = "FlexEthernet";

    // 子接口perf中定义的类型
    public static final String PERF_PORT_TYPE_SUB_ETHERNET = "SubEthernet";

    // flex端口转物理端口的策略
    public static final String POLICY_FLEX_TO_PHY = "FLEX2PHY_POLICY";

    // 子端口转载端口的策略
    public static final String POLICY_SUB_TO_MAIN = "SUB2PHY_POLICY";

    /**
     * A private constructor keeps this constants holder from being instantiated.
     */
    private PerfPortConstant() {
    }
}
