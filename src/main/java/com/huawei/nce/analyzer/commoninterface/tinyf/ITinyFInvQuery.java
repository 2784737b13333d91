/*
 * Parses a query string for one solution and object type into a TinyFQuerySQL.
 */
package com.huawei.nce.analyzer.commoninterface.tinyf;

import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;

public interface ITinyFInvQuery {

    TinyFQuerySQL parseQuerySql(String solution, String objectSimpleName, String query);

}
