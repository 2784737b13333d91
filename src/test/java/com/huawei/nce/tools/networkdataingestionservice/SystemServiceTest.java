/*
 * Builds the expected domain list from the four settings in a fixed order and compares it with the
 * JSON array from GET /v1/system/domain, so the answer must hold exactly the switched-on domains,
 * in that order.
 */
package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.deploy.util.SystemUtil;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The system resource (SystemService) names the managed domains switched on by the deployment
 * settings WEBNIC_T_DOMAIN, WEBNIC_FAN_DOMAIN, WEBNIC_IP_DOMAIN and HOMEINSIGHT ("true"; environment
 * variable, else system property).
 */
class SystemServiceTest {
    @Test
    void domainsAreTheSwitchedOnSettings() throws Exception {
        HttpResponse<String> response = IngestionProgram.running()
            .call("GET", "/networkdataingestionservice/v1/system/domain", null);
        assertEquals(200, response.statusCode());
        List<String> expected = new ArrayList<>();
        // Pairs of domain name and its switching setting; this order is the order expected in the
        // answer.
        String[][] settings = {{"T", "WEBNIC_T_DOMAIN"}, {"FAN", "WEBNIC_FAN_DOMAIN"}, {"IP", "WEBNIC_IP_DOMAIN"},
            {"HOMEINSIGHT", "HOMEINSIGHT"}};
        for (String[] setting : settings) {
            // The comparison ignores case, so TRUE also counts; a missing setting never matches.
            if ("true".equalsIgnoreCase(SystemUtil.getenv(setting[1]))) {
                expected.add(setting[0]);
            }
        }
        List<String> domains = new ArrayList<>();
        for (JsonNode domain : IngestionProgram.json(response)) {
            domains.add(domain.asText());
        }
        // List equality checks order and count; with no setting on, both lists are empty and the
        // test passes.
        assertEquals(expected, domains);
    }
}
