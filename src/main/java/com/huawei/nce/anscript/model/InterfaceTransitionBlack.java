/*
 * Detects interface names to exclude. A name that fully matches any constant's regular expression,
 * ignoring case, returns "Black", otherwise "". Which constant matched is not reported.
 */
package com.huawei.nce.anscript.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接口黑名单
 */
public enum InterfaceTransitionBlack {

    LOOPBACK("24|(InLoopback|Loopback|Lo)(-*\\s*\\d+.*)"),
    AUX("(Aux)(-*\\s*\\d+.*)"),
    VIRTUAL("(Virtual-\\w+)(-*\\s*\\d+.*)"),
    NULL("(Null)(-*\\s*\\d+.*)"),
    CONSOLE("(Console)(-*\\s*\\d+.*)"),
    INLOOPBACK("(InLoopBack)(-*\\s*\\d+.*)"),
    GLOBAL("(Global-\\w+-*\\w*)(-*\\s*\\d+.*)"),
    TRUNKSERIAL("(Trunk-Serial)(-*\\s*\\d+.*)"),
    FXP("(fxp)(-*\\s*\\d+.*)"),
    RP("(rp)(\\w*-*\\s*\\d+.*)"),
    POWER("(power)(-*\\s*\\d+.*)"),
    MGMTETH("(MgmtEth)(-*\\s*\\d+.*)"),
    CPU("(cpu)(-*\\s*\\d+.*)"),
    EOBC("(EOBC)(-*\\s*\\d+.*)"),
    /**
     * Unlike the other patterns, the digits here are optional, so any name starting with one of
     * these prefixes matches, e.g. "lc", "tap0" or "local".
     */
    JUNIPER_BLACK("(pc|pfe|pfh|dsc|fxp|ipip|lo|lsi|mtun|pimd|pime|tap|lc|vt)(-*\\s*\\d*.*)"),
    ALU_BLACK("(system|lag|mgmt|vrrp|spacial port|(.*)loopback)(-*\\s*\\d+.*)");

    private final String value;

    InterfaceTransitionBlack(String value) {
        this.value = value;
    }

    /**
     * 接口名（忽略大小写）命中黑名单时返回 "Black"，否则返回 ""
     *
     * @param name 对应name
     * @return "Black" 或 ""
     */
    public static String matchDefaultTypeBlack(String name) {
        String value = "";
        for (InterfaceTransitionBlack interfaceName : InterfaceTransitionBlack.values()) {
            // Every pattern is recompiled on each call, and the loop stops at the first hit. A
            // null name makes Pattern.matcher throw NullPointerException.
            Pattern pattern = Pattern.compile(interfaceName.getValue(), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(name);
            if (matcher.matches()) {
                value = "Black";
                break;
            }
        }
        return value;
    }

    public String getValue() {
        return this.value;
    }
}
