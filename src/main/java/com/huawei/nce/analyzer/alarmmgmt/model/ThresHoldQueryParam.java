/*
 * Carries the table, columns, paging and filter arguments for the threshold inventory queries; the
 * all-args constructor takes the fields in declaration order.
 */
package com.huawei.nce.analyzer.alarmmgmt.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
public class ThresHoldQueryParam {
    private String tableName;
    private List<String> columns;
    private int offset;
    private int limit;
    private String filterMap;
}
