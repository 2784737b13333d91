/*
 * Holds one function item from a license report: its key, description, deadline, validity date and
 * enabled flag, read only through getters.
 */
package com.huawei.cloudsop.anlyidn5gservice.license.model;

/**
 * 功能:License上报信息中功能项信息<br>
 *
 */
public class LicenseBbomFun {
    private String key;

    private String desc;

    private String deadline;

    private String validdate;

    /**
     * A boxed Boolean, so it may be null when unset, and unboxing it to boolean would then throw.
     */
    private Boolean enabled;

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

    public Boolean getEnabled() {
        return this.enabled;
    }
}
