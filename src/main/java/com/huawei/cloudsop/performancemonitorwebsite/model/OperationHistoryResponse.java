package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of the monitor operation history: columns, rows and the number of records.
 */
@Data
@NoArgsConstructor
public class OperationHistoryResponse {
    private List<String> columns = new ArrayList<>();

    private List<Map<String, String>> rows = new ArrayList<>();

    private Integer recordCount = 0;
}
