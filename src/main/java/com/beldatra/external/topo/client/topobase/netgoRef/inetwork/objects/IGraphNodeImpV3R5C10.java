/*
 * Extends the node contract so that a node can hold an AWT component.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects;

import java.awt.Component;

public interface IGraphNodeImpV3R5C10 extends IGraphNodeImp {
	public void setComponent(Component com);
}
