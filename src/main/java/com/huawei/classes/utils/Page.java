/*
 * Paging and sorting request with defaults of page 1 and 10 rows per page. Setters check page
 * number, page size and sort column as they are called, while the sort direction is only checked
 * when formatSort turns sort and sortType into a query string such as ["-devName"].
 */
package com.huawei.classes.utils;

import com.misara.cbb.monitorinstance.util.Validator;

public class Page {
    /**
     * Default rows per page, used until setNumPerPage is called.
     */
    private static final int PAGE_SIZE = 10;
    
    /**
     * curPage
     * 当前页
     */
    private int curPage = 1;
    /**
     * 每页的页数
     */
    private int numPerPage = PAGE_SIZE;
    private String sort;
    private String sortType;
    
    public void setCurPage(int curPage) {
        Validator.checkCurPage(curPage);
        this.curPage = curPage;
    }
    
    public void setNumPerPage(int numPerPage) {
        checkNumPerpage(numPerPage);
        this.numPerPage = numPerPage;
    }
    
    public void setSort(String sort) {
        // The column name must be one of this fixed list of allowed names, which
        // Validator.checkStringInRange is given before the value is stored.
        Validator.checkStringInRange(sort, new String[] {"showName", "remark", "devName", "devIP", "productType", "subType", "period", "ismonitored", "monitored", "dsrcResID"});
        this.sort = sort;
    }
    
    public String formatSort() {
        // A prefix of "-" marks descending order: sort "devName" with sortType "DESC" gives
        // ["-devName"], and "ASC" gives ["devName"]. A null sort returns null without looking at
        // sortType; a set sort with a null or unknown sortType throws IllegalArgumentException.
        return sort != null ? "[\"" + SortType.getSortFlag(sortType) + sort + "\"]" : null;
    }
    
    public void checkNumPerpage(int num) {
        // Accepted sizes run from 0 to 500 inclusive, so 500 passes and 501 or -1 throws
        // IllegalArgumentException.
        int mixNum = 500;
        if (num < 0 || num > mixNum) {
            throw new IllegalArgumentException("Invalid num of perpage");
        }
    }
    
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
    
    public int getCurPage() {
        return curPage;
    }
    
    public int getNumPerPage() {
        return numPerPage;
    }
    
    public String getSort() {
        return sort;
    }
    
    public String getSortType() {
        return sortType;
    }
    
    @Override
    public String toString() {
        return "Page(curPage=" + this.getCurPage() + ", numPerPage=" + this.getNumPerPage() + ", sort=" + this.getSort() + ", sortType=" + this.getSortType() + ")";
    }
    
    private static enum SortType {
        ASC,
        DESC;
        
        private SortType() {
        }
        
        /**
         * The match is case-sensitive against the constant names, so "asc" or null is rejected
         * just like any other unknown value.
         */
        public static String getSortFlag(String sortType) {
            if (ASC.toString().equals(sortType)) {
                return "";
            } else if (DESC.toString().equals(sortType)) {
                return "-";
            } else {
                throw new IllegalArgumentException("sort type error");
            }
        }
    }
}
