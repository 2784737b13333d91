/*
 * Maps the integer authentication codes 0, 1 and 2 to no, one-way and two-way authentication. Each
 * constant keeps its code, so getType returns it and getInstance turns it back into the constant.
 */
package com.huawei.nce.collector;

/**
 * 认证类型：无认证、单向认证、双向认证
 *
 */
public enum AuthenType {
    /**
     * 无认证
     */
    NO_AUTHEN(0),

    /**
     * 单向认证
     */
    ONE_WAY_AUTHEN(1),

    /**
     * 双向认证
     */
    TWO_WAY_AUTHEN(2);
    /**
     * 无认证类型值
     */
    private static final int ZERO_WAY_AUTH = 0;
    /**
     * 单向认证类型值
     */
    private static final int ONE_WAY_AUTH = 1;
    /**
     * 双向认证类型值
     */
    private static final int TWO_WAY_AUTH = 2;
    private int type;

    /**
     * 获取认证类型实例
     * @param type 类型
     * @return 认证类型
     */
    public static AuthenType getInstance(int type) {
        // Any code outside 0 to 2 falls to the default, so getInstance(5) or getInstance(-1)
        // yields NO_AUTHEN rather than failing.
        switch (type) {
            case ZERO_WAY_AUTH:
                return NO_AUTHEN;
            case ONE_WAY_AUTH:
                return ONE_WAY_AUTHEN;
            case TWO_WAY_AUTH:
                return TWO_WAY_AUTHEN;
            default:
                return NO_AUTHEN;
        }
    }

    /**
     * 构造方法
     * @param type 类型
     */
    AuthenType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
