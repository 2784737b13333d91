/*
 * Describes an icon drawn beside a graph object, giving its image, visibility, direction, name,
 * tip text and action handler, each queried per object.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.attachment;

import java.awt.Image;

public interface IIconAttachmentImp {
	
    public abstract Image getImage(Object obj);

	/*
	 *需要放在图元周围画的标签是否显示
	 */
    public abstract boolean isNeedDraw(Object obj);
    public abstract String getDirection();
    public abstract String getName();
    
    public abstract String getTip();

    public abstract void atcionHandler(Object obj);

}
