/*
 * Maps the name of a route list field to a constant with a numeric route type. The lookup ignores
 * case, and null, empty or unmatched names give UNKNOW_TYPE. The four known types carry the
 * distinct powers of two 1, 2, 8 and 16, and UNKNOW_TYPE carries 0.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import org.apache.commons.lang3.StringUtils;

/**
 * 路由类型枚举类
 *
 */
public enum RouteTypeEnum {
    // 工作路由
    PWORK_TYPE("refPWorkServerNativeIdList", 1),

    // 备用路由
    OPWORK_TYPE("refOpWorkServerNativeIdList", 2),

    // 保护路由
    PPROTECT_TYPE("refPProtectServerNativeIdList", 8),


    // 保护路由的备用
    OPPROTECT_TYPE("refOpProtectServerNativeIdList", 16),


    UNKNOW_TYPE("UNKNOW", 0);

    private String routeName;

    /**
     * Read through getRouteType; it is 0 for UNKNOW_TYPE.
     */
    private int routeType;

    /**
     * 构造方法
     */
    RouteTypeEnum(String routeName, int routeType) {
        this.routeName = routeName;
        this.routeType = routeType;
    }


    /**
     * 根据路由类型信息获取路由枚举类型
     *
     * @param routeName 路由名称
     * @return RouteTypeEnum 路由枚举类型
     */
    public static RouteTypeEnum getEnumByValue(String routeName) {
        // Null or empty names return UNKNOW_TYPE without scanning.
        if (StringUtils.isEmpty(routeName)) {
            return RouteTypeEnum.UNKNOW_TYPE;
        }
        // "REFPWORKSERVERNATIVEIDLIST" gives PWORK_TYPE with type 1, and
        // "refOpProtectServerNativeIdList" gives OPPROTECT_TYPE with 16.
        for (RouteTypeEnum routeTypeEnum : RouteTypeEnum.values()) {
            if (StringUtils.equalsIgnoreCase(routeName, routeTypeEnum.getRouteName())) {
                return routeTypeEnum;
            }
        }
        return RouteTypeEnum.UNKNOW_TYPE;
    }

    /**
     * 获取路由名称
     *
     * @return String 路由名称
     */
    public String getRouteName() {
        return this.routeName;
    }

    /**
     * 获取路由类型ID
     *
     * @return int
     */
    public int getRouteType() {
        return this.routeType;
    }
}
