/*
 * Holds one aggregate select item as parsed by PerfInvQueryCommon.convertStringToAggInstance:
 * formal keeps the function name as written, cloumn the bare field, name the output alias,
 * tableAliasName the prefix before the dot, and enableDistinct whether distinct appeared inside
 * the call.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

public class PerfInvAggregation {
    private String name;
    private String formal;
    private String cloumn;

    private boolean enableDistinct;

    /**
     * Null when the aggregated field had no alias prefix, as in "max(v)".
     */
    private String tableAliasName;

    public void setName(String name) {
        this.name = name;
    }

    public void setFormal(String formal) {
        this.formal = formal;
    }

    public void setCloumn(String cloumn) {
        this.cloumn = cloumn;
    }

    public void setEnableDistinct(boolean enableDistinct) {
        this.enableDistinct = enableDistinct;
    }

    public void setTableAliasName(String tableAliasName) {
        this.tableAliasName = tableAliasName;
    }

    public String getName() {
        return name;
    }

    public String getFormal() {
        return formal;
    }

    public String getCloumn() {
        return cloumn;
    }

    public boolean isEnableDistinct() {
        return enableDistinct;
    }

    public String getTableAliasName() {
        return tableAliasName;
    }
}
