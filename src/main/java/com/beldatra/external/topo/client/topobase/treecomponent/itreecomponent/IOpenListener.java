/*
 * Callback handed the topology object that a tree component opened.
 */
package com.beldatra.external.topo.client.topobase.treecomponent.itreecomponent;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

public interface IOpenListener {
    void processOpen(ITopoObject topoObject);
}
