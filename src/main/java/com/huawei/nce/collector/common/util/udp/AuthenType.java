/*
 * Maps an integer code of 0, 1 or 2 to one of three authentication modes, and getType gives the
 * code back.
 */
package com.huawei.nce.collector.common.util.udp;

/**
 * 鉴权类型
 *
 */
public enum AuthenType {
    /**
     * 无需鉴权
     */
    NO_AUTHEN(0),
    /**
     * 单向鉴权
     */
    ONE_WAY_AUTHEN(1),
    /**
     * 双向鉴权
     */
    TWO_WAY_AUTHEN(2);

    private static final int ZERO_WAY_AUTH = 0;
    private static final int ONE_WAY_AUTH = 1;
    private static final int TWO_WAY_AUTH = 2;

    private int type;

    /**
     * 根据鉴权类型获取认证方式
     *
     * @param type 认证类型 0/1/2
     * @return 枚举认证方式
     */
    public static AuthenType getInstance(int type) {
        switch (type) {
            case ZERO_WAY_AUTH:
                return NO_AUTHEN;
            case ONE_WAY_AUTH:
                return ONE_WAY_AUTHEN;
            case TWO_WAY_AUTH:
                return TWO_WAY_AUTHEN;
            default:
                // Any other code, such as -1 or 3, falls back to NO_AUTHEN instead of failing, so
                // getInstance never returns null.
                return NO_AUTHEN;
        }
    }

    AuthenType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
