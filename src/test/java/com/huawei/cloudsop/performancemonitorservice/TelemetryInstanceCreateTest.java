/*
 * Runs a create, stop and delete cycle of NE telemetry instances through UniCollectProgram's
 * static HTTP and JDBC helpers. The test seeds the type mapping, two NE indicators at period 60,
 * and three NEs with inventory rows and properties, plus a NETCONF login for the first two only.
 * operate sends one action with both indicators and returns the task's progress document once it
 * reports completion or its polls run out; finished reads the task's in-process progress. The
 * per-NE results, the ismonitored answer and the instance table are checked after create, and the
 * table again after delete.
 */
package com.huawei.cloudsop.performancemonitorservice;

import static com.huawei.nce.collector.manager.UniCollectProgram.get;
import static com.huawei.nce.collector.manager.UniCollectProgram.jdbc;
import static com.huawei.nce.collector.manager.UniCollectProgram.json;
import static com.huawei.nce.collector.manager.UniCollectProgram.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.misara.srv.monitorinstance.unifymgr.common.TaskProgress;
import com.misara.srv.monitorinstance.unifymgr.model.InstanceProgressRspInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

/**
 * Telemetry instance creation (001) in the whole program with its collector agent (UniCollectProgram):
 * the NEs of the inventory (type 1010) with their NETCONF login in the discovery service (017) get their
 * instances through the collector manager (056) and are then listed monitored; an NE without login is
 * refused. The inventory and the telemetry indicator tables are filled as a deployment fills them.
 */
class TelemetryInstanceCreateTest {
    private static final String TELEMETRY = "/rest/performancemonitorservice/v1/telemetryinstance";

    @Test
    void theNesWithNetconfLoginGetTheirInstancesAndAreListedMonitored() throws Exception {
        // Ids start at 8,000,000,000 and step by 3, so consecutive ids from different draws never
        // overlap: a draw of 5 gives 8,000,000,015 to 8,000,000,017, and a draw of 6 starts at
        // 8,000,000,018.
        long first = 8_000_000_000L + ThreadLocalRandom.current().nextInt(1_000_000) * 3L;
        // A random third octet from 0 to 249 gives each run its own addresses, ending in .1 to .3.
        String net = "127.77." + ThreadLocalRandom.current().nextInt(250) + ".";
        // REPLACE keeps a single mapping from type 1010 to NE across reruns.
        jdbc().update("REPLACE INTO tbl_pm_telemetry_restype (inv_res_type, collector_res_type) VALUES ('1010', 'NE')");
        // Delete-then-insert leaves exactly cpuUsage and memUsage in group g1 for NE at period 60,
        // the two indicators operate names in every request.
        jdbc().update("DELETE FROM tbl_pm_telemetry_indicator WHERE collector_res_type = 'NE' AND period_id = 60");
        jdbc().update("INSERT INTO tbl_pm_telemetry_indicator (indicator_id, indicator_group_id, collector_res_type,"
            + " period_id) VALUES ('cpuUsage', 'g1', 'NE', 60), ('memUsage', 'g1', 'NE', 60)");
        // The stored login password is the ciphertext from CipherManager with KeyType.SHARE and
        // the common_shared argument, not the plain text.
        String password = new String(CipherManager.getInstance().encrypt("nc-pw".toCharArray(), KeyType.SHARE,
            "common_shared"));
        StringBuilder resources = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            long id = first + i;
            // Each NE gets its id as uuid, the name PE-<id>, and the address net followed by 1, 2
            // or 3.
            jdbc().update("INSERT INTO tbl_pm_inv_ne (res_ins_id, uuid, name, ip_address, product_name, manufacturer)"
                + " VALUES (?, ?, ?, ?, 'NE40E', 'HUAWEI')", id, String.valueOf(id), "PE-" + id, net + (i + 1));
            // Properties 1004 and 1002 carry the id and the name under type 1010.
            jdbc().update("INSERT INTO tbl_pm_inv_property (res_type, res_ins_id, property_id, value) VALUES "
                + "('1010', ?, '1004', ?), ('1010', ?, '1002', ?)", id, String.valueOf(id), id, "PE-" + id);
            // Only the first two NEs get a login; the third is left without one so that it is
            // refused.
            if (i < 2) {
                json(post("/rest/resdiscoveryservice/v1/resources/login-info", "{\"objects\":[{\"ip_addr\":\"" + net
                    + (i + 1) + "\",\"protocol\":\"3\",\"user_name\":\"nc\",\"password\":\"" + password
                    + "\",\"port_number\":830}]}"));
            }
            // Appends one entry per NE, comma-separated with no comma before the first: resId,
            // period 60, and an extendData map keyed by the id with an empty value.
            resources.append(i == 0 ? "" : ",").append("{\"resId\":\"").append(id).append("\",\"period\":60,")
                .append("\"extendData\":{\"").append(id).append("\":\"\"}}");
        }
        JsonNode progress = operate("create", resources.toString());
        Map<String, String> results = new HashMap<>();
        // Maps each NE id to its result and detail joined by a space, so an empty detail yields
        // SUCCESS followed by one space.
        progress.path("resResults").forEach(r -> results.put(r.path("neId").asText(),
            r.path("result").asText() + " " + r.path("detail").asText()));
        assertEquals("SUCCESS ", results.get(String.valueOf(first)), progress.toString());
        assertEquals("SUCCESS ", results.get(String.valueOf(first + 1)), progress.toString());
        // Only containment is checked, since the text around the reason is not asserted.
        assertTrue(results.get(String.valueOf(first + 2)).contains("FAILED_REASON_NO_COMMU_PARAM"), progress.toString());

        // All three ids are asked; only the two with a login are expected to be monitored.
        JsonNode monitored = json(post(TELEMETRY + "/ismonitored", "[" + first + "," + (first + 1) + "," + (first + 2)
            + "]"));
        assertEquals("1", monitored.path(String.valueOf(first)).asText(), monitored.toString());
        assertEquals("1", monitored.path(String.valueOf(first + 1)).asText(), monitored.toString());
        assertEquals("0", monitored.path(String.valueOf(first + 2)).asText(), monitored.toString());
        // collection_inst_id IS NOT NULL requires each of the two rows at period 60 to have a
        // collection instance id set.
        assertEquals(2, jdbc().queryForObject("SELECT COUNT(*) FROM tbl_pm_monitor_instance WHERE res_type = 1010"
            + " AND res_ins_id IN (?, ?) AND period_id = 60 AND collection_inst_id IS NOT NULL", Integer.class,
            first, first + 1));

        // Stopped and then deleted, the two instances leave the table.
        String monitoredResources = resources.substring(0, resources.lastIndexOf(",{"));
        // monitoredResources is the list cut before its last ",{", which drops the third NE, so
        // stop and delete act only on the two created instances.
        operate("stop", monitoredResources);
        progress = operate("delete", monitoredResources);
        assertEquals(0, jdbc().queryForObject("SELECT COUNT(*) FROM tbl_pm_monitor_instance WHERE res_type = 1010"
            + " AND res_ins_id IN (?, ?)", Integer.class, first, first + 1), progress.toString());
    }

    /**
     * The task id is the raw body of the POST for type 1010, which lists both indicators.
     */
    private static JsonNode operate(String action, String resources) throws Exception {
        String taskId = post(TELEMETRY + "/instance/1010", "{\"action\":\"" + action + "\",\"resourceList\":["
            + resources + "],\"indicatorList\":[{\"indicatorId\":\"cpuUsage\"},{\"indicatorId\":\"memUsage\"}]}")
            .body();
        // The service holds a progress query of an unfinished task 3 s (it paces its client), so the query
        // waits for the task's end as the service counts it.
        for (int i = 0; i < 300 && !finished(TaskProgress.getInstanceProgress(taskId)); i++) {
            Thread.sleep(100);
        }
        // The first wait polls the in-process TaskProgress up to 300 times every 100 ms, about 30
        // s. This loop then polls REST up to 100 times every 300 ms until progress reaches 1, and
        // the last document is returned even if it never does.
        JsonNode progress = json(get(TELEMETRY + "/progress/" + taskId));
        for (int i = 0; i < 100 && progress.path("progress").asDouble() < 1; i++) {
            Thread.sleep(300);
            progress = json(get(TELEMETRY + "/progress/" + taskId));
        }
        return progress;
    }

    private static boolean finished(InstanceProgressRspInfo progress) {
        // A total of 0 counts as unfinished, so a task whose work is not yet counted keeps the
        // wait going.
        return progress.getTotalNum() > 0 && progress.getFinishedNum() >= progress.getTotalNum();
    }
}
