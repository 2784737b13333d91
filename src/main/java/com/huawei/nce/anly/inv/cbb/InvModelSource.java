package com.huawei.nce.anly.inv.cbb;

public enum InvModelSource {
    ANLY, // 本模块
    DM, // 驱动管理
    RSS, // 上报管理
    AI, // 自动发现
    SCAN, // 漫游扫描模块
    IPRAN, // IPRAN
    PTN, // ptn
    OTN, // otn
    MSTP, // mstp
    FAN, // fan
    CROSS, // 汇聚、拆分、跨层gpon、跨层home路由状态这些新增的关联关系
    COLLECTOR; // 采集器

    /**
     * 是否是本模块发起的数据修改
     * 
     * @return true：是
     */
    public boolean isAnlyModel() {
        // DM counts as this module's own source as well as ANLY, and all other values return
        // false.
        return (this == ANLY || this == DM);
    }
}
