/*
 * Holds a single exid and is the element type of InputIDMap's exids list.
 */
package com.huawei.puer.svc.idgenservice.pojo;

/**
 * InputID
 *
 */
public class InputID {
    private String exid;

    public String getExid() {
        return exid;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }
}
