package com.misara.cbb.monitorinstance.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of resources of an NE: page number, page size, filter text, sort, NE and resource uuid.
 */
@Data
@NoArgsConstructor
public class QueryResConditionParam {
    private int curPage;

    private int numPerpage;

    private String filter;

    private String sortBy;

    private String direction;

    private long neId;

    private String uuid;
}
