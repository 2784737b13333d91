/*
 * Publishes two strategy template files once for the whole class, then checks the paged listing
 * and the single-active rule through REST on the shared MonitorInstanceProgram. publish writes the
 * files into a JUnit temporary folder and posts their names with that folder as basePath. The file
 * map also names readme.txt, which the listing test expects to produce no template. The activation
 * test ends by sending tpl-a with active 1 in finally, whatever its assertions did.
 */
package com.huawei.cloudsop.performancemonitorservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.misara.srv.monitorinstance.MonitorInstanceProgram;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Automatic monitoring strategy templates over REST: published template files replace the
 * templates, the templates are listed page by page, and at most one template is active.
 */
class AutoMonitorTemplateTest {
    private static final String BASE = "/rest/performancemonitorservice/v1/automonitor";

    private static MonitorInstanceProgram program;

    /**
     * It is static so the BeforeAll method can use it; JUnit creates the folder once for the class
     * and removes it afterwards.
     */
    @TempDir
    static Path pubDir;

    @BeforeAll
    static void publish() throws Exception {
        program = MonitorInstanceProgram.get();
        // Each file carries one monitor type with one strategy, whose one indicator group lists
        // two indicators, i1 and i2.
        for (String id : new String[] {"a", "b"}) {
            Files.write(pubDir.resolve("strategy_template_" + id + ".json"), ("{\"id\":\"tpl-" + id + "\","
                + "\"name\":\"template." + id + "\",\"monitorTypes\":[{\"id\":\"8003\",\"name\":\"port\","
                + "\"strategies\":[{\"name\":\"s\",\"period\":900,\"active\":1,"
                + "\"monitorFilter\":{\"name\":\"f\",\"filterMode\":\"condition\",\"filterRules\":[{\"fieldName\":\"name\","
                + "\"filterCondition\":\"GE.*\"}]},\"indicatorGroups\":[{\"id\":\"g1\",\"name\":\"g\","
                + "\"selectMode\":\"manual\",\"indicators\":[\"i1\",\"i2\"]}]}]}]}").getBytes(StandardCharsets.UTF_8));
        }
        // Backslashes are turned into forward slashes so a path with backslash separators still
        // forms a valid JSON string.
        String body = "{\"basePath\":\"" + pubDir.toString().replace("\\", "/") + "\",\"files\":{"
            + "\"strategy_template_a.json\":\"s1\",\"strategy_template_b.json\":\"s2\",\"readme.txt\":\"s3\"}}";
        assertEquals(200, program.call("POST", BASE + "/templates/pub", body).statusCode());
    }

    @Test
    void thePublishedTemplatesAreListed() throws Exception {
        JsonNode page = MonitorInstanceProgram.json(program.call("POST", BASE + "/templates/query",
            "{\"pageNo\":1,\"pageSize\":10}"));
        // pageTotal 2, with both templates on page one of size 10, shows that readme.txt produced
        // no template.
        assertEquals(2, page.get("pageTotal").asInt());
        assertEquals("tpl-a", page.get("templates").get(0).get("id").asText());
        assertEquals("tpl-b", page.get("templates").get(1).get("id").asText());
        // 2 templates × 1 strategy × 2 indicators gives the expected 4 indicator rows under
        // strategy components.
        assertEquals(4, program.jdbc().queryForObject(
            "SELECT COUNT(*) FROM tbl_pm_template_indicator WHERE strategy_id IN (SELECT component_id FROM "
                + "tbl_pm_template_index WHERE type = 'strategy')", Integer.class));
    }

    @Test
    void onlyOneTemplateIsActiveAtATime() throws Exception {
        try {
            // Sent with active 0, tpl-a is expected to answer isActive true, and the same request
            // for tpl-b to answer false while tpl-a holds the active state.
            JsonNode first = MonitorInstanceProgram.json(program.call("PUT", BASE + "/templates/state",
                "{\"id\":\"tpl-a\",\"active\":0}"));
            assertTrue(first.get("isActive").asBoolean());
            JsonNode second = MonitorInstanceProgram.json(program.call("PUT", BASE + "/templates/state",
                "{\"id\":\"tpl-b\",\"active\":0}"));
            assertFalse(second.get("isActive").asBoolean());
        } finally {
            // Sends tpl-a back with active 1.
            program.call("PUT", BASE + "/templates/state", "{\"id\":\"tpl-a\",\"active\":1}");
        }
    }
}
