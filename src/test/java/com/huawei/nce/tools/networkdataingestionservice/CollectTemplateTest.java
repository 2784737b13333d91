/*
 * Exercises the collection template REST endpoints of the shared program against the template that
 * TestPlugin loads. The two static helpers find ids. templateUuid searches the scene's SYSTEM
 * template list, and CollectionTaskTest reuses it. collectItemUuid reads the first entry of the
 * template's parameter list. One test walks the template's group tree, its parameters and its
 * en_US texts, and another checks the brief listing. The last two create a custom template from
 * the system one and delete it again, and the last of them also checks the copied group links in
 * the database.
 */
package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The collection templates (CollectTemplateService) of a loaded plugin package: the scene's system
 * templates by template group, a template's collect item group tree with its items, the item
 * parameters and the i18n texts.
 */
class CollectTemplateTest {
    @BeforeAll
    static void loadPlugin() throws Exception {
        // Runs once before any test of the class, so the scene, group, template and item constants
        // compared below refer to a loaded plugin.
        TestPlugin.ensureLoaded();
    }

    /**
     * The uuid of the test template, from the scene's system templates.
     */
    static String templateUuid() throws Exception {
        // The answer is an array of groups, each with templateGroup and collectTemplateInfoList.
        // The search takes the first group whose templateGroup matches, then the first template in
        // it whose name matches. The scene assertion makes sure that match belongs to the scene
        // that was asked for.
        HttpResponse<String> response = IngestionProgram.get().call("GET",
            "/networkdataingestionservice/v1/collect/template/scene/" + TestPlugin.SCENE + "/type/SYSTEM", null);
        assertEquals(200, response.statusCode(), response.body());
        for (JsonNode group : IngestionProgram.json(response)) {
            if (TestPlugin.TEMPLATE_GROUP.equals(group.path("templateGroup").asText())) {
                for (JsonNode template : group.path("collectTemplateInfoList")) {
                    if (TestPlugin.TEMPLATE.equals(template.path("name").asText())) {
                        assertEquals(TestPlugin.SCENE, template.path("scene").asText());
                        return template.path("uuid").asText();
                    }
                }
            }
        }
        // Reached when no group or template matches; the body is put in the message so the listed
        // templates can be seen.
        throw new AssertionError("no template " + TestPlugin.TEMPLATE + " in " + response.body());
    }

    /**
     * The uuid of the test collect item, from the template's item parameters.
     */
    static String collectItemUuid(String templateUuid) throws Exception {
        HttpResponse<String> params = IngestionProgram.get().call("GET",
            "/networkdataingestionservice/v1/collect/template/" + templateUuid + "/param", null);
        // The status is not checked, and the first entry of the parameter array is taken. If the
        // array is empty, get(0) returns null and the call ends in a NullPointerException instead
        // of a failed assertion.
        return IngestionProgram.json(params).get(0).path("uuid").asText();
    }

    @Test
    void loadedTemplateIsServedWithItsGroupsItemsParametersAndTexts() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        String uuid = templateUuid();

        // The tree must have rootUuid equal to the template's uuid, with groups nested under
        // subNodes. path() yields a missing node for an absent field, but get(0) yields null, so a
        // missing level fails with a NullPointerException.
        HttpResponse<String> tree = program.call("GET", "/networkdataingestionservice/v1/collect/template/" + uuid, null);
        assertEquals(200, tree.statusCode(), tree.body());
        JsonNode root = IngestionProgram.json(tree);
        assertEquals(uuid, root.path("rootUuid").asText());
        // Expected nesting: the NDI_ROOT group, then the NDI_BASIC group, then its first collect
        // item tree of type ONCE, then the first item, named TestPlugin.ITEM. Each assertion
        // passes the whole body as its message.
        JsonNode rootGroup = root.path("subNodes").get(0);
        assertEquals("NDI_ROOT", rootGroup.path("name").asText(), tree.body());
        JsonNode basic = rootGroup.path("subNodes").get(0);
        assertEquals("NDI_BASIC", basic.path("name").asText(), tree.body());
        JsonNode itemTree = basic.path("collectItemTrees").get(0);
        assertEquals("ONCE", itemTree.path("itemType").asText(), tree.body());
        JsonNode item = itemTree.path("collectItemInfoList").get(0);
        assertEquals(TestPlugin.ITEM, item.path("name").asText(), tree.body());

        HttpResponse<String> params = program.call("GET",
            "/networkdataingestionservice/v1/collect/template/" + uuid + "/param", null);
        assertEquals(200, params.statusCode(), params.body());
        // The parameter answer is an array of items, each with a name and a param array, and the
        // first parameter of the first item must be THRESHOLD.
        JsonNode itemParams = IngestionProgram.json(params).get(0);
        assertEquals(TestPlugin.ITEM, itemParams.path("name").asText(), params.body());
        assertEquals("THRESHOLD", itemParams.path("param").get(0).path("name").asText(), params.body());

        // The en_US text resource is a flat object keyed by item name, so the item's English text
        // is read with path(TestPlugin.ITEM).
        HttpResponse<String> texts = program.call("GET",
            "/networkdataingestionservice/v1/collect/template/resource/i18n/en_US", null);
        assertEquals(200, texts.statusCode());
        assertEquals("CPU usage", IngestionProgram.json(texts).path(TestPlugin.ITEM).asText(), texts.body());
    }

    @Test
    void briefInfoListsTheTemplate() throws Exception {
        // Only a substring test on the raw body is made, so the template name appearing in any
        // field is enough to pass.
        HttpResponse<String> response = IngestionProgram.get().call("GET",
            "/networkdataingestionservice/v1/collect/template/scene/" + TestPlugin.SCENE + "/brief", null);
        assertEquals(200, response.statusCode(), response.body());
        assertTrue(response.body().contains(TestPlugin.TEMPLATE), response.body());
    }

    @Test
    void customTemplateIsCreatedFromTheSystemOneAndDeleted() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        String uuid = templateUuid();
        // The nanoTime remainder keeps the name short while making a clash with a copy left by an
        // earlier run unlikely.
        String name = "NDI_COPY_" + (System.nanoTime() % 100000);
        // The body names the new template and its parent (the system template), and selects the
        // one collect item with collectInterval 0. The answer carries status and, in instanceId,
        // the uuid of the new template, which the DELETE below uses.
        HttpResponse<String> created = program.call("POST", "/networkdataingestionservice/v1/collect/template",
            "{\"templateName\":\"" + name + "\",\"parentTemplateUuid\":\"" + uuid + "\",\"collectItemList\":"
                + "[{\"uuid\":\"" + collectItemUuid(uuid) + "\",\"selectionFlag\":true,\"collectInterval\":0}]}");
        assertEquals(200, created.statusCode(), created.body());
        JsonNode result = IngestionProgram.json(created);
        assertTrue(result.path("status").asBoolean(), created.body());
        String copy = result.path("instanceId").asText();
        assertNotNull(copy);

        // The deletion must answer HTTP 200 and also status true in the body.
        HttpResponse<String> deleted = program.call("DELETE",
            "/networkdataingestionservice/v1/collect/template/" + copy, null);
        assertEquals(200, deleted.statusCode(), deleted.body());
        assertTrue(IngestionProgram.json(deleted).path("status").asBoolean(), deleted.body());
    }

    @Test
    void customTemplateKeepsItsItemsUnderTheirCopiedGroup() throws Exception {
        IngestionProgram program = IngestionProgram.get();
        String uuid = templateUuid();
        // The same creation call as the previous test, but with an NDI_TREE_ name prefix.
        HttpResponse<String> created = program.call("POST", "/networkdataingestionservice/v1/collect/template",
            "{\"templateName\":\"NDI_TREE_" + (System.nanoTime() % 100000) + "\",\"parentTemplateUuid\":\"" + uuid
                + "\",\"collectItemList\":[{\"uuid\":\"" + collectItemUuid(uuid)
                + "\",\"selectionFlag\":true,\"collectInterval\":0}]}");
        assertTrue(IngestionProgram.json(created).path("status").asBoolean(), created.body());
        String copy = IngestionProgram.json(created).path("instanceId").asText();
        // The join condition grp.templateUuid = item.templateUuid makes a parent row that belongs
        // to the system template not count. A count of exactly 1 means one row of the copy hangs
        // under a group named NDI_BASIC of the copy. The finally block deletes the copy even when
        // this assertion fails.
        try {
            // The group NDI_BASIC is copied, and the copy of its item points at the copied group.
            assertEquals(1, program.jdbc().queryForObject("SELECT COUNT(*) FROM ndi_template_item item"
                + " JOIN ndi_template_item grp ON grp.uuid = item.parentUuid AND grp.templateUuid = item.templateUuid"
                + " WHERE item.templateUuid = ? AND grp.name = 'NDI_BASIC'", Integer.class, copy));
        } finally {
            // The deletion answer is not checked here; the copy is only removed so that runs do
            // not pile up templates.
            program.call("DELETE", "/networkdataingestionservice/v1/collect/template/" + copy, null);
        }
    }
}
