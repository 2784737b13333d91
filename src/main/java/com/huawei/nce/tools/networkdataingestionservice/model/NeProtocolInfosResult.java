/*
 * Result of a device protocol configuration query: a list of records and a total. Both fields stay
 * null until their setters run. Total is not derived from the list, so nothing keeps the two
 * consistent.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.NeProtocolConfigTypePO;

import java.util.List;

/**
 * 设备协议配置信息列表
 *
 */

public class NeProtocolInfosResult {

    private List<NeProtocolConfigTypePO> list;

    private Integer total;

    public void setList(List<NeProtocolConfigTypePO> list) {
        this.list = list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<NeProtocolConfigTypePO> getList() {
        return list;
    }

    public Integer getTotal() {
        return total;
    }
}
