package com.huawei.nce.anly.inv.cbb;

import java.util.Objects;

/**
 * 资源类型：所属来源（InvModelSource）加资源类型名，全名写作 "来源.类型名"，例如 "ANLY.Port"、"RSS.NE"。
 * 只给类型名时来源是 ANLY。
 */
public class InvResType {
    private InvModelSource owner;

    private String resType;

    public InvResType() {
    }

    /**
     * 本模块（ANLY）的资源类型
     *
     * @param resType 类型名
     */
    public InvResType(String resType) {
        this(InvModelSource.ANLY, resType);
    }

    /**
     * @param owner 来源名，InvModelSource 的名字
     * @param resType 类型名
     */
    public InvResType(String owner, String resType) {
        this(InvModelSource.valueOf(owner), resType);
    }

    public InvResType(InvModelSource owner, String resType) {
        this.owner = owner;
        this.resType = resType;
    }

    public InvModelSource getOwner() {
        return owner;
    }

    public void setOwner(InvModelSource owner) {
        this.owner = owner;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvResType)) {
            return false;
        }
        InvResType other = (InvResType) obj;
        return owner == other.owner && Objects.equals(resType, other.resType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(owner, resType);
    }

    /**
     * 全名 "来源.类型名"
     */
    @Override
    public String toString() {
        return (owner == null ? "" : owner.name()) + "." + resType;
    }
}
