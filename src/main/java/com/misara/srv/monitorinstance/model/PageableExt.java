/*
 * Extends Pageable with a copy constructor and a row offset derived from its string page index and
 * page size.
 */
package com.misara.srv.monitorinstance.model;

import com.huawei.cloudsop.performancemonitorservice.model.Pageable;

public class PageableExt extends Pageable {

    public PageableExt() {
    }

    public PageableExt(Pageable pageable) {
        this.setPageIndex(pageable.getPageIndex());
        this.setPageSize(pageable.getPageSize());
        this.setOrder(pageable.getOrder());
    }

    /**
     * The page index is one-based: index "3" with size "100" gives (3-1)*100 = 200. A null or
     * non-numeric string makes parseInt throw NumberFormatException.
     */
    public int getOffset() {
        return (Integer.parseInt(getPageIndex()) - 1) * Integer.parseInt(getPageSize());
    }
}
