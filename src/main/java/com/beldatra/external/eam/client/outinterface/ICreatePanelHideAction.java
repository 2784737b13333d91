/*
 * Subclasses list object types whose create panels to hide; IEamCustomizeIf registers and
 * unregisters them.
 */
package com.beldatra.external.eam.client.outinterface;

import com.beldatra.external.resource.client.basicType.ObjectType;

import java.util.List;

public abstract class ICreatePanelHideAction {
	public abstract List<ObjectType> getNeedHideCreateObjectType();
     
}
