/*
 * Extends Selectors with lists of source and destination ids and a destination resource type id,
 * adding the far end of a relation to the base selection. The lists are stored and returned by
 * reference and are null until set, and dstResTypeID defaults to 0.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class RelationalSelector extends Selectors {

    /**
     * 源端ID列表
     */
    private List<String> srcIDList;

    /**
     * 宿端ID列表
     */
    private List<String> dstIDList;

    /**
     * 宿端类型ID
     */
    private int dstResTypeID;

    //
    // getter
    //
    public List<String> getSrcIDList() {
        return srcIDList;
    }

    public List<String> getDstIDList() {
        return dstIDList;
    }

    public int getDstResTypeID() {
        return dstResTypeID;
    }

    //
    // setter
    //
    public void setSrcIDList(List<String> srcIDList) {
        this.srcIDList = srcIDList;
    }

    public void setDstIDList(List<String> dstIDList) {
        this.dstIDList = dstIDList;
    }

    public void setDstResTypeID(int dstResTypeID) {
        this.dstResTypeID = dstResTypeID;
    }
}
