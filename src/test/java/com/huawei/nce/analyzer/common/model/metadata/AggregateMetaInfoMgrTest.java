package com.huawei.nce.analyzer.common.model.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;
import com.huawei.nce.analyzer.common.model.base.component.Card;
import com.huawei.nce.analyzer.common.model.base.component.Component;
import com.huawei.nce.analyzer.common.model.base.node.Node;

import org.junit.jupiter.api.Test;

/**
 * The indexes of the scanned entity model: each entity class to its aggregate and its meta info.
 */
class AggregateMetaInfoMgrTest {
    @Test
    void memberEntitiesAreIndexedUnderTheirAggregate() throws Exception {
        AggregateMetaInfoMgr mgr = AnlyModelProgram.get().context().getBean(AggregateMetaInfoMgr.class);

        // Component is a member of the Node aggregate, not a subtype of Node; Card is a Component.
        assertSame(mgr.getAggregateMetaInfo(Node.class), mgr.getAggregateMetaInfo(Component.class));
        assertEquals(Component.class, mgr.getEntityMetaInfo("Component").getObjectType());
        assertEquals(Component.class, mgr.getParentType(Card.class));
        assertEquals("Component", mgr.getParentType("Card"));
    }
}
