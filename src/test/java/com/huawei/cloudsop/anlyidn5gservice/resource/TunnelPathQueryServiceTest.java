/*
 * Seeds the tunnel path and hop tables for one uniquely named tunnel, then asks the REST API for
 * its paths at chosen times. There are three paths: a primary and a backup live from NOW-1000 on,
 * and an aged primary that runs from NOW-5000 to NOW-1000. Each path has its own hops. The tests
 * check path counts, hop order and node ids in the tunnelPaths array. Teardown deletes the hops
 * through their path ids first and the paths after.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Paths of a tunnel at a time over REST, from the path inference tables: the primary path alone,
 * or with the backup when asked, each with its hops in order, and only the paths live at the time.
 */
class TunnelPathQueryServiceTest {
    /**
     * A fixed instant, so that every begin and end time below is an offset from it.
     */
    private static final long NOW = 1_700_000_000_000L;

    private static final String TUNNEL = "tunnel-" + System.nanoTime();

    private static Idn5gProgram program;

    @BeforeAll
    static void paths() throws Exception {
        program = Idn5gProgram.get();
        JdbcTemplate jdbc = program.jdbc();
        // The path ids come from one nanoTime plus 0, 1 and 2, which keeps the three ids distinct
        // from each other.
        long primary = System.nanoTime();
        long backup = primary + 1;
        long aged = primary + 2;
        insertPath(jdbc, primary, "PRIMARY", NOW - 1000, Long.MAX_VALUE);
        insertPath(jdbc, backup, "BACKUP", NOW - 1000, Long.MAX_VALUE);
        // The aged path ends at NOW-1000, where the other two begin, so at NOW-2000 only it is
        // live and at NOW only the other two are.
        insertPath(jdbc, aged, "PRIMARY", NOW - 5000, NOW - 1000);
        // Index 1 is inserted before index 0, so the order test shows that hops are returned by
        // hopIndex and not in insertion order.
        insertHop(jdbc, primary, 1, "ne-b");
        insertHop(jdbc, primary, 0, "ne-a");
        insertHop(jdbc, backup, 0, "ne-c");
        insertHop(jdbc, aged, 0, "ne-old");
    }

    @AfterAll
    static void clear() {
        JdbcTemplate jdbc = program.jdbc();
        // The hops go first, while the path rows that hold their ids still exist; tunnelPathId is
        // text, hence the CAST.
        jdbc.update("DELETE FROM tbl_domain_inv_tunnelhop WHERE tunnelPathId IN "
            + "(SELECT CAST(res_ins_id AS CHAR) FROM tbl_domain_inv_tunnelpath WHERE tunnelId = ?)", TUNNEL);
        jdbc.update("DELETE FROM tbl_domain_inv_tunnelpath WHERE tunnelId = ?", TUNNEL);
    }

    private static void insertPath(JdbcTemplate jdbc, long id, String role, long begin, long end) {
        // update_time copies begin, and rssUuid is derived from the id, for example id 42 gives
        // rss-42.
        jdbc.update("INSERT INTO tbl_domain_inv_tunnelpath (res_ins_id, begin_time, end_time, update_time, status, "
            + "tunnelId, tunnelResId, role, rssUuid) VALUES (?, ?, ?, ?, 0, ?, ?, ?, ?)", id, begin, end, begin, TUNNEL,
            "ac-" + TUNNEL, role, "rss-" + id);
    }

    private static void insertHop(JdbcTemplate jdbc, long pathId, int index, String node) {
        // Every hop gets begin_time NOW and end_time Long.MAX_VALUE whatever its path's span;
        // interface ids come from the node, so ne-a gives ne-a-in and ne-a-out.
        jdbc.update("INSERT INTO tbl_domain_inv_tunnelhop (res_ins_id, begin_time, end_time, update_time, status, "
            + "tunnelPathId, nodeId, hopIndex, inIfcId, outIfcId, rssUuid) VALUES (?, ?, ?, ?, 0, ?, ?, ?, ?, ?, ?)",
            System.nanoTime(), NOW, Long.MAX_VALUE, NOW, String.valueOf(pathId), node, index, node + "-in",
            node + "-out", "rss-hop-" + System.nanoTime());
    }

    private static JsonNode paths(long time, boolean needStandby) throws Exception {
        HttpResponse<String> rsp = program.call("GET", "/rest/anlyidn5gservice/v1/tunnels/" + TUNNEL + "/paths?time="
            + time + "&needStandby=" + needStandby, null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        // An empty body becomes null so a caller can assert that nothing was found; the status
        // must still be 200.
        return rsp.body().isEmpty() ? null : Idn5gProgram.json(rsp);
    }

    @Test
    void primaryPathWithItsHopsInOrder() throws Exception {
        // At NOW without standby only the live primary is expected, because the aged primary ended
        // at NOW-1000.
        JsonNode paths = paths(NOW, false).get("tunnelPaths");
        assertEquals(1, paths.size());
        JsonNode hops = paths.get(0).get("tunnelhops");
        assertEquals(2, hops.size());
        assertEquals("ne-a", hops.get(0).get("nodeId").asText());
        assertEquals("ne-b", hops.get(1).get("nodeId").asText());
        assertEquals("ne-a-out", hops.get(0).get("outIfcId").asText());
    }

    @Test
    void backupPathOnlyWhenAsked() throws Exception {
        JsonNode paths = paths(NOW, true).get("tunnelPaths");
        // With standby both live paths come back, primary first and backup second.
        assertEquals(2, paths.size());
        assertEquals("ne-a", paths.get(0).get("tunnelhops").get(0).get("nodeId").asText());
        assertEquals("ne-c", paths.get(1).get("tunnelhops").get(0).get("nodeId").asText());
    }

    @Test
    void agedPathAnswersForItsOwnTime() throws Exception {
        // NOW-2000 lies within the aged path's span from NOW-5000 to NOW-1000, before the live
        // paths began.
        JsonNode paths = paths(NOW - 2000, false).get("tunnelPaths");
        assertEquals(1, paths.size());
        assertEquals("ne-old", paths.get(0).get("tunnelhops").get(0).get("nodeId").asText());
        // Before any path of the tunnel began there is nothing.
        assertEquals(null, paths(NOW - 10000, true));
    }
}
