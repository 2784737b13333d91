/*
 * Normalises paging input for incident queries. An invalid page size is replaced by 10, and an
 * invalid current page by 1 before it is converted into a zero-based row offset.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.incident;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

public final class IssueParameterUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueIncidentQueryService.class);

    private static final int DEFAULT_PAGESIZE = 10;

    private static final int DEFAULT_CURRENTPAGE = 1;

    private IssueParameterUtil() {
    }

    /**
     * pageSize 每页至少1条 否则取默认值
     *
     * @param pageSize 每页条数
     * @return 合法的每页条数
     */
    public static Integer fillPageSize(Integer pageSize) {
        // For example, null, 0 or -5 all give 10, while 25 is kept.
        if (pageSize == null || pageSize <= 0) {
            LOGGER.warn("[fillPageSize] invalid pageSize: {}", pageSize);
            return DEFAULT_PAGESIZE;
        }
        return pageSize;
    }

    /**
     * currentPage 非法取默认值
     *
     * @param pageSize    fillPageSize过滤过后的size 至少>=1
     * @param currentPage 当前页 从1开始
     * @return 当前页的起始行偏移
     */
    public static Integer fillCurrentPage(Integer pageSize, Integer currentPage) {
        Integer page = currentPage;
        if (currentPage == null || currentPage < 1) {
            LOGGER.warn("[fillCurrentPage] invalid currentPage: {}", currentPage);
            page = DEFAULT_CURRENTPAGE;
        }
        // For example, page size 10 with current page 3 gives offset 20, and a null or zero
        // current page gives 0.
        return (page - 1) * pageSize;
    }
}
