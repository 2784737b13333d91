/*
 * Maps the method symbol named in a wildcard replacement rule to the ISwitchValue class that
 * performs the conversion. valueOfMethod compares the symbol exactly, case included, against each
 * constant in declaration order. Null, empty or unknown symbols give NOT_SUPPORT_METHOD, so every
 * constant, the fallback included, carries a non-null class. The enum hands out only the Class
 * object; creating and running the converter is left to the caller.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.Add0xImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.ArrayValueImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.CalculateImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.Dec2HexImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.ISwitchValue;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.MultiRulesImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.NodeIdConvertImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.NotSupportImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.RangeValueImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.Remove0xImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.SlotWithOutShelfIDImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.Strbid2DecImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.SubByRegImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.SwitchGEImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.ToDecimalImpl;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.ToFourHexImpl;

import org.apache.commons.lang3.StringUtils;

/**
 * 通配符替换支持方法枚举类
 *
 */
public enum SwitchValueMethodEnum {
    // 16进制BID转换10进制
    STRBID2DEC_METHOD("strbid2Dec", Strbid2DecImpl.class),

    // 10进制BID转换16进制
    DEC_TO_HEX_BID_METHOD("dec2Hex", Dec2HexImpl.class),

    // 去除参数前缀中的0x
    REMOVE_0X_METHOD("remove0x", Remove0xImpl.class),

    // 两个参数值的加减计算
    CALCULATE_METHOD("calculate", CalculateImpl.class),

    // 添加0x前缀
    ADD_0X_METHOD("add0x", Add0xImpl.class),

    // 对范围内的值进行遍历
    RANGE_VALUE_METHOD("rangeValue", RangeValueImpl.class),

    // 将16进制的参数转换为10进制
    TO_DECIMAL_METHOD("toDecimal", ToDecimalImpl.class),

    // 根据不同版本号-对参数中的state=GE的进行遍历
    GE_SWITCH_METHOD("switchGE", SwitchGEImpl.class),

    // NodeID 10进制->16进制加前缀->去除前缀->10进制
    NODE_ID_CONVERT_METHOD("nodeIdConvert", NodeIdConvertImpl.class),

    // 10进制转四位16进制
    TO_FOUR_HEX_METHOD("toFourHex", ToFourHexImpl.class),

    // 对列表进行循环遍历
    ARRAY_VALUE_METHOD("arrayValue", ArrayValueImpl.class),

    // 规则合集，可以支持递归寻找并替换
    MULTI_RULES_METHOD("multiRules", MultiRulesImpl.class),

    // 截取指定字符后的内容
    SUB_BY_REG_METHOD("subByReg", SubByRegImpl.class),

    // 获取子框/板卡槽位参数值
    SLOT_WITHOUT_SHELF_ID_METHOD("getSlotWithoutShelfID", SlotWithOutShelfIDImpl.class),

    // 不支持的方法
    NOT_SUPPORT_METHOD("", NotSupportImpl.class);

    /**
     * Symbols are matched case-sensitively, so a rule must write "getSlotWithoutShelfID" or
     * "toFourHex" exactly as stored.
     */
    private final String methodSymbol;

    /**
     * Every constant supplies a class; the fallback uses NotSupportImpl rather than null.
     */
    private final Class<? extends ISwitchValue> switcherClass;

    /**
     * 构造方法
     *
     * @param methodSymbol 参数替换方法关键标示
     * @param switcherClass 参数替换类对象
     */
    SwitchValueMethodEnum(String methodSymbol, Class<? extends ISwitchValue> switcherClass) {
        this.methodSymbol = methodSymbol;
        this.switcherClass = switcherClass;
    }

    /**
     * 根据替换方法的符号标示获取方法枚举对象
     *
     * @param methodName 替换的方法名称
     * @return SwitchValueMethodEnum 方法枚举
     */
    public static SwitchValueMethodEnum valueOfMethod(String methodName) {
        // This guard catches null and empty text first, so NOT_SUPPORT_METHOD's empty symbol is
        // never matched by the loop below.
        if (StringUtils.isEmpty(methodName)) {
            return NOT_SUPPORT_METHOD;
        }
        // "toDecimal" gives TO_DECIMAL_METHOD, while "todecimal" matches nothing and falls through
        // to NOT_SUPPORT_METHOD.
        for (SwitchValueMethodEnum switchMethod : SwitchValueMethodEnum.values()) {
            if (StringUtils.equals(methodName, switchMethod.getMethodSymbol())) {
                return switchMethod;
            }
        }
        return NOT_SUPPORT_METHOD;
    }

    /**
     * 获取方法符号标示
     *
     * @return String 方法符号标示
     */
    public String getMethodSymbol() {
        return this.methodSymbol;
    }

    /**
     * 获取参数替换类对象
     *
     * @return Class<? extends ISwitchValue> 参数替换类对象
     */
    public Class<? extends ISwitchValue> getSwitcherClass() {
        // Never null, so callers can build an instance without a null check.
        return this.switcherClass;
    }
}
