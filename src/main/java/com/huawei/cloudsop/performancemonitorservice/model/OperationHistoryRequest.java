package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A query of the monitor operation history: how far back, and the page.
 */
@Data
@NoArgsConstructor
public class OperationHistoryRequest {
    private BeginTimeEnum beginTime;

    private Pageable pageInfo;

    /**
     * How far back the history goes.
     */
    public enum BeginTimeEnum {
        DAY,
        WEEK,
        MONTH,
        YEAR
    }
}
