package com.misara.cbb.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of NEs: page number, page size, filter text and sort.
 */
@Data
@NoArgsConstructor
public class QueryNEConditionParam {
    private int curPage;

    private int numPerpage;

    private String filter;

    private String sortBy;

    private String direction;
}
