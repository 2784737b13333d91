/*
 * Chooses a pre-check implementation class from a free-form method name by looking for each
 * constant's symbol inside that name. valueOfMethod tries the constants in declaration order and
 * returns the first whose symbol occurs anywhere in the name, ignoring case. getCheckerClass then
 * supplies the IPreCheckInf type, which is null for NOT_SUPPORT_CHECK.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import com.huawei.nce.tools.tncommoncbb.collect.precheck.IPreCheckInf;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckAsonImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckBDImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckCmdImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckCompareImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckDeviceImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckExistImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckHasImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckModeImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckMonstaImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckPropertyImpl;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.PreCheckShelfTypeImpl;

import org.apache.commons.lang3.StringUtils;

/**
 * precheck type
 */
public enum EnumPreCheckMethod {
    /**
     * ason check
     */
    ASON_CHECK("ason", PreCheckAsonImpl.class),

    /**
     * mml check
     */
    CMD_CHECK("cmd", PreCheckCmdImpl.class),

    /**
     * compare check
     */
    COMPARE_CHECK("compare", PreCheckCompareImpl.class),

    /**
     * item check
     */
    HAS_CHECK("has", PreCheckHasImpl.class),

    /**
     * mode check
     */
    MODE_CHECK("mode", PreCheckModeImpl.class),

    /**
     * property check
     */
    PROPERTY_CHECK("property", PreCheckPropertyImpl.class),

    /**
     * device check
     */
    DEVICE_CHECK("device", PreCheckDeviceImpl.class),

    /**
     * exist check
     */
    EXIST_CHECK("exist", PreCheckExistImpl.class),

    /**
     * monsta check
     */
    MONSTA_CHECK("monsta", PreCheckMonstaImpl.class),

    /**
     * board check
     */
    BOARD_CHECK("checkbd", PreCheckBDImpl.class),

    /**
     * shelf check
     */
    SHELF_CHECK("shelf", PreCheckShelfTypeImpl.class),

    /**
     * not support check
     */
    NOT_SUPPORT_CHECK("", null);

    /**
     * method symbol
     */
    private String methodSymbol;

    /**
     * check
     */
    private Class<? extends IPreCheckInf> checkerClass;

    EnumPreCheckMethod(String methodSymbol, Class<? extends IPreCheckInf> checkerClass) {
        this.methodSymbol = methodSymbol;
        this.checkerClass = checkerClass;
    }

    /**
     * 根据预检主键名称判断预检方式
     *
     * @param methodName 预检方式特征
     * @return 预检方法列举值
     */
    public static EnumPreCheckMethod valueOfMethod(String methodName) {
        // Null or empty names return NOT_SUPPORT_CHECK at once, without scanning the symbols.
        if (StringUtils.isEmpty(methodName)) {
            return NOT_SUPPORT_CHECK;
        }

        for (EnumPreCheckMethod checkMethod : EnumPreCheckMethod.values()) {
            /**
             * 判断预检方式
             */
            if (StringUtils.containsIgnoreCase(methodName, checkMethod.getMethodSymbol())) {
                // Matching is by substring, so declaration order settles overlaps. "shelfmode"
                // contains "mode", which is tried before "shelf", and returns MODE_CHECK.
                // "CheckBD" fails the nine earlier symbols and returns BOARD_CHECK.
                return checkMethod;
            }
        }
        // A non-empty name that contains no other symbol already returns NOT_SUPPORT_CHECK inside
        // the loop, because every string contains that constant's empty symbol.
        return NOT_SUPPORT_CHECK;
    }

    public String getMethodSymbol() {
        return methodSymbol;
    }

    /**
     * Null only for NOT_SUPPORT_CHECK, so check for null before using the class.
     */
    public Class<? extends IPreCheckInf> getCheckerClass() {
        return checkerClass;
    }
}
