/*
 * Extends ITopoLink with setters for integer x and y offsets at the link's from-node and to-node
 * ends.
 */
package com.beldatra.external.topo.client.topobase.struct.ifobj;

public abstract interface ITopoLinkV3R5C10
  extends ITopoLink
{
  public abstract void setToNodeOffset(int offsetX, int offsetY);
  
  public abstract void setFromNodeOffset(int offsetX, int offsetY);
}
