/*
 * Accepts a label width in pixels, then builds a display name from a given name and a selection
 * flag.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity;

public interface IGraphIndentSeverity {

   void setLableWidth(int pixels);

   String getIndentName(String name, boolean isSelect);
}
