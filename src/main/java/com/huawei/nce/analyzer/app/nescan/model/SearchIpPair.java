/*
 * Describes one IP range to scan by its start and end IPAddress, together with its own id and the
 * recordID of the owning record.
 */
package com.huawei.nce.analyzer.app.nescan.model;

import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.IPAddress;

public class SearchIpPair  implements Cloneable{

    // 主键
    private long id;
    // 终止IP地址
    private IPAddress endIpAddress;
    // 起始IP地址
    private IPAddress startIpAddress;
    // 所属records_id
    private long recordID;
    
    /**
     * Returns a shallow field copy from Object.clone, so the copy shares the same start and end
     * IPAddress objects; changing one of those objects in place shows in both pairs.
     */
    @Override
    public SearchIpPair clone() throws CloneNotSupportedException {
        try {
            return (SearchIpPair) super.clone();
        } catch (CloneNotSupportedException e) {
            // falls back to an empty instance
        }

        // A pair made here has id and recordID 0 and null addresses.
        return new SearchIpPair();
    }

    public long getId() {
        return id;
    }

    public long getRecordID() {
        return recordID;
    }

    public IPAddress getEndIpAddress() {
        return endIpAddress;
    }

    public IPAddress getStartIpAddress() {
        return startIpAddress;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRecordID(long recordID) {
        this.recordID = recordID;
    }

    public void setEndIpAddress(IPAddress endIpAddress) {
        this.endIpAddress = endIpAddress;
    }

    public void setStartIpAddress(IPAddress startIpAddress) {
        this.startIpAddress = startIpAddress;
    }

}
