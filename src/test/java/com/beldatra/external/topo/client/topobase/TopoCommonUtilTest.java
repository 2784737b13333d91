/*
 * Checks the class-id boundaries of TopoCommonUtil: subnet for 0 through 999, node at 1000 but not
 * at 2000, link at 2999 but not at 3000, no subnet for a negative id, and no root for null.
 */
package com.beldatra.external.topo.client.topobase;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The topology client's classification of a topology element by its class id.
 */
class TopoCommonUtilTest {
    @Test
    void classIdRangesTellSubnetNodeAndLinkApart() {
        assertTrue(TopoCommonUtil.isSubnet(0));
        assertTrue(TopoCommonUtil.isSubnet(999));
        // 1000 is the first id past the subnet range and the first one that counts as a node.
        assertFalse(TopoCommonUtil.isSubnet(1000));
        assertTrue(TopoCommonUtil.isNode(1000));
        assertFalse(TopoCommonUtil.isNode(2000));
        assertTrue(TopoCommonUtil.isLink(2999));
        assertFalse(TopoCommonUtil.isLink(3000));
        // Negative ids fall outside the subnet range, which starts at 0.
        assertFalse(TopoCommonUtil.isSubnet(-1));
        assertFalse(TopoCommonUtil.isRoot(null));
    }
}
