/*
 * Parameters for a paged link query on one resource specification: a page number, a resume token,
 * a filter string and a last-sync timestamp. InvQueryMapper's getLinkQuery reads it.
 */
package com.huawei.nce.analyzer.inv.model;

public class LinkQuerySelector {
    private int resSpecID;
    private int page;
    // 服务端获取下一页数据的标识，获取下一页数据时，将响应中的返回下一页服务端的数据标识pageToken返回给服务端，服务端返回下一页数据及新的pageToken
    private String pageToken;
    // 过滤的条件  类似selector里面的FilterMapper,由filter替代
    private String filter;
    //lastSynchTime的时间戳,用于该接口返回自上次请求之后修改过的资源的增量集合
    private long lastSynchTime;
    /**
     * The field is an int but is exposed as Integer, so it is boxed on read and never returns
     * null.
     */
    public Integer getPage() {
        return page;
    }
    /**
     * Unboxes the argument, so setPage(null) throws NullPointerException.
     */
    public void setPage(final Integer page) {
        this.page = page;
    }
    public int getResSpecID() {
        return resSpecID;
    }
    public void setResSpecID(final int resSpecID) {
        this.resSpecID = resSpecID;
    }
    public String getPageToken() {
        return pageToken;
    }
    public void setPageToken(final String pageToken) {
        this.pageToken = pageToken;
    }
    public String getFilter() {
        return filter;
    }
    public void setFilter(final String filter) {
        this.filter = filter;
    }
    /**
     * Reads 0 when never set.
     */
    public long getLastSynchTime() {
        return lastSynchTime;
    }
    public void setLastSynchTime(final long lastSynchTime) {
        this.lastSynchTime = lastSynchTime;
    }
    
}
