/*
 * Answers an array of editability flags for an array of topo objects.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

public interface ISubnetAttributeItemEditable {
	boolean[] isEditable(ITopoObject[] element);
}
