/*
 * Sends one request to the health check path through running(), which skips the task wait, and
 * checks only the 200 status, not the body.
 */
package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * The health check resource (NetworkDataIngestionServiceHealth) answers over HTTP.
 */
class HealthCheckTest {
    @Test
    void healthCheckAnswers() throws Exception {
        HttpResponse<String> response = IngestionProgram.running()
            .call("GET", "/networkdataingestionservice/v1/healthcheck", null);
        assertEquals(200, response.statusCode());
    }
}
