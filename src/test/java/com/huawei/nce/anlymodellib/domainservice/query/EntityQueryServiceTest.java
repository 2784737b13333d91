/*
 * Checks that looking up a node by id at a timestamp sends one inventory query, carrying that
 * timestamp and an id filter, to the model service fixture, and maps the one returned row back
 * into a Node.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppServiceTest;
import com.huawei.nce.anlymodelcbb.model.core.application.ModelCoreContext;
import com.huawei.nce.anlymodelcbb.model.core.application.ModelServiceFixture;
import com.huawei.nce.anlymodellib.model.base.Node;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Query library nodes at a point in time through the EntityQueryService bean.
 */
class EntityQueryServiceTest {
    @Test
    void queriesNodesByIdsAtTimestamp() throws Exception {
        // use() starts the shared context on its first call and points the REST port setting at
        // it; tearDown gives the setting back.
        EntityQueryService service = ModelCoreContext.use().getBean(EntityQueryService.class);
        ModelServiceFixture modelService = ModelCoreContext.fixture();
        // Every test using the context shares the fixture bean, so its rows and recorded requests
        // are reset first.
        modelService.clear();
        modelService.inventory.put("Node", Arrays.asList(EntityAppServiceTest.nodeRow("n1", "NE-1"),
            EntityAppServiceTest.nodeRow("n2", "NE-2")));

        // Only n2 is asked for, and the fixture's filter drops the n1 row, which is why one node
        // comes back.
        List<Node> nodes = service.findByIds("ipran", Node.class, "Node", 1700000000000L, Arrays.asList("n2"));

        assertEquals(1, nodes.size());
        assertEquals("n2", nodes.get(0).getId());
        assertEquals("NE-2", nodes.get(0).getName());
        assertEquals("10.0.0.2", nodes.get(0).getManagementIp());
        assertEquals(1700000000000L, nodes.get(0).getTimestamp());
        // The single recorded query shows the time passed in as startTime and the id written as a
        // Node.id term.
        Map<String, Object> req = modelService.inventoryRequests.get(0);
        assertEquals(1700000000000L, req.get("startTime"));
        assertEquals("Node.id==\"n2\"", req.get("filter"));
    }

    @AfterEach
    void tearDown() {
        ModelCoreContext.release();
    }
}
