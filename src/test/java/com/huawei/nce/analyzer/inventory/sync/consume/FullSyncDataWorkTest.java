package com.huawei.nce.analyzer.inventory.sync.consume;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;
import com.huawei.cloudsop.odaehelper.api.conn.file.LocalFileDatasetConn;
import com.huawei.nce.analyzer.inventory.sync.cache.InventoryCache;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The full inventory sync of the analysis model service (004): the dataset schemas shipped in
 * schema/dataset_schema_sync.json, the rows of each resource's inventory table exported to CSV and
 * uploaded to the analytics engine's file dataset of the same name.
 */
class FullSyncDataWorkTest {
    private static final String DATASET = "TINYF_INV_MOBILECARRIER_POINT2POINTLINK";

    @Test
    void fullSyncUploadsTheValidRowsOfEachSchemaToItsDataset() throws Exception {
        AnlyModelProgram program = AnlyModelProgram.get();
        // init() parses the schema file below the folder that holds the program's resources (the
        // class path root of the packaged start); the test runner's root is elsewhere, so the cache
        // parses that folder directly.
        String schema = "schema/dataset_schema_sync.json";
        String folder = Paths.get(getClass().getClassLoader().getResource(schema).toURI()).toString();
        Method parse = InventoryCache.class.getDeclaredMethod("parseSchema", String.class);
        parse.setAccessible(true);
        parse.invoke(InventoryCache.getInstance(), folder.substring(0, folder.length() - schema.length()));
        JdbcTemplate db = program.jdbc();
        db.execute("CREATE TABLE IF NOT EXISTS tbl_domain_inv_point2pointlink (res_ins_id BIGINT NOT NULL,"
            + " begin_time BIGINT NOT NULL, end_time BIGINT NOT NULL, update_time BIGINT NOT NULL,"
            + " status SMALLINT NOT NULL, name VARCHAR(255), srcIfcId VARCHAR(255), dstIfcId VARCHAR(255),"
            + " linkMediaType VARCHAR(255), PRIMARY KEY(res_ins_id, begin_time))");
        db.update("DELETE FROM tbl_domain_inv_point2pointlink WHERE res_ins_id IN (93001, 93002, 93003)");
        db.update("INSERT INTO tbl_domain_inv_point2pointlink (res_ins_id, begin_time, end_time, update_time, status,"
            + " name, srcIfcId, dstIfcId, linkMediaType) VALUES (93001, 0, 0, 5, 0, 'link-1', 'if-1', 'if-2', 'fiber'),"
            + " (93002, 0, 0, 6, 0, 'link-2', 'if-3', 'if-4', 'fiber'), (93003, 0, 0, 7, 1, 'link-gone', 'if-5', 'if-6', 'fiber')");

        program.context().getBean(FullSyncDataWork.class).fullSyncData(InventoryCache.getInstance().getAllSchema());

        List<String> lines = Files.readAllLines(LocalFileDatasetConn.root().resolve(DATASET).resolve(DATASET + ".csv"));
        // Only rows of status 0, in the schema's column order; the table may hold other tests' rows.
        assertEquals(List.of("93001,link-1,if-1,if-2,fiber,0,5", "93002,link-2,if-3,if-4,fiber,0,6"),
            lines.stream().filter(line -> line.startsWith("9300")).sorted().collect(Collectors.toList()));
    }
}
