/*
 * Describes a secondary state by its name, integer state value and image.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity;

import java.awt.Image;

public interface ISecState {

   String getName();

   int getStateValue();

   Image getStateImage();

}
