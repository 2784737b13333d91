/*
 * Wraps a backing store obtained from the network factory and translates between wrapper graph
 * objects and their implementation objects. Writes unwrap each GraphNode, GraphLink or GraphObject
 * before delegating, and reads map each returned implementation object back through
 * getCustomerObject. Every mutating method runs only on the Swing event dispatch thread. When
 * called from another thread, it re-posts itself with invokeLater and returns at once, so the
 * change happens later, in posting order. Reads run directly on the calling thread, so a read
 * issued right after an off-thread write may not yet see that write.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.network;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.IDataSouceImp;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.NetworkFactoryUtil;
import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphObjectImp;
import com.beldatra.external.topo.client.topobase.netgoRef.network.objects.GraphLink;
import com.beldatra.external.topo.client.topobase.netgoRef.network.objects.GraphNode;
import com.beldatra.external.topo.client.topobase.netgoRef.network.objects.GraphObject;
import com.beldatra.netgo.def.model.IGraphEdge;
import com.beldatra.netgo.def.model.IGraphNode;
import com.beldatra.topo.client.topobase.netgoRef.negoImp.DataSouceImp;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

/**
 * DataSouce Represents a table on the easel that stores the GraphNodes and
 * GraphLinks
 */
public class DataSouce{
    /**
     * Backing store that every call delegates to. It is set once by the constructor and handed out
     * unchanged by getIDataSouceImp.
     */
    private IDataSouceImp dataSouceImp = null;

    public DataSouce(){
        // The concrete store type is whatever the factory creates. getAllGraphNodes and
        // getAllGraphLinks later cast it to DataSouceImp.
        dataSouceImp = NetworkFactoryUtil.getNetworkFactoryImp().createDataSouce();
    }

    public void addGraphNodes(final Collection graphNodes){
        // On the event thread the work runs now. Otherwise the Runnable calls this same method
        // again on the event thread, where this branch is taken. The collection is captured by
        // reference, so changes made to it before the Runnable runs are seen.
        if(SwingUtilities.isEventDispatchThread()){
            // A null or empty collection does nothing. Every element must be a GraphNode,
            // otherwise the cast throws on the event thread rather than in the caller when the
            // call was deferred.
            if(graphNodes != null && !graphNodes.isEmpty()){
                LinkedList graphNodeImps = new LinkedList();
                GraphNode next = null;
                for(Iterator iterator = graphNodes.iterator(); iterator
                        .hasNext();){
                    next = (GraphNode)iterator.next();
                    graphNodeImps.add(next.getIGraphNodeImp());
                }
                // All unwrapped nodes go to the store in a single call.
                dataSouceImp.addGraphNodes(graphNodeImps);
            }
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    addGraphNodes(graphNodes);
                }
            });
        }

    }

    public void setGraphObjectParent(final GraphObject obj,
                                     final GraphObject parent){
        if(SwingUtilities.isEventDispatchThread()){
            // The null check runs on the event thread, so a null argument is dropped silently and
            // a deferred caller gets no signal.
            if(obj == null || parent == null){
                return;
            }
            dataSouceImp.setGraphObjectParent(obj.getGraphObjectImp(), parent
                    .getGraphObjectImp());
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    setGraphObjectParent(obj, parent);
                }
            });
        }

    }

    public void addGraphNode(final GraphObject obj){
        if(SwingUtilities.isEventDispatchThread()){
            // There is no null check here, so a null obj throws NullPointerException when this
            // runs on the event thread.
            dataSouceImp.addGraphNode(obj.getGraphObjectImp());
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    addGraphNode(obj);
                }
            });
        }

    }

    public void addGraphLinks(final Collection graphLinks){
        if(SwingUtilities.isEventDispatchThread()){
            // Same rules as addGraphNodes, except that each element must be a GraphLink.
            if(graphLinks != null && !graphLinks.isEmpty()){
                LinkedList graphLinkImps = new LinkedList();
                GraphLink next = null;
                for(Iterator iterator = graphLinks.iterator(); iterator
                        .hasNext();){
                    next = (GraphLink)iterator.next();
                    graphLinkImps.add(next.getGarphLinkImp());
                }
                dataSouceImp.addGraphLinks(graphLinkImps);
            }
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    addGraphLinks(graphLinks);
                }
            });
        }
    }

    public void removeObjects(final Collection graphObjects){
        if(SwingUtilities.isEventDispatchThread()){
            // Each element is cast to GraphObject, so nodes and links can be mixed in one removal.
            if(graphObjects != null && !graphObjects.isEmpty()){
                LinkedList graphObjectImps = new LinkedList();
                for(Iterator iterator = graphObjects.iterator(); iterator
                        .hasNext();){
                    GraphObject next = (GraphObject)iterator.next();
                    graphObjectImps.add(next.getGraphObjectImp());
                }
                dataSouceImp.removeObjects(graphObjectImps);
            }
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    removeObjects(graphObjects);
                }
            });
        }

    }

    public void removeObjectByKeys(final Collection keys){
        if(SwingUtilities.isEventDispatchThread()){
            if(keys != null && !keys.isEmpty()){
                // Keys are passed through as given, without unwrapping. An empty or null
                // collection is ignored.
                dataSouceImp.removeObjectByKeys(keys);
            }
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    removeObjectByKeys(keys);
                }
            });
        }

    }

    //
    //  public void removeAllObjects(); // removes all objects from the easel
    //
    public void removeAllObjects(){
        if(SwingUtilities.isEventDispatchThread()){
            dataSouceImp.removeAllObjects();
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    removeAllObjects();
                }
            });
        }
    }

    public void removeAllChildren(final int id){
        if(SwingUtilities.isEventDispatchThread()){
            dataSouceImp.removeAllChildren(id);
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    removeAllChildren(id);
                }
            });
        }

    }

    public void removeObjectByKey(final int id){
        if(SwingUtilities.isEventDispatchThread()){
            dataSouceImp.removeObjectByKey(id);
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    removeObjectByKey(id);
                }
            });
        }
    }

    /**
     * Runs on the calling thread with no event-thread hop. It always returns a new list, never
     * null, even when the store returns null. For example, three implementation objects from the
     * store become three customer objects in the same iteration order.
     */
    public Collection getGraphicObjectsByKeys(Collection keys){
        Collection graphObjectImps = dataSouceImp
                .getGraphicObjectsByKeys(keys);
        Collection result = new LinkedList();
        if(graphObjectImps == null || graphObjectImps.isEmpty()){
            return result;
        }
        for(Iterator iterator = graphObjectImps.iterator(); iterator.hasNext();){
            IGraphObjectImp graphObjectImp = (IGraphObjectImp)iterator.next();
            result.add(graphObjectImp.getCustomerObject());
        }
        return result;
    }

    public GraphObject getGraphicObjectsByKey(int id){
        IGraphObjectImp iGOImp = dataSouceImp.getGraphicObjectsByKey(id);
        // Returns null when the store has nothing for the id. Otherwise the customer object must
        // be a GraphObject or the cast fails.
        if(iGOImp == null)
            return null;
        return (GraphObject)iGOImp.getCustomerObject();
    }

    public void setLink(final GraphObject linkGraphObject,
                        final GraphObject fromGraphObject,
                        final GraphObject toGraphObject){
        if(SwingUtilities.isEventDispatchThread()){
            // Only the end points are checked for null. A null linkGraphObject throws
            // NullPointerException on the event thread.
            if(fromGraphObject != null && toGraphObject != null){
                dataSouceImp.setLink(linkGraphObject.getGraphObjectImp(),
                        fromGraphObject.getGraphObjectImp(), toGraphObject
                                .getGraphObjectImp());
            }
        }else{
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    setLink(linkGraphObject, fromGraphObject, toGraphObject);
                }
            });
        }

    }

    public Collection getAllGraphObjects(){
        Collection graphObjectImps = dataSouceImp.getAllGraphObjects();
        Collection result = new LinkedList();
        if(graphObjectImps == null || graphObjectImps.isEmpty()){
            return result;
        }
        for(Iterator iterator = graphObjectImps.iterator(); iterator.hasNext();){
            IGraphObjectImp graphObjectImp = (IGraphObjectImp)iterator.next();
            result.add(graphObjectImp.getCustomerObject());
        }
        return result;
    }

    public Collection getAllGraphNodes(){
        // Works only when the factory produced a DataSouceImp. Each returned IGraphNode must also
        // implement IGraphObjectImp for the cast below to succeed.
        Collection<IGraphNode> graphNodes = ((DataSouceImp)dataSouceImp)
                .getAllGraphNodes();
        Collection result = new LinkedList();
        if(graphNodes == null || graphNodes.isEmpty()){
            return result;
        }
        for(Iterator<IGraphNode> iterator = graphNodes.iterator(); iterator
                .hasNext();){
            IGraphObjectImp graphObjectImp = (IGraphObjectImp)iterator.next();
            result.add(graphObjectImp.getCustomerObject());
        }
        return result;
    }

    public Collection getAllGraphLinks(){
        // Same casting requirements as getAllGraphNodes, applied to the store's edges.
        Collection<IGraphEdge> graphLinks = ((DataSouceImp)dataSouceImp)
                .getAllGraphLinks();
        Collection result = new LinkedList();
        if(graphLinks == null || graphLinks.isEmpty()){
            return result;
        }
        for(Iterator<IGraphEdge> iterator = graphLinks.iterator(); iterator
                .hasNext();){
            IGraphObjectImp graphObjectImp = (IGraphObjectImp)iterator.next();
            result.add(graphObjectImp.getCustomerObject());
        }
        return result;
    }

    public boolean isContains(GraphObject graphObject){
        // A null graphObject throws NullPointerException here, on the calling thread.
        return dataSouceImp.isContains(graphObject.getGraphObjectImp());
    }

    public boolean isContainsByKey(Object key){
        return dataSouceImp.isContainsByKey(key);
    }

    /**
     * Callers that use the raw store directly skip the event-thread dispatching done by this
     * class.
     */
    public IDataSouceImp getIDataSouceImp(){
        return dataSouceImp;
    }
}
