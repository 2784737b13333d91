package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * The plugin update resource (UpdateService): the upload rule of the plugin packages comes from the
 * upload settings under the app root, and the system version lists the loaded plugins.
 */
class UpdateServiceTest {
    @Test
    void uploadRuleComesFromTheUploadSettings() throws Exception {
        HttpResponse<String> response = IngestionProgram.running()
            .call("GET", "/networkdataingestionservice/v1/driver/upload-file/rule", null);
        assertEquals(200, response.statusCode());
        JsonNode rule = IngestionProgram.json(response);
        assertEquals("91300", rule.path("errorCode").asText(), response.body());
        // name regex; max size in bytes (100 MB); suffixes
        assertEquals("^[A-Za-z0-9_.-]{1,128}$;" + 102400L * 1024L + ";zip,cms,crl;", rule.path("data").asText());
    }

    @Test
    void systemVersionAnswers() throws Exception {
        HttpResponse<String> response = IngestionProgram.running()
            .call("GET", "/networkdataingestionservice/v1/driver/system-version", null);
        assertEquals(200, response.statusCode());
        assertTrue(IngestionProgram.json(response).has("pluginVersions"), response.body());
    }
}
