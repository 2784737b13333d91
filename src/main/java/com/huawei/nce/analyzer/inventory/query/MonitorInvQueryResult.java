/*
 * Mutable result of a monitoring inventory query: a total count and the MonitorInventory entries
 * found; toString prints both, nesting each entry's own toString.
 */
package com.huawei.nce.analyzer.inventory.query;

import java.util.ArrayList;
import java.util.List;

public class MonitorInvQueryResult {

    private long totalSize;

    /**
     * Starts empty; the getter returns this live list and the setter swaps it by reference, so it
     * can become null after a null set.
     */
    private List<MonitorInventory> monitorInventorys = new ArrayList<>();

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MonitorInvQueryResult{");
        sb.append("totalSize=").append(totalSize);
        sb.append(", monitorInventorys=").append(monitorInventorys);
        sb.append('}');
        return sb.toString();
    }

    public long getTotalSize() {
        return totalSize;
    }

    public List<MonitorInventory> getMonitorInventorys() {
        return monitorInventorys;
    }

    public void setTotalSize(final long totalSize) {
        this.totalSize = totalSize;
    }

    public void setMonitorInventorys(final List<MonitorInventory> monitorInventorys) {
        this.monitorInventorys = monitorInventorys;
    }
}
