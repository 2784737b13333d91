/*
 * Builds ODN topology trees from hand-made links and checks their shape. The first test makes
 * PonLinks that run from a PON port through a splitter to ONUs. It derives the port and the ONUs
 * from those links, stores them with the splitter in a ResRepo and has LinkTreeBuilderImpl build
 * the logical tree. The other two tests make FiberLinks from an ODN device down to a splitter,
 * with and without ONUs. CableTreeBuilderImpl builds the physical tree from them. Each builder
 * gets NodeTree::new to create the tree it fills.
 */
package com.huawei.nce.fan.odn.mode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.nce.fan.odn.mode.imp.CableTreeBuilderImpl;
import com.huawei.nce.fan.odn.mode.imp.LinkTreeBuilderImpl;
import com.huawei.nce.fan.odn.mode.imp.ResRepo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The ODN topology trees, built from the links of a PON port (logical tree) and from the fiber
 * links of the cable plant (physical tree), the way an ODN analysis builds them.
 */
class OdnTopoTreeTest {
    /**
     * PON port id made of device address, frame, slot and port; ONU native ids are built as
     * ONU=<this>/<alias>.
     */
    private static final String PON = "10.1.1.1/0/1/2";

    private static PonLink ponLink(String aId, NodeType aType, String aNative, String zId, NodeType zType,
        String zNative) {
        // The link id joins both ends with a dash, e.g. pon-1-spl-1, and both end types are stored
        // as NodeType int values.
        PonLink link = new PonLink(aId + "-" + zId);
        link.setRefAEndId(aId);
        link.setAType(aType.getValue());
        link.setRefAEndNativeId(aNative);
        link.setRefZEndId(zId);
        link.setZType(zType.getValue());
        link.setRefZEndNativeId(zNative);
        return link;
    }

    @Test
    void buildsTheLogicalTreeOfAPonPortFromItsLinks() {
        List<PonLink> links = List.of(
            ponLink("pon-1", NodeType.LTP, PON, "spl-1", NodeType.SPL, "SPL=1"),
            ponLink("spl-1", NodeType.SPL, "SPL=1", "onu-1", NodeType.ONU, "ONU=" + PON + "/home-1"),
            ponLink("spl-1", NodeType.SPL, "SPL=1", "onu-2", NodeType.ONU, "ONU=" + PON + "/home-2"),
            // a splitter that is not among the resources: the link is skipped
            ponLink("spl-9", NodeType.SPL, "SPL=9", "onu-3", NodeType.ONU, "ONU=" + PON + "/home-3"));
        // The port object is derived from the links rather than made by hand, and the tree must
        // use that same object.
        PonPort ponPort = PonLink.getPonPort(links).get();
        // Keyed by ONU id, and it includes onu-3 even though that ONU hangs under a splitter the
        // repo does not hold.
        Map<String, Onu> onus = Link.getOnu(links);
        // Only spl-1 is saved, so the spl-9 link has nothing to attach to.
        Splitter splitter = new Splitter("spl-1", "S1");
        ResRepo repo = ResRepo.build().savePonPort(ponPort).saveOnus(onus.values())
            .saveSplitter(List.of(splitter)).savePonLinks(links);

        NodeTree tree = new LinkTreeBuilderImpl().buildOdnTopoTree(repo, NodeTree::new);

        // The root is the same object that was saved in the repo, not a copy.
        assertSame(ponPort, tree.getRootNode());
        assertEquals("0/1/2", ponPort.getName());
        assertEquals(Set.of(splitter), tree.getSonNodes(ponPort));
        assertEquals(Set.of(onus.get("onu-1"), onus.get("onu-2")), tree.getSonNodes(splitter));
        assertSame(splitter, tree.getParentNodeBySon(onus.get("onu-2")));
        assertEquals("home-2", onus.get("onu-2").getName());
        assertEquals(PON, onus.get("onu-2").getRefParentLTP());
        // onu-3 is attached nowhere in the tree, yet it is still counted among the three ONU nodes
        // below.
        assertFalse(tree.existSonNode(onus.get("onu-3")));
        assertEquals(3, tree.getAllOnuNodes().size());
    }

    private static FiberLink fiber(NodeType aType, String aId, NodeType zType, String zId) {
        // The fiber id joins both ends with an underscore, e.g. odn-1_cbl-1.
        FiberLink link = new FiberLink(aId + "_" + zId, aType.getValue(), aId, zType.getValue(), zId);
        if (zType == NodeType.ONU) {
            // Only links that end at an ONU get a Z native id, ONU=<PON>/<onu id>, and that id
            // gives the ONU its name and parent port.
            link.setZODNNativeId("ONU=" + PON + "/" + zId);
        }
        return link;
    }

    @Test
    void findsTheRootOfTheCableTreeFromAnOnu() {
        List<FiberLink> links = List.of(
            fiber(NodeType.ODN_DEV, "odn-1", NodeType.CABLE_SEGMENT, "cbl-1"),
            fiber(NodeType.CABLE_SEGMENT, "cbl-1", NodeType.SPL, "spl-1"),
            fiber(NodeType.SPL, "spl-1", NodeType.ONU, "onu-1"),
            fiber(NodeType.SPL, "spl-1", NodeType.ONU, "onu-2"));
        OdnDevice cabinet = new OdnDevice("odn-1", "cabinet");
        CableSegment segment = new CableSegment("cbl-1", "feeder");
        Splitter splitter = new Splitter("spl-1", "S1");
        ResRepo repo = ResRepo.build()
            .saveOdnDevice(List.of(cabinet))
            .saveCableSegment(List.of(segment))
            .saveSplitter(List.of(splitter))
            .saveOnus(Link.getOnu(links).values())
            .saveFiberLinks(links);

        // The builder works up from the ONUs, so the root it finds is the cabinet at the top of
        // odn-1, cbl-1, spl-1.
        NodeTree tree = new CableTreeBuilderImpl().buildCableTopoTree(repo, NodeTree::new);

        assertSame(cabinet, tree.getRootNode());
        assertEquals(NodeType.ODN_DEV, tree.getRootNode().getNodeType());
        assertEquals(Set.of(segment), tree.getSonNodes(cabinet));
        assertEquals(Set.of(splitter), tree.getSonNodes(segment));
        // The splitter gets both ONUs, onu-1 and onu-2, derived from the links.
        assertEquals(2, tree.getSonNodes(splitter).size());
    }

    @Test
    void cableTreeWithoutOnusHasAnInvalidRoot() {
        // A single link from the cabinet straight to the splitter, with no ONU anywhere.
        List<FiberLink> links = List.of(fiber(NodeType.ODN_DEV, "odn-1", NodeType.SPL, "spl-1"));
        ResRepo repo = ResRepo.build()
            .saveOdnDevice(List.of(new OdnDevice("odn-1", "cabinet")))
            .saveSplitter(List.of(new Splitter("spl-1", "S1")))
            .saveOnus(List.of())
            .saveFiberLinks(links);

        NodeTree tree = new CableTreeBuilderImpl().buildCableTopoTree(repo, NodeTree::new);

        // With no ONU to start from, no real root is found; the root equals the node that
        // buildInvalidNode returns.
        assertEquals(Node.buildInvalidNode(), tree.getRootNode());
        // The single link is still recorded as a relation even though the root is invalid.
        assertEquals(1, tree.getAllRelation().size());
    }
}
