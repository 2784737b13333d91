package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page: page, page size and sort.
 */
@Data
@NoArgsConstructor
public class PageInfo {
    private long curPage = 1;

    private long numPerPage;

    private String sort;

    private String sortType;
}
