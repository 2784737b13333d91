/*
 * Checks FlowPathLink.reverseFlowPaths on paths built from hand-made links. A link swaps its prev
 * and next nodes and moves between the nodes' prev and next link sets, while each node keeps its
 * own interface id. A link shared by two paths must end up reversed exactly once.
 */
package com.huawei.nce.analyzer.common.model.base.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Flow paths turned round when they run against their flow.
 */
class FlowPathLinkTest {
    private static FlowPathLink link(FlowPathNode prevNode, FlowPathNode nextNode, String inIfcId, String outIfcId) {
        // Links are made with a null first argument and wired only through their setters.
        FlowPathLink link = new FlowPathLink(null);
        link.setPrevNode(prevNode);
        link.setNextNode(nextNode);
        link.setInIfcId(inIfcId);
        link.setOutIfcId(outIfcId);
        return link;
    }

    @Test
    void aReversedLinkMovesBetweenTheLinkSetsOfItsNodes() {
        FlowPathNode a = new FlowPathNode(null, "A");
        FlowPathNode b = new FlowPathNode(null, "B");
        FlowPathLink ab = link(a, b, "a1", "b1");

        // The path is passed as a mutable ArrayList inside the outer list.
        FlowPathLink.reverseFlowPaths(List.of(new ArrayList<>(List.of(ab))));

        assertTrue(a.getNextLinks().isEmpty());
        assertTrue(b.getPrevLinks().isEmpty());
        assertTrue(a.getPrevLinks().contains(ab));
        assertTrue(b.getNextLinks().contains(ab));
        // The interface ids stay with their nodes after the swap: a1 on A and b1 on B.
        assertEquals(Set.of("a1"), a.getIfcIds());
        assertEquals(Set.of("b1"), b.getIfcIds());
    }

    @Test
    void aLinkSharedByTwoPathsIsReversedOnce() {
        FlowPathNode a = new FlowPathNode(null, "A");
        FlowPathNode x = new FlowPathNode(null, "X");
        FlowPathLink ax = link(a, x, "a1", "x1");
        FlowPathLink xb = link(x, new FlowPathNode(null, "B"), "x2", "b1");
        FlowPathLink xc = link(x, new FlowPathNode(null, "C"), "x3", "c1");

        // ax appears in both paths; if it were reversed twice it would be back to A to X with
        // in-interface a1.
        FlowPathLink.reverseFlowPaths(List.of(new ArrayList<>(List.of(ax, xb)), new ArrayList<>(List.of(ax, xc))));

        // Reversed once: X is now the previous node, A the next, and the in-interface is X's x1.
        assertSame(x, ax.getPrevNode());
        assertSame(a, ax.getNextNode());
        assertEquals("x1", ax.getInIfcId());
    }
}
