/*
 * Drives the element-management REST resources of the shared running program over HTTP. Each test
 * first creates its own element, with a random UUID and a random 10.81.x.y address, through the
 * discovery service's element resource. It then sets or reads that element's details, login and
 * SNMP parameters, roles, links or termination points and checks the JSON that comes back. Some
 * data is seeded directly through beans of the program's Spring context (the analysis inventory,
 * the link discovery resource, the data source) rather than over REST. All tests share one program
 * and one database, so each asserts only on the ids and addresses it created itself.
 */
package com.huawei.nce.analyzer.resdiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.analyzer.app.nescan.SqmSecurityUtils;

import java.net.http.HttpResponse;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * What the web pages of the element management read and set for one element
 * (/rest/puer/ne/inv/ME, /rest/puer/ne/loginInfo, /rest/puer/ne/nesnmp, /rest/brwst/v1/roles,
 * /rest/puer/ne/ptpinfo, /rest/resdiscoverywebsite/v1/resources): the elements, their login and
 * SNMP parameters, their roles, their physical termination points and the links between them.
 */
class ElementParametersRestTest {
    /**
     * Set once by startProgram and shared by every test of the class.
     */
    private static ResDiscoveryProgram program;

    @BeforeAll
    static void startProgram() throws Exception {
        // get() starts the program only on its first call in the run, so rows left by earlier test
        // classes may already be in the database.
        program = ResDiscoveryProgram.get();
    }

    /**
     * Creates one element through the bulk POST and returns its id; the test expects the body "1"
     * for the single object sent and shows the body if it differs. The show name is "el-" plus the
     * id, which the link test later expects as the element's name.
     */
    private static String addElement(String ip) throws Exception {
        String id = UUID.randomUUID().toString();
        HttpResponse<String> added = program.call("POST", "/rest/resdiscoveryservice/v1/me",
            "{\"objects\":[{\"resId\":\"" + id + "\",\"ipAddr\":\"" + ip + "\",\"showName\":\"el-" + id
                + "\",\"productType\":\"NE40E\",\"manufacturer\":\"HUAWEI\"}]}");
        assertEquals("1", added.body(), added.body());
        return id;
    }

    /**
     * Gives 10.81.a.b with a in 0..249 and b in 1..250; for example, Math.random() returning 0.5
     * and then 0.2 yields 10.81.125.51.
     */
    private static String freeAddress() {
        return "10.81." + (int) (Math.random() * 250) + "." + (1 + (int) (Math.random() * 250));
    }

    @Test
    void elementsAreListedShownInDetailAndDeleted() throws Exception {
        String ip = freeAddress();
        String id = addElement(ip);

        // The detail resource takes the element id as uuid and returns a data array whose first
        // entry is expected to be this element, with snake_case field names.
        JsonNode detail = ResDiscoveryProgram.json(program.call("GET", "/rest/puer/ne/inv/ME/detail?uuid=" + id, null));
        JsonNode shown = detail.path("data").get(0);
        assertEquals(id, shown.path("id").asText(), detail.toString());
        assertEquals(ip, shown.path("ip_addr").asText(), detail.toString());
        assertEquals("NE40E", shown.path("product_name").asText(), detail.toString());

        // Reads one page of up to 1000 rows from page 0; the loop ORs a match over every row, so
        // the element counts as listed wherever it sits on the page.
        JsonNode page = ResDiscoveryProgram.json(program.call("GET",
            "/rest/puer/ne/inv/ME?attr=resId,ipAddr&pageCapacity=1000&pageNumber=0", null));
        boolean listed = false;
        for (JsonNode row : page.path("data")) {
            listed |= id.equals(row.path("id").asText());
        }
        assertTrue(listed, page.toString());

        // DELETE takes a JSON array of ids as its body; afterwards the discovery service's own
        // element resource is expected to answer with the literal body null for that id.
        HttpResponse<String> deleted = program.call("DELETE", "/rest/puer/ne/inv/ME", "[\"" + id + "\"]");
        assertEquals(200, deleted.statusCode(), deleted.body());
        assertEquals("null", program.call("GET", "/rest/resdiscoveryservice/v1/me/" + id, null).body());
    }

    @Test
    void anElementIdThatIsNoUuidIsRefused() throws Exception {
        // An id that does not parse as a UUID is expected to get HTTP 400 rather than an empty
        // result.
        HttpResponse<String> refused = program.call("GET", "/rest/puer/ne/inv/ME/detail?uuid=not-an-id", null);
        assertEquals(400, refused.statusCode(), refused.body());
    }

    @Test
    void loginParametersAreSetAndShownPerElementAndLoginType() throws Exception {
        String ip = freeAddress();
        String id = addElement(ip);
        // Login parameters are set per element with its id and its address together.
        HttpResponse<String> set = program.call("PUT", "/rest/puer/ne/loginInfo",
            "{\"neId\":\"" + id + "\",\"ip\":\"" + ip + "\",\"loginType\":\"SSH\",\"userName\":\"admin\","
                + "\"password\":\"Admin#123\",\"port\":22}");
        assertEquals(200, set.statusCode(), set.body());

        // Read back per element and login type; the password is not among the checked fields.
        JsonNode shown = ResDiscoveryProgram.json(
            program.call("GET", "/rest/puer/ne/loginInfo?neId=" + id + "&loginType=SSH", null));
        assertEquals(id, shown.path("neId").asText(), shown.toString());
        assertEquals("admin", shown.path("userName").asText(), shown.toString());
        assertEquals(22, shown.path("port").asInt(), shown.toString());
        assertEquals("SSH", shown.path("loginType").asText(), shown.toString());

        // The port resource needs no element and is expected to give a default for each login
        // type: 22 for SSH and 23 for TELNET.
        assertEquals("22", program.call("GET", "/rest/puer/ne/loginInfo/port?loginType=SSH", null).body());
        assertEquals("23", program.call("GET", "/rest/puer/ne/loginInfo/port?loginType=TELNET", null).body());
    }

    @Test
    void aLoginSetFromATemplateKeepsTheTemplatesLoginPassword() throws Exception {
        String ip = freeAddress();
        String id = addElement(ip);
        // The random 8-character suffix keeps the template name unique across runs, because the
        // name is the only key the test has for finding the template again.
        String name = "hA-" + UUID.randomUUID().toString().substring(0, 8);
        // The template carries its own login password and a super password, which differ from the
        // password sent in the PUT below.
        assertEquals(200, program.call("POST", "/rest/puer/ne/inv/commonparatemplate", "{\"name\":\"" + name
            + "\",\"loginType\":\"SSH\",\"userName\":\"admin\",\"password\":\"Login#1\",\"port\":22,"
            + "\"enableSuper\":\"ENABLED\",\"superPassword\":\"Super#1\",\"superOperate\":\"READ\"}").statusCode());
        // The POST does not return the template's uuid, so the test reads it from
        // terminal_access_template by name.
        JdbcTemplate jdbc = new JdbcTemplate(program.context().getBean(DataSource.class));
        String template = jdbc.queryForObject("SELECT uuid FROM terminal_access_template WHERE name = ?", String.class,
            name);
        // Sends a different password together with the template id; the test expects the stored
        // row to hold the template's password instead.
        HttpResponse<String> set = program.call("PUT", "/rest/puer/ne/loginInfo",
            "{\"neId\":\"" + id + "\",\"ip\":\"" + ip + "\",\"loginType\":\"SSH\",\"userName\":\"admin\","
                + "\"password\":\"Other#1\",\"port\":22,\"commonParaTemplateid\":\"" + template + "\"}");
        assertEquals(200, set.statusCode(), set.body());

        // The stored password is encrypted, so decryptWithNoException turns it back into
        // characters before it is compared with the template's plain text.
        String stored = jdbc.queryForObject("SELECT password FROM terminal_access_param WHERE ip_addr = ?",
            String.class, ip);
        assertEquals("Login#1", new String(SqmSecurityUtils.decryptWithNoException(stored.toCharArray())));
    }

    @Test
    void snmpParametersOfAnElementAreShownWithoutItsCommunities() throws Exception {
        String ip = freeAddress();
        String id = addElement(ip);
        // Puts SNMP parameters for the address directly into the analysis inventory bean, with
        // port 1161 and a read community.
        program.context().getBean(AnalysisInventory.class).putSnmp(ip, 1161, "secret-community");

        // The element's SNMP view is expected to carry the port and version V2C, but an empty
        // getCommunity in place of the stored community.
        JsonNode snmp = ResDiscoveryProgram.json(program.call("GET", "/rest/puer/ne/nesnmp?neId=" + id, null));
        assertEquals(1161, snmp.path("port").asInt(), snmp.toString());
        assertEquals("SNMP_VERSION_V2C", snmp.path("versionID").asText(), snmp.toString());
        assertEquals("", snmp.path("getCommunity").asText(), snmp.toString());
    }

    @Test
    void rolesAreSetOnElements() throws Exception {
        String id = addElement(freeAddress());
        // Roles are set as a list of osID and role name pairs.
        HttpResponse<String> set = program.call("PUT", "/rest/brwst/v1/roles/meroles",
            "[{\"osID\":\"" + id + "\",\"name\":\"AggLSW\"}]");
        assertEquals(200, set.statusCode(), set.body());

        // Read back through the discovery service's element resource, whose fields use upper-case
        // column names.
        JsonNode element = ResDiscoveryProgram.json(program.call("GET", "/rest/resdiscoveryservice/v1/me/" + id, null));
        // A sub-role is kept under its parent role.
        assertEquals("LSW", element.path("OSROLENAME").asText(), element.toString());
        assertEquals("AggLSW", element.path("OSSUBROLENAME").asText(), element.toString());

        // An empty role list is expected to be refused with 400.
        HttpResponse<String> refused = program.call("PUT", "/rest/brwst/v1/roles/meroles", "[]");
        assertEquals(400, refused.statusCode(), refused.body());
    }

    @Test
    void theLinksBetweenElementsAreShownWithElementAndInterfaceNames() throws Exception {
        String ipA = freeAddress();
        String a = addElement(ipA);
        String z = addElement(freeAddress());
        // The link id also prefixes both termination point ids, so the ids are unique to this
        // test.
        String link = UUID.randomUUID().toString();
        // Interface names are registered in the inventory by termination point id; the link itself
        // refers only to those ids.
        AnalysisInventory inventory = program.context().getBean(AnalysisInventory.class);
        inventory.putInterface(link + "-a", "GigabitEthernet0/0/1");
        inventory.putInterface(link + "-z", "GigabitEthernet0/0/2");
        // addLink is package-private on LinkDiscovery and adds straight to the list its normalLink
        // resource returns, so no REST call is needed.
        program.context().getBean(LinkDiscovery.class).addLink(link, a, link + "-a", z, link + "-z");

        // Only page 0 is read; the loop keeps the last entry whose uuid matches the link id.
        JsonNode links = ResDiscoveryProgram.json(
            program.call("GET", "/rest/resdiscoverywebsite/v1/resources/topologylink/datas?pageNumber=0", null));
        JsonNode shown = null;
        for (JsonNode one : links.path("data")) {
            if (link.equals(one.path("uuid").asText())) {
                shown = one;
            }
        }
        assertTrue(shown != null, links.toString());
        // The website is expected to show element show names in place of element ids and interface
        // names in place of termination point ids; only the A end's address is checked.
        assertEquals("el-" + a, shown.path("aendme").asText(), shown.toString());
        assertEquals("el-" + z, shown.path("zendme").asText(), shown.toString());
        assertEquals(ipA, shown.path("aip").asText(), shown.toString());
        assertEquals("GigabitEthernet0/0/1", shown.path("aend").asText(), shown.toString());
        assertEquals("GigabitEthernet0/0/2", shown.path("zend").asText(), shown.toString());
    }

    @Test
    void anElementWithoutTerminationPointsHasNone() throws Exception {
        String id = addElement(freeAddress());
        // A freshly added element has no termination points, so the records count is expected to
        // be 0.
        JsonNode ptp = ResDiscoveryProgram.json(program.call("GET", "/rest/puer/ne/ptpinfo/objects?neId=" + id, null));
        assertEquals(0, ptp.path("records").asInt(), ptp.toString());
    }
}
