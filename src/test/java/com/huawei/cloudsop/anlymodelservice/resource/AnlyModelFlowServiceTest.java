/*
 * Posts two flow requests that have nothing to return and checks that each answer still holds its
 * result arrays, all of them empty.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Flow paths over REST: a measurable type without a path implementation and a request without
 * flow ids both answer empty, not with an error.
 */
class AnlyModelFlowServiceTest {
    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
    }

    @Test
    void pathsOfAnUnknownTypeAreEmpty() throws Exception {
        // Nothing is a measurable type with no path implementation; the time range of 1 to 2 is
        // just a valid pair.
        JsonNode rsp = AnlyModelProgram.json(program.call("POST", "/flows/paths",
            "{\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"measurableType\":\"Nothing\",\"startTime\":1,\"endTime\":2}"));
        // size() on an absent field would throw a NullPointerException, so these checks also show
        // both arrays are present.
        assertEquals(0, rsp.get("flowPaths").size());
        assertEquals(0, rsp.get("multiFlowPaths").size());
    }

    @Test
    void pathLinksWithoutIdsAreEmpty() throws Exception {
        // The entity fields are filled in and only ids is empty, so the empty answer comes from
        // the empty id list.
        JsonNode rsp = AnlyModelProgram.json(program.call("POST", "/flow/flowpathlinks",
            "{\"entityTypeInfo\":{\"solution\":\"MobileCarrier\",\"app\":\"5GIDN\",\"entityClazz\":\"Flow\","
                + "\"resourceType\":\"GtpFlow\"},\"timestamp\":1,\"ids\":[]}"));
        assertEquals(0, rsp.get("flowPathDtos").size());
    }
}
