package com.huawei.cloudsop.anlymodelservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;
import com.huawei.cloudsop.anlymodelservice.NbiPerformanceFixture;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A northbound text config is configured when the northbound performance service lists its id;
 * and the service answers its health check.
 */
class NbiTextConfigManagementTest {
    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
        NbiPerformanceFixture.CONFIGURED_IDS.add("text-cfg-1");
    }

    @Test
    void configuredOnlyWhenListed() throws Exception {
        assertEquals("{\"configed\":1}", program.call("GET", "/nbitextconfigs/text-cfg-1", null).body());
        assertEquals("{\"configed\":0}", program.call("GET", "/nbitextconfigs/text-cfg-2", null).body());
    }

    @Test
    void healthCheck() throws Exception {
        assertEquals(200, program.call("GET", "/health", null).statusCode());
    }
}
