/*
 * Parameters for a paged inventory query against one resource specification: the properties to
 * select, the ordering, a named filter, a dependent-query string, a page number or resume token,
 * and a last-sync timestamp for incremental results. InvQueryMapper passes it to both the row
 * query and the count query.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class InvQuerySelector {
    
    private int resSpecID;// 资源规范的参数
    // 查询哪些字段的值 select的内容,不传，默认查询所有的值
    private List<PropertyQueryModel> invPropertyList;

    // orderby ,asc正序，desc倒序
    private List<String> orderByProps;

    // filterMapper 代表自己的XML中编写的sql的一个名称
    private String filterMapper;

    // 查询某个资源的集合
    private String depandantQuery;


    /**
     * A primitive int, so it reads 0 when never set; nothing here checks its range.
     */
    private int page;
    
    // 服务断点续传的游标
    private String pageToken;

    //lastSynchTime的时间戳，用于控制该接口返回自上次请求之后修改过的资源的增量集合。
    private long lastSynchTime;

    /**
     * Defaults to 0 when the resource specification was never set.
     */
    public int getResSpecID() {
        return resSpecID;
    }

    public List<PropertyQueryModel> getInvPropertyList() {
        return invPropertyList;
    }

    public List<String> getOrderByProps() {
        return orderByProps;
    }

    public String getFilterMapper() {
        return filterMapper;
    }

    public String getDepandantQuery() {
        return depandantQuery;
    }

    public int getPage() {
        return page;
    }

    public String getPageToken() {
        return pageToken;
    }

    /**
     * Reads 0 when never set, since the field is a primitive long.
     */
    public long getLastSynchTime() {
        return lastSynchTime;
    }

    public void setResSpecID(final int resSpecID) {
        this.resSpecID = resSpecID;
    }

    /**
     * The list reference is stored as given; a caller that changes it later also changes this
     * selector.
     */
    public void setInvPropertyList(final List<PropertyQueryModel> invPropertyList) {
        this.invPropertyList = invPropertyList;
    }

    public void setOrderByProps(final List<String> orderByProps) {
        this.orderByProps = orderByProps;
    }

    public void setFilterMapper(final String filterMapper) {
        this.filterMapper = filterMapper;
    }

    public void setDepandantQuery(final String depandantQuery) {
        this.depandantQuery = depandantQuery;
    }

    public void setPage(final int page) {
        this.page = page;
    }

    public void setPageToken(final String pageToken) {
        this.pageToken = pageToken;
    }

    public void setLastSynchTime(final long lastSynchTime) {
        this.lastSynchTime = lastSynchTime;
    }
}
