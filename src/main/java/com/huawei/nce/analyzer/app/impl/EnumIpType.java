/*
 * Names the three IP roles and maps the integer codes 0, 1 and 2 to them; any other code, such as
 * 3, yields null, which callers must handle.
 */
package com.huawei.nce.analyzer.app.impl;

/**
 * ip类型.
 * 
 */
public enum EnumIpType {
    COLLECTOR0, COLLECTOR1, MANAGER;

    /**
     * value:int转换为真实的枚举. <br>
     * 
     * @param v int值
     * @return EnumIpType, 无对应值时返回null
     */

    public static EnumIpType value(int v) {
        switch (v) {
            case 0:
                return COLLECTOR0;
            case 1:
                return COLLECTOR1;
            case 2:
                return MANAGER;
            default:
                return null;
        }
    }
};
