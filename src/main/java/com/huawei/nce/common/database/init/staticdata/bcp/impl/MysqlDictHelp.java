/*
 * Builds a MySQL statement that creates a temporary table with the same structure as an existing
 * table by using CREATE TEMPORARY TABLE ... LIKE.
 */
package com.huawei.nce.common.database.init.staticdata.bcp.impl;

import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.staticdata.bcp.DBDictHelp;

/**
 * MysqlDictHelp
 */
public class MysqlDictHelp extends DBDictHelp {

    /**
     * 生成创建CREATE TEMPORARY TABLE 语句
     */
    public static String generateCreateTblSqlsForTemp(Table tbl, String orgintableName, String createTableName,
        boolean isSupportTempTab) {
        // For createTableName t_tmp and orgintableName t the result is "create temporary table
        // t_tmp like t"; both names are appended without quoting.
        StringBuilder builder = new StringBuilder("create temporary table ");
        builder.append(createTableName);
        builder.append(" like ");
        builder.append(orgintableName);

        return builder.toString();
    }
}
