/*
 * Per-device conversion between interface indexes and fsp strings, in both directions.
 */
package com.huawei.nce.cimgr.script.util;

import com.huawei.nce.cimgr.PortType;

public interface IPortIndexStrategy {
    /**
     * <通過ifindex解析fsp >
     * 
     * @param ifIndex
     * @return
     */
    String execute(long ifIndex);

    public long fspToIfIndex(String fsp, PortType portType);
}
