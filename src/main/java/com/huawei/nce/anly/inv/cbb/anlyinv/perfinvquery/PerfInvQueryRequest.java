package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import com.huawei.nce.anly.inv.cbb.InvModelSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Class description 性能库存查询请求类
 */
public class PerfInvQueryRequest {
    /**
     * owner: 数据来源
     */
    private String owner = InvModelSource.ANLY.name();

    /**
     * aliasName : 资源类型或者资源别名
     */
    private String aliasName;

    /**
     * enableDistinct : 去重
     */
    private boolean enableDistinct;

    /**
     * mark : 页码标记
     */
    private String mark;

    /**
     * pageSize : 页大小
     */
    private int pageSize;

    /**
     * pageNumber : 当前页码
     */
    private int pageNumber;

    /**
     * dateRange : 查询时间段
     */
    private PerfInvDataRange dateRange;

    /**
     * rowFilter : 库存过滤条件
     */
    private PerfInvRowsFilter rowFilter;

    /**
     * join表列表
     */
    private List<PerfInvJoin> mapping = new ArrayList<>();

    /**
     * 分组查询列表
     */
    private List<PerfInvGroupBy> groupBys = new ArrayList<>();

    /**
     * 分组查询后过滤条件设置
     */
    private PerfInvCondition havings;

    /**
     * 排序条件
     */
    private List<PerfInvOrderBy> oderBys = new ArrayList<>();

    /**
     * 设置数据来源
     *
     * @param owner 数据来源
     */
    public void setOwner(String owner) {
        // Replaces the default owner, the name of InvModelSource.ANLY. Nothing is checked here, so
        // null is stored as given; PerfInvQueryService.owner() maps null back to ANLY before
        // calling this.
        this.owner = owner;
    }

    /**
     * 设置表别名
     *
     * @param aliasName 表别名
     */
    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    /**
     * 是否去重
     *
     * @param enableDistinct 去重标记
     */
    public void setEnableDistinct(boolean enableDistinct) {
        this.enableDistinct = enableDistinct;
    }

    /**
     * 设置页标记
     *
     * @param mark 页标记
     */
    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * 设置页大小
     *
     * @param pageSize 页大小
     */
    public void setPageSize(int pageSize) {
        // No range check here; PerfInvQueryService.take() accepts only 1 to 3000.
        this.pageSize = pageSize;
    }

    /**
     * 设置页码
     *
     * @param pageNumber 页码
     */
    public void setPageNumber(int pageNumber) {
        // Stored as given. PerfInvQueryService.skip(n) stores n + 1, page(n) stores n unchanged,
        // and whichever is called last wins.
        this.pageNumber = pageNumber;
    }

    /**
     * 设置时间段
     *
     * @param dateRange 时间段
     */
    public void setDateRange(PerfInvDataRange dateRange) {
        this.dateRange = dateRange;
    }

    /**
     * 设置row过滤条件
     *
     * @param rowFilter row过滤条件
     */
    public void setRowFilter(PerfInvRowsFilter rowFilter) {
        this.rowFilter = rowFilter;
    }

    /**
     * 设置mapping
     *
     * @param mapping mapping
     */
    public void setMapping(List<PerfInvJoin> mapping) {
        // Replaces the list that PerfInvQueryService.join() appends to and select() searches.
        // After a null here, join() throws NullPointerException.
        this.mapping = mapping;
    }

    /**
     * 设置分组查询列表
     *
     * @param groupBys 分组查询列表
     */
    public void setGroupBys(List<PerfInvGroupBy> groupBys) {
        // Replaces the list that PerfInvQueryService.groupBy() appends to. After a null here,
        // groupBy() throws NullPointerException.
        this.groupBys = groupBys;
    }

    /**
     * 设置分组查询后的筛选条件
     *
     * @param havings 分组查询后的筛选条件
     */
    public void setHavings(PerfInvCondition havings) {
        this.havings = havings;
    }

    /**
     * 设置排序条件
     *
     * @param oderBys 排序条件
     */
    public void setOderBys(List<PerfInvOrderBy> oderBys) {
        // Replaces the list that PerfInvQueryService.orderBy() appends to. After a null here,
        // orderBy() throws NullPointerException.
        this.oderBys = oderBys;
    }

    /**
     * 获取数据来源
     *
     * @return 数据来源
     */
    public String getOwner() {
        return owner;
    }

    /**
     * 获取表别名
     *
     * @return 表别名
     */
    public String getAliasName() {
        return aliasName;
    }

    /**
     * 是否去重
     *
     * @return 去重标记
     */
    public boolean isEnableDistinct() {
        return enableDistinct;
    }

    /**
     * 获取页标记
     *
     * @return 页标记
     */
    public String getMark() {
        return mark;
    }

    /**
     * 获取页大小
     *
     * @return 页大小
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 获取页码
     *
     * @return 页码
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * 获取时间段
     *
     * @return 时间段
     */
    public PerfInvDataRange getDateRange() {
        return dateRange;
    }

    /**
     * 获取row过滤条件
     *
     * @return row过滤条件
     */
    public PerfInvRowsFilter getRowFilter() {
        return rowFilter;
    }

    /**
     * 获取mapping
     *
     * @return mapping
     */
    public List<PerfInvJoin> getMapping() {
        // Returns the stored list itself, not a copy. PerfInvQueryService adds joins and sets
        // their fields through it.
        return mapping;
    }

    /**
     * 获取分组查询列表
     *
     * @return 分组查询列表
     */
    public List<PerfInvGroupBy> getGroupBys() {
        return groupBys;
    }

    /**
     * 获取分组查询后的筛选条件
     *
     * @return 分组查询后的筛选条件
     */
    public PerfInvCondition getHavings() {
        return havings;
    }

    /**
     * 获取排序条件
     *
     * @return 排序条件
     */
    public List<PerfInvOrderBy> getOderBys() {
        return oderBys;
    }
}
