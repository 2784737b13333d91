/*
 * Enumerates notification kinds, each tied to a lowercase string value that toString and getValue
 * both return. parse turns such a string back into its constant by exact, case-sensitive match,
 * and any unknown text, including null, yields OTHER rather than an exception.
 */
package com.huawei.nce.fan.odn.mode;

public enum NotifyType {
    /**
     * 增加类型
     */
    ADD("add"),

    /**
     * 更新类型
     */
    UPDATE("update"),

    /**
     * 删除类型
     */
    DEL("delete"),

    /**
     * 导出文件类型
     */
    EXPORT_FILE("export"),


    /**
     * 其他类型
     */
    OTHER("other");

    private String value;

    /**
     * 构造函数
     *
     * @param value 类型的值
     */
    NotifyType(String value) {
        this.value = value;
    }

    /**
     * 解析类型
     *
     * @param type 类型
     * @return NotifyType 返回通知类型
     */
    public static NotifyType parse(String type) {
        NotifyType[] types = NotifyType.values() ;
        for (NotifyType t : types) {
            if(t.value.equals(type)) {
                return t;
            }
        }
        return NotifyType.OTHER ;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public String getValue() {
        return value;
    }
}
