/*
 * Adds an x/y offset at each endpoint node to the link contract.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects;

public interface IGraphLinkImpV3R5C10 extends IGraphLinkImp {
	void setToNodeOffset(int x , int y);
	
	void setFromNodeOffset(int x , int y);



}
