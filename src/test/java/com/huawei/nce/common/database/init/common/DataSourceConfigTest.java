/*
 * Writes a temporary app configuration with five databases, loads it once through
 * DataSourceConfig.initDatasource, and asks getConfigMulti which data sources a schema name
 * selects. The dialect set by DbupsTestEnv is mysql, and the zenith-typed entry is expected to be
 * dropped.
 */
package com.huawei.nce.common.database.init.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.common.database.init.DbupsTestEnv;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * How a schema name of init_database.xml picks data sources from the app configuration.
 */
class DataSourceConfigTest {
    static {
        // The environment has to be set before DataSourceConfig is first used, since its settings
        // are read at class load.
        DbupsTestEnv.init();
    }

    @BeforeAll
    static void loadConfig() throws Exception {
        Path config = Files.createTempFile("shards-1.0.json", ".json");
        // sdb_x and sdbarchive share the sdb prefix without a numeric suffix; they are there to
        // show the shard pattern skips them.
        Files.writeString(config, "{\"databases\":{"
            + "\"sdb_1\":[{\"dbName\":\"sdb_1\",\"type\":\"mysql\"}],"
            + "\"sdb_12\":[{\"dbName\":\"sdb_12\",\"type\":\"mysql\"}],"
            + "\"sdb_x\":[{\"dbName\":\"sdb_x\",\"type\":\"mysql\"}],"
            + "\"sdbarchive\":[{\"dbName\":\"sdbarchive\",\"type\":\"mysql\"}],"
            + "\"zdb_1\":[{\"dbName\":\"zdb_1\",\"type\":\"zenith\"}]}}", StandardCharsets.UTF_8);
        // initDatasource reports success as a boolean; false here would leave every test below
        // without data sources.
        assertTrue(DataSourceConfig.initDatasource(config.toFile()));
    }

    private static List<String> names(String schema) {
        List<DataSourceMeta> metas = DataSourceConfig.getConfigMulti(schema);
        // Sorted by name, because the tests do not depend on the order getConfigMulti returns; a
        // null result is passed through so it can be asserted.
        return metas == null ? null : metas.stream().map(DataSourceMeta::getDbName).sorted().collect(Collectors.toList());
    }

    @Test
    void shardPatternTakesNumberedInstancesOnly() {
        // sdb_% matches sdb_1 and sdb_12 but neither sdb_x nor sdbarchive.
        assertEquals(List.of("sdb_1", "sdb_12"), names("sdb_%"));
    }

    @Test
    void plainNameTakesThatInstanceAndOtherDatabaseTypesAreLeftOut() {
        assertEquals(List.of("sdb_x"), names("sdb_x"));
        // A database of another type gives null, not an empty list, from both getConfigMulti and
        // getConfig.
        assertNull(names("zdb_1"));
        assertNull(DataSourceConfig.getConfig("zdb_1"));
    }
}
