package com.huawei.nce.collector.common.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Each constant carries a display name that can differ from its constant name, e.g.
 * LEGACY_MISARA is "LegacyCollector_Misara".
 */
public enum EnumAgentType {

    // agent 类型
    UNI_COLLECTOR("UNI_COLLECTOR"),
    LEGACY_MISARA("LegacyCollector_Misara"),
    LEGACY_HOME("LegacyCollector_Home"),
    REMOTE_UNI_COLLECTOR("REMOTE_UNI_COLLECTOR"),
    /**
     * lc snmp
     */
    LC_MISARA_SNMP("LC_misaRa_SNMP"),

    /**
     * lc Bulk
     */
    LC_MISARA_BULK("LC_misaRa_Bulk"),

    /**
     * lc QX
     */
    LC_MISARA_QX("LC_misaRa_Qx"),

    /**
     * lc RTP
     */
    LC_MISARA_RTP("LC_misaRa_RTP"),

    /**
     * lc TELEMETRY
     */
    LC_MISARA_TELEMETRY("LC_misaRa_Telemetry"),
    /**
     * lc SNMPOverQx
     */
    LC_MISARA_SNMPOVERQX("LC_misaRa_SnmpOverQx");

    /**
     * Holds display names, not constant names. UNI_COLLECTOR, LEGACY_HOME and REMOTE_UNI_COLLECTOR
     * are left out. The static block runs after all constants exist, so each name is already set.
     */
    private static Set<String> legacyAgentNames = new HashSet<>();

    static {
        legacyAgentNames.add(EnumAgentType.LEGACY_MISARA.name);
        legacyAgentNames.add(EnumAgentType.LC_MISARA_SNMP.name);
        legacyAgentNames.add(EnumAgentType.LC_MISARA_BULK.name);
        legacyAgentNames.add(EnumAgentType.LC_MISARA_QX.name);
        legacyAgentNames.add(EnumAgentType.LC_MISARA_RTP.name);
        legacyAgentNames.add(EnumAgentType.LC_MISARA_TELEMETRY.name);
        legacyAgentNames.add(EnumAgentType.LC_MISARA_SNMPOVERQX.name);
    }

    /**
     * Case-sensitive match on the display name: "LC_misaRa_SNMP" is legacy, "LC_MISARA_SNMP"
     * is not, and null gives false.
     */
    public static boolean isLegacyAgent(String type) {
        return legacyAgentNames.contains(type);
    }

    /**
     * Read-only view, so callers cannot add or remove names.
     */
    public static Set<String> getAllLegacyAgentNames() {
        return Collections.unmodifiableSet(legacyAgentNames);
    }

    private String name;

    EnumAgentType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
