package com.huawei.nce.analyzer.common.model.base.path;

/**
 * Bidirectional Channel Model
 * Channel, Tunnel and Tunnel Group Usually Bidirectional
 *
 */
public interface BidirectionalChannel extends Bidirectional {
    /**
     * reverse hops, if present
     * just reverse hops, always don't change srcNodeId and dstNodeId.
     */
    void reverseHopsIfPresent();

    /**
     * Channel's src and dst equals correct src and dst
     * Usually for channels are placed in the container, such as list/set/...
     *
     * @param correctSrcNodeId correct src node id
     * @param correctDstNodeId correct dst node id
     * @return true: reversed
     */
    boolean isReversed(String correctSrcNodeId, String correctDstNodeId);
}
