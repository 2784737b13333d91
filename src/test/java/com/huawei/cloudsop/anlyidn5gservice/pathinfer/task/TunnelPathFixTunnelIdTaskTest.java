/*
 * Registers two controller tunnel ids with the ID service, writes three live PRIMARY paths under
 * per-run rssUuid values, runs the tunnel id task once and reads back each path's tunnelId. The
 * @AfterEach step deletes every path whose rssUuid starts with this run's prefix.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The scheduled tunnel id fix: a live path whose analysis tunnel id is unknown gets the long id
 * that the ID service holds for its controller tunnel id; paths the ID service does not know keep
 * no id, and paths older than the look-back window are left alone.
 */
class TunnelPathFixTunnelIdTaskTest {
    /**
     * Set per test instance, so each test's rows carry their own prefix.
     */
    private final String run = String.valueOf(System.nanoTime());

    private Idn5gProgram program;

    @AfterEach
    void clear() {
        program.jdbc().update("DELETE FROM tbl_domain_inv_tunnelpath WHERE rssUuid LIKE ?", "fix-" + run + "%");
    }

    /**
     * Inserts a live path, with status 0 and end time Long.MAX_VALUE, whose update time equals its
     * begin time and whose tunnelId is left unset.
     */
    private void insertPath(JdbcTemplate jdbc, String tunnelResId, long begin, String rss) {
        jdbc.update("INSERT INTO tbl_domain_inv_tunnelpath (res_ins_id, begin_time, end_time, update_time, status, "
            + "tunnelResId, role, rssUuid) VALUES (?, ?, ?, ?, 0, ?, 'PRIMARY', ?)", System.nanoTime(), begin,
            Long.MAX_VALUE, begin, tunnelResId, rss);
    }

    private String tunnelId(String rss) {
        return program.jdbc().queryForObject("SELECT tunnelId FROM tbl_domain_inv_tunnelpath WHERE rssUuid = ?",
            String.class, rss);
    }

    @Test
    void unknownTunnelIdIsFilledFromTheIdService() throws Exception {
        program = Idn5gProgram.get();
        JsonNode ids = Idn5gProgram.json(program.call("POST", "/rest/utrafficinvidgenservice/v3/ids",
            "{\"exids\":[{\"exid\":\"ac-tunnel-" + run + "\"},{\"exid\":\"ac-old-" + run + "\"}]}"))
            .get("ids");
        // The order of the ID service's answer is not relied on: the entry whose exid starts with
        // ac-tunnel- is the known one, and the other is the old one.
        JsonNode known = ids.get(0).get("exid").asText().startsWith("ac-tunnel-") ? ids.get(0) : ids.get(1);
        JsonNode old = known == ids.get(0) ? ids.get(1) : ids.get(0);
        String uuid = known.get("uuid").asText();
        String longId = known.get("longid").asText();
        String oldUuid = old.get("uuid").asText();
        JdbcTemplate jdbc = program.jdbc();
        long now = System.currentTimeMillis();
        insertPath(jdbc, uuid, now, "fix-" + run + "-known");
        insertPath(jdbc, "ac-unknown-" + run, now, "fix-" + run + "-unknown");
        // The old path begins three days back, outside the look-back window, so it stays without
        // an id even though the ID service knows it; the unknown path's tunnelResId was never
        // registered.
        insertPath(jdbc, oldUuid, now - 3L * 24 * 3600 * 1000, "fix-" + run + "-old");

        new TunnelPathFixTunnelIdTask().fixTunnelIdByTask();

        assertEquals(longId, tunnelId("fix-" + run + "-known"));
        assertNull(tunnelId("fix-" + run + "-unknown"));
        assertNull(tunnelId("fix-" + run + "-old"));
    }
}
