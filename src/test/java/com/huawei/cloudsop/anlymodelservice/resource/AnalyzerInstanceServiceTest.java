/*
 * Stores a metric template twice under the same key and reads it back, then asks for instances
 * with an unknown monitored value, all through the shared program.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Instance management over REST: the metric template of an app page is stored, replaced and read
 * back; an unknown monitored state finds no resources.
 */
class AnalyzerInstanceServiceTest {
    /**
     * Identifying fields of one template, spliced into both the PUT bodies and the query body so
     * the read addresses the template that was written.
     */
    private static final String KEY = "\"app\":\"5GIDN\",\"solution\":\"MobileCarrier\",\"pageId\":\"tmpl-test\","
        + "\"type\":\"Interface\"";

    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
    }

    private static String template(String selected) {
        // metrics is a JSON string that holds an escaped JSON array, hence the doubled escaping;
        // only isSelected varies between calls.
        return "{" + KEY + ",\"period\":\"MIN5\",\"changeInstance\":\"0\",\"metrics\":\"[{\\\"typeId\\\":\\\"T1\\\","
            + "\\\"metric\\\":[{\\\"metricId\\\":\\\"CPU_USAGE\\\",\\\"isSelected\\\":\\\"" + selected + "\\\"}]}]\"}";
    }

    @Test
    void aMetricTemplateIsReplacedAndReadBack() throws Exception {
        assertEquals("{\"status\":\"success\"}", program.call("PUT", "/instancemgmt/metric-tmpls", template("true")).body());
        // The second PUT under the same key replaces the stored template. The single entry read
        // back, with isSelected false, shows it was not added as a second one.
        program.call("PUT", "/instancemgmt/metric-tmpls", template("false"));
        JsonNode saved = AnlyModelProgram.json(program.call("POST", "/instancemgmt/metric-tmpls/query", "{" + KEY + "}"));
        assertEquals(1, saved.size());
        assertEquals("false", saved.get(0).get("metric").get(0).get("isSelected").asText());
    }

    @Test
    void anUnknownMonitoredStateFindsNothing() throws Exception {
        String rsp = program.call("POST", "/instancemgmt/instances",
            "{\"solution\":\"MobileCarrier\",\"type\":\"Node\",\"monitored\":\"MAYBE\"}").body();
        // A state matching nothing gives an empty body, not an empty JSON array.
        assertEquals("", rsp);
    }
}
