/*
 * Holds four strings for one join link: a source and a destination alias plus an original and an
 * associated field name. No parsing or checks happen here; every field is null until set, and
 * PerfInvJoin keeps a list of these.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

public class PerfInvJoinConditon {
    private String srcAliasName;
    private String destAliasName;
    private String originalFiled;
    private String associateFiled;

    public void setSrcAliasName(String srcAliasName) {
        this.srcAliasName = srcAliasName;
    }

    public void setDestAliasName(String destAliasName) {
        this.destAliasName = destAliasName;
    }

    public void setOriginalFiled(String originalFiled) {
        this.originalFiled = originalFiled;
    }

    public void setAssociateFiled(String associateFiled) {
        this.associateFiled = associateFiled;
    }

    public String getSrcAliasName() {
        return srcAliasName;
    }

    public String getDestAliasName() {
        return destAliasName;
    }

    public String getOriginalFiled() {
        return originalFiled;
    }

    public String getAssociateFiled() {
        return associateFiled;
    }
}
