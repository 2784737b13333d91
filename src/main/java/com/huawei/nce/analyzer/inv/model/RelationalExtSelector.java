/*
 * Extends RelationalSelector with a service type, a query time and a status. queryTime is a boxed
 * Long that stays null until set, while status is a primitive long that reads as 0 until set.
 */
package com.huawei.nce.analyzer.inv.model;

public class RelationalExtSelector extends RelationalSelector {
    
    /**
     * 服务类型
     */
    private String servicetype;
    
    /**
     * 查询时间
     */
    private Long   queryTime;
    
    /**
     * 状态
     */
    private long   status;
    
    //
    // getter
    //
    public String getServicetype() {
        return servicetype;
    }

    public Long getQueryTime() {
        return queryTime;
    }
    public long getStatus() {
        return status;
    }
    
    //
    // setter
    //
    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public void setQueryTime(Long queryTime) {
        this.queryTime = queryTime;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
