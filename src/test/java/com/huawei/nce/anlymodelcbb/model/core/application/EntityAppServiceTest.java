/*
 * Exercises EntityAppService against the ModelServiceFixture. The tests load nodes by id or by a
 * filtered, paged condition, read raw inventory rows, and save a created or modified IFIT config.
 * Each test checks both what the service returns and the request or action maps the fixture
 * recorded. That covers the exact filter strings, limits, property names and config change records
 * sent out. The static helpers nodeRow, nodeType, onlyConfig and items are shared with
 * EntityAppServiceRulesTest.
 */
package com.huawei.nce.anlymodelcbb.model.core.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgIfit;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.NodeType;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Query, create and update a model through the EntityAppService bean.
 */
public class EntityAppServiceTest {
    private EntityAppService service;

    private ModelServiceFixture modelService;

    /**
     * Builds one inventory row for a node. The management IP takes the id minus its first
     * character, so n1 gives 10.0.0.1. The id is stored under res_ins_id, the column the service
     * requests.
     */
    public static Map<String, Object> nodeRow(String id, String name) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("res_ins_id", id);
        row.put("name", name);
        row.put("managementIp", "10.0.0." + id.substring(1));
        row.put("vendor", "HUAWEI");
        row.put("deviceType", "ATN");
        row.put("deviceSubType", "ATN910");
        row.put("platformVersion", "V8");
        row.put("productVersion", "V800R021");
        return row;
    }

    /**
     * Type descriptor for nodes in app anly, solution ipran. Passing a capability list such as
     * IFIT makes findByIds return those configs with the nodes.
     */
    static EntityTypeDto nodeType(List<CapId> capIds) {
        return EntityTypeDto.builder().app("anly").solution("ipran").objectClazz(Node.class)
            .resourceType(Node.class.getSimpleName()).objectCapIds(capIds).build();
    }

    @BeforeEach
    void setUp() throws Exception {
        service = ModelCoreContext.use().getBean(EntityAppService.class);
        modelService = ModelCoreContext.fixture();
        // Clears rows and recorded requests that other tests using the same fixture may have left.
        modelService.clear();
        modelService.inventory.put("Node", Arrays.asList(nodeRow("n1", "NE-1"), nodeRow("n2", "NE-2"),
            nodeRow("n3", "NE-3")));
        Map<String, Object> cfg = new LinkedHashMap<>();
        cfg.put("id", "c1");
        cfg.put("enabled", true);
        cfg.put("ifitNodeId", "7");
        // Only n1 has an IFIT config (id c1, enabled true, ifitNodeId 7); n2 and n3 have none.
        modelService.configs.put("NodeCfgIfit",
            Collections.singletonList(Collections.singletonMap("n1", cfg)));
    }

    @AfterEach
    void tearDown() {
        ModelCoreContext.release();
    }

    @Test
    void queriesNodesByIds() throws Exception {
        List<Node> nodes = service.findByIds(Arrays.asList("n1", "n3"), nodeType(null));

        assertEquals(2, nodes.size());
        Node node = nodes.get(0);
        assertEquals("n1", node.getId());
        assertEquals("NE-1", node.getName());
        assertEquals("10.0.0.1", node.getManagementIp());
        // Vendor is read through the node's NodeType, built from the row. Solution comes from
        // nodeType's ipran, since the row has no such column.
        assertEquals("HUAWEI", ((NodeType) node.getType()).getVendor());
        assertEquals("ipran", node.getSolution());
        Map<String, Object> req = modelService.inventoryRequests.get(0);
        assertEquals("Node", req.get("queryObj"));
        // Several ids become one OR-joined filter of Node.id equality terms, in the order given.
        assertEquals("(Node.id==\"n1\"||Node.id==\"n3\")", req.get("filter"));
        // res_ins_id is among the requested properties, though the caller never named it.
        assertTrue(((List<?>) req.get("queryPropertyName")).contains("res_ins_id"));
    }

    @Test
    void queriesNodesByCondition() throws Exception {
        EntityInvFilter filter = new EntityInvFilter();
        // Not-equal to NE-2 leaves n1 and n3.
        filter.addSingleQueryExpression(new EntityFilterExpression("name", "NE-2", EnumExpressionOp.NEQUAL));
        EntityQueryCondition condition = EntityQueryCondition.builder().entityInvFilter(filter)
            .pageable(new Pageable(2, 10)).build();

        EntityDataDto<Node> data = service.findByQueryCondition(condition, nodeType(null));

        // totalNum counts the rows matching the filter, 2, not all three seeded rows.
        assertEquals(2L, data.getTotalNum());
        assertEquals(Arrays.asList("n1", "n3"), Arrays.asList(data.getEntities().get(0).getId(),
            data.getEntities().get(1).getId()));
        Map<?, ?> limit = (Map<?, ?>) modelService.inventoryRequests.get(0).get("limit");
        // On the plain inventory, page 2 is sent as startIndex 2 unchanged, unlike the row offset
        // computed for config inventory queries.
        assertEquals(2, limit.get("startIndex"));
        assertEquals(10, limit.get("count"));
    }

    @Test
    void queriesInventoryRows() throws Exception {
        EntityInvFilter filter = new EntityInvFilter();
        filter.addSingleQueryExpression(new EntityFilterExpression("id", Arrays.asList("n2"), EnumExpressionOp.IN));
        InvQueryCondition condition = InvQueryCondition.builder().entityInvFilter(filter)
            .queryPropertyNames(Arrays.asList("id", "name")).build();

        InvDataDto data = service.findInvByQueryCondition(condition, new InvTypeDto("anly", "ipran", "Node", "Node"));

        assertEquals(1, data.getItems().size());
        assertEquals("NE-2", data.getItems().get(0).get("name"));
        // The requested property id is sent as res_ins_id, and the caller's order is kept.
        assertEquals(Arrays.asList("res_ins_id", "name"), modelService.inventoryRequests.get(0).get("queryPropertyName"));
    }

    @Test
    void createsConfigOfNode() throws Exception {
        Node node = service.<Node>findByIds(Collections.singletonList("n2"),
            nodeType(Collections.singletonList(CapId.IFIT))).get(0);
        // n2 has no IFIT config even with the capability requested.
        assertNull(node.getConfig(CapId.IFIT));

        NodeCfgIfit cfg = (NodeCfgIfit) node.addConfigIfAbsent(CapId.IFIT);
        cfg.setEnabled(true);
        cfg.setIfitNodeId("9");
        service.save(Collections.singletonList(node), nodeType(null));

        Map<?, ?> record = onlyConfig(modelService.configActions.get(0));
        // A config record is named after its config class.
        assertEquals("NodeCfgIfit", record.get("configName"));
        Map<String, Object> created = items((List<?>) ((Map<?, ?>) record.get("configItems")).get("create"));
        assertEquals("n2", created.get("objectId"));
        assertEquals(true, created.get("enabled"));
        assertEquals("9", created.get("ifitNodeId"));
    }

    @Test
    void updatesConfigOfNode() throws Exception {
        Node node = service.<Node>findByIds(Collections.singletonList("n1"),
            nodeType(Collections.singletonList(CapId.IFIT))).get(0);
        NodeCfgIfit cfg = (NodeCfgIfit) node.getConfig(CapId.IFIT);
        assertNotNull(cfg);
        assertEquals("7", cfg.getIfitNodeId());

        cfg.setEnabled(false);
        service.save(Collections.singletonList(node), nodeType(null));

        Map<?, ?> record = onlyConfig(modelService.configActions.get(0));
        List<?> modify = (List<?>) ((Map<?, ?>) record.get("configItems")).get("modify");
        // One modified config gives one property list. The same list also carries objectId and id,
        // checked below via items.
        assertEquals(1, modify.size());
        Map<?, ?> enabled = (Map<?, ?>) ((List<?>) modify.get(0)).get(0);
        assertEquals("enabled", enabled.get("name"));
        assertEquals(true, enabled.get("before"));
        assertEquals(false, enabled.get("after"));
        Map<String, Object> ids = items(modify);
        assertEquals("n1", ids.get("objectId"));
        assertEquals("c1", ids.get("id"));
    }

    /**
     * Asserts the action holds exactly one config record and returns it, so a test fails at once
     * if save groups records differently.
     */
    static Map<?, ?> onlyConfig(Map<String, Object> action) {
        List<?> configs = (List<?>) action.get("configs");
        assertEquals(1, configs.size());
        return (Map<?, ?>) configs.get(0);
    }

    /**
     * The "after" values of the first property list, by property name.
     */
    static Map<String, Object> items(List<?> propertyLists) {
        // Fails unless there is exactly one property list.
        assertEquals(1, propertyLists.size());
        // Insertion order is kept so callers can assert key order. A repeated property name keeps
        // its last value.
        Map<String, Object> values = new LinkedHashMap<>();
        for (Object item : (List<?>) propertyLists.get(0)) {
            values.put((String) ((Map<?, ?>) item).get("name"), ((Map<?, ?>) item).get("after"));
        }
        return values;
    }
}
