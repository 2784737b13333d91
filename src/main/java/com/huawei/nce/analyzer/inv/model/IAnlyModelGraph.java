/*
 * Declares lookups over a model of analysis resources and properties, keyed by InvResType and
 * InvRelationType and often narrowed by an app name. Callers can fetch dependent or depended-on
 * resources and properties, and the relation types for a type. They can also get whole views: all
 * types, all resources, the resource multimap, and pre- and post-order maps from each type to a
 * set of types. getAnlyModelResource returns an Optional because a type and app pair may have no
 * resource.
 */
package com.huawei.nce.analyzer.inv.model;

import com.google.common.collect.Multimap;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public interface IAnlyModelGraph {

    Collection<AnlyModelResource> getDependOnResources(InvResType resType);

    Collection<AnlyModelResource> getDependOnResources(InvResType resType, String app);

    Collection<AnlyModelResource> getDependOnResources(InvRelationType invRelationType);

    Collection<AnlyModelProperty> getDependOnProperties(InvResType resType);

    Collection<AnlyModelProperty> getDependOnProperties(InvResType resType, String appName);

    Collection<AnlyModelProperty> getDependOnProperties(InvResType sourceType, Collection<String> destTypes);

    /**
     * Takes a multimap of the same shape that getDependResourceMap returns, so the result of one
     * can be passed to the other.
     */
    Collection<AnlyModelResource> getFirstLayer(Multimap<InvResType, AnlyModelResource> dependedResMap);

    Collection<InvRelationType> getDependRelationsByApp(InvResType destType, String app);

    Collection<InvResType> getAllResType();

    Collection<AnlyModelResource> getAllResources();

    Collection<AnlyModelResource> getDependResources(InvResType resType);

    Multimap<InvResType, AnlyModelResource> getDependResourceMap(InvResType invResType);

    Collection<InvRelationType> getDependRelations(InvResType resType);

    Collection<AnlyModelResource> getDependResources(InvResType resType, String app);

    Collection<AnlyModelResource> getDependResourcesByApp(InvResType resType, String appName, String type);

    Collection<AnlyModelResource> getDependIncludeResources(InvResType resType, String app);

    /**
     * Returns an ordered list of resource collections. The overload takes a multimap named
     * removedMap of the same shape as getResModelMap.
     */
    List<Collection<AnlyModelResource>> breadthFirstResources();

    List<Collection<AnlyModelResource>> breadthFirstResources(Multimap<InvResType, AnlyModelResource> removedMap);

    Multimap<InvResType, AnlyModelResource> getResModelMap();

    Map<InvResType, Set<InvResType>> getPosOrderMap();

    Map<InvResType, Set<InvResType>> getPreOrderMap();

    Optional<AnlyModelResource> getAnlyModelResource(InvResType resType, String app);
}
