/*
 * Defines seven board type name constants and four static sets of board type names, one per device
 * group. The sets are filled once in the static initializer when the class loads. The getters
 * return the live HashSet objects, not copies. Adding to or removing from a returned set therefore
 * changes it for every later caller. Membership tests with contains match exact, case-sensitive
 * strings.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.constant;

import java.util.HashSet;
import java.util.Set;

/**
 * 单板类型常量及各设备类型对应的单板类型集合
 *
 */
public final class CardType {
    /**
     * None of the seven TYPE_ constants appears in any of the four sets. A contains check with one
     * of these constants returns false.
     */
    public static final String TYPE_A1EH4 = "A1EH4";

    public static final String TYPE_J3CXP = "J3CXP";

    public static final String TYPE_J3CXPA = "J3CXPA";

    public static final String TYPE_J1CXP = "J1CXP";

    public static final String TYPE_J2CXP = "J2CXP";

    public static final String TYPE_K1CXPB = "K1CXPB";

    public static final String TYPE_L1CXPB = "L1CXPB";

    // 10E设备属性集合
    private static Set<String> set5873 = new HashSet<>();

    // 100G设备属性集合
    private static Set<String> set5813 = new HashSet<>();

    // 30E设备属性集合
    private static Set<String> set5892 = new HashSet<>();

    // 独立业务和大容量板子属性集合
    private static Set<String> set5896 = new HashSet<>();

    // 设备类型属性集合初始化
    static {
        // add set5873
        set5873.add("A1EX4");
        // set5873 ends up with six names. A repeated add would be ignored by the HashSet.
        set5873.add("A1EX8");
        set5873.add("A1EX12");
        set5873.add("A1EXL1");
        set5873.add("A1EXL2");
        set5873.add("A1EH1");

        // add set5813
        set5813.add("A1EXL2");
        // The same six names as set5873, added in a different order. A HashSet ignores insertion
        // order, so the two sets are equal under equals.
        set5813.add("A1EXL1");
        set5813.add("A1EX12");
        set5813.add("A1EX8");
        set5813.add("A1EX4");
        set5813.add("A1EH1");

        // add set5892
        set5892.add("A2EG24");
        // set5892 holds nine names, and none of them appears in the other three sets.
        set5892.add("A1MPA");
        set5892.add("A1MQ1");
        set5892.add("A3EG24");
        set5892.add("A2EG16");
        set5892.add("D1MQ1");
        set5892.add("D1EG24");
        set5892.add("D1CQ1");
        set5892.add("A1MP1A");

        // add set5896
        set5896.add("A5FHD1");
        set5896.add("A2FHD2");
        set5896.add("A2FV4");
        set5896.add("A3FH2");
        set5896.add("D1FH8");
        set5896.add("A1EX24S");
        set5896.add("A2FH1");
        set5896.add("A2FH4");
        set5896.add("A2EX8S");
        set5896.add("D2FHD1");
        set5896.add("A2FHD1");
        set5896.add("D1FHD4");
        set5896.add("D1FHL2");
        set5896.add("D1FHD2");
        set5896.add("A1FHD2");
        set5896.add("D1FH4");
        set5896.add("A1FH4");
        set5896.add("D2FH2");
        set5896.add("A2FH2");
        set5896.add("D1FV8");
        set5896.add("A1FV8");
        set5896.add("D1FV4");
        set5896.add("A1FV4");
        set5896.add("D1EY16");
        set5896.add("A1EY16");
        set5896.add("D1EY8");
        set5896.add("A1EY8");
    }

    /**
     * Private and empty, so the class cannot be instantiated and is used only through its static
     * members.
     */
    private CardType() {

    }

    /**
     * Returns the shared set itself. Wrap it with Collections.unmodifiableSet or copy it before
     * handing it out if callers must not change it.
     */
    public static Set<String> getSet5873() {
        return set5873;
    }

    public static Set<String> getSet5813() {
        return set5813;
    }

    public static Set<String> getSet5892() {
        return set5892;
    }

    public static Set<String> getSet5896() {
        return set5896;
    }
}
