/*
 * Drives the monitor instance service's REST resources end to end through the shared
 * MonitorInstanceProgram. Each test seeds rows through program.jdbc() and inventory through
 * putInventory, calls a resource with program.call, and then checks the JSON answer or the stored
 * rows. Tests that build ids at random delete their rows in a finally block. Tests on a fixed
 * device id clear that device's rows first, so a rerun starts clean. The import tests take an
 * event id from getEventID and poll getEvent until it reports finished before they read rows.
 */
package com.misara.srv.monitorinstance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.misara.perfconfig.standin.PerfConfigInstanceService;
import com.misara.srv.monitorinstance.common.SysResSpecConfig;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

/**
 * The monitor instance service's own REST resources (/misara/...), one test a resource, called over
 * HTTP on the program's REST host.
 */
class MonitorInstanceResourcesTest {
    private static long uniqueId() {
        // nextInt(1_000_000_000) yields 0 to 999,999,999, so ids fall between 9,000,000,000 and
        // 9,999,999,999. That is past the int range, so the id is a long, and two tests in one run
        // rarely meet the same id.
        return 9_000_000_000L + ThreadLocalRandom.current().nextInt(1_000_000_000);
    }

    private static String query(String json) {
        // JSON put into a query parameter must be URL-encoded, because its braces, quotes and
        // colons are not legal there as they stand.
        return URLEncoder.encode(json, StandardCharsets.UTF_8);
    }

    @Test
    void anImportEventCarriesItsProgressToTheClient() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // The body of getEventID is the event id as plain text, and it is used as it stands in the
        // later query strings.
        String eventId = program.call("GET", "/rest/misara/srv/monitorinstance/getEventID", null).body();
        // One message and finished=true are recorded under the event, and the following getEvent
        // must return both.
        assertEquals(200, program.call("POST", "/rest/misara/srv/monitorinstance/addProcessDetail?eventID=" + eventId,
            "{\"msgList\":[\"created 1\"],\"finished\":true}").statusCode());
        JsonNode event = MonitorInstanceProgram.json(program.call("GET",
            "/rest/misara/srv/monitorinstance/getEvent?eventID=" + eventId, null));
        assertEquals("created 1", event.get("msgList").get(0).asText());
        assertTrue(event.get("finished").asBoolean());
        // When the eventID query parameter is absent, the request is answered with 400 rather than
        // being recorded.
        assertEquals(400, program.call("POST", "/rest/misara/srv/monitorinstance/addProcessDetail", "{}").statusCode());
    }

    @Test
    void theMonitorResourcesOfADeviceAreQueried() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        long id = uniqueId();
        String devName = "NE" + id;
        // The row gets a devName built from the random id, so the devName filter below can match
        // only this row.
        program.jdbc().update("INSERT INTO tbl_k4monitorinstance (uuid, dsrcResID, showName, resType, devIP, devName,"
            + " devID, ismonitored, period) VALUES (?, ?, 'GE0/0/1', 'Router', '10.9.9.7', ?, ?, 1, 2)",
            "uuid-" + id, "res-" + id, devName, "dev-" + id);
        try {
            JsonNode result = MonitorInstanceProgram.json(program.call("GET",
                "/rest/misara/srv/monitorinstance/instancemgr/querymonitorinstance?request="
                    + query("{\"filter\":{\"devName\":\"" + devName + "\"},\"page\":{\"curPage\":1,\"numPerPage\":10}}"),
                null));
            // The test expects "row" to hold the total number of matches, which is one here, and
            // "data" to hold the page of rows.
            assertEquals(1, result.get("row").asInt());
            assertEquals("uuid-" + id, result.get("data").get(0).get("uuid").asText());
        } finally {
            // Deleting in finally removes the row even when an assertion fails, so later runs do
            // not find extra matches.
            program.jdbc().update("DELETE FROM tbl_k4monitorinstance WHERE uuid = ?", "uuid-" + id);
        }
    }

    /**
     * The 4K interfaces of an NE that the inventory holds are started (batchstartmonitor): those
     * that the device support rules take (GE...) get their instances at 5 minutes with the
     * supported indicators of their type and are listed monitored; another is refused and stays
     * unmonitored, and a second start of a monitored one is refused.
     */
    @Test
    void theMonitorResourcesOfAnNeAreStartedAndListedMonitored() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // Leftover rows of device 996000 from an earlier run would already be monitored, and then
        // the first start below would be refused.
        program.jdbc().update("DELETE FROM tbl_k4monitorinstance WHERE devID = '996000'");
        // REPLACE INTO inserts the two supported indicators, or overwrites them if they exist, so
        // a rerun does not fail on a duplicate key.
        program.jdbc().update("REPLACE INTO tbl_pm_qb_indicator (res_type, indicator_id, supported) VALUES "
            + "('4KInterface', '10012', 1), ('4KInterface', '10013', 1)");
        program.putInventory("NE", "{\"996000\":{\"showName\":\"PE-996\",\"ipAddress\":\"10.9.6.1\","
            + "\"manufacturer\":\"HUAWEI\"}}");
        // Only 996001 and 996002 are put into the 4KInterface inventory. The third row inserted
        // below (996003, Eth-Trunk1) has no inventory entry.
        program.putInventory("4KInterface", "{\"996001\":{\"showName\":\"GE0/0/1\",\"entPhysicalName\":\"opt-1\"},"
            + "\"996002\":{\"showName\":\"GE0/0/2\",\"entPhysicalName\":\"opt-2\"}}");
        String[] names = {"GE0/0/1", "GE0/0/2", "Eth-Trunk1"};
        // Each pass inserts one unmonitored row with period 0. For i = 0..2 the uuids are
        // b996001..b996003, dsrcResID is 996001..996003, resLongID is 996001+i, and ifIndex is
        // "10", "11" and "12".
        for (int i = 0; i < names.length; i++) {
            program.jdbc().update("INSERT INTO tbl_k4monitorinstance (uuid, dsrcResID, resLongID, showName, resType, devIP,"
                + " devName, devID, ifIndex, ismonitored, period) VALUES (?, ?, ?, ?, '4KInterface', '10.9.6.1', 'PE-996',"
                + " '996000', ?, 0, 0)", "b99600" + (i + 1), "99600" + (i + 1), 996001 + i, names[i], "1" + i);
        }
        JsonNode supported = MonitorInstanceProgram.json(program.call("GET",
            "/rest/misara/srv/monitorinstance/indicatormgr/querySupportedInd", null));
        // The third argument is only the failure message. It prints the whole answer when the
        // supported list of 4KInterface is not exactly [10012,10013].
        assertEquals("[10012,10013]", supported.path("4KInterface").path("supported").toString(), supported.toString());

        String start = "/rest/misara/srv/monitorinstance/instancemgr/batchstartmonitor";
        JsonNode started = MonitorInstanceProgram.json(program.call("POST", start,
            "[{\"uuid\":\"b996001\"},{\"uuid\":\"b996002\"},{\"uuid\":\"b996003\"}]", "timeStamp", "1"));
        // msgList holds one entry for each uuid sent: two started, plus the refused Eth-Trunk1.
        assertEquals(3, started.path("msgList").size(), started.toString());
        JsonNode monitored = MonitorInstanceProgram.json(program.call("GET",
            "/rest/misara/srv/monitorinstance/instancemgr/querymonitorinstance?request=" + query("{\"filter\":"
                + "{\"devName\":\"PE-996\",\"ismonitored\":1},\"page\":{\"curPage\":1,\"numPerPage\":10}}"), null));
        // Only the two GE interfaces must now be monitored, and Eth-Trunk1 stays at ismonitored 0.
        assertEquals(2, monitored.path("row").asInt(), monitored.toString());
        // The second row of the page is expected to be GE0/0/2, with its period changed from 0 to
        // 2.
        assertEquals(2, monitored.path("data").get(1).path("period").asInt());
        assertEquals("GE0/0/2", monitored.path("data").get(1).path("showName").asText());

        // This uses a new timeStamp value (2). b996001 is already monitored, so the expected
        // answer is the enable.fail message key.
        JsonNode again = MonitorInstanceProgram.json(program.call("POST", start, "[{\"uuid\":\"b996001\"}]",
            "timeStamp", "2"));
        assertEquals("monitorinstance.mgr.enable.fail", again.path("msgList").get(0).asText(), again.toString());
        assertEquals(400, program.call("POST", start, "[{\"uuid\":\"b996001\"}]").statusCode());
    }

    /**
     * A 4K interface started at 5 minutes while its type supports a daily indicator (10020) gets
     * that indicator on its daily (900 s) instance only, and the other indicators on its 5-minute
     * instance.
     */
    @Test
    void aDailyIndicatorOfAStartedInterfaceIsCollectedDailyOnly() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // This clears device 996200's rows from earlier runs so the single start below works on a
        // fresh, unmonitored row.
        program.jdbc().update("DELETE FROM tbl_k4monitorinstance WHERE devID = '996200'");
        program.jdbc().update("REPLACE INTO tbl_pm_qb_indicator (res_type, indicator_id, supported) VALUES "
            + "('4KInterface', '10012', 1), ('4KInterface', '10013', 1)");
        program.putInventory("NE", "{\"996200\":{\"showName\":\"QE-9962\",\"ipAddress\":\"10.9.6.3\","
            + "\"manufacturer\":\"HUAWEI\"}}");
        program.putInventory("4KInterface", "{\"996201\":{\"showName\":\"GE0/0/1\",\"entPhysicalName\":\"opt-1\"}}");
        program.jdbc().update("INSERT INTO tbl_k4monitorinstance (uuid, dsrcResID, resLongID, showName, resType, devIP,"
            + " devName, devID, ifIndex, ismonitored, period) VALUES ('b996201', '996201', 996201, 'GE0/0/1',"
            + " '4KInterface', '10.9.6.3', 'QE-9962', '996200', '10', 0, 0)");
        SysResSpecConfig specs = SysResSpecConfig.getInstance();
        // 10020 is added to the supported set cached for 4KInterface. Without it, the start would
        // have no third indicator to place on a separate instance.
        specs.updateSupportedIndsCache("4KInterface", new HashSet<>(Arrays.asList(10012, 10013, 10020)));
        try {
            JsonNode started = MonitorInstanceProgram.json(program.call("POST",
                "/rest/misara/srv/monitorinstance/instancemgr/batchstartmonitor", "[{\"uuid\":\"b996201\"}]",
                "timeStamp", "4"));
            assertEquals(1, started.path("msgList").size(), started.toString());
            // The instances map of PerfConfigInstanceService is private, so reflection reads it
            // from the bean in program.context().
            Field field = PerfConfigInstanceService.class.getDeclaredField("instances");
            field.setAccessible(true);
            Map<?, ?> instances = (Map<?, ?>) field.get(program.context().getBean(PerfConfigInstanceService.class));
            // Entries are keyed "<resource id>_<number>". Here 996201_300 must carry 10012 and
            // 10013, and 996201_900 must carry only 10020.
            assertEquals("10012,10013", ((Map<?, ?>) instances.get("996201_300")).get("indicatorIDList"));
            assertEquals("10020", ((Map<?, ?>) instances.get("996201_900")).get("indicatorIDList"));
        } finally {
            // Rolling back in finally restores the cached indicator set of 4KInterface, so later
            // tests do not see 10020.
            specs.rollBackSupportedInds("4KInterface");
            program.jdbc().update("DELETE FROM tbl_k4monitorinstance WHERE devID = '996200'");
        }
    }

    /**
     * An interface of an NE of the inventory imported by name (createInstances) gets its instance and
     * row, monitored at the periods started, so that it can be stopped again; a name the NE does not
     * have gets nothing.
     */
    @Test
    void anImportedInterfaceIsMonitoredAndCanBeStopped() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // The monitor rows are deleted first, then the interface rows of the NE, then the NE
        // itself, so the NE is re-seeded from a clean state.
        program.jdbc().update("DELETE FROM tbl_k4monitorinstance WHERE devID = '996100'");
        program.jdbc().update("DELETE FROM tbl_pm_inv_res WHERE ne_id = 996100");
        program.jdbc().update("DELETE FROM tbl_pm_inv_ne WHERE res_ins_id = 996100");
        program.jdbc().update("INSERT INTO tbl_pm_inv_ne (res_ins_id, uuid, dsrc_res_id, name, ip_address) VALUES "
            + "(996100, '996100', '996100', 'PE-9961', '10.9.6.2')");
        // The interface gets if_index '17'. Together with the entPhysicalName opt-1 of the
        // NEInterface inventory entry, it makes up the ifIndex asserted below.
        program.jdbc().update("INSERT INTO tbl_pm_inv_res (res_ins_id, uuid, res_type, ne_id, name, if_index, dsrc_res_id,"
            + " is_interface) VALUES (996101, '996101', 1060, 996100, 'GE0/0/1', '17', '996101', 1)");
        program.putInventory("NE", "{\"996100\":{\"showName\":\"PE-9961\",\"ipAddress\":\"10.9.6.2\"}}");
        program.putInventory("NEInterface", "{\"996101\":{\"showName\":\"GE0/0/1\",\"entPhysicalName\":\"opt-1\"}}");
        String eventId = program.call("GET", "/rest/misara/srv/monitorinstance/getEventID", null).body();
        // The first row names an interface the NE has. The second names GE0/0/9, which the NE
        // lacks, so it must produce nothing.
        assertEquals(200, program.call("POST", "/rest/misara/srv/monitorinstance/createInstances?eventID=" + eventId,
            "[{\"neIp\":\"10.9.6.2\",\"resName\":\"GE0/0/1\"},{\"neIp\":\"10.9.6.2\",\"resName\":\"GE0/0/9\"}]")
            .statusCode());
        // The event is polled at most 10 times, 100 ms apart, about one second in all. The loop
        // stops early once getEvent reports finished, and it ends quietly otherwise, leaving the
        // row checks below to decide.
        for (int i = 0; i < 10 && !MonitorInstanceProgram.json(program.call("GET",
            "/rest/misara/srv/monitorinstance/getEvent?eventID=" + eventId, null)).path("finished").asBoolean(); i++) {
            Thread.sleep(100);
        }
        // queryForMap needs exactly one row for device 996100, so this also checks that GE0/0/9
        // produced no row.
        Map<String, Object> row = program.jdbc().queryForMap("SELECT uuid, showName, ifIndex, ismonitored, period FROM "
            + "tbl_k4monitorinstance WHERE devID = '996100'");
        assertEquals("GE0/0/1", row.get("showName"));
        // The stored ifIndex joins the inventory index and the optical name: if_index 17 and opt-1
        // give "/INDEX=17/OPTICID=opt-1".
        assertEquals("/INDEX=17/OPTICID=opt-1", row.get("ifIndex"));
        assertEquals(1, row.get("ismonitored"));
        assertEquals(2, row.get("period"));
        // The uuid is produced by the import, so it is taken from the row just read rather than
        // being known in advance.
        JsonNode stopped = MonitorInstanceProgram.json(program.call("POST",
            "/rest/misara/srv/monitorinstance/instancemgr/batchstopmonitor", "[{\"uuid\":\"" + row.get("uuid") + "\"}]",
            "timeStamp", "3"));
        assertEquals("monitorinstance.mgr.disable.success", stopped.path("msgList").get(0).asText(), stopped.toString());
    }

    /**
     * An import that names an interface of an NE and then gives a row without a name (every interface
     * found) monitors the named interface.
     */
    @Test
    void anImportOfANamedAndAnUnnamedRowMonitorsTheNamedInterface() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        program.jdbc().update("DELETE FROM tbl_k4monitorinstance WHERE devID = '997200'");
        program.jdbc().update("DELETE FROM tbl_pm_inv_res WHERE ne_id = 997200");
        program.jdbc().update("DELETE FROM tbl_pm_inv_ne WHERE res_ins_id = 997200");
        program.jdbc().update("INSERT INTO tbl_pm_inv_ne (res_ins_id, uuid, dsrc_res_id, name, ip_address) VALUES "
            + "(997200, '997200', '997200', 'PE-9972', '10.9.7.3')");
        program.jdbc().update("INSERT INTO tbl_pm_inv_res (res_ins_id, uuid, res_type, ne_id, name, if_index, dsrc_res_id,"
            + " is_interface) VALUES (997201, '997201', 1060, 997200, 'GE0/0/1', '17', '997201', 1)");
        program.putInventory("NE", "{\"997200\":{\"showName\":\"PE-9972\",\"ipAddress\":\"10.9.7.3\"}}");
        program.putInventory("NEInterface", "{\"997201\":{\"showName\":\"GE0/0/1\",\"entPhysicalName\":\"opt-1\"}}");
        String eventId = program.call("GET", "/rest/misara/srv/monitorinstance/getEventID", null).body();
        assertEquals(200, program.call("POST", "/rest/misara/srv/monitorinstance/createInstances?eventID=" + eventId,
            "[{\"neIp\":\"10.9.7.3\",\"resName\":\"GE0/0/1\"},{\"neIp\":\"10.9.7.3\",\"resName\":\"\"}]")
            .statusCode());
        for (int i = 0; i < 10 && !MonitorInstanceProgram.json(program.call("GET",
            "/rest/misara/srv/monitorinstance/getEvent?eventID=" + eventId, null)).path("finished").asBoolean(); i++) {
            Thread.sleep(100);
        }
        try {
            // A count of exactly 1 means the named interface is monitored once, with no duplicate
            // from the unnamed row.
            assertEquals(1, program.jdbc().queryForObject("SELECT COUNT(*) FROM tbl_k4monitorinstance"
                + " WHERE devID = '997200' AND showName = 'GE0/0/1' AND ismonitored = 1", Integer.class));
        } finally {
            program.jdbc().update("DELETE FROM tbl_k4monitorinstance WHERE devID = '997200'");
        }
    }

    @Test
    void noNeOfAnUnknownTypeIsChosen() throws Exception {
        JsonNode result = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("GET",
            "/rest/misara/srv/monitorinstance/nechooser/queryNE?req=" + query("{\"curPage\":1,\"numPerPage\":10}"), null));
        assertEquals(0, result.get("row").asInt());
        assertEquals(0, result.get("data").size());
    }

    @Test
    void aSavedPonInstanceIsFoundByItsResourceId() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        long id = uniqueId();
        String path = "/rest/misara/svc-monitorinstance/v1/perfdata/perfMonitorInstance";
        try {
            // The save body maps "1" to a list of PON instances. This one has dsrcResId "pon"+id
            // and resLongID id, for example pon9123456789 and 9123456789.
            assertEquals(200, program.call("POST", path + "/save", "{\"1\":[{\"resUuid\":\"u" + id
                + "\",\"dsrcResId\":\"pon" + id + "\",\"resLongID\":" + id + ",\"showName\":\"ONU\",\"resType\":90046,\"collectType\":0,"
                + "\"neId\":1,\"neIp\":\"10.9.9.8\",\"neName\":\"OLT\",\"period\":900,\"status\":1}]}").statusCode());
            // The test expects the answer to map each requested resource id to its long id, so the
            // key "pon"+id must yield id.
            JsonNode ids = MonitorInstanceProgram.json(program.call("GET", path + "/insresidandlongid?resId=pon" + id,
                null));
            assertEquals(id, ids.get("pon" + id).asLong());
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_poninstance WHERE resLongID = ?", id);
        }
    }

    @Test
    void aPonNeOfTheInventoryIsFound() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        long id = uniqueId();
        // The NE is flagged is_pon 1 with status 0, and its name "OLT"+id is what the filter below
        // searches for.
        program.jdbc().update("INSERT INTO tbl_pm_inv_ne (res_ins_id, uuid, name, ip_address, is_pon, status)"
            + " VALUES (?, ?, ?, '10.9.9.9', 1, 0)", id, "uuid-" + id, "OLT" + id);
        try {
            JsonNode nes = MonitorInstanceProgram.json(program.call("POST",
                "/rest/misara/svc-monitorinstance/v1/perfdata/ponRes/queryPonNE",
                "{\"curPage\":1,\"numPerpage\":10,\"filter\":\"OLT" + id + "\"}"));
            assertEquals(1, nes.get("row").asInt());
            // The id reported for the NE is its res_ins_id, given as text.
            assertEquals(String.valueOf(id), nes.get("data").get(0).get("id").asText());
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_inv_ne WHERE res_ins_id = ?", id);
        }
    }

    @Test
    void anNeGetsOneNewIdThatStays() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        long id = uniqueId();
        String path = "/rest/misara/srv/monitorinstance/monitorinstancemgr/queryNEId?dsrcResId=" + id + "&ip=10.9.9.6";
        try {
            // The body is parsed as an int, and a first call must hand out a positive NE id for
            // the new dsrcResId.
            int neId = Integer.parseInt(program.call("GET", path, null).body());
            assertTrue(neId > 0);
            // A second call with the same dsrcResId must return the same id, not a new one.
            assertEquals(neId, Integer.parseInt(program.call("GET", path, null).body()));
            // The id must also be stored in tbl_pm_neid under the dsrcResId, which is why the call
            // gives the same answer again.
            assertEquals(neId, program.jdbc().queryForObject("SELECT ne_id FROM tbl_pm_neid WHERE dsrc_res_id = ?",
                Integer.class, String.valueOf(id)));
            // An empty dsrcResId is answered with the text "-1" instead of an id.
            assertEquals("-1", program.call("GET",
                "/rest/misara/srv/monitorinstance/monitorinstancemgr/queryNEId?dsrcResId=", null).body());
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_neid WHERE dsrc_res_id = ?", String.valueOf(id));
        }
    }

    @Test
    void anEmptyIndicatorChangeIsTakenUnderTheModuleLock() throws Exception {
        assertEquals(200, MonitorInstanceProgram.get().call("POST",
            "/rest/misara/srv/monitorinstance/indicatormgr/modifyIndicators", "{\"indicators\":[]}").statusCode());
    }

    @Test
    void theIndicatorsOfAPonTypeAreReadAndHidden() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // The indicator is drawn from 1,000,000 to 1,999,999 so that it does not collide with
        // existing rows. The inserted row is found by this value.
        int indicator = 1_000_000 + ThreadLocalRandom.current().nextInt(1_000_000);
        program.jdbc().update("INSERT INTO tbl_pm_ponindicator (resType, collectType, period, indicator, visible)"
            + " VALUES ('EthernetPort', 'SNMP', 900, ?, 1)", indicator);
        try {
            // The id column is assigned on insert, so it is read back before it is used in the
            // query and in the update.
            long rowId = program.jdbc().queryForObject("SELECT id FROM tbl_pm_ponindicator WHERE indicator = ?",
                Long.class, indicator);
            String path = "/rest/misara/svc-monitorinstance/v1/perfdata/indicators";
            JsonNode indicators = MonitorInstanceProgram.json(program.call("GET",
                path + "?indicatorJson=" + query("{\"id\":" + rowId + "}"), null));
            assertEquals(indicator, indicators.get(0).get("indicator").asInt());
            // The PUT answer is not checked. The database read that follows decides whether
            // visible became 0.
            program.call("PUT", path, "[{\"id\":" + rowId + ",\"visible\":false}]");
            assertEquals(0, program.jdbc().queryForObject("SELECT visible FROM tbl_pm_ponindicator WHERE id = ?",
                Integer.class, rowId));
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_ponindicator WHERE indicator = ?", indicator);
        }
    }
}
