/*
 * Normalizes paging input. fillPageSize replaces a null or non-positive size with 10.
 * fillCurrentPage turns a one-based page number into a zero-based row offset, treating null or any
 * value below 1 as page 1.
 */
package com.huawei.nce.analyzer.anlycommon.utils;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

/**
 * 入参校验、填充工具
 */
public final class ParameterUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterUtil.class);

    private static final int DEFAULT_PAGESIZE = 10;

    private static final int DEFAULT_CURRENTPAGE = 1;

    private ParameterUtil() {
    }

    /**
     * 填充和校验pageSize
     *
     * @param pageSize pageSize
     * @return pageSize
     */
    public static Integer fillPageSize(Integer pageSize) {
        // Example: 20 is returned as is, while null, 0 or -5 each fall back to 10.
        if (pageSize != null && pageSize > 0) {
            return pageSize;
        }
        LOGGER.warn("[fillPageSize] invalid pageSize: {}", pageSize);
        return DEFAULT_PAGESIZE;
    }

    /**
     * 填充和校验currentPage，并计算分页起始偏移量
     *
     * @param pageSize pageSize
     * @param currentPage currentPage
     * @return 起始偏移量
     */
    public static Integer fillCurrentPage(Integer pageSize, Integer currentPage) {
        Integer page = currentPage;
        if (page == null || page < 1) {
            LOGGER.warn("[fillCurrentPage] invalid currentPage: {}", currentPage);
            page = DEFAULT_CURRENTPAGE;
        }
        // Example: pageSize 10 and currentPage 3 give (3 - 1) * 10 = 20; currentPage 0 becomes
        // page 1 and gives offset 0. pageSize is used as given and is not defaulted here.
        return (page - 1) * pageSize;
    }
}
