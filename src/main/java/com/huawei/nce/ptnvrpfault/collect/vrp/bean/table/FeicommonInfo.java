/*
 * Extends FeiBaseInfo with one more string, cstIdString. Its toString prints only that field and
 * omits the inherited ones.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean.table;

/**
 * fei单独信息
 *
 */
public class FeicommonInfo extends FeiBaseInfo {
    /**
     * CST流ID
     */
    private String cstIdString;

    public void setCstIdString(String cstIdString) {
        this.cstIdString = cstIdString;
    }

    public String getCstIdString() {
        return cstIdString;
    }

    @java.lang.Override
    public String toString() {
        return "FeicommonInfo(cstIdString=" + this.getCstIdString() + ")";
    }
}
