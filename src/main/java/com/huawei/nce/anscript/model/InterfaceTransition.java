/*
 * Classifies an interface name by testing it against each constant's regular expression in
 * declaration order. It returns the name of the first matching constant, or "" when none matches.
 */
package com.huawei.nce.anscript.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接口转换类
 */
public enum InterfaceTransition {

    /**
     * A pattern that starts with a number such as "6|" also accepts that bare number as the whole
     * name, so "6" yields GIGABITETHERNET before ETHERNET is tried.
     */
    GIGABITETHERNET("6|"
            + "((\\d+)?(GigabitEthernet|xgei_|gei_|Gi|Ge|xe|Te|TenGig.*|XGigabitEthernet|XGE|TenGige|tengi|\\d*GigabitEthernet|HundredGigE|\\d*GE)(-*\\s*\\d+.*))"),
    ETHERNET("6|((Ethernet|fei_|fe:?|Fa|MEth|FastEthernet|eth)(-*\\s*\\d+.*))"),
    POS("39|((POS|so|po)(-*\\s*\\d+.*))"),
    SERIAL("(serial|Serial|se)(-*\\s*\\d+.*)"),
    TRUNK("161|((\\w+-Trunk|smartgroup|bundle|ae|as|port+-channel|Ether|Bundle-Ether)(-*\\s*\\d+.*))"),
    VLANIF("53|((vlanif|Vlanif|vlan|vl)(-*\\s*\\d+.*))"),
    TUNNEL("131|((tunnel|Tunnel|Tu|ip)(-*\\s*\\d+.*))"),
    SUB(".*(-+|\\.+)(\\d+|mpls)"),
    GPON("(GPON)(-*\\s*\\d+.*)"),
    EPON("(EPON)(-*\\s*\\d+.*)");

    private final String value;

    InterfaceTransition(String value) {
        this.value = value;
    }

    /**
     * 根据接口名（忽略大小写）匹配接口类型，返回匹配到的类型名，匹配不到则返回 ""
     *
     * @param name 对应的interfaceName
     * @return 匹配到的类型名
     */
    public static String matchDefaultType(String name) {
        String value = "";

        for (InterfaceTransition interfaceName : InterfaceTransition.values()) {

            // matches() needs the whole name to fit, ignoring case. "Eth-Trunk1" fails ETHERNET
            // because a digit must follow "Eth-", then matches TRUNK and gives "TRUNK". Each
            // pattern is compiled anew on every call.
            Pattern pattern = Pattern.compile(interfaceName.getValue(), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(name);
            if (matcher.matches()) {
                value = interfaceName.name();
                break;
            }
        }
        return value;
    }

    public String getValue() {
        return this.value;
    }
}
