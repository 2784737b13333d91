package com.huawei.nce.analyzer.resdiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.cron.standin.CronService;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * NE scans (/rest/puer/ne/scanner): the addresses of a range are asked over SNMP, with the SNMP
 * parameters the inventory keeps for each address, for their system group; a device that answers
 * is identified by the scan configuration published to the program (vendor by enterprise code,
 * product type by its description), given a role by the role policy
 * (/rest/brwst/v1/roles/roleprofs), and kept as a managed element. A local SNMP agent is the
 * device. The scan's record, details and address ranges are then read back through the scan
 * history resources.
 */
class NeScanRestTest {
    /**
     * Base path of the scanner resource; the scan start, detail, record and ipPair paths sit below
     * it.
     */
    private static final String SCANNER = "/rest/puer/ne/scanner";

    /**
     * The address the local agent answers on and for which setup stores SNMP parameters.
     */
    private static final String DEVICE_IP = "127.0.0.1";

    /**
     * An address with no SNMP parameters stored, used for the parameter-error cases.
     */
    private static final String SILENT_IP = "127.0.0.2";

    private static ResDiscoveryProgram program;

    /**
     * Started in setup and closed in stopDevice; its port is read back with port() and stored with
     * the community.
     */
    private static SnmpDevice device;

    @BeforeAll
    static void startProgramAndDevice() throws Exception {
        program = ResDiscoveryProgram.get();
        // Points nce.app.root and nce.app.sharedir at the program's temporary folders before the
        // configuration files are written there; releaseOwnFolders undoes this in stopDevice.
        ResDiscoveryProgram.useOwnFolders();
        // These system properties hold only for this class and are cleared again in stopDevice.
        System.setProperty("TENANT_NAME", "nce");
        System.setProperty("STAGE_NAME", "product");
        System.setProperty("PROCESS_NAME", "resdiscoveryservice");
        // The agent answers with this community, a multi-line system description from which the
        // configuration regexes extract product type, product version and OS version, an object id
        // and the system name PE-lab-1.
        device = new SnmpDevice("h13-read", "Huawei Versatile Routing Platform Software\r\n"
            + "VRP (R) software, Version 8.180 (NE40E V800R011C00SPC200)\r\nHUAWEI NE40E-X8A",
            "1.3.6.1.4.1.2011.2.62.2.3", "PE-lab-1");
        // Gives the scan of DEVICE_IP its SNMP parameters, which SILENT_IP lacks.
        program.context().getBean(AnalysisInventory.class).putSnmp(DEVICE_IP, device.port(), "h13-read");

        Path pub = ResDiscoveryProgram.pubFolder();
        // On the agent's description, the regexes take NE40E from the last line, V800R011C00SPC200
        // from the parenthesised part and 8.180 after "Version". The device name attribute is the
        // manufacturer the tests later expect.
        write(pub.resolve("nescan").resolve("DeviceScanConfig.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<deviceScanConfig>\n"
            + "  <device name=\"HUAWEI\">\n"
            + "    <productTypeRegx><regx>HUAWEI\\s+(NE40E)</regx></productTypeRegx>\n"
            + "    <productVersionRegx><regx>\\((?:NE40E)\\s+(V\\d+R\\d+C\\d+\\w*)\\)</regx></productVersionRegx>\n"
            + "    <osVersionRegx><regx>Version\\s+([\\d.]+)</regx></osVersionRegx>\n"
            + "  </device>\n"
            + "</deviceScanConfig>\n");
        // Maps the agent's object id to the big type Router and the product type NE40E; the first
        // test expects Router as the element's DEVBIGTYPENAME.
        write(pub.resolve("nescan").resolve("NEDeviceType.properties"), "1.3.6.1.4.1.2011.2.62.2.3=Router, NE40E\n");
        // Lists NE40E among the scannable Router types.
        write(pub.resolve("nescan").resolve("scan_devices.json"), "{\"Router\": [\"NE40E\"]}");
        // The deployment tells the service that files were published.
        HttpResponse<String> published = program.call("POST", "/rest/resdiscoveryservice/v1/pubfiles",
            "{\"basePath\":\"" + pub + "\",\"files\":{\"nescan/DeviceScanConfig.xml\":\"1\"}}");
        assertEquals(200, published.statusCode(), published.body());

        // The default policy gives role SR to any element whose device type is NE40E or NE8000
        // (relation or); the first test expects SR on the scanned element.
        HttpResponse<String> policy = program.call("PUT", "/rest/brwst/v1/roles/roleprofs/default_policy",
            "{\"name\":\"default_policy\",\"policy\":[{\"role\":\"SR\",\"devType\":\"NE40E,NE8000\",\"relation\":\"or\"}]}");
        assertEquals(200, policy.statusCode(), policy.body());
    }

    @AfterAll
    static void stopDevice() throws Exception {
        device.close();
        System.clearProperty("TENANT_NAME");
        System.clearProperty("STAGE_NAME");
        System.clearProperty("PROCESS_NAME");
        ResDiscoveryProgram.releaseOwnFolders();
    }

    /**
     * Creates any missing parent folders first, so the nescan folder need not already exist; an
     * existing file is overwritten.
     */
    private static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Starts a scan of one inclusive range given as a from/to pair in ipArray; the body must be
     * the numeric record id, or Long.parseLong throws.
     */
    private static long scan(String from, String to) throws Exception {
        HttpResponse<String> started = program.call("POST", SCANNER + "/scanner",
            "{\"ipArray\":[[\"" + from + "\",\"" + to + "\"]]}");
        assertEquals(200, started.statusCode(), started.body());
        return Long.parseLong(started.body());
    }

    /**
     * Polls the detail every 200 ms, up to 150 times (about 30 s). It returns the first detail
     * that is no longer INPROGRESS, or the last one read when time runs out, so the caller's
     * COMPLETED assertion shows the state the scan was left in.
     */
    private static JsonNode waitForScan(long record) throws Exception {
        JsonNode detail = null;
        for (int i = 0; i < 150; i++) {
            detail = ResDiscoveryProgram.json(program.call("GET", SCANNER + "/detail?recordId=" + record, null));
            if (!"INPROGRESS".equals(detail.path("recordStatus").asText())) {
                return detail;
            }
            Thread.sleep(200);
        }
        return detail;
    }

    /**
     * URL-encodes the filter JSON so its quotes, spaces and braces survive in the query string.
     */
    private static String query(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static JsonNode elementsAt(String ip) throws Exception {
        String filter = "{\"filterDsc\":\"ipAddr = :ip\",\"filterData\":\"{\\\"ip\\\":\\\"" + ip + "\\\"}\"}";
        HttpResponse<String> rows = program.call("GET", "/rest/resdiscoveryservice/v1/me?filter=" + query(filter), null);
        assertEquals(200, rows.statusCode(), rows.body());
        return ResDiscoveryProgram.json(rows);
    }

    @Test
    void aScannedDeviceIsIdentifiedAndKeptAsAManagedElement() throws Exception {
        // The device is new to the program: an element left at its address by an earlier run goes.
        for (JsonNode old : elementsAt(DEVICE_IP)) {
            // Deletes by RESID so that the scan below creates a new element, leaving exactly one
            // element at the address.
            assertEquals(200, program.call("DELETE", "/rest/resdiscoveryservice/v1/me/" + old.path("RESID").asText(),
                null).statusCode());
        }

        // A one-address range, so searchedNum must be 1.
        long record = scan(DEVICE_IP, DEVICE_IP);

        JsonNode detail = waitForScan(record);
        assertEquals("COMPLETED", detail.path("recordStatus").asText(), detail.toString());
        assertEquals(1, detail.path("searchedNum").asInt(), detail.toString());
        // The only detail row, the one for the device address.
        JsonNode found = detail.path("details").get(0);
        assertEquals("SUCCESS", found.path("searchResult").asText(), detail.toString());
        assertEquals("PE-lab-1", found.path("neName").asText(), detail.toString());
        assertEquals("NE40E", found.path("devType").asText(), detail.toString());
        assertEquals("HUAWEI", found.path("manufactory").asText(), detail.toString());

        JsonNode mes = elementsAt(DEVICE_IP);
        assertEquals(1, mes.size(), mes.toString());
        JsonNode me = mes.get(0);
        assertEquals("NE40E", me.path("PRODUCTTYPE").asText(), me.toString());
        assertEquals("Router", me.path("DEVBIGTYPENAME").asText(), me.toString());
        assertEquals("HUAWEI", me.path("MANUFACTURER").asText(), me.toString());
        assertEquals("V800R011C00SPC200", me.path("PRODUCTVERSION").asText(), me.toString());
        assertEquals("SR", me.path("OSROLENAME").asText(), me.toString());
        assertEquals("discovery", me.path("SOURCE").asText(), me.toString());
        // A new element takes the id the id generator gives its address.
        assertFalse(me.path("RESID").asText().isEmpty(), me.toString());
        // EXID is expected to hold the address at which the element was found.
        assertEquals(DEVICE_IP, me.path("EXID").asText(), me.toString());

        // The scan history resources give the same record, its ranges and its details.
        JsonNode history = ResDiscoveryProgram.json(
            program.call("GET", "/rest/resdiscoveryservice/v1/history/" + record, null));
        // The history, ipPair and detail resources are each expected to describe the same
        // single-address scan: one searched address, one range and one detail row.
        assertEquals(1, history.path("searchIpNum").asInt(), history.toString());
        JsonNode pairs = ResDiscoveryProgram.json(program.call("GET", SCANNER + "/ipPair?id=" + record, null));
        assertEquals(1, pairs.size(), pairs.toString());
        JsonNode details = ResDiscoveryProgram.json(
            program.call("GET", "/rest/resdiscoveryservice/v1/detail/" + record, null));
        assertEquals(1, details.size(), details.toString());

        // delParam takes the record id; after the delete, the detail resource is expected to
        // answer with an empty JSON object rather than an error.
        HttpResponse<String> deleted = program.call("DELETE", SCANNER + "/record?delParam=" + record, null);
        assertEquals(200, deleted.statusCode(), deleted.body());
        assertEquals("{}", program.call("GET", SCANNER + "/detail?recordId=" + record, null).body());
    }

    @Test
    void theScanTimerRescansTheKnownElementsThatHaveSnmpParameters() throws Exception {
        // A known element at the device's address (as a scan or an import leaves it).
        if (elementsAt(DEVICE_IP).size() == 0) {
            // Adds the element only when none is at the address, for example when this test runs
            // first or alone, so the rescan always has a known element with stored SNMP
            // parameters.
            HttpResponse<String> added = program.call("POST", "/rest/resdiscoveryservice/v1/me",
                "{\"objects\":[{\"resId\":\"" + UUID.randomUUID() + "\",\"ipAddr\":\"" + DEVICE_IP
                    + "\",\"manufacturer\":\"HUAWEI\",\"productType\":\"NE40E\",\"source\":\"discovery\","
                    + "\"showName\":\"known-" + DEVICE_IP + "\"}]}");
            assertEquals("1", added.body(), added.body());
        }
        // Records started by the timer are told apart from earlier records by a tstamp at or after
        // this moment.
        long before = System.currentTimeMillis();

        // The platform cron calls the timer's path (cron/019_analyzer.json; daily); here at once.
        program.context().getBean(CronService.class).register("/rest/resdiscovery/v1/crons/scan-nes", 86400, 0);

        // Polls the first page of records, ten per page, up to 50 times at 100 ms (about 5 s), for
        // a record with searchStatus TRUE stamped after before; the outer loop ends once one is
        // found.
        JsonNode auto = null;
        for (int i = 0; i < 50 && auto == null; i++) {
            JsonNode page = ResDiscoveryProgram.json(
                program.call("GET", SCANNER + "/record?curPageIndex=1&recNumPerPage=10", null));
            for (JsonNode record : page.path("curPageViewList")) {
                if ("TRUE".equals(record.path("searchStatus").asText()) && record.path("tstamp").asLong() >= before) {
                    auto = record;
                }
            }
            Thread.sleep(100);
        }
        assertTrue(auto != null, "no automatic scan record");
        // The record's id is the same recordId the detail resource takes.
        long record = auto.path("id").asLong();
        JsonNode detail = waitForScan(record);
        assertEquals("COMPLETED", detail.path("recordStatus").asText(), detail.toString());
        // The rescan may cover other known elements as well, so the test only looks for a
        // successful row named PE-lab-1 among all the details.
        boolean rescanned = false;
        for (JsonNode one : detail.path("details")) {
            rescanned |= "PE-lab-1".equals(one.path("neName").asText()) && "SUCCESS".equals(one.path("searchResult").asText());
        }
        assertTrue(rescanned, detail.toString());
        // Removes the automatic record; unlike the first test, it does not assert the delete
        // status.
        program.call("DELETE", SCANNER + "/record?delParam=" + record, null);
    }

    @Test
    void anAddressWithoutSnmpParametersIsRecordedAsAParameterError() throws Exception {
        // A single-address scan of the address without SNMP parameters; the record is still
        // expected to complete, with its one detail row carrying DEV_PARAM_ERROR.
        long record = scan(SILENT_IP, SILENT_IP);

        JsonNode detail = waitForScan(record);
        assertEquals("COMPLETED", detail.path("recordStatus").asText(), detail.toString());
        assertEquals("DEV_PARAM_ERROR", detail.path("details").get(0).path("searchResult").asText(),
            detail.toString());
    }

    /**
     * A range of the device and an address without SNMP parameters: every address is searched,
     * the device found and the other one recorded as a parameter error, and the record completes.
     */
    @Test
    void aRangeWithAnAddressWithoutSnmpParametersCompletes() throws Exception {
        long record = scan(DEVICE_IP, SILENT_IP);

        JsonNode detail = waitForScan(record);
        assertEquals("COMPLETED", detail.path("recordStatus").asText(), detail.toString());
        assertEquals(2, detail.path("searchedNum").asInt(), detail.toString());
        // Keying rows by name in a TreeMap makes the map's string form independent of the order in
        // which the detail rows come back.
        java.util.Map<String, String> results = new java.util.TreeMap<>();
        detail.path("details").forEach(one -> results.put(one.path("name").asText(), one.path("searchResult").asText()));
        assertEquals("{127.0.0.1=SUCCESS, 127.0.0.2=DEV_PARAM_ERROR}", results.toString());
        program.call("DELETE", SCANNER + "/record?delParam=" + record, null);
    }

    @Test
    void aRolePolicyWithAnUnknownRelationIsRefused() throws Exception {
        // The relation xor lies outside what the policy resource accepts, so the PUT is expected
        // to fail with 400 and error code 1032004 in the body.
        HttpResponse<String> refused = program.call("PUT", "/rest/brwst/v1/roles/roleprofs/h13_policy",
            "{\"name\":\"h13_policy\",\"policy\":[{\"role\":\"SR\",\"devType\":\"NE40E\",\"relation\":\"xor\"}]}");
        assertEquals(400, refused.statusCode(), refused.body());
        assertEquals("1032004", ResDiscoveryProgram.json(refused).path("code").asText(), refused.body());
    }

    @Test
    void aReversedRangeIsRefused() throws Exception {
        // The range's start address is higher than its end; any 4xx or 5xx status passes.
        HttpResponse<String> refused = program.call("POST", SCANNER + "/scanner",
            "{\"ipArray\":[[\"10.0.0.9\",\"10.0.0.1\"]]}");
        assertTrue(refused.statusCode() >= 400, refused.body());
    }
}
