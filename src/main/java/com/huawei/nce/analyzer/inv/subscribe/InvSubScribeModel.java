/*
 * Holds one inventory subscription: the resource type, its owner, whether it describes a resource
 * (true) or a relation (false), and a subscribed-property string. Two constructors exist, one with
 * and one without the property string, and every field also has a getter and a setter.
 */
package com.huawei.nce.analyzer.inv.subscribe;

public class InvSubScribeModel {

    public String getResType() {
        return resType;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isRes() {
        return isRes;
    }

    private String resType;
    private String owner;
    private boolean isRes;

    public String getPropertys() {
        return propertys;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setRes(boolean res) {
        isRes = res;
    }

    public void setPropertys(String propertys) {
        this.propertys = propertys;
    }

    /**
     * Stays null when the three-argument constructor is used, until setPropertys is called.
     */
    private String propertys;

    public InvSubScribeModel(String resType, String owner, boolean isRes) {
        this.resType = resType;
        this.owner = owner;
        this.isRes = isRes;
    }

    public InvSubScribeModel(String resType, String owner, boolean isRes, String propertys) {
        this.resType = resType;
        this.owner = owner;
        this.isRes = isRes;
        this.propertys = propertys;
    }
}
