/*
 * Stand-in for the collector building block's Page (outside code): one page of a paged list: page
 * index (from 1), records per page, total, offset of the first record, number of pages, sort key,
 * query parameters and the records of the page. Property names match the REST model of the same
 * name.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Page {
    private int curPageIndex = 1;

    private int recNumPerPage = 10;

    private long recordSum;

    private int offset;

    private int pageNum;

    private String sort = "id";

    private Map<String, String> qryParaMap = new HashMap<>();

    private List<?> curPageViewList = new ArrayList<>();

    private List<String> resIdList = new ArrayList<>();

    /**
     * offset = (page index - 1) * records per page; a page index below 1 counts as 1.
     */
    public void computeOffset() {
        if (curPageIndex < 1) {
            curPageIndex = 1;
        }
        if (recNumPerPage < 1) {
            recNumPerPage = 1;
        }
        offset = (curPageIndex - 1) * recNumPerPage;
    }

    /**
     * Counts the pages from the total and moves a page index past the last page back to the last
     * page (the first when there is none), then recomputes the offset.
     */
    public void revisePage() {
        if (recNumPerPage < 1) {
            recNumPerPage = 1;
        }
        pageNum = (int) ((recordSum + recNumPerPage - 1) / recNumPerPage);
        if (curPageIndex > pageNum) {
            curPageIndex = Math.max(pageNum, 1);
        }
        computeOffset();
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    public void setCurPageIndex(int curPageIndex) {
        this.curPageIndex = curPageIndex;
    }

    public int getRecNumPerPage() {
        return recNumPerPage;
    }

    public void setRecNumPerPage(int recNumPerPage) {
        this.recNumPerPage = recNumPerPage;
    }

    public long getRecordSum() {
        return recordSum;
    }

    public void setRecordSum(long recordSum) {
        this.recordSum = recordSum;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public Map<String, String> getQryParaMap() {
        return qryParaMap;
    }

    public void setQryParaMap(Map<String, String> qryParaMap) {
        this.qryParaMap = qryParaMap;
    }

    public List<?> getCurPageViewList() {
        return curPageViewList;
    }

    public void setCurPageViewList(List<?> curPageViewList) {
        this.curPageViewList = curPageViewList;
    }

    public List<String> getResIdList() {
        return resIdList;
    }

    public void setResIdList(List<String> resIdList) {
        this.resIdList = resIdList;
    }
}
