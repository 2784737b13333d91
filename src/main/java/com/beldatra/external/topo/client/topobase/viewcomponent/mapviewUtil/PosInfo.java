package com.beldatra.external.topo.client.topobase.viewcomponent.mapviewUtil;

/**
 * The position of one object on the topology map, handed in bulk to IDataBox.setAllPosition.
 */
public class PosInfo {
}
