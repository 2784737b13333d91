/*
 * Starts the test REST host once, feeds two JSON records into a stream dataset and queries it with
 * a pipe-separated query, checking the schema and rows of the answer. A second test shows that an
 * empty clause or an empty query gives null.
 */
package com.huawei.nce.analyzer.odae.query.olap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.huawei.nce.analyzer.odae.TestPlatform;
import com.huawei.nce.analyzer.odae.stream.ODAEStreamHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ODAEAQLClientTest {
    /**
     * Runs once for the class; both tests rely on the host being up.
     */
    @BeforeAll
    static void startPlatform() throws Exception {
        TestPlatform.startRestHost();
    }

    @Test
    void queriesRecordsOfStreamDataset() {
        // Both records go to the same dataset; only the ne1 record should pass the where clause.
        ODAEStreamHelper.produce("aql_test_kpi", "{\"neId\":\"ne1\",\"kpi\":\"cpu\",\"value\":42}");
        ODAEStreamHelper.produce("aql_test_kpi", "{\"neId\":\"ne2\",\"kpi\":\"cpu\",\"value\":7}");

        // The where clause keeps ne1, and the fields clause limits the columns to kpi and value,
        // in that order.
        ODAEAQLRespResult result = ODAEAQLClient.query("aql_test_kpi | where neId=\"ne1\" | fields kpi,value");

        assertEquals(0, result.getRetCode());
        assertEquals(Arrays.asList("kpi", "value"), result.getSchemaList());
        List<Map<String, Object>> rows = result.getListMap();
        assertEquals(1, rows.size());
        // Compared as an Integer 42, the JSON number of the ne1 record.
        assertEquals(42, rows.get(0).get("value"));
    }

    @Test
    void emptyClauseIsRejectedBeforeSending() {
        // "||" leaves an empty clause between two pipes; it and the empty query both yield null
        // instead of a result object.
        assertNull(ODAEAQLClient.query("aql_test_kpi || fields kpi"));
        assertNull(ODAEAQLClient.query(""));
    }
}
