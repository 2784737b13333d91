/*
 * Wraps a list of InputID entries under the property exids; the no-arg constructor leaves the list
 * null until setExids is called.
 */
package com.huawei.puer.svc.idgenservice.pojo;

import java.util.List;

/**
 * InputIDMap
 *
 */
public class InputIDMap {
    private List<InputID> exids;

    public InputIDMap(List<InputID> exids) {
        this.exids = exids;
    }

    public InputIDMap() {
    }

    public List<InputID> getExids() {
        return exids;
    }

    public void setExids(List<InputID> exids) {
        this.exids = exids;
    }
}
