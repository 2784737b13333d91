/*
 * Starts an SNMP agent on a local port that serves two interface names, builds the Spring context
 * and REST host the way the program does, and drives the connector's REST API over HTTP against
 * that agent. All tests share the one agent, context and server, which startProgram sets up once
 * and stopProgram tears down. Each test opens a connection with connect(), whose returned id keys
 * the later command and delete paths. Answers are read with json(), which requires HTTP 200 even
 * for refused requests, because refusals come back as status false with an errorCode.
 */
package com.huawei.nce.collector.snmpconnector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.roa.web.RestServer;
import com.huawei.nce.collector.snmp.SnmpAgentPeer;
import com.huawei.nce.collector.snmp.core.SnmpCoreModule;
import com.huawei.nce.start.PlatformConfiguration;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;

/**
 * The SNMP connector service as the program serves it (context built the way Main.start() builds it,
 * with the SNMP core module initialised and the REST host on a free port): a connection to the snmp4j
 * agent, a get and a walk over it, health check and service info, and the error answers.
 */
class SnmpConnectorServiceTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * One client serves every request; its 10-second limit covers only opening the connection,
     * while call() sets a separate 60-second limit on each request.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private static AnnotationConfigApplicationContext context;

    private static RestServer restServer;

    private static SnmpAgentPeer agent;

    private static String base;

    @BeforeAll
    static void startProgram() throws Exception {
        // The agent starts first so its port is known when connect() builds the connection body;
        // the two names it is given become the rows the walk test expects.
        agent = SnmpAgentPeer.start("GigabitEthernet0/0/1", "GigabitEthernet0/0/2");
        context = new AnnotationConfigApplicationContext();
        // Beans are named by fully qualified class name, so classes with the same simple name in
        // the two scanned packages don't clash.
        context.setBeanNameGenerator(FullyQualifiedAnnotationBeanNameGenerator.INSTANCE);
        context.register(PlatformConfiguration.class);
        context.scan("com.huawei.nce.collector.snmpconnector", "com.huawei.nce.collector.snmp");
        context.refresh();
        // SnmpCoreModule is not registered as a bean: it is built and autowired by type from the
        // refreshed context, and its init() is then called by hand, so refresh() has to come
        // first.
        Object module = context.getAutowireCapableBeanFactory()
            .createBean(SnmpCoreModule.class, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
        ((SnmpCoreModule) module).init();
        restServer = new RestServer(context);
        // Port 0 lets the system pick a free port; getPort() then reports the port actually bound,
        // which both the system property and base use.
        restServer.start("127.0.0.1", 0);
        System.setProperty("nce.rest.port", String.valueOf(restServer.getPort()));
        base = "http://127.0.0.1:" + restServer.getPort() + "/rest/uniconnectorsnmpservice/v1";
    }

    @AfterAll
    static void stopProgram() throws Exception {
        // Shuts down in the reverse order of start: the REST host, then the context its handlers
        // use, then the agent.
        restServer.stop();
        context.close();
        agent.close();
    }

    private static HttpResponse<String> call(String method, String url, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(60))
            .header("Content-Type", "application/json");
        // A null body sends no body at all, as the GET and DELETE calls do; the JSON content type
        // header is set either way.
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonNode json(HttpResponse<String> response) throws Exception {
        // The response body is the failure message, so a non-200 answer shows what the server
        // said.
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    private static String connect() throws Exception {
        JsonNode created = json(call("POST", base + "/connection", "{\"uuid\":\"ne-0003\",\"ip\":\"127.0.0.1\","
            + "\"productType\":\"NE40E\",\"protocolParam\":{\"version\":\"V2C\",\"port\":" + agent.getPort()
            + ",\"readCommunity\":\"" + SnmpAgentPeer.COMMUNITY + "\"}}"));
        assertTrue(created.get("status").asBoolean(), created.toString());
        // result holds the new connection id, which is used in the /connection/{id} paths.
        return created.get("result").asText();
    }

    @Test
    void getAndWalkOverAConnection() throws Exception {
        String connectionId = connect();
        assertTrue(connectionId.matches("[a-zA-Z0-9]{32}"), connectionId);

        JsonNode get = json(call("POST", base + "/connection/" + connectionId + "/commands",
            "{\"command\":\"get 1.3.6.1.2.1.1.1.0\"}"));
        assertTrue(get.get("status").asBoolean(), get.toString());
        // result is itself a JSON string, so it is parsed a second time into a map from OID to
        // value, and the get must return the agent's SYS_DESCR.
        assertEquals(SnmpAgentPeer.SYS_DESCR, JSON.readTree(get.get("result").asText()).get("1.3.6.1.2.1.1.1.0").asText());

        JsonNode walk = json(call("POST", base + "/connection/" + connectionId + "/commands",
            "{\"command\":\"walk 1.3.6.1.2.1.2.2.1.2\"}"));
        JsonNode rows = JSON.readTree(walk.get("result").asText());
        // There must be exactly two rows, keyed by the walked OID plus the suffixes .1 and .2,
        // each holding one of the names the agent was started with.
        assertEquals(2, rows.size(), rows.toString());
        assertEquals("GigabitEthernet0/0/1", rows.get("1.3.6.1.2.1.2.2.1.2.1").asText());
        assertEquals("GigabitEthernet0/0/2", rows.get("1.3.6.1.2.1.2.2.1.2.2").asText());

        JsonNode deleted = json(call("DELETE", base + "/connection/" + connectionId, null));
        assertTrue(deleted.get("status").asBoolean(), deleted.toString());
        JsonNode afterDelete = json(call("POST", base + "/connection/" + connectionId + "/commands",
            "{\"command\":\"get 1.3.6.1.2.1.1.1.0\"}"));
        assertFalse(afterDelete.get("status").asBoolean());
        // After the delete the id no longer names a connection, so the same get is refused with
        // error code 108.
        assertEquals("108", afterDelete.get("errorCode").asText());
    }

    @Test
    void healthCheckAndServiceInfoAnswer() throws Exception {
        assertEquals(200, call("GET", base + "/healthcheck", null).statusCode());
        JsonNode info = json(call("GET", base, null));
        assertEquals("uniconnectorsnmpservice", info.get("serviceName").asText());
        assertEquals("RUNNING", info.get("status").asText());
    }

    @Test
    void connectionWithoutProtocolParamOfAnUnknownNeIsRefused() throws Exception {
        // There is no protocolParam and the uuid is one the service does not know, so the request
        // is refused with code 104 rather than connecting.
        JsonNode refused = json(call("POST", base + "/connection", "{\"uuid\":\"ne-unknown\",\"ip\":\"127.0.0.1\"}"));
        assertFalse(refused.get("status").asBoolean());
        assertEquals("104", refused.get("errorCode").asText());
    }

    @Test
    void aCommandWithoutOidIsRefused() throws Exception {
        String connectionId = connect();
        JsonNode missing = json(call("POST", base + "/connection/" + connectionId + "/commands",
            "{\"command\":\"walk\"}"));
        assertFalse(missing.get("status").asBoolean());
        assertEquals("102", missing.get("errorCode").asText());
    }
}
