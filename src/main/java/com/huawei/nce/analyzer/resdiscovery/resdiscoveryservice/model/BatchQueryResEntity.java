/*
 * Holds one page of a paged query result: the total count, page size, total number of pages,
 * current page, and the page's items as an untyped Object. The class keeps whatever values it is
 * given. It does not derive totalPageNum from total and pageSize and does not check that
 * currentPage is in range.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

public class BatchQueryResEntity {
    private int total;
    private int pageSize;
    private int totalPageNum;
    private int currentPage;
    /**
     * Typed as Object so that any payload fits, such as a list of rows; readers must cast it to
     * the type the producer stored.
     */
    private Object objects;

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }
    
    public int getCurrentPage() {
        return currentPage;
    }

    public Object getObjects() {
        return objects;
    }

    
    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }
    
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setObjects(Object objects) {
        this.objects = objects;
    }

    /**
     * Arguments are taken in the order total, pageSize, totalPageNum, currentPage, objects; all
     * four ints share one type, so a swapped argument still compiles.
     */
    public BatchQueryResEntity(int total, int pageSize, int totalPageNum,int currentPage,Object objects) {
        this.total = total;
        this.pageSize = pageSize;
        this.totalPageNum = totalPageNum;
        this.currentPage = currentPage;
        this.objects = objects;
    }
    
    /**
     * Leaves the ints at 0 and objects at null until the setters are called.
     */
    public BatchQueryResEntity() {

    }
}
