package com.huawei.nce.fan.odn.mode;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum NodeType {
    /**
     * 其他类型
     */
    OTHER("-1"),
    /**
     * PON口
     */
    LTP("1"),
    /**
     * 分光器
     */
    SPL("2"),
    /**
     * ONU:光猫
     */
    ONU("3"),
    /**
     * ODN设备
     */
    ODN_DEV("4"),
    /**
     * 线路段
     */
    CABLE_SEGMENT("5");

    private String value;

    /**
     * 比较设备类型
     *
     * @param nodeType {@link NodeType}设备类型
     * @param type 要比较的设备类型
     * @return boolean 是否相等
     */
    public static boolean equalTo(NodeType nodeType, String type) {
        // The match is exact on the code string, and a null type gives false.
        return nodeType.value.equals(type);
    }

    /**
     * 根据对象类型和字符串比较
     *
     * @param type 要比较的字符串
     * @return true or false
     */
    public boolean equalTo(String type) {
        return this.value.equals(type);
    }

    /**
     * Jackson reads a node type through this method; an unmatched or null code maps to OTHER
     * rather than failing.
     */
    @JsonCreator
    public static NodeType getItem(String value) {
        for (NodeType item : values()) {
            if (item.getValue().equals(value)) {
                return item;
            }
        }
        return OTHER;
    }

    /**
     * Jackson writes the code string, such as "2" for SPL, not the constant name, so getItem must
     * stay its inverse.
     */
    @JsonValue
    public String getValue() {
        return this.value;
    }

    /**
     * 根据类型的值返回类型的字符串。
     *
     * @return 类型的字符串
     */
    @Override
    public String toString() {
        return this.value;
    }

    NodeType(String value) {
        this.value = value;
    }
}
