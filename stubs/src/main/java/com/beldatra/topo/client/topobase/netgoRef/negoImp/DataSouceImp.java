// Stand-in for the topology client's NetGo graph data source (outside platform code). The graph
// engine is not part of this program; this data source holds no nodes and no links.
package com.beldatra.topo.client.topobase.netgoRef.negoImp;

import com.beldatra.netgo.def.model.IGraphEdge;
import com.beldatra.netgo.def.model.IGraphNode;

import java.util.ArrayList;
import java.util.Collection;

public class DataSouceImp {
    private final Collection<IGraphNode> nodes = new ArrayList<>();

    private final Collection<IGraphEdge> links = new ArrayList<>();

    public Collection<IGraphNode> getAllGraphNodes() {
        return new ArrayList<>(nodes);
    }

    public Collection<IGraphEdge> getAllGraphLinks() {
        return new ArrayList<>(links);
    }
}
