/*
 * Named extension that takes the selected topology objects and a collection of popup-menu provider
 * names, and returns the provider names to use.
 */
package com.beldatra.external.topo.client.topobase.extendinterface;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import java.util.Collection;

public interface IPopupMenuScheduler
{
	String COMMON_POPUP_MENU = "CommonStaticPopupMenu";
	String U2000_ADAPTER_POPUP_MENU = "PopupMenuSupportorAdapter";
	 Collection<String> getSchedulerPopupMenuProvider(ITopoObject[] objs, Collection<String> providerFactory);
	String getExtensionName();
}
