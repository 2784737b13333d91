/*
 * Supplies one int selection type and has no other members.
 */
package com.beldatra.external.topo.client.topobase.extendinterface;

public interface TopoParentPathSelectIF
{

	int getSelType();

}
