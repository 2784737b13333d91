/*
 * Factory for the graph network layer: it creates nodes, links, legends, severity objects, zoomers
 * and layout strategies, and hands out draw, link-making and coordinate helpers. Its products
 * chain together: createDataSouce gives the IDataSouceImp that createNetwork takes, and the
 * INetworkImp from createNetwork is the argument for createZoomer and for each of the four layout
 * strategies. NetworkFactoryUtil keeps the shared instance of this type.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.attachment.IDrawFactoryImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler.IMakeLinkFactoryImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.layout.IRadialTreeLayoutStrategyImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.layout.IRingLayoutStrategyImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.layout.ITableLayoutStrategyImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.layout.ITreeLayoutStrategyImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.maputil.ICoordinateTransitionUtil;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphLegendImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphLinkImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphNodeImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphObjectImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IAlarmSeverityImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IGraphIndentSeverity;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.IGraphTypeSeverityImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.ISecStateSeverityImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.zoom.IZoomImp;

import javax.swing.JFrame;

public interface INetworkFactoryImp
{
    /**
     * Takes an untyped first object, a name, a type string, map x and y as doubles, and an entity
     * object.
     */
    IGraphNodeImp createGraphNode(Object obj, String sName, String sType, double dMapX, double dMapY, Object entityObject);

    /**
     * Overload that adds an isMap flag to the six-argument form.
     */
    IGraphNodeImp createGraphNode(Object obj, String sName, String sType, double dMapX, double dMapY, Object entityObject, boolean isMap);

    IGraphLinkImp createGraphLink(Object obj, String sName, String sType, Object entityObject);

    IDataSouceImp createDataSouce();

    /**
     * Builds the network over the given data source for the given frame and int map type.
     */
    INetworkImp createNetwork(JFrame frame, IDataSouceImp dataSouce, int curMapType);

    IZoomImp createZoomer(INetworkImp netWork, int zoomStep);

    /**
     * Zoomer variant that reaches the network through a bridge; zoomStep is the same int step as
     * in the direct overload.
     */
    IZoomImp createZoomer(INetworkImpBridge bridge, int zoomStep);

    IGraphLegendImp createGraphLegend(IGraphObjectImp iGraphObjectImp);

    IGraphLegendImp createGraphLegend(String strLabelName);

    IAlarmSeverityImp createAlarmSeverity();

    ISecStateSeverityImp createSecStateSeverity();

    IGraphTypeSeverityImp createGraphTypeSeverity();

    IGraphIndentSeverity createGraphIndentSeverity();

    /**
     * Of the layout strategies, radial and plain tree take a root object, table takes x and y
     * intervals, and ring takes an int territory.
     */
    IRadialTreeLayoutStrategyImp createRadialTreeLayoutStrategy(INetworkImp network, IGraphObjectImp root, int levelWidth);

    ITableLayoutStrategyImp createTableLayoutStrategy(INetworkImp network, int interXLoc, int interYLoc);

    ITreeLayoutStrategyImp createTreeLayoutStrategy(INetworkImp network, IGraphObjectImp root);

    IRingLayoutStrategyImp createRingLayoutStrategy(INetworkImp netWork, int territory);

    IDrawFactoryImp getDrawFactoryInstance();

    IMakeLinkFactoryImp getMakeLinkFactoryImp();

    void clear();

    ICoordinateTransitionUtil getCoordinateTransitionUtil();

    void clearByMapClear();

}
