/*
 * Holds one process-wide INetworkFactoryImp in a static field, set explicitly or created lazily by
 * reflection on the first get, and reads legend values from graph elements.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork;

import com.beldatra.iview.util.log.IviewLoggerProxy;
import com.beldatra.netgo.def.model.IElement4Legend;
import com.beldatra.netgo.def.model.IGraphElement;

public class NetworkFactoryUtil
{

    private static final IviewLoggerProxy LOGGER = IviewLoggerProxy.getLogger(NetworkFactoryUtil.class, "TM");
    private static INetworkFactoryImp netWorkFactoryImp = null;

    public static void setNetworkFactoryImp(INetworkFactoryImp netWorkFactory)
    {
        netWorkFactoryImp = netWorkFactory;
        LOGGER.debug("netWorkFactoryImp = " + netWorkFactory);
    }

    public static INetworkFactoryImp getNetworkFactoryImp()
    {
        // A factory already set through setNetworkFactoryImp, or created earlier, is returned
        // without reflection.
        if (netWorkFactoryImp != null)
        {
            return netWorkFactoryImp;
        }
        String instanceName = "com.beldatra.topo.client.topobase.netgoRef.negoImp.NetGoFactory";
        try
        {
            // Reflective creation needs an accessible no-argument constructor; if it fails, the
            // error is only logged, the field stays null, null is returned and the next call tries
            // again.
            netWorkFactoryImp = (INetworkFactoryImp) Class.forName(instanceName).newInstance();
        }
        catch (InstantiationException e)
        {
            LOGGER.error("Class.forName occur InstantiationException.");
        }
        catch (IllegalAccessException e)
        {
            LOGGER.error("Class.forName occur IllegalAccessException.");
        }
        catch (ClassNotFoundException e)
        {
            LOGGER.error("Class.forName occur ClassNotFoundException.");
        }
        return netWorkFactoryImp;
    }

    public static Object getAttribute(IElement4Legend element, String attribute)
    {
        // A null element and an element without a graph element both yield null.
        if (element == null) return null;
        Object value =null;
        IGraphElement e =element.getGraphElement();
        if (e != null)
        {
            return e.getObjectLegendValue(attribute);
        }
        return value;
    }
}
