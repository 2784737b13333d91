package com.huawei.nce.fan.fault;

/**
 * <p>定义告警源对象类型的枚举值.<p/>
 *
 */
public enum FaultSourceObjType {
    /**
     * gpon端口
     */
    GPON_PORT("gpon"),

    /**
     * ont
     */
    ONT("ont"),

    /**
     * ap
     */
    AP("ap"),

    /**
     * Gpon Module
     */
    GPON_MODULE("gponModule"),


    /***
     *ODN
     * 기간망으로부터 가입자 댁내장비까지 이어지는 광회선의 광 분배 설비. (설비자원과 케이블자원을 포함함)
     */
    ODN("ODN");

    private String value;


    FaultSourceObjType(String value) {
        this.value = value;
    }

    /**
     * Gives the lower-level value, e.g. "gponModule"; only ODN is upper case, so matches on the
     * value are case-sensitive.
     */
    @Override
    public String toString() {
        return value;
    }

    public String getValue() {
        return value;
    }
}
