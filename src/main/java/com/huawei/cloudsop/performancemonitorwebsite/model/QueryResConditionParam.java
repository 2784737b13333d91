package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource query: page, page size, filters and sort.
 */
@Data
@NoArgsConstructor
public class QueryResConditionParam {
    private Long curPage = 1L;

    private Integer numPerPage;

    private List<FilterInfo> filter = new ArrayList<>();

    private String sortBy;

    private String direction;
}
