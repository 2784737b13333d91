package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;

import java.net.http.HttpResponse;
import java.util.Map;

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

    /**
     * A package loaded again, with templates of different scenes, leaves each collect item with the
     * scene of its own template.
     */
    @Test
    void reloadedTemplatesKeepTheSceneOfTheirItems() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        Map<String, String> files = TestPlugin.files("1.0.0");
        files.replaceAll((path, text) -> text.replace("NDI", "NDT").replace("com.test.ndi", "com.test.ndt"));
        files.put("collect_item/items.json", files.get("collect_item/items.json").replace("\"collectItems\":[",
            "\"collectItems\":[{\"name\":\"NDT_TRAFFIC\",\"description\":\"traffic\",\"dataSourceType\":"
                + "\"UNICOLLECTOR\",\"scene\":\"INSIGHT_COLLECT\",\"groups\":[\"NDT_BASIC\"]},"));
        files.put("template/insight.json", "{\"name\":\"NDT_INSIGHT_TEMPLATE\",\"description\":\"insight\","
            + "\"scene\":\"INSIGHT_COLLECT\",\"group\":\"NDT_TEST_GROUP\",\"items\":[{\"type\":\"ONCE\","
            + "\"name\":\"NDT_TRAFFIC\",\"description\":\"traffic\",\"resource\":\"NE\"}]}");
        for (int load = 0; load < 2; load++) {
            assertTrue(TestPlugin.load(TestPlugin.zip(files, "ndt_plugin_" + System.nanoTime())).getStatus());
        }
        String scene = "SELECT scene FROM ndi_collect_item WHERE itemName = ?";
        assertEquals("INSIGHT_COLLECT", program.jdbc().queryForObject(scene, String.class, "NDT_TRAFFIC"));
        assertEquals(TestPlugin.SCENE, program.jdbc().queryForObject(scene, String.class, "NDT_CPU_USAGE"));
    }

    /**
     * A package whose collect item sits in a group that has sub groups is refused, and none of the
     * items of that file is left stored.
     */
    @Test
    void aRefusedGroupStructureLeavesNoItemBehind() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        String prefix = "NDG" + System.nanoTime() % 1000000000L;
        Map<String, String> files = TestPlugin.files("1.0.0");
        files.replaceAll((path, text) -> text.replace("NDI", prefix).replace("com.test.ndi", "com.test.ndg"));
        files.put("collect_item/items.json", files.get("collect_item/items.json").replace(
            "\"description\":\"basic\"}", "\"description\":\"basic\",\"subNodes\":[{\"name\":\""
                + prefix + "_LEAF\",\"description\":\"leaf\"}]}"));
        UpdateResult result = TestPlugin.load(TestPlugin.zip(files, "ndg_plugin_" + System.nanoTime()));
        assertEquals("UPDATE.COLLECT.ERROR.COLLECT_ITEM_GROUP_INCOMPATIBLE", result.getErrorCode());
        assertEquals(0, program.jdbc().queryForObject("SELECT COUNT(*) FROM ndi_collect_item WHERE itemName = ?",
            Integer.class, prefix + "_CPU_USAGE"));
    }
}
