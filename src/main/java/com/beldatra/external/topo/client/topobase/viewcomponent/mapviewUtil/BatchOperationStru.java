/*
 * Collects one round of map changes so a view can apply them together: nodes and links to add,
 * remove or modify, and subnets to expand or collapse. Producers fill it through setters and
 * consumers read the getters, while isEmpty, isModified and getSize summarise what is present. A
 * later batch for the same subnet can be folded in: isEnableMerge decides whether that is allowed,
 * and merge appends the collections and counts the fold. clearAll empties and releases every
 * collection so the instance can be reused.
 */
package com.beldatra.external.topo.client.topobase.viewcomponent.mapviewUtil;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoLink;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class BatchOperationStru {
    /**
     * Each collection field stays null until set or merged, and null means nothing of that kind.
     * isEmpty and isModified treat a non-null but empty list as present.
     */
    private LinkedList<ITopoNode> needAddedNodes = null;

    private LinkedList<ITopoLink> needAddedLinks = null;

    private LinkedList<Integer> needRemovedNodeIds = null;

    private LinkedList<Integer> needRemovedLinkIds = null;

    /**
     * Removal by string key rather than by id. clearAll clears it, but merge, getSize and isEmpty
     * ignore it.
     */
    private LinkedList <String > needRemovedLinkDns = null;
    
    private LinkedList<ModifyStru> needModifiedNodes = null;

    private LinkedList<ModifyStru> needModifiedLinks = null;

    /**
     * Neither merge nor clearAll changes this node.
     */
    private ITopoNode currNode = null;

    /**
     * merge combines these maps with putAll, so for a key present in both batches the later
     * batch's value wins.
     */
    private Map<Integer, Integer> expandSubnet = null;

    private Set<Integer> collapseSubnet = null;

    /**
     * A separate flag changed only through setReallyEmpty; it does not track what isEmpty
     * computes.
     */
    private boolean isReallyEmpty = false;

    private boolean isRefreshAll = false;
    
    /**
     * Defaults to -1, and isEnableMerge compares it directly, so two batches both left at -1 count
     * as the same subnet.
     */
    private int currSubNetId = -1;
    
    /**
     * Number of merge calls folded into this batch since it was created or last cleared by
     * clearAll.
     */
    private int mergedCount = 0;
    
    /**
     * Defaults to -1; it is only stored and returned here.
     */
    private int allShape = -1;

    /**
     * Read and written by getClkNodeDn2ClkSrcDn and setClkNodeDn2ClkSrcDn. Any non-null map, even
     * an empty one, makes isEmpty false.
     */
    private Map<String,String> clkSrcDn2ClkNodeDn = null;
    
    private boolean isExpandOrCollapse = false;

    /**
     * Setters keep the caller's own list. A later clearAll empties it for the caller too, and
     * merge can append to it.
     */
    public void setNeedAddedNodes(LinkedList<ITopoNode> needAddedNodes) {
        this.needAddedNodes = needAddedNodes;
    }

    public void setNeedAddedLinks(LinkedList<ITopoLink> needAddedLinks) {
        this.needAddedLinks = needAddedLinks;
    }

    public void setNeedRemovedNodeIds(LinkedList<Integer> needRemovedNodeIds) {
        this.needRemovedNodeIds = needRemovedNodeIds;
    }

    public void setNeedRemovedLinkIds(LinkedList<Integer> needRemovedLinkIds) {
        this.needRemovedLinkIds = needRemovedLinkIds;
    }

    public void setNeedRemovedLinkDns(LinkedList<String> needRemovedLinkDns) {
        this.needRemovedLinkDns = needRemovedLinkDns;
    }

    public void setNeedModifiedNodes(LinkedList<ModifyStru> needModifiedNodes) {
        this.needModifiedNodes = needModifiedNodes;
    }

    public void setNeedModifiedLinks(LinkedList<ModifyStru> needModifiedLinks) {
        this.needModifiedLinks = needModifiedLinks;
    }

    public void setCurrNode(ITopoNode currNode) {
        this.currNode = currNode;
    }

    public LinkedList<ITopoNode> getNeedAddedNodes() {
        return needAddedNodes;
    }

    public LinkedList<ITopoLink> getNeedAddedLinks() {
        return needAddedLinks;
    }

    public LinkedList<Integer> getNeedRemovedNodeIds() {
        return needRemovedNodeIds;
    }

    public LinkedList<Integer> getNeedRemovedLinkIds() {
        return needRemovedLinkIds;
    }

    public LinkedList<String> getNeedRemovedLinkDns() {
        return needRemovedLinkDns;
    }

    public LinkedList<ModifyStru> getNeedModifiedNodes() {
        return needModifiedNodes;
    }

    public LinkedList<ModifyStru> getNeedModifiedLinks() {
        return needModifiedLinks;
    }

    public ITopoNode getCurrNode() {
        return currNode;
    }

    public Map<Integer, Integer> getExpandSubnet() {
        return expandSubnet;
    }

    public void setExpandSubnet(Map<Integer, Integer> expandSubnet) {
        this.expandSubnet = expandSubnet;
    }

    public Set<Integer> getCollapseSubnet() {
        return collapseSubnet;
    }

    public void setCollapseSubnet(Set<Integer> collapseSubnet) {
        this.collapseSubnet = collapseSubnet;
    }

    public int getAllShape() {
        return allShape;
    }

    public void setAllShape(int allShape) {
        this.allShape = allShape;
    }

    public Map<String, String> getClkNodeDn2ClkSrcDn() {
        return this.clkSrcDn2ClkNodeDn;
    }

    public void setClkNodeDn2ClkSrcDn(Map<String, String> clkNodeDn2ClkSrcDn) {
        this.clkSrcDn2ClkNodeDn = clkNodeDn2ClkSrcDn;
    }

    /**
     * True when any of five lists is non-null, even if empty. needModifiedNodes,
     * needRemovedLinkDns and the subnet collections do not affect the result.
     */
    public boolean isModified() {
        return this.needAddedNodes != null || this.needRemovedNodeIds != null
                || this.needRemovedLinkIds != null
                || this.needModifiedLinks != null
                || this.needAddedLinks != null;
    }

    /**
     * True when there are no expansion entries, meaning the map is null or empty; isEmpty relies
     * on this meaning.
     */
    public boolean isExpandSubnet() {
        return this.expandSubnet == null || this.expandSubnet.isEmpty();
    }

    /**
     * True when there are no collapse entries, meaning the set is null or empty.
     */
    public boolean isCollapseSubnet() {
        return this.collapseSubnet == null || this.collapseSubnet.isEmpty();
    }

    /**
     * For example, a batch whose needAddedNodes was set to an empty list is not empty. A batch
     * holding only an empty expandSubnet map is empty, because the subnet collections count by
     * content while the lists count by being non-null.
     */
    public boolean isEmpty() {
        return this.needAddedNodes == null && this.needRemovedNodeIds == null
                && this.needModifiedNodes == null
                && this.needAddedLinks == null
                && this.needRemovedLinkIds == null
                && this.needModifiedLinks == null && this.isExpandSubnet()
                && this.isCollapseSubnet() && this.clkSrcDn2ClkNodeDn == null;
    }

    /**
     * Each collection is cleared before its reference is dropped, which also empties lists handed
     * in through setters. Only mergedCount is reset; currNode, currSubNetId, allShape and the
     * boolean flags keep their values.
     */
    public void clearAll() {
        clearNeedAddedLinks();
        clearneedAddedNodes();
        clearNeedModifiedLinks();
        clearNeedModifiedNodes();
        clearNeedRemovedLinkIds();
        clearNeedRemovedNodeIds();
        clearNeedRemovedLinkDns();
        clearExpandSubnet();
        clearCollapseSubnet();
        clearClkSrcDn2ClkNodeDn();
        this.mergedCount = 0;
    }
    
    /**
     * Each helper checks for null first, so an unset field is skipped rather than dereferenced.
     */
    private void clearClkSrcDn2ClkNodeDn() {
        if (clkSrcDn2ClkNodeDn != null) {
            clkSrcDn2ClkNodeDn.clear();
            clkSrcDn2ClkNodeDn = null;
        }
    }

    private void clearCollapseSubnet() {
        if (this.collapseSubnet != null) {
            this.collapseSubnet.clear();
            this.collapseSubnet = null;
        }
    }

    private void clearExpandSubnet() {
        if (this.expandSubnet != null) {
            this.expandSubnet.clear();
            this.expandSubnet = null;
        }
    }

    private void clearNeedRemovedLinkDns() {
        if (needRemovedLinkDns != null) {
            needRemovedLinkDns.clear();
            needRemovedLinkDns = null;
        }
    }

    private void clearNeedRemovedNodeIds() {
        if (needRemovedNodeIds != null) {
            needRemovedNodeIds.clear();
            needRemovedNodeIds = null;
        }
    }

    private void clearNeedRemovedLinkIds() {
        if (this.needRemovedLinkIds != null) {
            this.needRemovedLinkIds.clear();
            this.needRemovedLinkIds = null;
        }
    }

    private void clearNeedModifiedNodes() {
        if (this.needModifiedNodes != null) {
            this.needModifiedNodes.clear();
            this.needModifiedNodes = null;
        }
    }

    private void clearNeedModifiedLinks() {
        if (this.needModifiedLinks != null) {
            this.needModifiedLinks.clear();
            this.needModifiedLinks = null;
        }
    }

    private void clearneedAddedNodes() {
        if (this.needAddedNodes != null) {
            this.needAddedNodes.clear();
            this.needAddedNodes = null;
        }
    }

    private void clearNeedAddedLinks() {
        if (this.needAddedLinks != null) {
            this.needAddedLinks.clear();
            this.needAddedLinks = null;
        }
    }

    /**
     * Adds up the entries of eight collections, counting null as zero. For example, 2 added nodes,
     * 3 removed link ids and 1 collapsed subnet give 6. needRemovedLinkDns and the string map are
     * not counted.
     */
    public int getSize() {
        return (this.expandSubnet == null ? 0 : this.expandSubnet.size())
                + (this.collapseSubnet == null ? 0 : this.collapseSubnet.size())
                + (this.needAddedLinks == null ? 0 : this.needAddedLinks.size())
                + (this.needAddedNodes == null ? 0 : this.needAddedNodes.size())
                + (this.needModifiedLinks == null ? 0
                        : this.needModifiedLinks.size())
                + (this.needModifiedNodes == null ? 0
                        : this.needModifiedNodes.size())
                + (this.needRemovedLinkIds == null ? 0
                        : this.needRemovedLinkIds.size())
                + (this.needRemovedNodeIds == null ? 0
                        : this.needRemovedNodeIds.size());
    }

    public boolean isRefreshAll() {
        return isRefreshAll;
    }

    public void setRefreshAll(boolean isRefreshAll) {
        this.isRefreshAll = isRefreshAll;
    }
    
    /**
     * merge itself checks nothing, so callers test this first. Batches for different subnet ids
     * are refused, as are batches that remove a node or link this batch adds.
     */
    public boolean isEnableMerge(BatchOperationStru newBatch) {
        if(currSubNetId != newBatch.currSubNetId)
            return false;
        if (!canMergeRemovedNodes(newBatch))
            return false;
        if (!canMergeRemovedLinks(newBatch))
            return false;
        return true;
    }

    /**
     * Checks every link this batch adds against the ids newBatch removes. For example, if this
     * batch adds link 12 and newBatch removes 12, the result is false, because a merged batch
     * would list 12 as both added and removed and lose which happened last. The reverse order,
     * removed here and added later, is not checked.
     */
    protected boolean canMergeRemovedLinks(BatchOperationStru newBatch) {
        if (newBatch.needRemovedLinkIds != null
                && newBatch.needRemovedLinkIds.size() > 0 && this.needAddedLinks != null && this.needAddedLinks.size() > 0) {
            Integer linkId = null;
            for (ITopoLink link : this.needAddedLinks) {
                linkId = link.getObjectId();
                if (newBatch.needRemovedLinkIds.contains(linkId))
                    return false;
            }
        }
        return true;
    }

    /**
     * Same test for nodes: any node this batch adds whose id newBatch removes blocks the merge.
     */
    protected boolean canMergeRemovedNodes(BatchOperationStru newBatch) {
        if (newBatch.needRemovedNodeIds != null
                && newBatch.needRemovedNodeIds.size() > 0 && this.needAddedNodes != null && this.needAddedNodes.size() > 0) {
            Integer nodeId = null;
            for (ITopoNode node : this.needAddedNodes) {
                nodeId = node.getObjectId();
                if (newBatch.needRemovedNodeIds.contains(nodeId))
                    return false;
            }
        }
        return true;
    }

    /**
     * Folds newBatch into this batch in place and leaves newBatch unchanged. Maps use putAll and
     * sets drop duplicates. Lists append in order and keep duplicates, so this batch's entries
     * come before newBatch's. needRemovedLinkDns, the string map, currNode, currSubNetId and the
     * flags are not carried over.
     */
    public void merge(BatchOperationStru newBatch) {
        if (newBatch.expandSubnet != null) {
            // When the field is null, a new collection is created rather than newBatch's being
            // adopted. This batch then never shares newBatch's instances, and a later clearAll
            // here leaves newBatch intact.
            if(this.expandSubnet == null)
                this.expandSubnet = new HashMap<Integer,Integer>();
            this.expandSubnet.putAll(newBatch.expandSubnet);
        }
        if (newBatch.collapseSubnet != null) {
            if(this.collapseSubnet == null)
                this.collapseSubnet = new HashSet<Integer>();
            this.collapseSubnet.addAll(newBatch.collapseSubnet);
        }

        if (newBatch.needAddedLinks != null) {
            if(this.needAddedLinks == null)
                this.needAddedLinks = new LinkedList<ITopoLink>();
            this.needAddedLinks.addAll(newBatch.needAddedLinks);
        }
        if (newBatch.needAddedNodes != null) {
            if(this.needAddedNodes == null)
                this.needAddedNodes = new LinkedList<ITopoNode>();
            this.needAddedNodes.addAll(newBatch.needAddedNodes);
        }
        if (newBatch.needModifiedLinks != null) {
            if(this.needModifiedLinks == null)
                this.needModifiedLinks = new LinkedList<ModifyStru>();
            this.needModifiedLinks.addAll(newBatch.needModifiedLinks);
        }

        if (newBatch.needModifiedNodes != null) {
            if(this.needModifiedNodes == null)
                this.needModifiedNodes = new LinkedList<ModifyStru>();
            this.needModifiedNodes.addAll(newBatch.needModifiedNodes);
        }

        if (newBatch.needRemovedLinkIds != null) {
            if(this.needRemovedLinkIds == null)
                this.needRemovedLinkIds = new LinkedList<Integer>();
            this.needRemovedLinkIds.addAll(newBatch.needRemovedLinkIds);
        }

        if (newBatch.needRemovedNodeIds != null) {
            if(this.needRemovedNodeIds == null)
                this.needRemovedNodeIds = new LinkedList<Integer>();
            this.needRemovedNodeIds.addAll(newBatch.needRemovedNodeIds);
        }
        
        // Counted once per call, even when newBatch held nothing.
        this.mergedCount++;
    }

    public int getCurrSubNetId() {
        return currSubNetId;
    }

    public void setCurrSubNetId(int currSubNetId) {
        this.currSubNetId = currSubNetId;
    }

    public int getMergedCount() {
        return mergedCount;
    }

    public boolean isReallyEmpty() {
        return isReallyEmpty;
    }

    public void setReallyEmpty(boolean isReallyEmpty) {
        this.isReallyEmpty = isReallyEmpty;
    }

	public boolean isExpandOrCollapse() {
		return isExpandOrCollapse;
	}

	public void setExpandOrCollapse(boolean isExpandOrCollapse) {
		this.isExpandOrCollapse = isExpandOrCollapse;
	}

   
}
