package com.beldatra.external.topo.client.topobase.netgoRef.negoImp.layout;

import com.beldatra.netgo.def.model.IGraphNode;
import com.beldatra.netgo.easel.Easel;

import java.util.Map;
import java.util.Set;

/**
 * Graph layout interface.
 *
 */
public interface ILayoutAdapter{

    /**
     * These are layout type codes, and getSupportLayoutTypes returns a set drawn from them.
     */
    static final int TABLE_LAYOUT = 1;
    static final int TREE_LAYOUT = 2;
    static final int STAR_LAYOUT = 3;
    static final int RING_LAYOUT = 4;

    /**
     * Get Easel.
     * @return easel
     */
    Easel getEasel();
    
    /**
     * Synchronize the current coordinates to the netgo object.
     */
    void synGraphPos2Obj();
    
    /**
     * save position, when a layout is finished or successively. 
     */
    void savePosition();

    
    /**
     * Clean layout action. Normally, the method is invoked when there are graph node-entity 
     * changes and a new layout is done.
     */
    void cancelLayout();
    
    void dispose();
    
    Set<Integer> getSupportLayoutTypes();
    
    Map<IGraphNode, NodeInfo> getLayoutNodes();
    
    /**
     * Holds the name and type of a node as returned by getLayoutNodes. The fields are public and
     * can be changed.
     */
    public static class NodeInfo{
        public String name;
        public String type;
        public NodeInfo(String name,String type){
            this.name = name;
            this.type = type;
        }
    }
}
