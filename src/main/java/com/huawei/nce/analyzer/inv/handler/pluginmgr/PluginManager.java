/*
 * Keeps the registry of change handlers by resource type and by relation type, each grouped by app
 * name. Default handlers from the application context are registered at startup under the empty
 * app name. Plugin jars add and remove their handlers through PluginJarManager. Each registration
 * also indexes the handler under every relation type the model graph lists for its resource type.
 * Resource types with no registration get default handlers generated on lookup. A read-write lock
 * guards both maps, and lookups return copies.
 */
package com.huawei.nce.analyzer.inv.handler.pluginmgr;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginProxy;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.ExtResource;
import com.huawei.nce.analyzer.inv.model.IAnlyModelGraph;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.DefaultResChgHandler;
import com.huawei.nce.anly.inv.cbb.handler.IResChgHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 插件管理器。记录handler和relationType的对应关系。
 *
 */
@Component
public class PluginManager {

    private static final OssLog LOGGER = OssLogFactory.getLogger(PluginManager.class);

    // 资源类型对应的handler，按appName分组
    private final Map<InvResType, Multimap<String, IResChgHandler>> resHandlerMap = new HashMap<>();

    // 关系类型对应的handler，按appName分组
    private final Map<InvRelationType, Multimap<String, IResChgHandler>> relHandlerMap = new HashMap<>();

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    // 默认插件包中的处理事件
    @Autowired(
            required = false
    )
    private List<IResChgHandler> resHandlers;

    @Autowired
    private IAnlyModelGraph graph;

    @PostConstruct
    public void init() {
        // 注册默认插件
        if (null == resHandlers || resHandlers.isEmpty()) {
            LOGGER.warn("There is no res handlers in default plugin package.");
            return;
        }
        resHandlers.forEach(handler -> {
            // Handlers without a resource type are logged and not registered.
            if (null == handler.getResType()) {
                LOGGER.error("Handler monitor resType is null: {}", handler.getClass().getName());
            } else {
                // The empty app name marks default-package handlers; getHandlers(resType, "")
                // returns them.
                addHandler(handler, "");
            }
        });
        LOGGER.info("Success load handlers: {}", resHandlers);
    }

    public Collection<IResChgHandler> getHandlers(InvResType resType) {
        lock.readLock().lock();
        try {
            // 1.将已注册的插件处理事件返回
            // 2.没有插件注册，则走默认处理事件
            if (!resHandlerMap.containsKey(resType)) {
                // Only a type that was never registered gets defaults. A type stays a key after
                // its handlers are removed, so it then yields an empty list until removeAllHandler
                // runs.
                LOGGER.info("Auto generate default plugin this resType: {}", resType);
                Collection<ExtResource> extResources =
                        PluginAssistant.getInstance().getResource(resType.toString());

                // Builds one default proxy for each resource definition PluginAssistant publishes
                // under the type's name, each carrying that definition's app name; no definitions
                // give an empty set.
                return extResources.stream()
                        .map(resource -> new PluginProxy(new DefaultResChgHandler(resType), resource.getAppName()))
                        .collect(Collectors.toSet());
            }
            // This is a snapshot of the multimap values.
            return new ArrayList<>(resHandlerMap.get(resType).values());
        } finally {
            lock.readLock().unlock();
        }
    }

    public Collection<IResChgHandler> getHandlers(InvResType resType, String appName) {
        lock.readLock().lock();
        try {
            // 1.将已注册的插件处理事件返回
            // 2.没有插件注册，则走默认处理事件
            if (!resHandlerMap.containsKey(resType)) {
                LOGGER.info("Auto generate default plugin this resType: {}", resType);
                // An unregistered type yields one default handler for the requested app. A
                // registered type where this app has no handlers yields an empty list.
                return Collections.singletonList(
                        new PluginProxy(new DefaultResChgHandler(resType), appName));
            }
            return new ArrayList<>(resHandlerMap.get(resType).get(appName));
        } finally {
            lock.readLock().unlock();
        }
    }

    public Collection<IResChgHandler> getHandlers(InvRelationType relType) {
        lock.readLock().lock();
        try {
            if (!relHandlerMap.containsKey(relType)) {
                // Relation types have no default handlers.
                return Collections.emptyList();
            }
            return new ArrayList<>(relHandlerMap.get(relType).values());
        } finally {
            lock.readLock().unlock();
        }
    }

    public void addHandler(IResChgHandler handler, String appName) {
        LOGGER.info("Add handler in cache: {}", handler.toStringEx());
        lock.writeLock().lock();
        try {
            InvResType resType = handler.getResType();
            // Example: if the graph lists relation types R1 and R2 for type T, the handler ends up
            // under T, R1 and R2 for this app.
            resHandlerMap.computeIfAbsent(resType, key -> HashMultimap.create()).put(appName, handler);

            // 关系类型对应的handler也要加载
            graph.getDependRelations(resType)
                    .forEach(relType -> relHandlerMap
                            .computeIfAbsent(relType, key -> HashMultimap.create())
                            .put(appName, handler));
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void removeHandler(IResChgHandler handler) {
        LOGGER.info("Remove handler in cache: {}", handler.toStringEx());
        lock.writeLock().lock();
        try {
            InvResType resType = handler.getResType();
            if (resHandlerMap.containsKey(resType)) {
                // Removes one entry equal to the handler, from whichever app group holds it.
                resHandlerMap.get(resType).values().remove(handler);
            }

            graph.getDependRelations(resType)
                    .forEach(relType -> {
                        if (relHandlerMap.containsKey(relType)) {
                            relHandlerMap.get(relType).values().remove(handler);
                        }
                    });
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void removeHandler(IResChgHandler handler, String appName) {
        LOGGER.info("Remove handler in cache, appName: {}, handler: {}", appName, handler.toStringEx());

        lock.writeLock().lock();
        try {
            InvResType resType = handler.getResType();
            if (resHandlerMap.containsKey(resType)) {
                // Removes every handler of this app for the type, not only this one; the handler
                // only supplies the type.
                resHandlerMap.get(resType).removeAll(appName);
            }
            graph.getDependRelations(resType)
                    .forEach(relType -> {
                        if (relHandlerMap.containsKey(relType)) {
                            relHandlerMap.get(relType).removeAll(appName);
                        }
                    });
        } finally {
            lock.writeLock().unlock();
        }
    }

    // 删除所有加载的handler
    public void removeAllHandler() {
        // Removing all keys means later resource lookups fall back to default handlers.
        relHandlerMap.clear();
        resHandlerMap.clear();
    }

}
