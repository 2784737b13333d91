/*
 * Holds a limit and offset pair for paging. The static factory turns a page size and a page number
 * counted from 1 into that pair.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 表示分页信息
 */
public class PageInfo {

    /**
     * 每页显示最大条数
     */
    private int limit;

    /**
     * 偏移量
     */
    private long offset;

    /**
     * @param pageSize    页大小
     * @param pageNumber  页码
     * @return    PageInfo
     */
    public static PageInfo getPageInfo(final int pageSize, final int pageNumber) {
        // The limit is the page size unchanged, while the offset skips all earlier pages.
        PageInfo pageInfo = new PageInfo();
        pageInfo.setLimit(pageSize);
        // 按long计算偏移量，避免int溢出
        long perSize = pageSize;
        // Widening to long first keeps the product from overflowing int; with size 50 and page 3,
        // the offset is 100. Page 0 gives the negative offset -50.
        pageInfo.setOffset((pageNumber - 1) * perSize);
        return pageInfo;
    }

    public int getLimit() {
        return limit;
    }

    public long getOffset() {
        return offset;
    }

    public void setLimit(final int limit) {
        this.limit = limit;
    }

    public void setOffset(final long offset) {
        this.offset = offset;
    }
}
