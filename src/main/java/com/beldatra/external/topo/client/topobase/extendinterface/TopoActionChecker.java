/*
 * Reports whether an action, given by its name, is supported.
 */
package com.beldatra.external.topo.client.topobase.extendinterface;

public interface TopoActionChecker
{
	 boolean isSupport(String actionName);
}
