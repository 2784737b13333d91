/*
 * Holds a page number and a page size for paged queries; both are plain ints stored without
 * validation and default to 0 until set.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 分页范围对象
 *
 */
public class Range {
    /**
     * 查询页码
     */
    private int pageNumber;

    /**
     * 分页大小
     */
    private int sizePerPage;

    //
    // getter
    //

    public int getPageNumber() {
        return pageNumber;
    }

    public int getSizePerPage() {
        return sizePerPage;
    }

    //
    // setter
    //

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSizePerPage(int sizePerPage) {
        this.sizePerPage = sizePerPage;
    }
}
