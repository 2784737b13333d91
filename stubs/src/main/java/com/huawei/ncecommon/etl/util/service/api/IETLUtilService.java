// Stand-in for the ETL tool's row-converter plug-in interface (outside platform code): the ETL
// engine calls processRow for each row of a migrated table.
package com.huawei.ncecommon.etl.util.service.api;

public interface IETLUtilService {
    /**
     * @param first whether the row is the first of its batch
     * @param helper named access to the row's fields
     * @param row the row's values
     * @param tableName the table being migrated
     * @param database the database of the table
     * @return the row to write on
     */
    Object[] processRow(boolean first, ETLUtilFieldHelper helper, Object[] row, String tableName, String database);
}
