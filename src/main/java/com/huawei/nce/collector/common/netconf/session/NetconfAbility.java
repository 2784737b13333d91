/*
 * Turns device capability URNs into an int bit set and checks whether a target datastore is
 * covered by such a set. fromCapabilities sets bit 1 for a base 1.0 or 1.1 URN and ORs in the bit
 * of each table row found in a URN, while the static capable maps each datastore to its own bit.
 */
package com.huawei.nce.collector.common.netconf.session;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam.TargetSetTypeEnum;

import java.util.Collection;

/**
 * 设备 NETCONF 能力集，按位表示（与各 OperationArg.capable 的位一致）：1 基础能力，2 writable-running，
 * 4 candidate，0x40 startup，0x80 url，0x100 xpath，0x400 rollback，0x1000 get-next，0x2000 sync
 */
public class NetconfAbility {
    private static final String BASE = "urn:ietf:params:netconf:base:1.0";

    /**
     * Each row pairs a substring with the decimal value of its bit, which is parsed when the row
     * matches. Two rows give 1024, so either rollback spelling sets the same bit.
     */
    private static final String[][] CAPABILITY_BITS = {
        {":writable-running", "2"}, {":candidate", "4"}, {":startup", "64"}, {":url", "128"},
        {":xpath", "256"}, {":rollback", "1024"}, {"/rollback", "1024"}, {"get-next", "4096"},
        {"/sync", "8192"}
    };

    private final int deviceAbilityVolumn;

    public NetconfAbility(int deviceAbilityVolumn) {
        this.deviceAbilityVolumn = deviceAbilityVolumn;
    }

    /**
     * 由设备 hello 中的能力 URN 计算能力位
     *
     * @param capabilities 能力 URN 列表
     * @return 能力集
     */
    public static NetconfAbility fromCapabilities(Collection<String> capabilities) {
        int volumn = 0;
        for (String capability : capabilities) {
            if (capability.startsWith(BASE) || capability.startsWith("urn:ietf:params:netconf:base:1.1")) {
                volumn |= 1;
            }
            for (String[] bit : CAPABILITY_BITS) {
                // Matching is by substring, so one URN can set several bits. For example, a URN
                // containing ":candidate" adds 4, which gives 5 together with a base URN.
                if (capability.contains(bit[0])) {
                    volumn |= Integer.parseInt(bit[1]);
                }
            }
        }
        return new NetconfAbility(volumn);
    }

    /**
     * 目标配置库是否被设备支持
     *
     * @param target 目标配置库
     * @param deviceCapability 设备能力集
     * @return 支持返回 true
     */
    public static boolean capable(TargetSetTypeEnum target, int deviceCapability) {
        // A null target, and any datastore not listed in the switch, is reported as unsupported.
        if (target == null) {
            return false;
        }
        switch (target) {
            case RDB:
                return (deviceCapability & 2) != 0;
            case CDB:
                return (deviceCapability & 4) != 0;
            case STARTUP:
                return (deviceCapability & 0x40) != 0;
            case URL:
                return (deviceCapability & 0x80) != 0;
            case CHECKPOINT:
                return (deviceCapability & 0x400) != 0;
            default:
                return false;
        }
    }

    public int getDeviceAbilityVolumn() {
        return deviceAbilityVolumn;
    }
}
