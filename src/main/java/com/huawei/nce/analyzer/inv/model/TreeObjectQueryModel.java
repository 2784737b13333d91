/*
 * Carries the parameters of a tree object query: a resource id, a condition, a paging start, a
 * page size and a list of search rules. The paging start and page size are kept as strings, so any
 * conversion to numbers or range check is left to whoever reads them. All fields start as null,
 * and the search rule list is stored and returned by reference.
 */
package com.huawei.nce.analyzer.inv.model;

import com.huawei.nce.analyzer.inv.service.model.SearchRule;

import java.util.List;

public class TreeObjectQueryModel {
    private String resourceID;

    private String condition;
   
    private String begin;

    private String pageSize;

    private List<SearchRule> searchRuleList;

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<SearchRule> getSearchRuleList() {
        return searchRuleList;
    }

    public void setSearchRuleList(List<SearchRule> searchRuleList) {
        this.searchRuleList = searchRuleList;
    }

    
    
}
