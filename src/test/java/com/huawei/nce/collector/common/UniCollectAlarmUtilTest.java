/*
 * Reports a collector alarm through UniCollectAlarmUtil to a local HTTP server at the alarm path.
 * The server records the posted body in RECEIVED and replies with the JSON in ANSWER under the
 * status in STATUS. The nce.rest.* properties point the utility at this server. Each test sets
 * STATUS and ANSWER, then checks the string that alarm returns and, on success, the JSON fields
 * that were posted.
 */
package com.huawei.nce.collector.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.collector.common.util.UniCollectAlarmUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Reports a collector alarm to the operations service on this program's REST host (here a local
 * HTTP server standing at the nce.rest.port setting).
 */
class UniCollectAlarmUtilTest {
    private static final String ALARM_PATH = "/rest/unicollectopsmaintservice/v1/monitor/alarm";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Last request body the server received; it is read after alarm returns, by which time the
     * request has been handled.
     */
    private static final AtomicReference<String> RECEIVED = new AtomicReference<>();

    private static final AtomicReference<String> ANSWER = new AtomicReference<>();

    /**
     * Status the handler replies with; it is static and shared, so each test sets it before
     * calling alarm.
     */
    private static final AtomicInteger STATUS = new AtomicInteger(200);

    private static HttpServer server;

    @BeforeAll
    static void restHost() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ALARM_PATH, exchange -> {
            RECEIVED.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ANSWER.get().getBytes(StandardCharsets.UTF_8);
            // Marks the reply as JSON, since the utility gets a JSON status object back.
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(STATUS.get(), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("nce.rest.host", "127.0.0.1");
        System.setProperty("nce.rest.port", String.valueOf(server.getAddress().getPort()));
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @Test
    void alarmIsPostedAndAcknowledged() throws Exception {
        STATUS.set(200);
        ANSWER.set("{\"status\":true,\"errorCode\":null,\"errorMsg\":null}");

        // Arguments are the alarm type, the detail text, the source module and the affected
        // module, and they appear in the posted JSON in that order.
        String result = UniCollectAlarmUtil.getInstance()
            .alarm(UnicollectAlarmEnum.DB_ERROR_ALARM, "insert failed", "unicollect", "unicollect14");

        assertEquals("success", result);
        JsonNode alarm = MAPPER.readTree(RECEIVED.get());
        // The enum constant goes out by its name as alarmType.
        assertEquals("DB_ERROR_ALARM", alarm.get("alarmType").asText());
        assertEquals("insert failed", alarm.get("alarmDetailInfo").asText());
        assertEquals("unicollect", alarm.get("sourceModule").asText());
        assertEquals("unicollect14", alarm.get("affectedModule").asText());
    }

    @Test
    void refusedAlarmIsReported() {
        STATUS.set(200);
        // A 200 reply whose status is false counts as a refusal; the expected message does not
        // include the server's errorMsg text.
        ANSWER.set("{\"status\":false,\"errorMsg\":\"alarm store full\"}");
        assertEquals("Report alarm fail caused by Alarm server ", UniCollectAlarmUtil.getInstance()
            .alarm(UnicollectAlarmEnum.DB_ERROR_ALARM, "x", "unicollect", "unicollect14"));
    }

    @Test
    void failedHttpCallGivesNoResponse() {
        // A 500 reply is treated as no response, even though its body says status true.
        STATUS.set(500);
        ANSWER.set("{\"status\":true}");
        assertEquals("Response is null,report alarm fail ", UniCollectAlarmUtil.getInstance()
            .alarm(UnicollectAlarmEnum.DB_ERROR_ALARM, "x", "unicollect", "unicollect14"));
    }
}
