/*
 * Container of graph objects addressed by int keys: nodes and links are added singly or as raw
 * Collections, and parents and link endpoints are set on stored objects. Objects are removed by
 * instance, by key, as all children of a parent key, or all at once. Lookups return one object for
 * a key or a Collection for several keys. isContainsByKey takes an Object key, while the other key
 * methods take int.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphObjectImp;

import java.util.Collection;

public interface IDataSouceImp
{

    void addGraphNodes(Collection lstNodes);

    void addGraphLinks(Collection lstLinks);

    void setGraphObjectParent(IGraphObjectImp subObject, IGraphObjectImp parentObject);

    void addGraphNode(IGraphObjectImp node);

    void removeObjects(Collection lstObject);

    void removeObjectByKeys(Collection keys);

    void removeObjectByKey(int key);

    void removeAllObjects();

    void removeAllChildren(int parentKey);

    Collection getGraphicObjectsByKeys(Collection keys);

    IGraphObjectImp getGraphicObjectsByKey(int key);

    void setLink(IGraphObjectImp validLink, IGraphObjectImp firstNode, IGraphObjectImp oppositeNode);

    Collection getAllGraphObjects();

    boolean isContains(IGraphObjectImp node);

    boolean isContainsByKey(Object key);
}
