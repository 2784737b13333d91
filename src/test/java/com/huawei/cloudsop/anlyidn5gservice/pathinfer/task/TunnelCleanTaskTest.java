/*
 * Seeds rows under per-run ids, calls the two deletions the daily task runs with a cut-off seven
 * days back, checks what is left and removes its own rows at the end. Each group of path, hop and
 * monitor-log rows pairs one row that must go with one that must stay, so a count of 1 per group
 * means both sides held.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.task;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;
import com.huawei.cloudsop.anlyidn5gservice.config.dao.mapper.StartMonitorLogMapper;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.DbProxyManager;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.TunnelSyncMgr;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * What the daily clean task runs: tunnel paths that ended before the cut-off go with their hops,
 * live paths stay; monitor starts that expired before the cut-off go.
 */
class TunnelCleanTaskTest {
    @Test
    void expiredPathsHopsAndMonitorLogsAreDeleted() throws Exception {
        Idn5gProgram program = Idn5gProgram.get();
        JdbcTemplate jdbc = program.jdbc();
        String run = String.valueOf(System.nanoTime());
        // The cut-off is now minus 7 × 24 × 3600 × 1000 = 604,800,000 ms. The expired and the live
        // path get res_ins_id values one apart, which the hops point to through tunnelPathId as
        // strings.
        long cutOff = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
        long expired = System.nanoTime();
        long live = expired + 1;
        // The expired path ended 1000 ms before the cut-off with status 2; the live one below has
        // status 0 and end time Long.MAX_VALUE, so it never falls before any cut-off.
        jdbc.update("INSERT INTO tbl_domain_inv_tunnelpath (res_ins_id, begin_time, end_time, update_time, status, "
            + "tunnelId, rssUuid) VALUES (?, ?, ?, ?, 2, ?, ?)", expired, cutOff - 2000, cutOff - 1000, cutOff - 2000,
            "clean-" + run, "clean-" + run + "-p1");
        jdbc.update("INSERT INTO tbl_domain_inv_tunnelpath (res_ins_id, begin_time, end_time, update_time, status, "
            + "tunnelId, rssUuid) VALUES (?, ?, ?, ?, 0, ?, ?)", live, cutOff - 2000, Long.MAX_VALUE, cutOff - 2000,
            "clean-" + run, "clean-" + run + "-p2");
        // One hop per path, both with an open end time; the hop of the expired path still has to
        // go, so hops are deleted by their path, not by their own times.
        for (long path : new long[] {expired, live}) {
            jdbc.update("INSERT INTO tbl_domain_inv_tunnelhop (res_ins_id, begin_time, end_time, update_time, status, "
                + "tunnelPathId, rssUuid) VALUES (?, 1, ?, 1, 0, ?, ?)", System.nanoTime(), Long.MAX_VALUE,
                String.valueOf(path), "clean-" + run + "-h");
        }
        // This log expired 300,000 ms, five minutes, before the cut-off and goes; the next one
        // expires five minutes after the cut-off and stays.
        jdbc.update("INSERT INTO tbl_anlyidn5g_start_monitor_log (flow_id, start_time, expire_time, period) "
            + "VALUES (?, ?, ?, 5)", "clean-" + run, cutOff - 600000, cutOff - 300000);
        jdbc.update("INSERT INTO tbl_anlyidn5g_start_monitor_log (flow_id, start_time, expire_time, period) "
            + "VALUES (?, ?, ?, 5)", "clean-" + run, cutOff, cutOff + 300000);

        TunnelSyncMgr.getInstance().cleanTunnelTable(cutOff);
        DbProxyManager.getDbProxy().getMapper(StartMonitorLogMapper.class).deleteExpiredMonitorLog(cutOff);

        assertEquals(1, count(jdbc, "SELECT COUNT(*) FROM tbl_domain_inv_tunnelpath WHERE tunnelId = ?", "clean-" + run));
        assertEquals(1, count(jdbc, "SELECT COUNT(*) FROM tbl_domain_inv_tunnelhop WHERE rssUuid = ?", "clean-" + run + "-h"));
        assertEquals(String.valueOf(live), jdbc.queryForObject("SELECT tunnelPathId FROM tbl_domain_inv_tunnelhop "
            + "WHERE rssUuid = ?", String.class, "clean-" + run + "-h"));
        assertEquals(1, count(jdbc, "SELECT COUNT(*) FROM tbl_anlyidn5g_start_monitor_log WHERE flow_id = ?",
            "clean-" + run));
        // The rows that stayed are removed as well, by the same per-run keys.
        jdbc.update("DELETE FROM tbl_domain_inv_tunnelhop WHERE rssUuid = ?", "clean-" + run + "-h");
        jdbc.update("DELETE FROM tbl_domain_inv_tunnelpath WHERE tunnelId = ?", "clean-" + run);
        jdbc.update("DELETE FROM tbl_anlyidn5g_start_monitor_log WHERE flow_id = ?", "clean-" + run);
    }

    private static int count(JdbcTemplate jdbc, String sql, String arg) {
        return jdbc.queryForObject(sql, Integer.class, arg);
    }
}
