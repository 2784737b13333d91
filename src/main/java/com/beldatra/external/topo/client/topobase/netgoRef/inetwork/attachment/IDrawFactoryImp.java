/*
 * Contract for a registry of icon attachments: add one with a boolean flag, remove one, or clear
 * them.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.attachment;

public interface IDrawFactoryImp {
	
	 public abstract void addIconAttachment(IIconAttachmentImp drawattachment, boolean flag);

	 public abstract void removeIconAttachment(IIconAttachmentImp drawattachment);

	 public abstract void clear();
}
