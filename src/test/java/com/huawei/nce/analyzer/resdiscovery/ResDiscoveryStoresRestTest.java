/*
 * Drives the resource discovery service's stores over REST through one ResDiscoveryProgram,
 * obtained once before any test runs, and checks each store by a round trip of add, read, change
 * and remove calls. Each test makes its own names, ids or keys from random UUIDs (in one case a
 * random address) and filters on them, so rows left by other tests don't change the counts it
 * asserts. The helper ok asserts a 200 answer and parses any non-empty body. addElement posts one
 * managed element and returns the resId it generated. Several tests remove what they created at
 * the end.
 */
package com.huawei.nce.analyzer.resdiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The stores the resource discovery service keeps for its users and its other jobs: managed
 * elements, their login parameters, SNMP parameters, common parameter templates, non-gateway NE
 * logins, settings and vendors, and the service's health and website entries.
 */
class ResDiscoveryStoresRestTest {
    /**
     * Shared by all tests of the class and set once in startProgram, so no test may assume it is
     * alone in the stores.
     */
    private static ResDiscoveryProgram program;

    @BeforeAll
    static void startProgram() throws Exception {
        program = ResDiscoveryProgram.get();
    }

    /**
     * URL-encodes a filter so that its quotes, spaces and colons travel as one query parameter
     * value.
     */
    private static String query(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Any status but 200 fails the test with the body as message. An empty body yields null rather
     * than a parse error, so callers that only need the success, such as PUT and DELETE, can
     * ignore the result.
     */
    private static JsonNode ok(HttpResponse<String> response) throws Exception {
        assertEquals(200, response.statusCode(), response.body());
        return response.body().isEmpty() ? null : ResDiscoveryProgram.json(response);
    }

    /**
     * Adds one NE40E element with a fresh UUID as resId. The service answers the added count as a
     * bare body, so "1" means the single object was stored. The returned id is what the later GET,
     * PUT and DELETE paths use.
     */
    private static String addElement(String ip, String name) throws Exception {
        String id = UUID.randomUUID().toString();
        HttpResponse<String> added = program.call("POST", "/rest/resdiscoveryservice/v1/me",
            "{\"objects\":[{\"resId\":\"" + id + "\",\"ipAddr\":\"" + ip + "\",\"showName\":\"" + name
                + "\",\"productType\":\"NE40E\",\"manufacturer\":\"HUAWEI\"}]}");
        assertEquals("1", added.body(), added.body());
        return id;
    }

    @Test
    void managedElementsAreAddedQueriedCountedChangedAndRemoved() throws Exception {
        // A unique showName lets the byName filter match exactly the two elements added here, so
        // the expected counts are 2 and then 0 whatever else the store holds.
        String name = "h13-" + UUID.randomUUID();
        String first = addElement("10.77.0.1", name);
        String second = addElement("10.77.0.2", name);
        // filterDsc names the parameter :n and filterData binds it. filterData is itself a JSON
        // string inside the JSON, so its quotes are escaped once for JSON and once more for the
        // Java literal.
        String byName = query("{\"filterDsc\":\"showName = :n\",\"filterData\":\"{\\\"n\\\":\\\"" + name + "\\\"}\"}");

        // Only resId and ipAddr are asked for; the assertion counts rows, not fields.
        JsonNode rows = ok(program.call("GET", "/rest/resdiscoveryservice/v1/me?fields=resId,ipAddr&filter=" + byName,
            null));
        assertEquals(2, rows.size(), rows.toString());
        // The statistics endpoint answers the count as a bare text body, not as JSON.
        assertEquals("2", program.call("GET", "/rest/resdiscoveryservice/v1/me/statistics?filter=" + byName, null)
            .body());

        // The PUT carries only location. The read-back checks both the new LOCATION and the
        // unchanged IPADDR, so a partial update must leave the other columns alone; the column
        // names come back in upper case.
        ok(program.call("PUT", "/rest/resdiscoveryservice/v1/me/" + first, "{\"location\":\"rack 7\"}"));
        JsonNode changed = ok(program.call("GET", "/rest/resdiscoveryservice/v1/me/" + first, null));
        assertEquals("rack 7", changed.path("LOCATION").asText(), changed.toString());
        assertEquals("10.77.0.1", changed.path("IPADDR").asText(), changed.toString());

        // The inventory data center's network elements are the same elements.
        JsonNode element = ok(program.call("GET", "/rest/puer/ne/v1/invdc/NetworkElement?filter=" + byName, null));
        // These rows are nested under data, unlike the bare array the me endpoint answers.
        assertEquals(2, element.path("data").size(), element.toString());

        // ids takes a comma-separated list, so both elements go in one call; the count through the
        // same filter then drops to 0.
        ok(program.call("DELETE", "/rest/resdiscoveryservice/v1/me?ids=" + first + "," + second, null));
        assertEquals("0", program.call("GET", "/rest/resdiscoveryservice/v1/me/statistics?filter=" + byName, null)
            .body());
    }

    @Test
    void anElementWithoutIdDoesNotStopTheNextFromBeingAdded() throws Exception {
        String id = UUID.randomUUID().toString();
        // The first object has no resId and the second has one. A body of "1" shows that only one
        // object was added and that the first did not abort the batch.
        HttpResponse<String> added = program.call("POST", "/rest/resdiscoveryservice/v1/me",
            "{\"objects\":[{\"ipAddr\":\"10.77.1.1\",\"showName\":\"no-id\"},{\"resId\":\"" + id
                + "\",\"ipAddr\":\"10.77.1.2\",\"showName\":\"with-id\"}]}");
        assertEquals("1", added.body(), added.body());
        // Only the element with an id can be addressed for removal.
        ok(program.call("DELETE", "/rest/resdiscoveryservice/v1/me?ids=" + id, null));
    }

    @Test
    void removingElementsWithoutIdsIsRefused() throws Exception {
        // An empty ids value is answered with 400 rather than treated as nothing to remove.
        HttpResponse<String> refused = program.call("DELETE", "/rest/resdiscoveryservice/v1/me?ids=", null);
        assertEquals(400, refused.statusCode(), refused.body());
    }

    @Test
    void loginParametersAreKeptPerElementAddress() throws Exception {
        // A random third octet from 0 to 199 makes a clash with rows from other runs unlikely,
        // since the address filter later expects a total of exactly 1.
        String ip = "10.78." + (int) (Math.random() * 200) + ".1";
        JsonNode added = ok(program.call("POST", "/rest/resdiscoveryservice/v1/resources/login-info",
            "{\"objects\":[{\"ip_addr\":\"" + ip + "\",\"protocol\":\"SSH\",\"user_name\":\"admin\","
                + "\"password\":\"secret\",\"port_number\":\"22\"}]}"));
        // The store assigns the id and answers it under objects[0].id. An empty id fails here,
        // before it is built into the later paths.
        String id = added.path("objects").get(0).path("id").asText();
        assertFalse(id.isEmpty(), added.toString());

        // The PUT carries only port_number. The read-back checks that the port changed and
        // user_name was kept.
        ok(program.call("PUT", "/rest/resdiscoveryservice/v1/resources/login-info/" + id, "{\"port_number\":\"2222\"}"));
        JsonNode one = ok(program.call("GET", "/rest/resdiscoveryservice/v1/resources/login-info/" + id, null));
        assertEquals("2222", one.path("object").path("port_number").asText(), one.toString());
        assertEquals("admin", one.path("object").path("user_name").asText(), one.toString());

        String byIp = query("{\"filterDsc\":\"ip_addr = :ip\",\"filterData\":\"{\\\"ip\\\":\\\"" + ip + "\\\"}\"}");
        // A lookup by address answers a total, which drops from 1 to 0 after the delete by id.
        JsonNode found = ok(program.call("GET", "/rest/resdiscoveryservice/v1/resources/login-info?filter=" + byIp, null));
        assertEquals(1, found.path("total").asInt(), found.toString());

        ok(program.call("DELETE", "/rest/resdiscoveryservice/v1/resources/login-info/" + id, null));
        found = ok(program.call("GET", "/rest/resdiscoveryservice/v1/resources/login-info?filter=" + byIp, null));
        assertEquals(0, found.path("total").asInt(), found.toString());
    }

    @Test
    void snmpParametersAreAddedChangedAndRemoved() throws Exception {
        // The client picks the SNMP parameter id. The PUT carries the same id in its body rather
        // than in the path.
        String id = UUID.randomUUID().toString();
        ok(program.call("POST", "/rest/resdiscoveryservice/v1/snmpparam",
            "{\"id\":\"" + id + "\",\"neId\":\"ne-h13\",\"port\":161,\"getCommunity\":\"public\","
                + "\"versionID\":\"SNMP_VERSION_V2C\",\"retryTimes\":3,\"timeOut\":5}"));
        ok(program.call("PUT", "/rest/resdiscoveryservice/v1/snmpparam",
            "{\"id\":\"" + id + "\",\"neId\":\"ne-h13\",\"port\":1161,\"getCommunity\":\"lab\","
                + "\"versionID\":\"SNMP_VERSION_V2C\",\"retryTimes\":1,\"timeOut\":2}"));

        // The values read back are those of the PUT (1161 and lab), not those of the POST (161 and
        // public), which shows the second call changed the record.
        JsonNode para = ok(program.call("GET", "/rest/resdiscoveryservice/v1/snmpparam/" + id, null));
        assertEquals(1161, para.path("port").asInt(), para.toString());
        assertEquals("lab", para.path("getCommunity").asText(), para.toString());
        assertEquals("SNMP_VERSION_V2C", para.path("versionID").asText(), para.toString());

        ok(program.call("DELETE", "/rest/resdiscoveryservice/v1/snmpparam?ids=" + id, null));
    }

    @Test
    void commonParameterTemplatesAreKeptWithoutShowingTheirPasswords() throws Exception {
        // Eight characters of a UUID keep the template name short and still unique per run.
        String name = "h13-" + UUID.randomUUID().toString().substring(0, 8);
        ok(program.call("POST", "/rest/puer/ne/inv/commonparatemplate",
            "{\"name\":\"" + name + "\",\"loginType\":\"SSH\",\"userName\":\"admin\",\"password\":\"Secret#1\",\"port\":22}"));
        // The list offers no lookup by name. The loop finds the new template's uuid and checks on
        // the way that the template of that name carries no password field.
        JsonNode all = ok(program.call("GET", "/rest/puer/ne/inv/commonparatemplates", null));
        String uuid = null;
        for (JsonNode template : all.path("data")) {
            if (name.equals(template.path("name").asText())) {
                uuid = template.path("uuid").asText();
                assertFalse(template.has("password"), template.toString());
            }
        }
        // uuid stays null if the name was not listed, and the test fails here before it is put
        // into paths.
        assertTrue(uuid != null, all.toString());

        // A second template with the same name is refused; the test only looks for the expected
        // code in the body, not at the status.
        HttpResponse<String> twice = program.call("POST", "/rest/puer/ne/inv/commonparatemplate",
            "{\"name\":\"" + name + "\",\"loginType\":\"SSH\",\"userName\":\"x\",\"password\":\"Secret#1\",\"port\":22}");
        assertTrue(twice.body().contains("11000011"), twice.body());

        // The change goes by uuid. Read back, the single row uses the column names user_name and
        // port_number, the port comes back as text, and the password still never appears.
        ok(program.call("PUT", "/rest/puer/ne/inv/commonparatemplate/" + uuid,
            "{\"name\":\"" + name + "\",\"loginType\":\"SSH\",\"userName\":\"root\",\"password\":\"Secret#2\",\"port\":2222}"));
        JsonNode one = ok(program.call("GET", "/rest/puer/ne/inv/commonparatemplate/" + uuid, null));
        assertEquals(1, one.path("data").size(), one.toString());
        JsonNode template = one.path("data").get(0);
        assertEquals("root", template.path("user_name").asText(), template.toString());
        assertEquals("2222", template.path("port_number").asText(), template.toString());
        assertFalse(template.has("password"), template.toString());

        ok(program.call("DELETE", "/rest/puer/ne/inv/commonparatemplate?uuids=" + uuid, null));
        // After the delete, the read by uuid answers an empty data array rather than an error
        // status.
        assertEquals(0, ok(program.call("GET", "/rest/puer/ne/inv/commonparatemplate/" + uuid, null)).path("data")
            .size());
    }

    @Test
    void nonGatewayLoginsAreSavedByTheServiceAndTheWebsite() throws Exception {
        // The element must exist first, because the website side takes its name from the network
        // elements.
        String ne = addElement("10.79.0.1", "gw-less-" + UUID.randomUUID());
        assertEquals("true", program.call("POST", "/rest/resdiscoveryservice/v1/nongatewayneconfig",
            "{\"neId\":\"" + ne + "\",\"userName\":\"u1\",\"password\":\"p1\"}").body());
        // These answers are parsed without ok's status assertion, so a non-200 answer shows up as
        // a failed field check instead.
        JsonNode saved = ResDiscoveryProgram.json(
            program.call("GET", "/rest/resdiscoveryservice/v1/nongatewayneconfig?neId=" + ne, null));
        assertEquals("u1", saved.path("userName").asText(), saved.toString());

        // The website names the element (its name comes from the network elements) and never shows
        // the password back.
        assertEquals("true", program.call("PUT", "/rest/resdiscoverywebsite/v1/nongatewayneconfig",
            "{\"neId\":\"" + ne + "\",\"userName\":\"u2\",\"password\":\"p2\"}").body());
        // The website's PUT replaced the login saved through the service, so the user name read
        // back is u2, not u1.
        JsonNode shown = ResDiscoveryProgram.json(
            program.call("GET", "/rest/resdiscoverywebsite/v1/nongatewayneconfig?neId=" + ne, null));
        assertEquals("u2", shown.path("userName").asText(), shown.toString());
        assertFalse(shown.has("password"), shown.toString());
    }

    @Test
    void settingsVendorsHealthAndWebsiteAnswer() throws Exception {
        // A key unique to this run, so the value read back can only be the one set here.
        String key = "h13." + UUID.randomUUID();
        // k and v go in the query string with no body. The answers are bare text: true for the
        // set, and the value for the get.
        assertEquals("true", program.call("POST", "/rest/resdiscoveryservice/v1/kv?k=" + key + "&v=on", null).body());
        assertEquals("on", program.call("GET", "/rest/resdiscoveryservice/v1/kv?k=" + key, null).body());
        // The same key is read through the inventory kv path under the parameter name key, and the
        // test expects the same value there.
        assertEquals("on", program.call("GET", "/rest/puer/ne/inv/ME/kv?key=" + key, null).body());

        JsonNode vendors = ok(program.call("GET", "/rest/resdiscoveryservice/v1/vendor", null));
        // The flag turns true once any listed vendor has both the expected name and the expected
        // code. The |= keeps an earlier match from being overwritten by later entries.
        boolean huawei = false;
        for (JsonNode vendor : vendors) {
            huawei |= "HUAWEI".equals(vendor.path("name").asText()) && "2011".equals(vendor.path("enterprisecodes").asText());
        }
        assertTrue(huawei, vendors.toString());

        // For the health check and the website root, only the status is checked.
        assertEquals(200, program.call("GET", "/rest/resdiscoveryservice/v1/healthcheck", null).statusCode());
        assertEquals(200, program.call("GET", "/rest/resdiscoverywebsite/v1", null).statusCode());
    }
}
