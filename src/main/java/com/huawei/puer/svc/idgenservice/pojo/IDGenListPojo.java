/*
 * Carries a uuids list and a longids list as one parameter object, which is the argument type of
 * the mapper's getIDsByUUIDsAndLongIDs. Both lists are kept by reference and stay null when the
 * no-arg constructor is used.
 */
package com.huawei.puer.svc.idgenservice.pojo;

import java.util.List;

/**
 * IDGenListPojo
 *
 */
public class IDGenListPojo {
    private List<String> uuids;
    private List<String> longids;

    public IDGenListPojo(List<String> uuids, List<String> longids) {
        this.uuids = uuids;
        this.longids = longids;
    }

    public IDGenListPojo() {
    }

    public List<String> getUuids() {
        return uuids;
    }

    public List<String> getLongids() {
        return longids;
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    public void setLongids(List<String> longids) {
        this.longids = longids;
    }
}
