package com.beldatra.external.topo.client.topobase.netgoRef.network;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.INetworkImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler.IInputHandler;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphObjectImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.severity.ISecState;
import com.beldatra.external.topo.client.topobase.netgoRef.network.objects.GraphObject;
import com.beldatra.external.topo.client.topobase.netgoRef.network.zoom.Zoomer;

import java.awt.Cursor;
import java.util.Collection;

/**
 * Network view operations. Objects are reached through getDataSouce and zooming through getZoom.
 */
public interface NetworkIf{

	/**
	 * Adds the given secondary states.
	 */
    public void dynamicAddSecState(ISecState[] secStates);
    
    /*
     * get all GraphNodeKey which expands from key(the key's direct expand children)
     */
    public Collection getAllChildKeys(GraphObject tree);

    public INetworkImp getINetworkImp();

    public void setNodeExpandBorderVisible(boolean bool);

    public Cursor getCursor();

    public int getCurrentInteractorValue();

    /**
     * Gets the DataSouce that holds the graphNodes and GraphLinks
     * 
     * @see DataSouce
     * @return the DataSouce
     */
    public DataSouce getDataSouce();

    /**
     * Registers an input handler for the given interactor value.
     * 
     * @param interactorValue
     * @param inputHandler
     * 
     * @see IInputHandler
     */
    public void registerInputHandler(int interactorValue,
                                     IInputHandler inputHandler);

    /**
     * Pushes an interactor for user interaction
     * 
     * @param interactorValue
     */
    public void pushInteractor(int interactorValue);

    /**
     * Deselects all selected objects
     */
    public void clearSelection();

    /**
     * Gets NetworkZoomer
     * 
     * @return the zoomer
     */
    public Zoomer getZoom();

    /**
     * Gets a list of all selected GraphObjects
     * 
     * @return a list of selected GraphObjects
     */
    public Collection getAllSelectedObject();

    /**
     * Batch form of addSelection; the overload below adds a single GraphObject.
     */
    public void addSelection(Collection<Object> objs);

    public void addSelection(GraphObject graphObject);

    /**
     * Select all GraphObjects in the current easel.
     */
    public void selectAll();

    /**
     * Gets a collection of IGraphObjectImp representing selected objects in a
     * graphNodes
     * 
     * @param includeChildren
     *           include the child nodes if true. Otherwise, return only the
     *           selected parent node
     * @return the selected objects
     */
    public Collection<IGraphObjectImp> getAllSelectedObject(
            boolean includeChildren);

    /**
     * Returns true if the object is selected.
     * 
     * @param graphObject
     *           a <code>GraphObject</code>
     * @return true if selected.
     */
    public boolean isSelected(GraphObject graphObject);

    /**
     * Expands a GraphObject that is in the current easel.
     * 
     * @param graphObject
     * @param layoutInt
     */
    public void expandGraphObject(final GraphObject graphObject,
                                  final int layoutInt);

    /**
     * Collapses a GraphObject that is in the current easel.
     * 
     * @param graphObject
     */
    public void collapseGraphObject(GraphObject graphObject);

    /**
     * The point is given in float coordinates.
     */
    public GraphObject getGraphObjectFromPoint(float x, float y);
    
    /**
     * This returns the child objects themselves, whereas getAllChildKeys returns only their keys.
     */
    public Collection getAllChild(GraphObject graphObject);
}
