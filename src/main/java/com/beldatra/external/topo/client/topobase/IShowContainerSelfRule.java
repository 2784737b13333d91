/*
 * Extension that answers an int decision for a class ID; the constants 1, 0 and -1 are declared
 * beside it.
 */
package com.beldatra.external.topo.client.topobase;

public interface IShowContainerSelfRule
{
  int SHOW_SLEF = 1;
  int WITHOUT_SHOW_SLEF = 0;
  int DEFAULT = -1;
  
  int isShowContainerSelf(int classID);
  String getExtensionName();
}
