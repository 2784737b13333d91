/*
 * Tests the website's PON monitoring against one shared running program, seeding rows in its
 * database through JdbcTemplate and calling its REST endpoints. Each test clears and reseeds rows
 * keyed by its own NE ids or indicator numbers, because the database outlives a single test.
 * Deploy, stop and delete requests go to a task pool that refuses work while busy, so a test waits
 * for the pool to be idle, takes an event id, sends the request with it and then waits for the
 * event or for the rows to settle before asserting. The helpers build the resource JSON so that
 * the uuids match the seeded inventory and instance rows.
 */
package com.huawei.cloudsop.performancemonitorwebsite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.analyzer.inv.subscribe.MsgProducer;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.app.monitorinstance.pon.mgr.service.PonInstanceMgrService;
import com.misara.srv.monitorinstance.MonitorInstanceProgram;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The PON monitor instances and indicators of the website, through the PON application and the
 * instance store it reaches over REST.
 */
class PonMonitorInstanceTest {
    /**
     * Prefix of the website's PON endpoints; the provisioning, timer and event endpoints are
     * addressed by full path instead.
     */
    private static final String BASE = "/rest/performancemonitorwebsite/v1/pon";

    /**
     * Shared by all tests and set once in start, so every test reaches the same program and the
     * same database.
     */
    private static MonitorInstanceProgram program;

    private static JdbcTemplate jdbc;

    @BeforeAll
    static void start() throws Exception {
        program = MonitorInstanceProgram.get();
        jdbc = program.jdbc();
    }

    @Test
    void theIndicatorsOfAResourceTypeAndCollectTypeAreListed() throws Exception {
        // Clears the whole 99500–99599 range first, so a rerun does not find the previous run's
        // rows.
        jdbc.update("DELETE FROM tbl_pm_ponindicator WHERE indicator BETWEEN 99500 AND 99599");
        jdbc.update("INSERT INTO tbl_pm_ponindicator (resType, collectType, period, indicator, visible) VALUES "
            + "('GPONONU', 'BULK', 900, 99501, 1), ('GPONONU', 'SNMP', 900, 99502, 1), "
            + "('EthernetPort', 'BULK', 900, 99503, 1)");
        // Only 99501 matches all three filters: 99502 has collect type SNMP, and 99503 has
        // resource type EthernetPort.
        JsonNode list = MonitorInstanceProgram.json(program.call("POST", BASE + "/indicators",
            "{\"resType\":\"GPONONU\",\"collectType\":\"BULK\",\"period\":900}"));
        assertEquals(1, list.size(), list.toString());
        assertEquals(99501, list.get(0).get("indicator").asInt());
    }

    /**
     * Two ONUs of an OLT that the inventory holds are deployed for SNMP collection at 15 minutes:
     * provisioning keeps their instances, the instances run and are listed; stopped, provisioning
     * drops them and they are listed stopped, and the inventory sync leaves the one still running
     * alone. The instance of an ONU of an NE that the inventory does not hold fails to deploy.
     */
    @Test
    void aPonInstanceIsDeployedItsStatusFollowsProvisioningAndItIsListed() throws Exception {
        // ONU ids derive from the NE id as ne * 10 + onu, e.g. 995101 * 10 + 1 = 9951011, which is
        // also the fdn the provisioning queries use.
        long neId = 995101;
        // The instance, inventory resource and inventory NE rows of both NEs are removed before
        // reseeding, so the counts below see only this run.
        jdbc.update("DELETE FROM tbl_pm_poninstance WHERE neId IN (995101, 995102)");
        jdbc.update("DELETE FROM tbl_pm_inv_res WHERE ne_id IN (995101, 995102)");
        jdbc.update("DELETE FROM tbl_pm_inv_ne WHERE res_ins_id IN (995101, 995102)");
        jdbc.update("DELETE FROM tbl_pm_ponindicator WHERE indicator = 99511");
        jdbc.update("INSERT INTO tbl_pm_ponindicator (resType, collectType, period, indicator, visible) VALUES "
            + "('GPONONU', 'SNMP', 900, 99511, 1)");
        // Both NEs and their ONUs exist in the database inventory, each ONU starting unmonitored.
        for (long ne : new long[] {neId, 995102}) {
            jdbc.update("INSERT INTO tbl_pm_inv_ne (res_ins_id, uuid, dsrc_res_id, name, ip_address, is_pon) VALUES "
                + "(?, ?, ?, 'OLT-A', ?, 1)", ne, String.valueOf(ne), "NE=" + ne, ip(ne));
            for (int onu = 1; onu <= 2; onu++) {
                jdbc.update("INSERT INTO tbl_pm_inv_res (res_ins_id, uuid, res_type, ne_id, name, if_index, onu_id, "
                    + "is_monitored) VALUES (?, ?, 90046, ?, ?, '4194312448', ?, 0)", ne * 10 + onu,
                    String.valueOf(ne * 10 + onu), ne, "ONU-" + onu, onu);
            }
        }
        // Only neId, not 995102, is put into the NE inventory, which is why the instance of ONU
        // 9951021 fails to deploy.
        program.putInventory("NE", "{\"" + neId + "\":{\"showName\":\"OLT-A\",\"ipAddress\":\"10.5.1.1\","
            + "\"productName\":\"MA5800\",\"productVersion\":\"MA5800V100R019C10\",\"manufacturer\":\"vendor\","
            + "\"dsrcResID\":\"NE=" + neId + "\"}}");
        program.putInventory("SNMP", "{\"995111\":{\"showName\":\"10.5.1.1\",\"community_rd\":\"public\","
            + "\"snmp_version\":\"SNMP_VERSION_V2C\",\"port\":\"161\"}}");
        // Two ONUs of the held NE and one ONU of the NE that the NE inventory lacks.
        String resList = "[" + ponRes(neId, 1) + "," + ponRes(neId, 2) + "," + ponRes(995102, 1) + "]";

        waitForIdlePonTasks();
        String event = eventId();
        assertEquals(200, program.call("POST", BASE + "/instances", "{\"resType\":\"GPONONU\",\"collectType\":\"SNMP\","
            + "\"deployType\":\"RES\",\"resList\":" + resList + "}", "eventID", event, "X-User-Name", "admin").statusCode());
        // The task runs after the 200 answer, so the rows are only checked once its event reports
        // finished.
        awaitFinished(event);
        // Both ONUs of neId get a running instance at period 900, the period of the only SNMP
        // indicator seeded.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM tbl_pm_poninstance WHERE neId = ? AND status = 1 "
            + "AND period = 900", Integer.class, neId));
        // Status 2 marks the instance of the ONU whose NE is missing from the NE inventory.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM tbl_pm_poninstance WHERE neId = 995102 AND status = 2",
            Integer.class));
        JsonNode provisioned = MonitorInstanceProgram.json(program.call("POST",
            "/rest/provisionservice/instanceconf/instance/details", "{\"resTypeID\":90046,\"fdnList\":[\"9951011\","
                + "\"9951012\",\"9951021\"]}"));
        // Of the three fdns asked for, provisioning holds only the two deployed ONUs; the failed
        // one is absent.
        assertEquals(2, provisioned.size(), provisioned.toString());
        assertEquals("ONU-1", provisioned.get(0).get("resName").asText());
        JsonNode listed = MonitorInstanceProgram.json(program.call("POST", BASE + "/instances/query",
            "{\"resType\":\"GPONONU\",\"neIp\":\"10.5.1.1\",\"curPage\":1,\"numPerpage\":10}"));
        assertEquals(2, listed.path("row").asInt(), listed.toString());

        waitForIdlePonTasks();
        event = eventId();
        // Stops ONU-1 only; ONU-2 stays deployed.
        assertEquals(200, program.call("POST", BASE + "/instances/stop", "{\"resType\":\"GPONONU\","
            + "\"collectType\":\"SNMP\",\"deployType\":\"RES\",\"resList\":[" + ponRes(neId, 1) + "]}",
            "eventID", event, "X-User-Name", "admin").statusCode());
        awaitFinished(event);
        provisioned = MonitorInstanceProgram.json(program.call("POST",
            "/rest/provisionservice/instanceconf/instance/details", "{\"resTypeID\":90046,\"fdnList\":[\"9951011\","
                + "\"9951012\"]}"));
        // After the stop, provisioning keeps only ONU-2.
        assertEquals(1, provisioned.size(), provisioned.toString());
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM tbl_pm_poninstance WHERE neId = ? AND status = 0",
            Integer.class, neId));

        assertEquals(200, program.call("POST", "/rest/performancemonitorservice/v1/timer/syncinventory", "{}")
            .statusCode());
        PonInstanceMgrService service = program.context().getBean(PonInstanceMgrService.class);
        // Gives the sync up to 20 × 100 ms = 2 s to make the pool busy; the wait at the next step
        // then lasts until it is idle again.
        for (int i = 0; i < 20 && service.getThreadPoolIsIdle().get(); i++) {
            Thread.sleep(100);
        }
        waitForIdlePonTasks();
        provisioned = MonitorInstanceProgram.json(program.call("POST",
            "/rest/provisionservice/instanceconf/instance/details", "{\"resTypeID\":90046,\"fdnList\":[\"9951012\"]}"));
        // The sync leaves ONU-2 provisioned and its instance still running.
        assertEquals(1, provisioned.size(), provisioned.toString());
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM tbl_pm_poninstance WHERE neId = ? AND status = 1",
            Integer.class, neId));
    }

    /**
     * The uuid equals the seeded inventory uuid, e.g. neId 995101 and onu 2 give "9951012".
     */
    private static String ponRes(long neId, int onu) {
        return "{\"uuid\":\"" + (neId * 10 + onu) + "\",\"neId\":" + neId + ",\"neIP\":\"" + ip(neId)
            + "\",\"neName\":\"OLT-A\",\"resName\":\"ONU-" + onu + "\"}";
    }

    /**
     * The last part is neId % 10, so 995101 ends in 1 and 995102 in 2, and the two NEs get
     * distinct IPs.
     */
    private static String ip(long neId) {
        return "10.5.1." + (neId % 10);
    }

    @Test
    void theStoppedInstancesOfAResourceAreDeletedAndNoOthers() throws Exception {
        // Four stopped rows: ONUs 9950011 and 9950012 at periods 900 and 86400.
        seed(995001, 0);
        waitForIdlePonTasks();
        HttpResponse<String> rsp = program.call("POST", BASE + "/instances/delete", deleteRequest(995001),
            "eventID", eventId());
        assertEquals(200, rsp.statusCode(), rsp.body());
        // Deleting ONU-1 removes both of its periods, leaving 2 of the 4 rows; waitForCount
        // returns the last count, so the assertion fails on a timeout.
        assertEquals(2, waitForCount(995001, 2));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM tbl_pm_poninstance WHERE neId = 995001 "
            + "AND resUuid = 'onu-9950012'", Integer.class));
    }

    @Test
    void aDeleteWithABadEventIdDeletesNothing() throws Exception {
        seed(995002, 0);
        HttpResponse<String> rsp = program.call("POST", BASE + "/instances/delete", deleteRequest(995002),
            "eventID", "not-an-id");
        // The request is refused and all four seeded rows stay.
        assertNotEquals(200, rsp.statusCode());
        assertEquals(4, count(995002));
    }

    /**
     * The inventory consumer reads on past a change of the analysis model (owner DM, none of the
     * PON application's): the ONU deleted after it loses its instances, the other ONU keeps them.
     */
    @Test
    void anOnuDeletedAfterAnAnalysisModelChangeLosesItsInstances() throws Exception {
        jdbc.update("DELETE FROM tbl_pm_poninstance WHERE neId = 995003");
        // Two stopped instances on NE 995003; only ONU-1 also gets an inventory resource row.
        jdbc.update("INSERT INTO tbl_pm_poninstance (resUuid, resLongID, dsrcResId, showName, resType, neId, neIp, "
            + "neName, period, status) VALUES ('9950031', 9950031, 'dsrc-9950031', 'ONU-1', 90046, 995003, "
            + "'10.5.0.3', 'OLT-E', 900, 0), ('9950032', 9950032, 'dsrc-9950032', 'ONU-2', 90046, 995003, "
            + "'10.5.0.3', 'OLT-E', 900, 0)");
        jdbc.update("DELETE FROM tbl_pm_inv_res WHERE res_ins_id = 9950031");
        jdbc.update("INSERT INTO tbl_pm_inv_res (res_ins_id, uuid, res_type, ne_id, name, status) VALUES "
            + "(9950031, '9950031', 8017, 995003, 'ONU-1', 1)");
        long now = System.currentTimeMillis();
        // First a change of a DM-owned model, then the ONU delete, both with the same timestamp;
        // the consumer must get past the first to apply the second.
        MsgProducer.INSTANCE.notifyAnlyInvChange(new InvResType(InvModelSource.DM, "Interface"),
            List.of(Map.of("rssUuid", "if-995003", "name", "GE0/0/1")), "add", now);
        MsgProducer.INSTANCE.notifyAnlyInvChange(new InvResType(InvModelSource.ANLY, "ONU"),
            List.of(Map.of("commonuuid", "9950031")), "delete", now);
        int count = count(995003);
        // Polls up to 600 × 100 ms = 60 s for the delete to reach the instance table.
        for (int i = 0; i < 600 && count != 1; i++) {
            Thread.sleep(100);
            count = count(995003);
        }
        assertEquals(1, count);
        assertEquals("9950032", jdbc.queryForObject("SELECT resUuid FROM tbl_pm_poninstance WHERE neId = 995003",
            String.class));
        // Leaves the pool idle so that a following test's request is not refused.
        waitForIdlePonTasks();
    }

    /**
     * The PON task pool takes one task at a time (a request while it is busy is refused), and the
     * inventory sync of the start holds it for a while.
     */
    private static void waitForIdlePonTasks() throws InterruptedException {
        PonInstanceMgrService service = program.context().getBean(PonInstanceMgrService.class);
        // Polls up to 600 × 100 ms = 60 s and then returns even if the pool is still busy.
        for (int i = 0; i < 600 && !service.getThreadPoolIsIdle().get(); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Waits for the progress event of a request to be finished, as the website's client does: the
     * task pool marks itself busy only once the task runs, so an idle pool right after the request
     * does not mean that the task is done.
     */
    private static void awaitFinished(String eventId) throws Exception {
        // Up to ten polls with no pause between them, after which the test fails.
        for (int i = 0; i < 10; i++) {
            HttpResponse<String> rsp = program.call("GET",
                "/rest/performancemonitorwebsite/v1/monitorresimport/event?eventID=" + eventId, null);
            // An empty body is skipped before parsing, as it carries no progress yet.
            if (!rsp.body().isEmpty() && MonitorInstanceProgram.json(rsp).path("finished").asBoolean()) {
                return;
            }
        }
        throw new AssertionError("the task of event " + eventId + " did not finish");
    }

    private static String eventId() throws Exception {
        // The body is the id itself, passed back as the eventID header.
        return program.call("GET", "/rest/performancemonitorwebsite/v1/monitorresimport/eventid", null).body();
    }

    private static String deleteRequest(long neId) {
        // The uuid matches the resUuid that seed gives ONU 1, e.g. 995001 gives "onu-9950011"; ONU
        // 2 is not named.
        return "{\"resType\":\"GPONONU\",\"deployType\":\"RES\",\"resList\":[{\"uuid\":\"onu-" + (neId * 10 + 1)
            + "\",\"neId\":" + neId + ",\"neIP\":\"10.5.0.1\",\"neName\":\"OLT-D\",\"resName\":\"ONU-1\"}]}";
    }

    /**
     * Two ONUs of an NE, each monitored at 15 minutes and a day.
     */
    private static void seed(long neId, int status) {
        // Clears the NE first, so the NE holds exactly the 2 ONUs × 2 periods = 4 rows afterwards.
        jdbc.update("DELETE FROM tbl_pm_poninstance WHERE neId = ?", neId);
        for (int onu = 1; onu <= 2; onu++) {
            long longId = neId * 10 + onu;
            for (int period : new int[] {900, 86400}) {
                jdbc.update("INSERT INTO tbl_pm_poninstance (resUuid, resLongID, dsrcResId, showName, resType, neId, "
                    + "neIp, neName, period, status) VALUES (?, ?, ?, ?, 90046, ?, '10.5.0.1', 'OLT-D', ?, ?)",
                    "onu-" + longId, longId, "dsrc-" + longId, "ONU-" + onu, neId, period, status);
            }
        }
    }

    private static int count(long neId) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM tbl_pm_poninstance WHERE neId = ?", Integer.class, neId);
    }

    /**
     * Polls up to 100 × 100 ms = 10 s for the expected count and returns whatever count it last
     * saw.
     */
    private static int waitForCount(long neId, int expected) throws InterruptedException {
        int count = count(neId);
        for (int i = 0; i < 100 && count != expected; i++) {
            Thread.sleep(100);
            count = count(neId);
        }
        return count;
    }
}
