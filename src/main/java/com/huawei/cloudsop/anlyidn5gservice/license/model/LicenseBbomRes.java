/*
 * Holds one billable resource item from a license report, pairing a limit with current usage
 * beside its key, description, deadline and validity date, all read through getters.
 */
package com.huawei.cloudsop.anlyidn5gservice.license.model;

import java.math.BigInteger;

/**
 * license资源计费信息<br>
 *
 */
public class LicenseBbomRes {
    private String key;

    private String desc;

    private String deadline;

    private String validdate;

    /**
     * The limit is a BigInteger while usage is a Double, so comparing them needs an explicit
     * conversion.
     */
    private BigInteger limit;

    private Double current;

    public String getKey() {
        return this.key;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDeadline() {
        return this.deadline;
    }

    public String getValiddate() {
        return this.validdate;
    }

    public BigInteger getLimit() {
        return this.limit;
    }

    public Double getCurrent() {
        return this.current;
    }
}
