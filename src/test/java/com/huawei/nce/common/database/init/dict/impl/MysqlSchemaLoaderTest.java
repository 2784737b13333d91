/*
 * Creates a table with a two-column index on MariaDB, reads it back through
 * MysqlSchemaLoader.getTableMetaInfo over a JDBC connection, and checks that the index keeps both
 * columns in their declared order.
 */
package com.huawei.nce.common.database.init.dict.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.common.MariaDbTestSupport;
import com.huawei.nce.common.database.init.DbupsTestEnv;
import com.huawei.nce.common.database.init.dict.Table;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Reads a table's definition back from the local MariaDB, as the upgrade does before comparing it
 * with the dictionary.
 */
class MysqlSchemaLoaderTest {
    private static final String DB = "nce_dbups_loader";

    @Test
    void multiColumnIndexKeepsAllItsColumnsInOrder() throws Exception {
        // The environment must be set before any loader class reads it.
        DbupsTestEnv.init();
        // The index is declared on (a, b); a loader keeping one column per index name would report
        // only one.
        MariaDbTestSupport.freshDatabase(DB, "CREATE TABLE t_loader_idx (id INT PRIMARY KEY, a INT, b INT)",
            "CREATE INDEX idx_loader_ab ON t_loader_idx (a, b)");
        // try-with-resources closes the connection after the check.
        try (Connection conn = DriverManager.getConnection(MariaDbTestSupport.url(DB), MariaDbTestSupport.USER,
            MariaDbTestSupport.PASSWORD)) {
            Table table = MysqlSchemaLoader.getTableMetaInfo(DB, "t_loader_idx", conn);

            // Order matters: the expected list is a, then b, as declared.
            assertEquals(List.of("a", "b"), table.getIndex("idx_loader_ab").getColumns());
        }
    }
}
