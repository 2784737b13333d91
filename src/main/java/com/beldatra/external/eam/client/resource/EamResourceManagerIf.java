/*
 * Declares one accessor supplying the Swing icon shown for unknown types.
 */
package com.beldatra.external.eam.client.resource;

import javax.swing.ImageIcon;

public interface EamResourceManagerIf {

	abstract public ImageIcon getUnknowTypeImageIcon();
	
}
