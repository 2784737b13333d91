/*
 * Fixed device role data. When the class loads, a static block fills the role set, the and/or
 * relation set, the sub-role to parent-role map and the unmodifiable access-role set. The getters
 * return the backing HashSet and HashMap themselves, so a caller that changes them changes them
 * for every other caller.
 */
package com.huawei.nce.analyzer.app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 常量类
 *
 */
public final class Constants {

    public static final int HTTP_ERR_400 = 400;

    /** 设备探测任务名称 */
    public static final String DISCOVERY = "discovery";

    /** 接入设备角色 */
    public static final Set<String> ACCESS_DEVICE_ROLES;

    /** 设备角色 */
    private static final Set<String> ROLES = new HashSet<>();

    /** 子角色与父角色的对应关系 */
    private static final Map<String, String> SUBROLEMAPS = new HashMap<>();

    /** 比较符 */
    private static final Set<String> RELATIONS = new HashSet<>();

    private Constants() {

    }

    static {
        ROLES.add("OLT");
        ROLES.add("LSW");
        ROLES.add("AccessLSW");
        ROLES.add("AggLSW");
        ROLES.add("PopLSW");
        ROLES.add("BRAS");
        ROLES.add("SR");
        ROLES.add("CR");
        ROLES.add("NPE");
        ROLES.add("UPE");
        ROLES.add("SPE");
        ROLES.add("P");
        ROLES.add("PE");
        ROLES.add("CE");

        RELATIONS.add("and");
        RELATIONS.add("or");

        // Each of the three LSW sub-roles maps to LSW, which is itself one of the entries in
        // ROLES.
        SUBROLEMAPS.put("AccessLSW", "LSW");
        SUBROLEMAPS.put("AggLSW", "LSW");
        SUBROLEMAPS.put("PopLSW", "LSW");

        // ACCESS_DEVICE_ROLES is built in a local set and then wrapped as unmodifiable. It
        // contains MXU, which is not in ROLES.
        Set<String> accessRoles = new HashSet<>();
        accessRoles.add("OLT");
        accessRoles.add("MXU");
        ACCESS_DEVICE_ROLES = Collections.unmodifiableSet(accessRoles);
    }

    /**
     * 获取设备角色
     * 
     * @return 设备角色集合
     */
    public static Set<String> getRoles() {
        return ROLES;
    }

    /**
     * 获取子角色
     * 
     * @return 子角色映射
     */
    public static Map<String, String> getSubroleMaps() {
        return SUBROLEMAPS;
    }

    /**
     * 获取比较符
     * 
     * @return 比较符集合
     */
    public static Set<String> getRelations() {
        return RELATIONS;
    }
}
