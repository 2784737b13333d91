/*
 * Starts the shared program once for the class and calls its REST resources over HTTP, passing
 * most replies through ok(). Some tests seed database rows first: OLAP tables are created when
 * missing and emptied, and inventory rows are written under random ids and deleted in a finally
 * block. Export tests start a job, then poll its status by file name until it ends. The ACL test
 * registers a listener on the message proxy before calling the resource, and that order matters.
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AsnAddACLReq;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AsnAddACLRsp;
import com.huawei.communicate.core.Configuration;
import com.huawei.communicate.core.info.ProcessInfo;
import com.huawei.communicate.proxy.MsgProxy;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.zip.ZipInputStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The service's REST resources, called over HTTP as a client calls them, with the program's other
 * services that 008 reaches (the analysis model service, the ID service, the licence and controller
 * stand-ins, the history data stand-in over the OLAP tables in the database). Services no part
 * serves (alarm and issue services) and OLAP tables that are not there answer 404, and the tests
 * check how each job takes that.
 */
class Idn5gResourcesTest {
    private static final String V1 = "/rest/anlyidn5gservice/v1";

    private static Idn5gProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = Idn5gProgram.get();
    }

    /**
     * Fails with the body as its message on any status but 200, then parses the body as JSON.
     */
    private static JsonNode ok(HttpResponse<String> response) throws Exception {
        assertEquals(200, response.statusCode(), response.body());
        return Idn5gProgram.json(response);
    }

    @Test
    void serviceAndHealthAnswer() throws Exception {
        assertEquals("AnlyIDN5GService!", program.call("GET", V1, null).body());
        assertEquals(200, program.call("GET", V1 + "/health", null).statusCode());
    }

    @Test
    void licenceCheckFindsNoPackage() throws Exception {
        // The licence server refuses: neither the senior nor the basic package is sold.
        assertEquals(0, ok(program.call("GET", V1 + "/license", null)).asInt());
    }

    @Test
    void aclAddWithoutDeviceServiceFails() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/acl?devId=7&devIp=10.0.0.1&port=830", null));
        assertEquals(-1, rsp.get("resCode").asInt());
        assertEquals("addacl white list failed", rsp.get("resInfo").asText());
    }

    @Test
    void aclAddReachesTheDeviceServiceThroughTheMessageProxy() throws Exception {
        // The message proxy is set up from the app root's etc/conf/config.properties at the start.
        for (int i = 0; i < 100 && !Configuration.getInstance().getDefaultProcessInfo().isValid(); i++) {
            Thread.sleep(100);
        }
        // The device service (process 'c') as a peer on the bus: it adds 10.0.0.2 and answers no
        // other address.
        List<String> received = new CopyOnWriteArrayList<>();
        MsgProxy.getProxyService(new ProcessInfo('c', (char) 0)).addMessageListener(0x830272,
            (head, request, response) -> {
                String ip = new String(((AsnAddACLReq) request).strDevIpAddress, StandardCharsets.UTF_8);
                received.add(ip + ":" + ((AsnAddACLReq) request).iPort);
                if ("10.0.0.2".equals(ip)) {
                    ((AsnAddACLRsp) response).iReturnCode = BigInteger.ZERO;
                }
                return 0;
            });

        JsonNode rsp = ok(program.call("POST", V1 + "/acl?devId=8&devIp=10.0.0.2&port=830", null));

        // Exactly one request reached the bus, and its zero return code became resCode 1 with the
        // success text.
        assertEquals(List.of("10.0.0.2:830"), received);
        assertEquals(1, rsp.get("resCode").asInt());
        assertEquals("addacl white list success", rsp.get("resInfo").asText());
    }

    @Test
    void anAclRequestIsEncodedAsOneSequenceOfItsFields() throws Exception {
        // The request is encoded with Encoder and read back with Decoder as one sequence holding
        // user id, device id and port as integers and the IP address as an octet string, in that
        // order; finishedBy() is given the number that deserializeSequence() returned.
        AsnAddACLReq req = new AsnAddACLReq();
        req.iUserID = BigInteger.ONE;
        req.iDevID = BigInteger.valueOf(8);
        req.iPort = BigInteger.valueOf(830);
        req.strDevIpAddress = "10.0.0.2".getBytes(StandardCharsets.UTF_8);
        Encoder enc = new Encoder();
        req.serialize(enc);

        Decoder dec = new Decoder(enc.toByteArray());
        int seqNr = dec.deserializeSequence();
        assertEquals(BigInteger.ONE, dec.deserializeInteger());
        assertEquals(BigInteger.valueOf(8), dec.deserializeInteger());
        assertEquals(BigInteger.valueOf(830), dec.deserializeInteger());
        assertEquals("10.0.0.2", new String(dec.deserializeOctetString(), StandardCharsets.UTF_8));
        dec.finishedBy(seqNr);
    }

    @Test
    void dashboardRegionsAreListed() throws Exception {
        // The region list comes as a JSON string inside data and is parsed a second time; it holds
        // no entry.
        JsonNode rsp = ok(program.call("GET", V1 + "/aiops/dashboard/regions", null));
        assertEquals("OK", rsp.get("result").asText());
        assertEquals(0, Idn5gProgram.json(rsp.get("data").asText()).size());
    }

    @Test
    void dashboardOverviewWithoutHistoryDataCountsNoBaseStation() throws Exception {
        // With no history rows for this time, both counts are zero.
        JsonNode rsp = ok(program.call("GET", V1 + "/aiops/dashboard/overview?timestamp=1700000000000"
            + "&userDefinedPeriod=DAY", null));
        assertEquals(0, rsp.get("bizStatistic").get("normalBizNum").asInt());
        assertEquals(0, rsp.get("resourceStatics").get("baseStationNum").asInt());
    }

    /**
     * Two NEs, a base station and three links (one named "null") in the inventory tables that 020
     * keeps for the model service, two regions under the top one, and the regions' base station
     * counts of the day 1699920000000 and of two of its hours in the region OLAP tables.
     */
    @Test
    void dashboardOverviewCountsTheInventoryAndTheRegionsBaseStationsOfTheDay() throws Exception {
        // Waits up to 100 × 200 ms, 20 s, until the three inventory tables carry the columns that
        // the inserts below name, counting distinct tables that have a matching (table, column)
        // pair in the current schema.
        String tables = "SELECT COUNT(DISTINCT table_name) FROM information_schema.columns WHERE table_schema = "
            + "DATABASE() AND (table_name, column_name) IN (('tbl_domain_inv_node', 'detailDeviceSubType'), "
            + "('tbl_domain_inv_point2pointlink', 'name'), ('tbl_domain_inv_region', 'parentId'))";
        for (int i = 0; i < 100 && program.jdbc().queryForObject(tables, Integer.class) < 3; i++) {
            Thread.sleep(200);
        }
        JdbcTemplate jdbc = program.jdbc();
        String olap = " (time BIGINT, id VARCHAR(64), name VARCHAR(128), POOR_QUALITY_BASESTATION_PERCENT DOUBLE, "
            + "SHUTDOWN_BASESTATION_PERCENT DOUBLE, GOOD_QUALITY_BASESTATION_NUM DOUBLE, SHUTDOWN_BASESTATION_NUM DOUBLE,"
            + " POOR_QUALITY_BASESTATION_NUM DOUBLE)";
        String insert = " (time, id, name, GOOD_QUALITY_BASESTATION_NUM, SHUTDOWN_BASESTATION_NUM, "
            + "POOR_QUALITY_BASESTATION_NUM) VALUES (?, ?, ?, ?, ?, ?)";
        // Each OLAP table is created if missing and then emptied, so the base station figures
        // below come only from this test's rows.
        for (String period : new String[] {"DAY", "HOUR"}) {
            jdbc.execute("CREATE TABLE IF NOT EXISTS TINYF_OLAP_MOBILECARRIER_REGION_" + period + olap);
            jdbc.update("DELETE FROM TINYF_OLAP_MOBILECARRIER_REGION_" + period);
        }
        String day = V1 + "/aiops/dashboard/overview?timestamp=1699920000000&userDefinedPeriod=DAY";
        // NE and link counts are read before the inserts and compared as differences, since the
        // inventory tables may hold rows of other tests.
        JsonNode before = ok(program.call("GET", day, null)).get("resourceStatics");
        // One random base in [2^40, 2^50) spreads the ids: nodes and links take id to id + 2 in
        // their own tables, regions take id + 10 and id + 11, and the finally block deletes the
        // range id to id + 11 in all three tables.
        long id = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        String js = String.valueOf(id + 10);
        String gd = String.valueOf(id + 11);
        String row = " (res_ins_id, begin_time, end_time, update_time, status, name, ";
        jdbc.update("INSERT INTO tbl_domain_inv_node" + row + "deviceType, managementIp) VALUES (?, 0, ?, 0, 0, "
            + "'CSG-1', 'ROUTER', '10.1.0.1'), (?, 0, ?, 0, 0, 'ASG-1', 'ROUTER', '10.1.0.2'), (?, 0, ?, 0, 0, "
            + "'NodeB-1', 'BASE_STATION', '10.20.0.1')", id, Long.MAX_VALUE, id + 1, Long.MAX_VALUE, id + 2, Long.MAX_VALUE);
        jdbc.update("INSERT INTO tbl_domain_inv_point2pointlink" + row + "srcIfcId, dstIfcId) VALUES (?, 0, ?, 0, 0, "
            + "'CSG-1 to ASG-1', 'if-1', 'if-2'), (?, 0, ?, 0, 0, 'ASG-1 to ASG-2', 'if-3', 'if-4'), (?, 0, ?, 0, 0, "
            + "'null', 'if-5', 'if-6')", id, Long.MAX_VALUE, id + 1, Long.MAX_VALUE, id + 2, Long.MAX_VALUE);
        jdbc.update("INSERT INTO tbl_domain_inv_region" + row + "parentId) VALUES (?, 0, ?, 0, 0, 'JS', '1'), "
            + "(?, 0, ?, 0, 0, 'GD', '1')", id + 10, Long.MAX_VALUE, id + 11, Long.MAX_VALUE);
        // The day: JS 6 good, 1 shut down, 3 poor; GD 2 good, 2 poor. Hours 0 and 2 of the day.
        jdbc.update("INSERT INTO TINYF_OLAP_MOBILECARRIER_REGION_DAY" + insert, 1699920000000L, js, "JS", 6, 1, 3);
        jdbc.update("INSERT INTO TINYF_OLAP_MOBILECARRIER_REGION_DAY" + insert, 1699920000000L, gd, "GD", 2, 0, 2);
        // The hour rows sit at the day's start, hour 0, and at 1699927200000, which is 7,200,000
        // ms or two hours later, hour 2; no row covers hour 1.
        jdbc.update("INSERT INTO TINYF_OLAP_MOBILECARRIER_REGION_HOUR" + insert, 1699920000000L, js, "JS", 7, 1, 2);
        jdbc.update("INSERT INTO TINYF_OLAP_MOBILECARRIER_REGION_HOUR" + insert, 1699920000000L, gd, "GD", 2, 0, 2);
        jdbc.update("INSERT INTO TINYF_OLAP_MOBILECARRIER_REGION_HOUR" + insert, 1699927200000L, js, "JS", 6, 1, 3);
        try {
            JsonNode rsp = ok(program.call("GET", day, null));

            JsonNode resources = rsp.get("resourceStatics");
            // Three nodes add two NEs, the BASE_STATION row not counted, and three links add two,
            // the link named null not counted. Base stations are summed over the day rows: JS 6 +
            // 1 + 3 = 10 and GD 2 + 0 + 2 = 4, 14 in all; normal 6 + 2 = 8, poor 3 + 2 = 5, shut
            // down 1.
            assertEquals(2, resources.get("neNum").asLong() - before.get("neNum").asLong(), rsp.toString());
            assertEquals(2, resources.get("linkNum").asLong() - before.get("linkNum").asLong(), rsp.toString());
            assertEquals(14, resources.get("baseStationNum").asInt());
            assertEquals("{\"normalBizNum\":8,\"poorQualityBizNum\":5,\"shutdownBizNum\":1}",
                rsp.get("bizStatistic").toString());
            // Poor and shut down stations of each hour; the hours without data are there without a value.
            JsonNode trend = rsp.get("poorQualityAndShutDownProportionTendency");
            assertEquals(24, trend.size());
            // Hour 0 gives JS 2 poor + 1 shut down and GD 2 + 0, 5 in all; hour 2 gives JS 3 + 1 =
            // 4.
            assertEquals(5.0, trend.get(0).get("value").asDouble());
            assertTrue(trend.get(1).get("value").isNull());
            assertEquals(4.0, trend.get(2).get("value").asDouble());
            // The expected shares equal each region's poor plus shut-down stations of the day over
            // the 14 of all regions, rounded to four places: JS 4/14 = 0.2857 and GD 2/14 =
            // 0.1429, the larger first.
            assertEquals("[{\"area\":\"JS\",\"value\":0.2857},{\"area\":\"GD\",\"value\":0.1429}]",
                rsp.get("top5RegionPoorProportion").toString());
        } finally {
            for (String table : new String[] {"node", "point2pointlink", "region"}) {
                jdbc.update("DELETE FROM tbl_domain_inv_" + table + " WHERE res_ins_id BETWEEN ? AND ?", id, id + 11);
            }
        }
    }

    /**
     * Three base stations of the hour 1700000000000 (one an hour before) in the hour OLAP table.
     */
    private static void baseStationHours() {
        // Three stations sit at hour 1700000000000, and bs-1 again at 1699996400000, 3,600,000 ms
        // earlier, which queries for the later hour leave out.
        program.jdbc().execute("CREATE TABLE IF NOT EXISTS TINYF_OLAP_MOBILECARRIER_BASESTATION_HOUR (time BIGINT,"
            + " id VARCHAR(64), name VARCHAR(128), ip VARCHAR(64), nodebAccessName VARCHAR(128), area1 VARCHAR(64),"
            + " area2 VARCHAR(64), area3 VARCHAR(64), STATUS DOUBLE, INT_COUNT DOUBLE,"
            + " APP_PACKET_LOSS_OVER_THRESHOLD_NUM DOUBLE, APP_DEALY_OVER_THRESHOLD_NUM DOUBLE,"
            + " SIGNAL_PACKET_LOSS_OVER_THRESHOLD_NUM DOUBLE, SIGNAL_DEALY_OVER_THRESHOLD_NUM DOUBLE, APP_SD_RATE_MAX"
            + " DOUBLE, APP_DS_RATE_MAX DOUBLE, SIGNAL_SD_RATE_MAX DOUBLE, SIGNAL_DS_RATE_MAX DOUBLE)");
        program.jdbc().update("DELETE FROM TINYF_OLAP_MOBILECARRIER_BASESTATION_HOUR");
        program.jdbc().update("INSERT INTO TINYF_OLAP_MOBILECARRIER_BASESTATION_HOUR (time, id, name, ip,"
            + " nodebAccessName, area1, area2, area3, STATUS, INT_COUNT, APP_PACKET_LOSS_OVER_THRESHOLD_NUM,"
            + " APP_DEALY_OVER_THRESHOLD_NUM, SIGNAL_PACKET_LOSS_OVER_THRESHOLD_NUM, SIGNAL_DEALY_OVER_THRESHOLD_NUM,"
            + " APP_SD_RATE_MAX, APP_DS_RATE_MAX, SIGNAL_SD_RATE_MAX, SIGNAL_DS_RATE_MAX) VALUES"
            + " (1700000000000, 'bs-1', 'NodeB-North-1', '10.20.0.1', 'CSG-1', 'CN', 'JS', 'Nanjing', 1, 2, 3, 4, 1, 1,"
            + " 0.1, 0.2, 0.3, 0.4),"
            + " (1700000000000, 'bs-2', 'NodeB-North-2', '10.20.0.2', 'CSG-1', 'CN', 'JS', 'Suzhou', 0, 0, 0, 1, 0, 0,"
            + " 0, 0, 0, 0),"
            + " (1700000000000, 'bs-3', 'NodeB-South-1', '10.30.0.1', 'CSG-2', 'CN', 'GD', 'Shenzhen', 2, 5, 7, 0, 2, 0,"
            + " 0.5, 0.5, 0.5, 0.5),"
            + " (1699996400000, 'bs-1', 'NodeB-North-1', '10.20.0.1', 'CSG-1', 'CN', 'JS', 'Nanjing', 0, 0, 0, 0, 0, 0,"
            + " 0, 0, 0, 0)");
    }

    @Test
    void baseStationServicesOfTheHourAreFilteredAndSortedByLossWithTheSignalLossAdded() throws Exception {
        baseStationHours();

        // Area JS and the hour leave bs-1 and bs-2, a total of 2. Sorting by application packet
        // loss descending puts bs-1 first, and its figures add the signal counts: loss 3 + 1 = 4,
        // delay 4 + 1 = 5.
        JsonNode rsp = ok(program.call("POST", V1 + "/aiops/basestations/services", "{\"endTime\":1700000000000,"
            + "\"userDefinedPeriod\":\"HOUR\",\"pageNum\":1,\"pageSize\":10,\"area\":\"JS\",\"orderBy\":"
            + "\"APP_PACKET_LOSS_OVER_THRESHOLD_NUM\",\"sort\":\"desc\"}"));

        assertEquals("OK", rsp.get("result").asText(), rsp.toString());
        // data is a JSON string and is parsed once more.
        JsonNode data = Idn5gProgram.json(rsp.get("data").asText());
        assertEquals(2, data.get("total").asInt(), data.toString());
        JsonNode rows = data.get("resultSet").get(0).get("rows");
        assertEquals("NodeB-North-1", rows.get(0).get("inventory").get("name").asText());
        assertEquals(4.0, rows.get(0).get("data").get("APP_PACKET_LOSS_OVER_THRESHOLD_NUM").asDouble());
        assertEquals(5.0, rows.get(0).get("data").get("APP_DEALY_OVER_THRESHOLD_NUM").asDouble());
        assertEquals("NodeB-North-2", rows.get(1).get("inventory").get("name").asText());
    }

    @Test
    void reportExportWritesTheBaseStationsOfTheHourIntoItsFile() throws Exception {
        baseStationHours();
        // No area filter here, so all three stations of the hour are exported with the most loss
        // first; nameMap gives the column titles.
        String fileName = ok(program.call("POST", V1 + "/aiops/basestations/services/export",
            "{\"endTime\":1700000000000,\"userDefinedPeriod\":\"HOUR\",\"exportFileType\":\"csv\","
                + "\"reportName\":\"bsh\",\"orderBy\":\"APP_PACKET_LOSS_OVER_THRESHOLD_NUM\",\"sort\":\"desc\","
                + "\"nameMap\":[\"Vendor\",\"Name\",\"IP\",\"Area\",\"Status\",\"Flash\",\"Loss\",\"Delay\",\"R1\","
                + "\"R2\",\"R3\",\"R4\"]}")).get("fileName").asText();
        String status = null;
        // Polls the status every 100 ms, up to 10 s, until it reads 1 or -1.
        for (int i = 0; i < 100 && !"1".equals(status) && !"-1".equals(status); i++) {
            Thread.sleep(100);
            status = ok(program.call("GET", V1 + "/aiops/basestations/services/export/status?fileName=" + fileName,
                null)).get("fileStatus").asText();
        }
        assertEquals("1", status);

        ByteArrayOutputStream csv = new ByteArrayOutputStream();
        // The report is a zip in the report folder under the app share dir, named by the returned
        // file name; its first entry holds the CSV.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(
            new File(new File(DefaultEnvUtil.getAppShareDir(), "report"), fileName)))) {
            zip.getNextEntry();
            zip.transferTo(csv);
        }
        // A header and one line per station: bs-3 with loss 7 + 2 = 9, then bs-1 with 3 + 1 = 4,
        // then bs-2 with 0. The header ends with the last nameMap title and an added Time column.
        String[] lines = csv.toString(StandardCharsets.UTF_8).trim().split("\\r?\\n");
        assertEquals(4, lines.length, csv.toString(StandardCharsets.UTF_8));
        assertTrue(lines[0].endsWith(",R4,Time"), lines[0]);
        // Name, IP, access device, area, status, flash count, loss and delay counts (application
        // and signal added), rates, time.
        assertTrue(lines[1].startsWith("NodeB-South-1,10.30.0.1,CSG-2,\"CN,GD,Shenzhen\",Suspected interruption,"),
            lines[1]);
        // bs-3 has flash count 5, loss 9 and delay 0 + 0 = 0, and its first rate 0.5 is written as
        // 0.50 b/s; the three area levels are joined with commas and are therefore quoted.
        assertTrue(lines[1].contains(",5,9,0,0.50 b/s,"), lines[1]);
        // Status codes come out as text: 2 as Suspected interruption, 1 as Poor packet loss and 0
        // as Normal.
        assertTrue(lines[2].startsWith("NodeB-North-1,10.20.0.1,CSG-1,\"CN,JS,Nanjing\",Poor packet loss,"), lines[2]);
        assertTrue(lines[3].startsWith("NodeB-North-2,10.20.0.2,CSG-1,\"CN,JS,Suzhou\",Normal,"), lines[3]);
    }

    @Test
    void baseStationServiceRefusesConditionWithoutEndTime() throws Exception {
        // No endTime is given; the reply still has HTTP status 200, with ERROR in its result.
        String condition = "{\"userDefinedPeriod\":\"HOUR\",\"pageNum\":1,\"pageSize\":10}";
        JsonNode rsp = ok(program.call("POST", V1 + "/aiops/basestations/services", condition));
        assertEquals("ERROR", rsp.get("result").asText());
        assertEquals("request param error", rsp.get("message").asText());
        // The raw condition is echoed back as the data.
        assertEquals(condition, Idn5gProgram.json(rsp.get("data").asText()).asText());
    }

    @Test
    void baseStationServiceRefusesUnknownPeriod() throws Exception {
        // MIN2 is not a period the resource takes.
        JsonNode rsp = ok(program.call("POST", V1 + "/aiops/basestations/services",
            "{\"endTime\":1700000000000,\"userDefinedPeriod\":\"MIN2\",\"pageNum\":1,\"pageSize\":10}"));
        assertEquals("ERROR", rsp.get("result").asText());
        assertEquals("userDefinedPeriod ERROR.", rsp.get("message").asText());
    }

    @Test
    void reportExportRunsAndFailsWithoutHistoryData() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/aiops/basestations/services/export",
            "{\"endTime\":1700000000000,\"userDefinedPeriod\":\"CURRENT\",\"exportFileType\":\"csv\","
                + "\"reportName\":\"bs\",\"nameMap\":[\"name\"]}"));
        String fileName = rsp.get("fileName").asText();
        // The file name is the report name followed by a dash and more, ending in .zip.
        assertTrue(fileName.startsWith("bs-") && fileName.endsWith(".zip"), fileName);
        // The export task runs on the pool: the history data service has no minute table, so it
        // gives no export task and the file ends as failed (-1).
        String status = null;
        for (int i = 0; i < 100 && !"-1".equals(status); i++) {
            Thread.sleep(100);
            status = ok(program.call("GET", V1 + "/aiops/basestations/services/export/status?fileName=" + fileName,
                null)).get("fileStatus").asText();
        }
        assertEquals("-1", status);
    }

    @Test
    void reportExportRefusesNameWithPath() throws Exception {
        // A report name holding ../ is refused with HTTP status 500 rather than with an ERROR
        // body.
        HttpResponse<String> rsp = program.call("POST", V1 + "/aiops/basestations/services/export",
            "{\"endTime\":1700000000000,\"userDefinedPeriod\":\"HOUR\",\"exportFileType\":\"csv\","
                + "\"reportName\":\"../bs\"}");
        assertEquals(500, rsp.statusCode(), rsp.body());
        assertEquals("export exception", Idn5gProgram.json(rsp).get("message").asText());
    }

    @Test
    void manualMonitorStartIsRecordedForItsPeriod() throws Exception {
        String flowId = "flow-" + System.nanoTime();
        JsonNode started = ok(program.call("POST", V1 + "/monitor/start",
            "{\"flowId\":\"" + flowId + "\",\"flowType\":\"GtpFlow\",\"startTime\":1700000000000,\"reoverPeriod\":5}"));
        assertEquals("SUCCESS", started.get("status").asText());
        JsonNode log = ok(program.call("GET", V1 + "/monitor/log?flowId=" + flowId, null));
        assertEquals(flowId, log.get("flowId").asText());
        assertEquals(5, log.get("period").asInt());
        // reoverPeriod 5 is taken as minutes: the log's expireTime lies 5 × 60 × 1000 = 300,000 ms
        // after its startTime, and period reads back as 5.
        assertEquals(5 * 60 * 1000L, log.get("expireTime").asLong() - log.get("startTime").asLong());
    }

    @Test
    void autoMonitorRefusesZeroCount() throws Exception {
        // overLimitCount 0 is refused with status exception and an empty error code.
        JsonNode rsp = ok(program.call("POST", V1 + "/monitor/auto",
            "{\"autoMonitor\":\"true\",\"overLimitCount\":0,\"clearLimitCount\":2,\"domainType\":\"ptn\"}"));
        assertEquals("exception", rsp.get("status").asText());
        assertEquals("", rsp.get("errCode").asText());
    }

    @Test
    void flowDataOfUnknownFlowTypeIsEmpty() throws Exception {
        // A flowType the resource does not know gives a reply whose flowType is null.
        JsonNode rsp = ok(program.call("GET", V1 + "/basestations/flowdata?starttime=1&endtime=2&nodebId=n1"
            + "&flowType=nodeb_unknown", null));
        assertTrue(rsp.get("flowType").isNull());
    }

    @Test
    void baseStationDetailWithoutDataIsEmpty() throws Exception {
        JsonNode rsp = ok(program.call("GET", V1 + "/basestations/n1/detail", null));
        // isAlive is null when nothing is stored for base station n1.
        assertTrue(rsp.get("isAlive").isNull());
    }

    @Test
    void baseStationTopologyWithoutPathsHasNoHops() throws Exception {
        JsonNode rsp = ok(program.call("GET", V1 + "/basestations/n1/flowtopo?time=1700000000000&domainType=ptn", null));
        // Without tunnel paths for n1 the topology list is empty.
        assertEquals(0, rsp.get("topoInfo").size());
    }

    @Test
    void diagnoseResultsReportTheMissingIssueService() throws Exception {
        JsonNode rsp = ok(program.call("GET", V1 + "/diagnose/results?ids=i1", null));
        // The issue service answers 404, and the error message names the path that was called.
        assertEquals("ERROR", rsp.get("result").asText());
        assertTrue(rsp.get("message").asText().contains("/rest/anlyissueservice/v1/diagnose-detail"));
    }

    @Test
    void flowControlWithoutScaleIsUnknownAndEnabled() throws Exception {
        assertEquals(-1, ok(program.call("GET", V1 + "/flowcontrol/threshold?domainType=ptn", null)).asInt());
        assertEquals(1, ok(program.call("GET", V1 + "/flowcontrol/enable", null)).asInt());
    }

    @Test
    void flowPathsOfUnservedQueryFail() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/flowpaths",
            "{\"id\":\"f1\",\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"time\":\"1\"}"));
        // The history query answers 404; the resource turns that into status faild, with the
        // response status in errorInfo.
        assertEquals("faild", rsp.get("status").asText());
        assertEquals("restfulresponse status is 404", rsp.get("errorInfo").asText());
    }

    @Test
    void flowTopologyPerformanceRefusesTooManyPorts() throws Exception {
        // Builds 256 quoted port ids, p0 to p255, separated by commas; with that many ports both
        // result lists come back empty.
        StringBuilder ports = new StringBuilder();
        for (int i = 0; i < 256; i++) {
            ports.append(i == 0 ? "" : ",").append("\"p").append(i).append('"');
        }
        JsonNode rsp = ok(program.call("POST", V1 + "/flowtopo/perfdata?startTime=1700000000000&domainType=ptn",
            "{\"flowIdList\":[\"f1\"],\"portList\":[" + ports + "]}"));
        assertEquals(0, rsp.get("flowIfitData").size());
        assertEquals(0, rsp.get("overThreshodResult").size());
    }

    @Test
    void innerPerformanceAnswersTheIssueServicePath() throws Exception {
        // The path and parameters that the issue service (021) posts to.
        JsonNode rsp = ok(program.call("POST",
            "/rest/anlyidn5gservice/v2/inner/flowtopo/innerperfdata?startTime=1&endTime=2&domainType=ptn",
            "{\"flowIdList\":[\"f1\"],\"portList\":[\"p1\"]}"));
        assertTrue(rsp.has("flowIfitData"));
        assertTrue(rsp.has("overThreshodResult"));
    }

    @Test
    void innerTopologyWithoutPathsFails() throws Exception {
        JsonNode rsp = ok(program.call("POST", "/rest/anlyidn5gservice/v2/inner/flowtopo/innertopo?domainType=ptn",
            "{\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"startTime\":1,\"endTime\":2,\"measurableType\":\"GtpFlow\"}"));
        // No inferred paths exist for this request, so the status is FAIL.
        assertEquals("FAIL", rsp.get("status").asText());
    }

    @Test
    void enabledMonitoringStrategyIsReadBackUntilDisabled() throws Exception {
        String strategy = V1 + "/monitoring-strategy?solution=MobileCarrier&app=5GIDN&measurableType=Flow";
        // Turns auto monitoring on with counts 3 and 2 and reads them back as strings, then turns
        // it off and reads false, so the shared strategy ends switched off.
        assertEquals("success", ok(program.call("POST", V1 + "/monitor/auto",
            "{\"autoMonitor\":\"true\",\"overLimitCount\":3,\"clearLimitCount\":2,\"domainType\":\"ptn\"}"))
            .get("status").asText());
        JsonNode enabled = ok(program.call("GET", strategy, null));
        assertEquals("true", enabled.get("result").get("autoMonitor").asText());
        assertEquals("3", enabled.get("result").get("overLimitCount").asText());
        assertEquals("2", enabled.get("result").get("clearLimitCount").asText());
        assertEquals("success", ok(program.call("POST", V1 + "/monitor/auto",
            "{\"autoMonitor\":\"false\",\"overLimitCount\":3,\"clearLimitCount\":2,\"domainType\":\"ptn\"}"))
            .get("status").asText());
        assertEquals("false", ok(program.call("GET", strategy, null)).get("result").get("autoMonitor").asText());
    }

    @Test
    void ifitDataCarriesTheIfitThresholds() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/olap/ifitdata", "{\"id\":\"f1\",\"startTime\":\"1700000000000\"}"));
        // No history rows; the thresholds of the model service are read and only iFitFlow ones kept.
        assertTrue(rsp.get("resultSet").isNull());
        for (JsonNode resources : rsp.get("resources")) {
            assertEquals("iFitFlow", resources.get("resourceType").asText());
        }
    }

    @Test
    void flowPerformanceFailsWithoutHistoryData() throws Exception {
        HttpResponse<String> rsp = program.call("POST", V1 + "/perfolap/flows",
            "[{\"id\":\"f1\",\"neId\":\"n1\",\"dstNeId\":\"n2\",\"domainType\":\"ptn\",\"startTime\":1,\"endTime\":2}]");
        // The history service answers 404, and this resource reports that as HTTP status 500, with
        // the message naming the dataolap v2 call.
        assertEquals(500, rsp.statusCode(), rsp.body());
        assertEquals("the dataolap v2 restfulresponse status is 404", Idn5gProgram.json(rsp).get("message").asText());
    }

    @Test
    void portPerformanceIsKeyedByPort() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/perfolap/ports",
            "[{\"nodeId\":\"n1\",\"infId\":\"i1\",\"infName\":\"GE0/0/1\",\"domainType\":\"ptn\",\"startTime\":1,\"endTime\":2}]"));
        // The reply is a JSON object with one key per requested infId.
        assertTrue(rsp.has("i1"), rsp.toString());
    }

    @Test
    void igpLinkNotInInventoryIsNotFound() throws Exception {
        JsonNode rsp = ok(program.call("POST", V1 + "/igplinks", "[{\"srcIfId\":\"a\",\"dstIfId\":\"b\"}]"));
        // One result per requested link: status 0 and a null pceuuid when no inventory link joins
        // interfaces a and b.
        assertEquals(1, rsp.size());
        assertEquals("0", rsp.get(0).get("status").asText());
        assertTrue(rsp.get(0).get("pceuuid").isNull());
    }

    @Test
    void regionOverviewNeedsTheHistoryDataTime() throws Exception {
        HttpResponse<String> rsp = program.call("GET", V1 + "/regions/overview?timestamp=1700000000000", null);
        // The resource first asks the history service for the last data time; that call answers
        // 404, the resource's reply is 404 too, and its body names the lastdatatime path.
        assertEquals(404, rsp.statusCode(), rsp.body());
        assertTrue(rsp.body().contains("/rest/perfolapservice/v2/lastdatatime/tablename/"));
    }
}
