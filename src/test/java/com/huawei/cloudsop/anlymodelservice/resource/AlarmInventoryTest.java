/*
 * Seeds three Service inventory rows with ids 97001 to 97003 and queries the alarm inventory
 * endpoint through the shared program. The tests check the totals and the returned columns, and
 * the rows are deleted after all tests. start waits for the table before writing, because it may
 * not exist yet when start runs. query builds the request URL and fails the test on any status
 * other than 200. Both tests only read the seeded rows, so their order does not matter.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The inventory of a monitored resource type behind the alarm thresholds, over REST: the selected
 * columns of one page, the total of all matching rows, a name filter matched as a substring and an
 * id filter as a list.
 */
class AlarmInventoryTest {
    /**
     * Shared program, obtained once in start; every test and helper sends its HTTP calls and SQL
     * through it.
     */
    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
        // The program makes the table from the Service domain model that it posts at its start.
        for (int i = 0; i < 60 && program.jdbc().queryForList("SHOW TABLES LIKE 'tbl_domain_inv_service'").isEmpty(); i++) {
            Thread.sleep(500);
        }
        // Deleting first lets the insert succeed even when rows with these ids remain from an
        // earlier run.
        program.jdbc().update("DELETE FROM tbl_domain_inv_service WHERE res_ins_id IN (97001, 97002, 97003)");
        // Two names share the prefix alarm-inv-svc and the third shares only alarm-inv. A filter
        // on alarm-inv-svc therefore matches two rows, and a filter on alarm-inv matches all
        // three.
        program.jdbc().update("INSERT INTO tbl_domain_inv_service (res_ins_id, begin_time, end_time, update_time, status,"
            + " name) VALUES (97001, 0, 1, 0, 0, 'alarm-inv-svc-a'), (97002, 0, 1, 0, 0, 'alarm-inv-svc-b'),"
            + " (97003, 0, 1, 0, 0, 'alarm-inv-other')");
    }

    @AfterAll
    static void clean() throws Exception {
        program.jdbc().update("DELETE FROM tbl_domain_inv_service WHERE res_ins_id IN (97001, 97002, 97003)");
    }

    /**
     * properties and filterMap are JSON, URL-encoded as UTF-8 so quotes, brackets and commas
     * survive the query string. The status assertion carries the body as its message, so a failure
     * shows the server's answer.
     */
    private static JsonNode query(int page, int pageSize, String filterMap) throws Exception {
        String path = "/alarm/inventory?resTypeId=SRV6_MONITOR&page=" + page + "&pageSize=" + pageSize
            + "&properties=" + URLEncoder.encode("[\"res_ins_id\",\"name\"]", StandardCharsets.UTF_8)
            + "&filterMap=" + URLEncoder.encode(filterMap, StandardCharsets.UTF_8);
        HttpResponse<String> rsp = program.call("GET", path, null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        return AnlyModelProgram.json(rsp);
    }

    @Test
    void pageOfFilteredRows() throws Exception {
        // Page 2 with page size 1 returns the second of the two matching rows, while totalCount
        // still counts both, so the total is not limited to the page.
        JsonNode rsp = query(2, 1, "{\"name\":\"alarm-inv-svc\"}");
        assertEquals(2, rsp.get("totalCount").asInt());
        assertEquals(1, rsp.get("searchInfo").size());
        assertTrue(rsp.get("searchInfo").get(0).get("name").asText().startsWith("alarm-inv-svc-"));
    }

    @Test
    void idsAreMatchedAsAList() throws Exception {
        // The name filter alone would match all three rows; the id list narrows them to 97001 and
        // 97003, so a total of 2 shows both filters apply together.
        JsonNode rsp = query(1, 10, "{\"res_ins_id\":\"97001,97003\",\"name\":\"alarm-inv\"}");
        assertEquals(2, rsp.get("totalCount").asInt());
        Set<Long> ids = new HashSet<>();
        rsp.get("searchInfo").forEach(row -> ids.add(row.get("res_ins_id").asLong()));
        assertEquals(new HashSet<>(Arrays.asList(97001L, 97003L)), ids);
    }
}
