/*
 * Parses a query string, with paging, dimension and property list, into a DruidQueryRequest for
 * one solution and object type.
 */
package com.huawei.nce.analyzer.commoninterface.tinyf;

import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryRequest;

import java.util.List;

public interface ITinyFPerfQuery {

    DruidQueryRequest parseQuerySql(String solution, String objectSimpleName, String query, long pageable,
        long dimension, List<String> properties);

}
