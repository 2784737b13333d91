package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A page of monitor instances: total and rows.
 */
@Data
@NoArgsConstructor
public class TableData {
    private long total;

    private List<Map<String, Object>> rowList = new ArrayList<>();
}
