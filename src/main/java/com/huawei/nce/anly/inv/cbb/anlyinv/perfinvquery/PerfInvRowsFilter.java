package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

/**
 * Class description 性能库存行数据对象
 */
public class PerfInvRowsFilter {

    /**
     * resType : 资源类型
     */
    private String resType;

    /**
     * fileds : 字段信息
     */
    private PerfInvSelectFilelds fileds;

    /**
     * filters : 过滤器列表
     */
    private PerfInvCondition filters;

    /**
     * 获取字段信息
     *
     * @return 字段信息
     */
    public PerfInvSelectFilelds getFileds() {
        // When unset, a new empty object is returned but not stored, so edits to it are lost; use
        // setFileds to keep fields.
        return (fileds == null) ? new PerfInvSelectFilelds() : fileds;
    }

    /**
     * 获取过滤器列表
     *
     * @return 过滤器列表
     */
    public PerfInvCondition getFilters() {
        // When unset, a new empty condition is returned but not stored, so edits to it are lost.
        return (filters == null) ? new PerfInvCondition() : filters;
    }

    /**
     * 设置资源名
     *
     * @param resType 资源名
     */
    public void setResType(String resType) {
        this.resType = resType;
    }

    /**
     * 设置字段
     *
     * @param fileds 字段
     */
    public void setFileds(PerfInvSelectFilelds fileds) {
        this.fileds = fileds;
    }

    /**
     * 设置过滤器列表
     *
     * @param filters 设置过滤器列表
     */
    public void setFilters(PerfInvCondition filters) {
        this.filters = filters;
    }

    /**
     * 获取资源名
     *
     * @return 资源名
     */
    public String getResType() {
        return resType;
    }
}
