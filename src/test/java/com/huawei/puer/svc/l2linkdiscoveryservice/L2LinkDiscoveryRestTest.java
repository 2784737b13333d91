/*
 * Drives the L2 link discovery service end to end. One L2LinkProgram is started for the whole
 * class, and every test reaches the service only through program.send. A JdbcTemplate on the
 * program's own DataSource seeds rows before the calls and checks tables afterwards. Link rows use
 * random UUID network element ids so tests don't collide with each other or with rows already in
 * the tables. Counts are therefore checked relative to a value read just before the change, not as
 * absolute numbers.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The L2 link discovery service over REST as the analyzer calls it: health, the topology context,
 * and the discovered links (listed, counted, deleted with their network elements).
 */
class L2LinkDiscoveryRestTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Base path of the versioned resources; health and serviceinfo sit under a separate v1 path
     * and are not built from it.
     */
    private static final String L2 = "/rest/svc/l2linkdscv/v2";

    private static L2LinkProgram program;

    /**
     * Built on the same DataSource the service uses, so rows inserted here are the rows its REST
     * resources read and delete.
     */
    private static JdbcTemplate db;

    @BeforeAll
    static void startProgram() throws Exception {
        program = L2LinkProgram.start();
        db = new JdbcTemplate(program.context.getBean(DataSource.class));
    }

    @AfterAll
    static void stopProgram() throws Exception {
        // Null when start threw, so stop is skipped instead of raising a NullPointerException that
        // would hide the start failure.
        if (program != null) {
            program.stop();
        }
    }

    /**
     * Encodes query values such as JSON filters and comma lists; for example {"aendme":[...]}
     * becomes %7B%22aendme%22%3A%5B..., so braces, quotes and commas survive the query string.
     */
    private static String q(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    @Test
    void healthAndServiceInfoAnswer() throws Exception {
        assertEquals(200, program.send("GET", "/rest/l2linkdiscoveryservice/v1/health", null).statusCode());
        assertEquals(200, program.send("GET", "/rest/l2linkdiscoveryservice/v1/serviceinfo", null).statusCode());
    }

    @Test
    void theTopologyContextIsStoredAndReadBackWithItsFourKeys() throws Exception {
        // Only two keys are written, yet the read-back expects all four, so the stored context
        // always answers with its full key set.
        HttpResponse<String> put = program.send("PUT", L2 + "/configs/netcontext",
            "{\"gatewayType\":\"BRAS\",\"lswType\":\"LSW\"}");
        assertEquals(200, put.statusCode(), put.body());

        JsonNode context = JSON.readTree(program.send("GET", L2 + "/configs/netcontext", null).body());

        assertEquals("BRAS", context.get("gatewayType").asText());
        assertEquals("LSW", context.get("lswType").asText());
        assertTrue(context.has("gatewayVpnName") && context.has("serviceGatewayType"), context.toString());
        // Two keys written plus gatewayVpnName and serviceGatewayType make four; any extra key in
        // the response fails here.
        assertEquals(4, context.size(), context.toString());
    }

    @Test
    void anUnknownContextKeyIsRefusedWithBadRequest() throws Exception {
        // gateway is not one of the context's keys, so the whole PUT is refused rather than partly
        // stored.
        HttpResponse<String> put = program.send("PUT", L2 + "/configs/netcontext", "{\"gateway\":\"BRAS\"}");

        assertEquals(400, put.statusCode(), put.body());
        assertEquals("1000006", JSON.readTree(put.body()).get("code").asText());
    }

    @Test
    void linksOfANetworkElementAreListedCountedAndDeletedWithIt() throws Exception {
        // Random NE ids keep this test's rows apart from anything else in the shared tables.
        String me = "me-" + UUID.randomUUID();
        String other = "me-" + UUID.randomUUID();
        String link = UUID.randomUUID().toString();
        // A normal link with me at its A end and other at its Z end.
        db.update("INSERT INTO tbl_inv_topologylink (uuid, showname, linktype, aend, aendme, zend, zendme, owner,"
            + " source) VALUES (?, ?, 'L2Link', 'p1', ?, 'p2', ?, 'l2linkdscv', 'discovery')", link, "ne1-ne2", me, other);
        // An abnormal link with me only at its Z end, so the delete must match both end columns
        // and both tables.
        db.update("INSERT INTO tbl_inv_abnormaltopologylink (uuid, showname, linktype, aend, aendme, zend, zendme,"
            + " errorcode) VALUES (?, 'conflict', 'L2Link', 'p3', ?, 'p4', ?, 1)", UUID.randomUUID().toString(), other,
            me);
        // Read before the delete because other rows may exist; the check after it expects exactly
        // normal - 1.
        int normal = JSON.readTree(program.send("GET", L2 + "/topolinks/normalLink/count", null).body()).asInt();

        // The filter selects links whose A end is me, and fields limits the columns; the returned
        // keys are upper-case (SHOWNAME, AENDME).
        JsonNode links = JSON.readTree(program.send("GET", L2 + "/topolinks/normalLink?fields=showname,aendme&filter="
            + q("{\"aendme\":[\"" + me + "\"]}"), null).body());
        assertEquals(1, links.size(), links.toString());
        assertEquals("ne1-ne2", links.get(0).get("SHOWNAME").asText());
        assertEquals(me, links.get(0).get("AENDME").asText());

        // The body is the plain text success, not JSON.
        HttpResponse<String> deleted = program.send("DELETE", L2 + "/topolinks?neUuids=" + q(me), null);

        assertEquals("success", deleted.body());
        assertEquals(normal - 1,
            JSON.readTree(program.send("GET", L2 + "/topolinks/normalLink/count", null).body()).asInt());
        // The abnormal row had me only as zendme, so the OR confirms that end was matched too.
        assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM tbl_inv_abnormaltopologylink WHERE aendme = ? OR"
            + " zendme = ?", Integer.class, me, me));
    }

    @Test
    void aDeleteWithAQuotedIdOrMoreThanAHundredIdsDeletesNothing() throws Exception {
        String me = "me-" + UUID.randomUUID();
        // One link for me that must survive both refused deletes below.
        db.update("INSERT INTO tbl_inv_topologylink (uuid, showname, linktype, aend, aendme, zend, zendme) VALUES"
            + " (?, 'x', 'L2Link', 'p1', ?, 'p2', 'me-x')", UUID.randomUUID().toString(), me);
        // me plus 100 generated ids gives 101 ids, one over the limit of 100 that the service
        // reports.
        StringBuilder many = new StringBuilder(me);
        for (int i = 0; i < 100; i++) {
            many.append(",id").append(i);
        }

        // The second id contains a single quote; the whole request is refused, so the valid id me
        // is not deleted either.
        String quoted = program.send("DELETE", L2 + "/topolinks?neUuids=" + q(me + ",x'y"), null).body();
        String tooMany = program.send("DELETE", L2 + "/topolinks?neUuids=" + q(many.toString()), null).body();

        // Both refusals come back as fixed plain-text messages in the body.
        assertEquals("FAILED! param can not contain null", quoted);
        assertEquals("FAILED! neUuids length is out of size, max is 100", tooMany);
        assertEquals(1, db.queryForObject("SELECT COUNT(*) FROM tbl_inv_topologylink WHERE aendme = ?", Integer.class,
            me));
    }

    @Test
    void aLinkListWithAColumnThatIsNoNameIsRefused() throws Exception {
        // The value showname,1;drop is one encoded fields parameter; its second entry is not a
        // column name, so the request gets 400.
        HttpResponse<String> rsp = program.send("GET", L2 + "/topolinks/normalLink?fields=" + q("showname,1;drop"),
            null);

        assertEquals(400, rsp.statusCode(), rsp.body());
    }

    @Test
    void anExportThatFailsIsReportedFailedNotRunning() throws Exception {
        // The export is started as a job and only its jobid is kept; nosuchcolumn is not a column,
        // so the job cannot complete.
        String job = JSON.readTree(program.send("POST", L2 + "/topolinks/normalLink/export",
            "{\"exportParam\":{\"fields\":\"showname,nosuchcolumn\"}}").body()).get("jobid").asText();

        // Status is read straight after the start and must already say FAILED.
        JsonNode status = JSON.readTree(program.send("GET", L2 + "/topolinks/normalLink/export/" + job, null).body());

        assertEquals("FAILED", status.get("status").asText(), status.toString());
    }
}
