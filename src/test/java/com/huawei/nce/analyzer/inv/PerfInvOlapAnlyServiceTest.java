/*
 * Exercises the inventory query service through its REST endpoints and through in-process callers.
 * The tests cover data source mappings, health, push, export sessions, the v2 owner check, v1
 * paging and filters, and readers of SNMP settings, topology links and IP links. The tests that
 * read inventory first wait for the model. They then store rows with putInventory, which takes a
 * resource specification name, its id and a JSON object keyed by resource id. The snmp and link
 * helpers build entries of that object. keys returns the ids of a data object in their order, and
 * query URL-encodes JSON query parameters.
 */
package com.huawei.nce.analyzer.inv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.analyzer.app.service.inf.ICommonParaService;
import com.huawei.nce.analyzer.inv.dao.DsrcMappingMgr;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.IpLinkQueryUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.PointToPointLink;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The inventory query service (024 resources over 023's delegates) as the program runs it.
 */
class PerfInvOlapAnlyServiceTest {
    private static InvProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = InvProgram.get();
    }

    /**
     * InvAnlyServiceModule: the data source mappings are loaded from their table at start.
     */
    @Test
    void moduleLoadsDataSourceMappings() {
        // The mapping count must equal InvProgram.DSRC_COUNT. dsrc5 has id 1 << 4 = 16.
        assertEquals(InvProgram.DSRC_COUNT, DsrcMappingMgr.getInstance().getAllDsrcMapping().size());
        assertEquals(Long.valueOf(1L << 4), DsrcMappingMgr.getInstance().getDsrcID("dsrc5"));
    }

    /**
     * InvDsrcMappingServiceDelegate: a mapping by name, and by id the mappings whose bits the id
     * holds.
     */
    @Test
    void dataSourceMappingsByNameAndId() throws Exception {
        HttpResponse<String> rsp = program.call("GET", "/rest/perfinvolapanlyservice/v1/dsrc/name/dsrc3", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        // dsrc3 answers 4 = 1 << 2, and dsrc5 above is 1 << 4, so dsrcN holds bit N - 1.
        assertEquals(4, InvProgram.json(rsp).path("dsrcID").asLong());
        // 1 | 4 | 64 = 69 holds bits 0, 2 and 6, which are dsrc1, dsrc3 and dsrc7, so three
        // mappings are expected.
        rsp = program.call("POST", "/rest/perfinvolapanlyservice/v1/dsrc/id/" + (1 | 4 | 64), null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        JsonNode list = InvProgram.json(rsp);
        assertEquals(3, list.size(), rsp.body());
    }

    /**
     * PerfInvOLAPAnlyServiceHealthDelegate: the health check answers.
     */
    @Test
    void healthCheck() throws Exception {
        assertEquals(200, program.call("GET", "/rest/perfinvolapanlyservice/v1/healthcheck", null).statusCode());
    }

    /**
     * PerfInvOLAPAnlySyncServiceDelegate: pushed resource ids are taken for the next sync.
     */
    @Test
    void pushInventory() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/perfinvolapanlyservice/v1/analyzer/inventory/push",
            "[2080, 2081]");
        // Only acceptance of ids 2080 and 2081 is checked, not the later sync.
        assertEquals(200, rsp.statusCode(), rsp.body());
    }

    /**
     * InvQueryServiceDelegate: an export session nobody started is reported as unknown.
     */
    @Test
    void unknownExportSession() throws Exception {
        HttpResponse<String> rsp = program.call("GET",
            "/rest/perfinvolapanlyservice/v1/sessionstatus/sessionid/h12-no-such-session", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        // The unknown session is reported inside the body, with errorCode 1, while the HTTP status
        // stays 200.
        assertEquals(1, InvProgram.json(rsp).path("errorCode").asInt());
        assertEquals("Cannot find session id!!!", InvProgram.json(rsp).path("errorMsg").asText());
    }

    /**
     * InvQueryV2ServiceDelegate: a request for an owner the service has no model of is answered
     * with return code 400.
     */
    @Test
    void queryWithUnknownOwnerIsRefused() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/perfinvolapanlyservice/v2/inv",
            "{\"owner\":\"XYZ\",\"rowFilter\":{\"resType\":\"Port\",\"fileds\":{\"name\":[\"portName\"]}}}");
        assertEquals(200, rsp.statusCode(), rsp.body());
        // As with the session check, the refusal is the retCode 400 inside an HTTP 200 answer.
        assertEquals(400, InvProgram.json(rsp).path("retCode").asInt(), rsp.body());
    }

    /**
     * InvQueryServiceDelegate over the model's tables: resources stored through the inventory
     * service are answered page by page and by a property filter; the count of a resource
     * specification the model does not hold is refused.
     */
    @Test
    void inventoryOfTheModelIsAnsweredPageByPage() throws Exception {
        // The model must be loaded before rows of SNMP, specification 1090, are stored.
        program.awaitModel();
        program.putInventory("SNMP", 1090, "{" + snmp(9101, "127.0.9.1", 1161) + "," + snmp(9102, "127.0.9.2", 1162)
            + "," + snmp(9103, "127.0.9.3", 1163) + "}");
        String url = "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/all/resspec/SNMP?sizePerPage=2&order=asc"
            + "&orderByProps=" + query("[\"showName\"]") + "&pageNumber=";
        JsonNode first = InvProgram.json(program.call("GET", url + 1, null));
        assertEquals(3, first.path("totalRecords").asInt(), first.toString());
        assertEquals(Arrays.asList("9101", "9102"), keys(first.path("data")));
        // The port was stored as the string "1162" by snmp and is read back as text.
        assertEquals("1162", first.path("data").path("9102").path("port").asText(), first.toString());
        JsonNode second = InvProgram.json(program.call("GET", url + 2, null));
        assertEquals(Arrays.asList("9103"), keys(second.path("data")));
        JsonNode filtered = InvProgram.json(program.call("GET", "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/all"
            + "/resspec/SNMP?sizePerPage=10&filterMap=" + query("{\"showName\":[\"127.0.9.1\",\"127.0.9.3\"]}"), null));
        assertEquals(Arrays.asList("9101", "9103"), keys(filtered.path("data")), filtered.toString());
        HttpResponse<String> unknown = program.call("GET",
            "/rest/perfinvolapanlyservice/v1/invcount/solutiontype/all/resspec/NoSuchSpec", null);
        // The count of an unknown specification is an HTTP 500 whose body names the specification.
        assertEquals(500, unknown.statusCode(), unknown.body());
        assertTrue(unknown.body().contains("NoSuchSpec is invalid"), unknown.body());
    }

    /**
     * InvQueryServiceDelegate: a property filter by an equal value answers the resources of that value.
     */
    @Test
    void inventoryIsFilteredByAnEqualValue() throws Exception {
        program.awaitModel();
        program.putInventory("SNMP", 1090, "{" + snmp(9111, "127.0.9.11", 1171) + "," + snmp(9112, "127.0.9.12", 1172)
            + "}");
        JsonNode equal = InvProgram.json(program.call("GET", "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/all"
            + "/resspec/SNMP?sizePerPage=10&filterMap=" + query("{\"showName\":{\"=\":\"127.0.9.12\"}}"), null));
        assertEquals(Arrays.asList("9112"), keys(equal.path("data")), equal.toString());
    }

    /**
     * 019's SNMP settings of an address (CommonParaService) are read from the SNMP resources of the
     * inventory query service.
     */
    @Test
    void snmpSettingsOfAnAddressComeFromTheInventory() throws Exception {
        program.awaitModel();
        program.putInventory("SNMP", 1090, "{" + snmp(9201, "127.0.9.21", 1621) + "," + snmp(9202, "127.0.9.22", 1622)
            + "}");
        List<SnmpProtocolPara> paras = program.context().getBean(ICommonParaService.class)
            .getSnmpProtocolByIp(Arrays.asList("127.0.9.22"));
        assertEquals(1, paras.size());
        assertEquals(1622, paras.get(0).getPort());
        assertEquals("h32-read", paras.get(0).getGetCommunity());
    }

    /**
     * 019's topology links (017's /resdiscoverywebsite/v1/resources/topologylink/datas): the links of
     * 007's link table with the names and addresses of their elements and the names of their
     * interfaces, which the inventory query service gives by the interfaces' commonuuid; a query
     * without parameters is refused.
     */
    @Test
    void topologyLinksAreShownWithTheInterfaceNamesOfTheInventory() throws Exception {
        program.awaitModel();
        program.putInventory("NEInterface", 1060, "{\"9611\":{\"showName\":\"GE0/0/1\"},\"9612\":{\"showName\":"
            + "\"GE0/0/2\"},\"9613\":{\"showName\":\"GE0/0/3\"},\"9614\":{\"showName\":\"GE0/0/4\"}}");
        // Random element ids keep the elements of one run apart from those of another.
        String[] mes = {java.util.UUID.randomUUID().toString(), java.util.UUID.randomUUID().toString()};
        for (int i = 0; i < 2; i++) {
            // Adding an element is answered with the body "1".
            assertEquals("1", program.call("POST", "/rest/resdiscoveryservice/v1/me", "{\"objects\":[{\"resId\":\""
                + mes[i] + "\",\"ipAddr\":\"10.37.0." + (i + 1) + "\",\"manufacturer\":\"HUAWEI\",\"productType\":"
                + "\"NE40E\",\"source\":\"discovery\",\"showName\":\"PE-" + mes[i] + "\"}]}").body());
        }
        // The commonuuid column of the interface table is taken in res_ins_id order. Link i gets
        // entries 2i and 2i + 1: link 0 joins GE0/0/1 to GE0/0/2, and link 1 joins GE0/0/3 to
        // GE0/0/4.
        List<String> tps = program.jdbc().queryForList("SELECT R1060_P1902 FROM TBL_INVENTORY_1060 WHERE status = 0"
            + " ORDER BY res_ins_id", String.class);
        // Clearing the link table leaves only the two links inserted next.
        program.jdbc().update("DELETE FROM tbl_inv_topologylink");
        for (int i = 0; i < 2; i++) {
            program.jdbc().update("INSERT INTO tbl_inv_topologylink (uuid, showname, linktype, aend, aendme, zend,"
                + " zendme, endtype, source) VALUES (?, ?, 'Fiber', ?, ?, ?, ?, 'PTP', 'discovery')",
                "h37-link-" + i, "link " + i, tps.get(2 * i), mes[0], tps.get(2 * i + 1), mes[1]);
        }

        HttpResponse<String> rsp = program.call("GET",
            "/rest/resdiscoverywebsite/v1/resources/topologylink/datas?pageNumber=0&pageCapacity=10", null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        List<String> links = new java.util.ArrayList<>();
        InvProgram.json(rsp).path("data").forEach(link -> links.add(link.path("uuid").asText() + " "
            + link.path("aendme").asText() + "/" + link.path("aip").asText() + "/" + link.path("aend").asText() + " "
            + link.path("zendme").asText() + "/" + link.path("zip").asText() + "/" + link.path("zend").asText()));
        // Sorting makes the comparison independent of the order of the answered links.
        java.util.Collections.sort(links);
        String a = "PE-" + mes[0] + "/10.37.0.1/";
        String z = "PE-" + mes[1] + "/10.37.0.2/";
        assertEquals(Arrays.asList("h37-link-0 " + a + "GE0/0/1 " + z + "GE0/0/2",
            "h37-link-1 " + a + "GE0/0/3 " + z + "GE0/0/4"), links);
        // The same URL without pageNumber and pageCapacity is refused with 400.
        assertEquals(400, program.call("GET", "/rest/resdiscoverywebsite/v1/resources/topologylink/datas", null)
            .statusCode());
    }

    /**
     * 034's topology link cache reads the IP links of the inventory query service.
     */
    @Test
    void ipLinksOfTheInventoryAreTheTopologyLinks() throws Exception {
        program.awaitModel();
        program.putInventory("IPLink", 2090, "{" + link(9301, "dev-a", "dev-b") + "," + link(9302, "dev-b", "dev-c")
            + "}");
        // Reads the links through the query service, so the two stored IPLink rows come back as
        // two links.
        List<PointToPointLink> links = IpLinkQueryUtil.queryAllIpLink();
        assertEquals(2, links.size());
        // Link 9302 runs from dev-b to dev-c, and link always names the Z-end interface GE0/0/2.
        assertTrue(links.stream().anyMatch(l -> "dev-b".equals(l.getAEndDeviceId())
            && "dev-c".equals(l.getZEndDeviceId()) && "GE0/0/2".equals(l.getZEndInterfaceName())), links.toString());
    }

    /**
     * Builds one "id": {...} entry of an SNMP row with every value as a string; the write
     * community is empty.
     */
    private static String snmp(int id, String ip, int port) {
        return "\"" + id + "\":{\"showName\":\"" + ip + "\",\"community_rd\":\"h32-read\",\"community_wr\":\"\","
            + "\"snmp_version\":\"SNMP_VERSION_V2C\",\"port\":\"" + port + "\",\"timeOutTime\":\"2\",\"repeatTime\":\"0\"}";
    }

    /**
     * Builds one IPLink entry; element names are "PE-" plus the device id, and the interface names
     * are fixed.
     */
    private static String link(int id, String from, String to) {
        return "\"" + id + "\":{\"showName\":\"link" + id + "\",\"aEndDeviceID\":\"" + from + "\",\"aEndDeviceName\":\"PE-"
            + from + "\",\"aEndInterfaceName\":\"GE0/0/1\",\"zEndDeviceID\":\"" + to + "\",\"zEndDeviceName\":\"PE-" + to
            + "\",\"zEndInterfaceName\":\"GE0/0/2\"}";
    }

    /**
     * Keeps the order of the object's fields, which the paging checks compare against.
     */
    private static List<String> keys(JsonNode data) {
        List<String> keys = new java.util.ArrayList<>();
        data.fieldNames().forEachRemaining(keys::add);
        return keys;
    }

    /**
     * Encodes as UTF-8 so that braces, quotes and brackets can travel inside one query parameter.
     */
    private static String query(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
