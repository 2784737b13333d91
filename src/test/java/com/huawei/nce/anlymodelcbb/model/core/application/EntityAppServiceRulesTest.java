/*
 * Checks rules of EntityAppService against the in-memory ModelServiceFixture. It covers rejecting
 * a malformed filter before any request, routing config-filtered queries with a row offset, and
 * saving a config change only when its final value differs from the loaded one. It also covers
 * creation and deletion records and loading sub-regions on first read. Each test takes the service
 * bean from ModelCoreContext, clears the fixture, and seeds two nodes, a four-region tree and one
 * IFIT config on n1. It then inspects the requests and actions the fixture recorded. Row, type and
 * record helpers come from EntityAppServiceTest.
 */
package com.huawei.nce.anlymodelcbb.model.core.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.NodeCfgIfit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Rules of the model core's queries and change recording that the model services rely on.
 */
class EntityAppServiceRulesTest {
    private EntityAppService service;

    /**
     * Fake back end: tests seed inventory and configs into it, then read back inventoryRequests,
     * configInvRequests and configActions.
     */
    private ModelServiceFixture modelService;

    @BeforeEach
    void setUp() throws Exception {
        service = ModelCoreContext.use().getBean(EntityAppService.class);
        modelService = ModelCoreContext.fixture();
        // The fixture comes from ModelCoreContext, so it is cleared first in case an earlier test
        // left rows or recorded requests in it.
        modelService.clear();
        modelService.inventory.put("Node", Arrays.asList(EntityAppServiceTest.nodeRow("n1", "NE-1"),
            EntityAppServiceTest.nodeRow("n2", "NE-2")));
        // Tree: r1 is the root with children r2 and r3, and r4 sits under r2. So r4 must not
        // appear among r1's direct sub-regions.
        modelService.inventory.put("Region", Arrays.asList(regionRow("r1", null), regionRow("r2", "r1"),
            regionRow("r3", "r1"), regionRow("r4", "r2")));
        Map<String, Object> cfg = new LinkedHashMap<>();
        cfg.put("id", "c1");
        cfg.put("enabled", true);
        // Config rows are keyed by owning node id. Only n1 gets an IFIT config (id c1, enabled
        // true), so n2 starts with none.
        modelService.configs.put("NodeCfgIfit", Collections.singletonList(Collections.singletonMap("n1", cfg)));
    }

    @AfterEach
    void tearDown() {
        // Paired with ModelCoreContext.use() in setUp.
        ModelCoreContext.release();
    }

    /**
     * A null parentId marks a root region. The id goes under res_ins_id, the same key the node
     * rows use.
     */
    private static Map<String, Object> regionRow(String id, String parentId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("res_ins_id", id);
        row.put("name", "region-" + id);
        row.put("parentId", parentId);
        return row;
    }

    /**
     * Requests the IFIT capability so the node comes back with its IFIT config attached. For n2
     * there is none to attach.
     */
    private Node loadNode(String id) throws Exception {
        return service.<Node>findByIds(Collections.singletonList(id),
            EntityAppServiceTest.nodeType(Collections.singletonList(CapId.IFIT))).get(0);
    }

    @Test
    void inFilterWithSingleValueIsRejectedBeforeAnyRequest() {
        EntityInvFilter filter = new EntityInvFilter();
        // IN is given a single string instead of a list of values. In EntityAppServiceTest the
        // valid form passes a list.
        filter.addSingleQueryExpression(new EntityFilterExpression("name", "NE-1", EnumExpressionOp.IN));
        InvQueryCondition condition = InvQueryCondition.builder().entityInvFilter(filter)
            .queryPropertyNames(Collections.singletonList("name")).build();
        InvTypeDto invType = new InvTypeDto("anly", "ipran", "Node", "Node");

        assertThrows(IllegalArgumentException.class, () -> service.findInvByQueryCondition(condition, invType));
        // The empty request log proves the filter is validated before anything is sent to the
        // inventory.
        assertTrue(modelService.inventoryRequests.isEmpty());
    }

    @Test
    void configFilterQueriesConfigInventoryWithRowOffset() throws Exception {
        EntityInvFilter filter = new EntityInvFilter();
        filter.addSingleQueryExpression(new EntityFilterExpression("name", "NE-1", EnumExpressionOp.EQUAL));
        EntityQueryCondition condition = EntityQueryCondition.builder().entityInvFilter(filter)
            .pageable(new Pageable(3, 20)).configFilters(new ArrayList<>()).build();

        service.findByQueryCondition(condition, EntityAppServiceTest.nodeType(null));

        assertTrue(modelService.inventoryRequests.isEmpty());
        Map<?, ?> limit = (Map<?, ?>) modelService.configInvRequests.get(0).get("limit");
        // Pageable(3, 20) becomes a row offset here: (3 − 1) × 20 = 40. On the plain inventory,
        // EntityAppServiceTest sees Pageable(2, 10) passed as startIndex 2 unchanged.
        assertEquals(40, limit.get("startIndex"));
        assertEquals(20, limit.get("count"));
    }

    @Test
    void propertySetBackToItsValueIsNotSaved() throws Exception {
        Node node = loadNode("n1");
        NodeCfgIfit cfg = (NodeCfgIfit) node.getConfig(CapId.IFIT);
        cfg.setEnabled(false);
        // The value goes false, then back to the loaded true, so the final value equals the stored
        // one and nothing counts as changed.
        cfg.setEnabled(true);

        service.save(Collections.singletonList(node), EntityAppServiceTest.nodeType(null));

        // No config action is recorded at all, not even an empty one.
        assertTrue(modelService.configActions.isEmpty());
    }

    @Test
    void propertyChangedTwiceKeepsItsStoredValueAsBefore() throws Exception {
        Node node = loadNode("n1");
        NodeCfgIfit cfg = (NodeCfgIfit) node.getConfig(CapId.IFIT);
        cfg.setEnabled(false);
        // After a second change to null, the record's before must still be the loaded true, not
        // the intermediate false.
        cfg.setEnabled(null);

        service.save(Collections.singletonList(node), EntityAppServiceTest.nodeType(null));

        Map<?, ?> record = EntityAppServiceTest.onlyConfig(modelService.configActions.get(0));
        List<?> modify = (List<?>) ((Map<?, ?>) record.get("configItems")).get("modify");
        // modify holds one property list per changed config. Its first entry is the enabled
        // property with its name, before and after values.
        Map<?, ?> enabled = (Map<?, ?>) ((List<?>) modify.get(0)).get(0);
        assertEquals("enabled", enabled.get("name"));
        assertEquals(true, enabled.get("before"));
        assertEquals(null, enabled.get("after"));
    }

    @Test
    void propertyBackToItsValueAfterSeveralChangesIsNotSaved() throws Exception {
        Node node = loadNode("n1");
        NodeCfgIfit cfg = (NodeCfgIfit) node.getConfig(CapId.IFIT);
        cfg.setEnabled(false);
        cfg.setEnabled(null);
        // Three changes that end on the loaded value still cancel out; the intermediate false and
        // null leave no record.
        cfg.setEnabled(true);

        service.save(Collections.singletonList(node), EntityAppServiceTest.nodeType(null));

        assertTrue(modelService.configActions.isEmpty());
    }

    @Test
    void configIsCreatedOnNodeLoadedWithoutCaps() throws Exception {
        // n2 is loaded without any capability, so no config comes with it, yet addConfigIfAbsent
        // must still create one.
        Node node = service.<Node>findByIds(Collections.singletonList("n2"),
            EntityAppServiceTest.nodeType(null)).get(0);

        NodeCfgIfit cfg = (NodeCfgIfit) node.addConfigIfAbsent(CapId.IFIT);

        assertTrue(cfg != null, "no config created although n2 has none");
        cfg.setIfitNodeId("5");
        service.save(Collections.singletonList(node), EntityAppServiceTest.nodeType(null));
        Map<?, ?> record = EntityAppServiceTest.onlyConfig(modelService.configActions.get(0));
        Map<String, Object> created = EntityAppServiceTest.items(
            (List<?>) ((Map<?, ?>) record.get("configItems")).get("create"));
        // The created config carries the owning node id as objectId, next to the property set on
        // it.
        assertEquals("n2", created.get("objectId"));
        assertEquals("5", created.get("ifitNodeId"));
    }

    @Test
    void configAddedThenDeletedIsNotSaved() throws Exception {
        Node node = loadNode("n2");
        NodeCfgIfit cfg = (NodeCfgIfit) node.addConfigIfAbsent(CapId.IFIT);
        // A config added and deleted before any save cancels out, so save records no action.
        node.delConfig(cfg);

        service.save(Collections.singletonList(node), EntityAppServiceTest.nodeType(null));

        assertTrue(modelService.configActions.isEmpty());
    }

    @Test
    void deletedConfigIsSavedByItsIds() throws Exception {
        Node node = loadNode("n1");
        node.delConfig(node.getConfig(CapId.IFIT));

        service.save(Collections.singletonList(node), EntityAppServiceTest.nodeType(null));

        Map<?, ?> record = EntityAppServiceTest.onlyConfig(modelService.configActions.get(0));
        List<?> deleted = (List<?>) ((Map<?, ?>) record.get("configItems")).get("delete");
        Map<String, Object> ids = EntityAppServiceTest.items(deleted);
        // A delete lists only the identifying values, objectId then id, in that order. The stored
        // enabled value does not appear.
        assertEquals(Arrays.asList("objectId", "id"), new ArrayList<>(ids.keySet()));
        assertEquals("n1", ids.get("objectId"));
        assertEquals("c1", ids.get("id"));
    }

    @Test
    void subRegionsAreLoadedOnFirstRead() throws Exception {
        EntityTypeDto regionType = EntityTypeDto.builder().app("anly").solution("ipran").objectClazz(Region.class)
            .resourceType(Region.class.getSimpleName()).build();
        Region region = service.<Region>findByIds(Collections.singletonList("r1"), regionType).get(0);
        // Loading the region costs exactly one request; sub-regions are not fetched yet.
        assertEquals(1, modelService.inventoryRequests.size());

        // getSubRegions triggers the second request, filtered on parentId r1. It returns only the
        // direct children r2 and r3, not r4.
        List<String> subRegionIds = region.getSubRegions().stream().map(Region::getId).collect(Collectors.toList());

        assertEquals(Arrays.asList("r2", "r3"), subRegionIds);
        assertEquals("(Region.parentId==\"r1\")", modelService.inventoryRequests.get(1).get("filter"));
    }
}
