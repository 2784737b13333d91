/*
 * Describes a graph object type by its identifier, image and display name.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity;

import java.awt.Image;

public interface IGraphTypeImp {

   String getTypeID();

   Image getImage();

   String getTypeName();
}
