/*
 * Reports a display strategy code for a topology view; the constants define 0 as default, 1 as
 * expanding children and -1 as other.
 */
package com.beldatra.external.topo.client.topobase.extendinterface;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoView;

public interface IViewDisplayStrategy
{
    public static final int DEFAULT_STRATEGY = 0;

    public static final int EXPAND_CHILDREN_STRATEGY = 1;

    public static final int OTHER_STRATEGY = -1;

    int getViewDisplayStrategy(ITopoView view);
}
