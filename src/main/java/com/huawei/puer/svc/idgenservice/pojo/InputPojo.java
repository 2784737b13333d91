/*
 * Wraps a list of uuid/exid pairs under the property exids; the list stays null until it is set.
 */
package com.huawei.puer.svc.idgenservice.pojo;

import java.util.List;

/**
 * InputPojo
 *
 */
public class InputPojo {
    private List<IDMap> exids;

    public List<IDMap> getExids() {
        return exids;
    }

    public void setExids(List<IDMap> exids) {
        this.exids = exids;
    }
}
