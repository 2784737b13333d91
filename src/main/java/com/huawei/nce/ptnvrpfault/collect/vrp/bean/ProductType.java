/*
 * Maps product names from network element data to a fixed set of product types. A static map,
 * keyed by each full name with whitespace removed and upper-cased, is built once when the class
 * loads. getTypeByName normalizes its input the same way, tries it with and then without an OPTIX
 * prefix, and falls back to OTHERS.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * Description:产品枚举型
 *
 */
public enum ProductType {
    PTN905D("OptiXPTN905D"),
    PTN905E("OptiXPTN905E"),
    PTN905F("OptiXPTN905F"),
    PTN905G("OptiXPTN905G"),
    PTN910E_F("OptiXPTN910E-F"),
    PTN916_F("OptiXPTN916-F"),
    /**
     * 930版本
     */
    PTN930("OptiXPTN930"),
    /**
     * 960版本
     */
    PTN960("OptiXPTN960"),
    /**
     * 970版本
     */
    PTN970("OptiXPTN970"),
    /**
     * 970C版本
     */
    PTN970C("OptiXPTN970C"),
    /**
     * 980版本
     */
    PTN980("OptiXPTN980"),
    /**
     * 990版本
     */
    PTN990("OptiXPTN990"),
    /**
     * 990E版本
     */
    PTN990E("OptiXPTN990E"),
    /**
     * 980B版本
     */
    PTN980B("OptiXPTN980B"),
    PTN7900_12("OptiXPTN7900-12"),
    PTN7900_24("OptiXPTN7900-24"),
    PTN7900_32("OptiXPTN7900-32"),
    PTN7900E_12("OptiXPTN7900E-12"),
    PTN7900E_24("OptiXPTN7900E-24"),
    PTN7900E_32("OptiXPTN7900E-32"),

    /**
     * 其他
     */
    OTHERS("OTHERS"),
    /**
     * 全部
     */
    ALL("OptiXALL"),
    /**
     * 默认无此产品
     */
    NONE("NONE"),
    ;
    /**
     * Declared before the static block so the map already exists when that block fills it; static
     * initializers run in textual order.
     */
    private static final Map<String, ProductType> TYPES = new HashMap<>(values().length);

    private final String fullName;

    ProductType(String fullName) {
        this.fullName = fullName;
    }

    static {
        for (ProductType type : values()) {
            // Keys are normalized full names: OptiXPTN970C becomes OPTIXPTN970C, and ALL is stored
            // under OPTIXALL.
            TYPES.put(removeBlank(type.getFullName()), type);
        }
    }

    static String removeBlank(String data) {
        // Removes every whitespace character, not just those at the ends, and upper-cases with a
        // fixed locale so the result does not depend on the default locale; a null argument throws
        // NullPointerException.
        return data.replaceAll("\\s", "").toUpperCase(Locale.ENGLISH);
    }

    /**
     * 根据名字获取产品类型
     *
     * @param productName 网元信息中的产品名字
     * @return 产品名字对应的采集型号
     */
    public static ProductType getTypeByName(String productName) {
        String productNameStr = removeBlank(productName);
        // The prefixed lookup runs first so short names match: "ptn 960" becomes PTN960, then
        // OPTIXPTN960, which is found. A name that already carries the prefix, such as OptiX
        // PTN960, misses here and matches in the second lookup.
        Optional<ProductType> result = Optional.ofNullable(TYPES.get("OPTIX" + productNameStr));
        if (!result.isPresent()) {
            result = Optional.ofNullable(TYPES.get(productNameStr));
        }
        // Unknown names give OTHERS, never null; NONE comes back only for an input that normalizes
        // to NONE.
        return result.orElse(OTHERS);
    }

    public String getFullName() {
        return fullName;
    }

}
