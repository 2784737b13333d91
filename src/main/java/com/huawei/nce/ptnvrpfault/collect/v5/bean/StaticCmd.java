/*
 * Holds three fixed lists of device command strings and hands out copies of them to the collection
 * items. Each getter returns a fresh clone, so a caller that changes its array cannot change the
 * shared constant or what later callers receive.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.bean;

public final class StaticCmd {
    /**
     * Commands are kept in the order written. The last five entries of this list repeat the three
     * LSDB commands of LSDB_INFO_CMD and add two mpls te commands.
     */
    private static final String[] EASY_TOPO_CMD = {
        "display neid", "system-view", "diagnose",
        "display current-configuration", "display version", "display interface",
        "display interface brief", "display ip interface brief",
        "display ip routing-table protocol static",
        "display ip routing-table", "display ip vpn-instance verbose",
        "display esn", "display lldp neighbor", "display lldp local",
        "display arp all", "display interface Vlanif",
        "display vlan brief", "display vlan", "display mac-address",
        "display eth-trunk", "display isis lsdb verbose",
        "display ospf lsdb router", "display ospf lsdb network",
        "display mpls te tunnel path", "display mpls te tunnel verbose"
    };

    private static final String[] LSDB_INFO_CMD = {
        "display isis lsdb verbose", "display ospf lsdb router",
        "display ospf lsdb network"
    };

    /**
     * Contains "system-view" and "diagnose" among the display commands. The three commands that
     * follow them take counts as arguments (20, 10, 100) written into the strings.
     */
    private static final String[] TOP1_COMMAND_SET_CMD = {
        "display clock", "display version",
        "display health", "display device",
        "display alarm all", "display alarm active",
        "display license", "display interface brief main",
        "display patch-information", "system-view",
        "diagnose", "display deadloop 20 verbose all",
        "display exception 10 verbose all", "display assert 100"
    };

    /**
     * Private so that the class is used only through its static getters.
     */
    private StaticCmd() {
    }

    public static String[] getEasyTopoCmd() {
        // The clone is a shallow copy, but its elements are immutable strings, so the copy cannot
        // affect the constant.
        return EASY_TOPO_CMD.clone();
    }

    public static String[] getLsdbInfoCmd() {
        return LSDB_INFO_CMD.clone();
    }

    public static String[] getTop1CommandSetCmd() {
        return TOP1_COMMAND_SET_CMD.clone();
    }
}
