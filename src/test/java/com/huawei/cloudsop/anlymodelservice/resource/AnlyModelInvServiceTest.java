/*
 * Creates the node inventory table if absent, seeds three nodes and posts TinyF filters to the
 * inventory endpoint, checking the count, order and columns of the returned rows. It also posts a
 * metadata request for the Node type. query sends either a standard request built around a filter,
 * sorted by name ascending with ten rows from index 0, or a given raw body. The seeded rows stay
 * in the table, and each test only reads them.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Inventory over REST: rows of the node inventory table selected by a TinyF filter (lexed against
 * the MobileCarrier model that the type templates define, turned into SQL), and the metadata the
 * base and solution templates give the Node type.
 */
class AnlyModelInvServiceTest {
    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
        // The inventory collector service owns this table; it holds two nodes valid now.
        program.jdbc().execute("CREATE TABLE IF NOT EXISTS tbl_domain_inv_node (res_ins_id BIGINT NOT NULL,"
            + " begin_time BIGINT NOT NULL, end_time BIGINT NOT NULL, update_time BIGINT NOT NULL,"
            + " status SMALLINT NOT NULL, name VARCHAR(255), devicetype VARCHAR(64),"
            + " PRIMARY KEY(res_ins_id, begin_time))");
        program.jdbc().update("DELETE FROM tbl_domain_inv_node WHERE res_ins_id IN (91001, 91002, 91003)");
        // 91001 and 91002 have end_time Long.MAX_VALUE and are valid now; 91003 ends at 1000 and
        // is out of validity, so no filter here returns it.
        program.jdbc().update("INSERT INTO tbl_domain_inv_node (res_ins_id, begin_time, end_time, update_time, status, name,"
            + " devicetype) VALUES (91001, 0, 9223372036854775807, 0, 1, 'INV-NE-1', 'ATN'),"
            + " (91002, 0, 9223372036854775807, 0, 1, 'INV-NE-2', 'PTN'), (91003, 0, 1000, 0, 1, 'INV-NE-3', 'ATN')");
    }

    /**
     * When body is null, filter is embedded as a JSON string with its double quotes escaped; when
     * body is given, filter is ignored and may be null.
     */
    private static JsonNode query(String filter, String body) throws Exception {
        String req = body != null ? body : "{\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"queryObj\":\"Node\","
            + "\"filter\":\"" + filter.replace("\"", "\\\"") + "\",\"queryPropertyName\":[\"res_ins_id\",\"name\"],"
            + "\"order\":[{\"propertyName\":\"name\",\"orderType\":\"asc\"}],\"limit\":{\"startIndex\":0,\"count\":10}}";
        return AnlyModelProgram.json(program.call("POST", "/res/inventory", req));
    }

    @Test
    void nodesSelectedByAFilter() throws Exception {
        // The name pattern matches all three nodes and device type ATN leaves 91001 and 91003.
        // Validity then removes 91003, giving one row.
        JsonNode rsp = query("Node.name like \"INV-NE-%\" && Node.deviceType == \"ATN\"", null);
        assertEquals("SUCCESS", rsp.get("status").asText(), rsp.toString());
        assertEquals(1, rsp.get("totalNum").asInt());
        assertEquals(91001, rsp.get("items").get(0).get("res_ins_id").asLong());
        assertEquals("INV-NE-1", rsp.get("items").get(0).get("name").asText());
    }

    @Test
    void andBindsTighterThanOr() throws Exception {
        // INV-NE-3 is out of its validity; INV-NE-2 matches only the first alternative.
        JsonNode rsp = query("q(Node.name == \"INV-NE-2\" || Node.name like \"INV-NE-%\" && Node.deviceType == \"ATN\")",
            null);
        // If || bound tighter, the filter would read (name == INV-NE-2 || name like) && ATN,
        // dropping INV-NE-2 and leaving one row. Because && binds tighter, two rows match.
        assertEquals(2, rsp.get("totalNum").asInt(), rsp.toString());
        // Rows come sorted by name ascending, as query's order asks, so INV-NE-1 precedes
        // INV-NE-2.
        assertEquals("INV-NE-1", rsp.get("items").get(0).get("name").asText());
        assertEquals("INV-NE-2", rsp.get("items").get(1).get("name").asText());
    }

    @Test
    void aFilterThatDoesNotParseSelectsNoNode() throws Exception {
        // A trailing && leaves the expression incomplete; the test expects a total of 0 rows, not
        // a failure status.
        JsonNode rsp = query("Node.name == \"INV-NE-1\" &&", null);
        assertEquals(0, rsp.get("totalNum").asInt(), rsp.toString());
    }

    @Test
    void aRequestWithoutAppIsRefused() throws Exception {
        // Raw body without app; query ignores its filter argument when a body is given.
        JsonNode rsp = query(null, "{\"solution\":\"MobileCarrier\",\"queryObj\":\"Node\",\"filter\":\"all\","
            + "\"queryPropertyName\":[\"name\"],\"order\":[],\"limit\":{\"startIndex\":0,\"count\":10}}");
        assertEquals("FAIL", rsp.get("status").asText());
        assertEquals("app is empty", rsp.get("errMsg").asText());
    }

    @Test
    void metadataOfTheNodeType() throws Exception {
        JsonNode rsp = AnlyModelProgram.json(program.call("POST", "/res/metadata",
            "{\"resources\":[{\"solution\":\"MobileCarrier\",\"measurableTypes\":[\"Node\"]}]}"));
        // First resource of the first entry; the request names only Node, so it is that type.
        JsonNode node = rsp.get(0).get("resourceList").get(0);
        assertEquals("Node", node.get("resourceType").asText());
        assertEquals("CPU_USAGE", node.get("metrics").get(0).get("metricId").asText());
        assertEquals("%", node.get("metrics").get(0).get("unit").asText());
        assertEquals(2, node.get("metrics").get(0).get("precision").asInt());
        List<String> properties = new ArrayList<>();
        node.get("properties").forEach(property -> properties.add(property.get("name").asText()));
        // Compared as sets, so the order of properties in the answer does not matter.
        assertEquals(Set.of("nodenativeid", "fdnid"), Set.copyOf(properties));
    }
}
