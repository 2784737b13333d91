/*
 * Runs one pass of the optimizer task from PipelineOptimizerModule and checks what it changes. The
 * test builds an application folder holding the shipped pool and pipeline settings and an env file
 * with Analyzer_Scale=50K. Over the REST host it gives the platform services a yarn queue's memory
 * and an application package with one stream pipeline, then activates the package and starts the
 * pipeline. The pass runs with nce.app.root pointing at the folder. The test then reads back the
 * pipeline's POOL macro, the sparkDisp pool configuration and the debug template in the folder.
 * All requests go through send, which fails the test on any status other than 200.
 */
package com.huawei.nce.analyzer.odae.optimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.analyzer.odae.TestPlatform;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One pass of the optimizer task as its Module builds it, over the shipped pool and pipeline
 * settings, against the analytics platform stand-ins: a running application whose stream pipeline
 * scores 100 at scale 50K moves to a "large" pool, and the pools go to the configuration manager
 * with the default batch pool sized for 50K.
 */
class PipelineOptimizerModuleTest {
    /**
     * The pipeline's resource pool is the ${POOL} macro. Its indicator multiplies a
     * scale-dependent value by 100, and the threshold small,50,large picks the pool name; a score
     * of 100 is expected to give large.
     */
    private static final String PIPELINE = "name: kpi_5min\ntype: stream\nconfigs:\n  batchInterval: 5m\n"
        + "  ni.pool.indicator: \"[env,Analyzer_Scale,50K_80K]*100\"\n  ni.pool.threshold: small,50,large\n"
        + "  ni.pool.duration: 60s\n  stream.resource.pool: \"${POOL}\"\n";

    /**
     * One client serves every request of the test.
     */
    private final HttpClient http = HttpClient.newHttpClient();

    @TempDir
    Path appRoot;

    @Test
    void passMovesRunningPipelineToThePoolOfItsIndicatorAndPutsThePools() throws Exception {
        Path shipped = Path.of("src/main/resources/approot");
        Files.createDirectories(appRoot.resolve("conf"));
        Files.createDirectories(appRoot.resolve("envs"));
        Files.copy(shipped.resolve("conf/pool.config.yaml"), appRoot.resolve("conf/pool.config.yaml"));
        Files.copy(shipped.resolve("conf/pipeline.config.yaml"), appRoot.resolve("conf/pipeline.config.yaml"));
        Files.writeString(appRoot.resolve("envs/env.properties"), "TENANT_NAME=NCE\nAnalyzer_Scale=50K\n");
        TestPlatform.startRestHost();
        // Gives the configuration manager the memory figures of yarn queue QueueC before the pass
        // runs.
        send("PUT", "/rest/odae/v2/configmgr/configs", "[{\"service\":\"yarn\",\"groups\":[{\"name\":\"QueueC\","
            + "\"configurations\":[{\"name\":\"memoryUsage\",\"value\":\"2048 MB\"},"
            + "{\"name\":\"memoryAvailable\",\"value\":\"30720 MB\"}]}]}]");
        String pkg = send("POST", "/rest/nscfrtcatalogservice/v1/package",
            "{\"fileName\":\"optdemo-1.0.zip\",\"fileStr\":\"" + appZip() + "\"}");
        // The upload answers with JSON holding a pkgId, which the activation request needs; if
        // none is found, the assertion shows the whole response.
        Matcher pkgId = Pattern.compile("\"pkgId\":\"([^\"]+)\"").matcher(pkg);
        assertTrue(pkgId.find(), pkg);
        send("POST", "/rest/nscfrtcatalogservice/v1/package/" + pkgId.group(1) + "/active", "{}");
        // The pass is expected to move only a running application, so the pipeline is started
        // first.
        send("POST", "/rest/odae/v2/pipelinemgr/applications/pipeline/action?applicationName=optdemo&pipeline=kpi_5min"
            + "&action-id=start", "{}");

        // The property is restored or cleared afterwards, so later tests in the same JVM see the
        // value it had before.
        String previous = System.getProperty("nce.app.root");
        System.setProperty("nce.app.root", appRoot.toString());
        try {
            new PipelineOptimizerModule().newTask().run();
        } finally {
            if (previous == null) {
                System.clearProperty("nce.app.root");
            } else {
                System.setProperty("nce.app.root", previous);
            }
        }

        String macro = send("GET", "/rest/odae/v2/pipelinemgr/applications/pipeline/macro?appName=optdemo"
            + "&pipelineName=kpi_5min", null);
        // The macro now names the large pool; 300s is the pipeline's 5m batch interval.
        assertTrue(macro.contains("\"POOL\":{\"value\":\"STREAM_large_300s_0\""), macro);
        JsonNode groups = new ObjectMapper().readTree(send("GET", "/rest/odae/v2/configmgr/configs?services=sparkDisp",
            null)).at("/data/0/groups");
        // The first group holds the default batch pool, sized for 50K with 8 actors; the second
        // holds the stream pool chosen above, with 2 executors.
        assertEquals("batch.resource.pools", groups.at("/0/name").asText());
        assertEquals("odae-batch", groups.at("/0/configurations/0/value/name").asText());
        assertEquals(8, groups.at("/0/configurations/0/value/actor.size").asInt());
        assertEquals("STREAM_large_300s_0", groups.at("/1/configurations/0/name").asText());
        assertEquals(2, groups.at("/1/configurations/0/value/executors").asInt());
        // The pass is expected to write the debug template into the folder with the pipeline's
        // threshold kept.
        String template = Files.readString(appRoot.resolve("conf/debug.config.template.yaml"));
        assertTrue(template.contains("ni.pool.threshold: small,50,large"), template);
    }

    /**
     * Zips the pipeline YAML under pipelines/kpi and returns the archive in Base64, the form the
     * upload sends in fileStr.
     */
    private static String appZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("pipelines/kpi/kpi_5min.pipeline.yaml"));
            zip.write(PIPELINE.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /**
     * The port comes from nce.rest.port, which startRestHost sets; a null body sends none, as the
     * GET requests do.
     */
    private String send(String method, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(
            URI.create("http://127.0.0.1:" + System.getProperty("nce.rest.port") + path))
            .header("Content-Type", "application/json");
        request.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body));
        HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }
}
