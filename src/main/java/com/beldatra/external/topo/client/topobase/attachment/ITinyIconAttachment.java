/*
 * Small icon attachment for a topology object: per-object image, draw check and action handler,
 * plus object-independent direction, name and tip strings.
 */
package com.beldatra.external.topo.client.topobase.attachment;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import java.awt.Image;

public interface ITinyIconAttachment
{

	Image getImage(ITopoObject gnd);

	boolean isNeedDraw(ITopoObject gnd);

	String getDirection();

	String getName();

	String getTip();

	void actionHandler(ITopoObject gnd);
}
