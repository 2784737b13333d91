/*
 * Request for related issues: a list of issue identifiers plus paging values. The fields are boxed
 * and no defaults are applied here, so an unset page size or current page arrives as null and must
 * be handled by the code that reads the request.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import java.util.List;

/**
 * 查询关联问题请求类
 *
 */
public class QueryRelatedIssuesReq {
    /**
     * 问题列表
     */
    private List<String> issues;

    /**
     * 查询每页限制数量
     */
    private Integer pageSize;

    /**
     * 当前页
     */
    private Integer currentPage;

    public List<String> getIssues() {
        return issues;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setIssues(List<String> issues) {
        this.issues = issues;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}
