/*
 * Request body carrying a list of nativeIds, stored and returned as the same list.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class IdMappingQueryReq {

    private List<String> nativeIds;

    public void setNativeIds(List<String> nativeIds) {
        this.nativeIds = nativeIds;
    }

    public List<String> getNativeIds() {
        return nativeIds;
    }
}
