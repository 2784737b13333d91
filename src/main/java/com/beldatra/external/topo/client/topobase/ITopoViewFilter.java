/*
 * Named extension that takes a collection of views and returns the collection left after its
 * filtering.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoView;

import java.util.Collection;

public interface ITopoViewFilter {

	String getExtensionName();
	
	Collection<ITopoView> filterView(Collection<ITopoView> viewCollection);
}
