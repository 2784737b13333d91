/*
 * One page of device records together with a total count. Total is a boxed Integer, so it stays
 * null if never set, and nothing ties it to the list size.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.NePO;

import java.util.List;

/**
 * 设备信息列表
 *
 */

public class NeBaseInfosResult {

    private List<NePO> list;

    private Integer total;

    public void setList(List<NePO> list) {
        this.list = list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<NePO> getList() {
        return list;
    }

    public Integer getTotal() {
        return total;
    }
}
