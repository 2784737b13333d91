/*
 * Keeps a process-wide index from full resource type names to ExtResource definitions built from
 * ConfigManager's resources. It also binds PropertyFor-annotated methods of plugin jar classes
 * onto the matching resource properties. setPluginJarManager supplies the jar manager and triggers
 * the first build. getInstance rebuilds lazily while the index is empty or no customized classes
 * were found, and execute clears the index so the next getInstance rebuilds it. Lookups pass names
 * through toResType first, so they reach the same keys the index was built with.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.ConfigManager;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.PluginJarManager;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.ExtResource;
import com.huawei.nce.analyzer.inv.handler.pulgin.processor.property.CustomizedMethod;
import com.huawei.nce.analyzer.inv.pub.IPubFileHandler;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.annotation.PropertyFor;
import com.huawei.nce.anly.inv.cbb.handler.annotation.ResourceFor;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * 插件帮助类,
 * 管理插件资源配置及插件jar包中的自定义处理类，可获取对应的扩展资源信息。
 */
public final class PluginAssistant implements IPubFileHandler {
    public static final InvResType UNKNOWN_RES_TYPE = new InvResType("unknown");

    private static final OssLog LOGGER = OssLogFactory.getLogger(PluginAssistant.class);

    private static PluginAssistant instance;

    /**
     * 被管理的jar包加载器
     */
    private PluginJarManager pcLoader;

    /**
     * 存储deps信息
     */
    private final Multimap<String, ExtResource> resourceMap = HashMultimap.create();

    /**
     * 是否存在自定义处理类
     */
    private boolean existCustomizedClasses;

    private PluginAssistant() {
    }

    /**
     * 静态单例
     *
     * @return PluginAssistant
     */
    public synchronized static PluginAssistant getInstance() {
        // The first call only creates the instance, because no jar manager is set yet and a build
        // would stop early. Later calls retry the build while the index is empty or no customized
        // class was found, for example after execute cleared it.
        if (null == instance) {
            instance = new PluginAssistant();
        } else if (instance.resourceMap.isEmpty() || !instance.existCustomizedClasses) {
            instance.initDependsAndProcessor();
        }
        return instance;
    }

    /**
     * 获取资源ID属性名称
     *
     * @return String
     */
    public static String getResId(InvResType resType) {
        // Asks ModelMgrUtil for the attribute name that holds a resource's unique id; PluginProxy
        // uses this name to key data rows when merging.
        return ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
    }


    /**
     * 将字符串转换为InvResType
     *
     * @param resTypeName 资源类型
     * @return InvResType
     */

    public static InvResType toResType(String resTypeName) {
        // Only the first two dot-separated segments matter. "group" has no second segment and
        // becomes an ANLY type named "group". "os.process" becomes source valueOf("os") with name
        // "process". In "a.b.c" the "c" is dropped.
        StrParser sp = new StrParser(resTypeName);
        return StrUtil.isEmpty(sp.second()) ?
                new InvResType(InvModelSource.ANLY, resTypeName) :
                new InvResType(InvModelSource.valueOf(sp.first()), sp.second());
    }

    public void setPluginJarManager(PluginJarManager loader) {
        LOGGER.info("set class loader.");
        pcLoader = loader;
        // Setting the loader rebuilds the index at once, so resources and customized methods are
        // available without waiting for getInstance.
        initDependsAndProcessor();
    }

    private String toFullResTypeName(String resTypeName) {
        return toResType(resTypeName).toString();
    }

    public void initDependsAndProcessor() {
        LOGGER.info("initialize resources and customized processor.");
        // Without a jar manager nothing is built, and existCustomizedClasses keeps its previous
        // value.
        if (null == pcLoader) {
            LOGGER.error("The class loader is null");
            return;
        }

        ConfigManager configManager = InvCxtAware.getBean(ConfigManager.class);
        // The flag is reset before the rebuild so it reflects only the class map read below.
        existCustomizedClasses = false;
        configManager.getResources().forEach(res -> {
            // A resource whose name or content fails to parse is logged and skipped, while the
            // rest are still indexed; the info line below is written either way.
            try {
                resourceMap.put(toFullResTypeName(res.getName()), new ExtResource(res));
            } catch (Exception e) {
                final String errMsg = StrUtil.format("Fail to parse {}, the reason is {}", res.getName(),
                        e.getMessage());
                LOGGER.error(errMsg, e);
            }
            LOGGER.info("initialize resource: {}", res.getName());
        });
        // The map is keyed by application name. Any non-empty map marks customized classes as
        // present, even if none of the classes carry ResourceFor.
        Map<String, List<Class<?>>> clsMap = pcLoader.getCustomizedClassesMap();
        LOGGER.info("there are {} classes.", clsMap.values().size());
        if (MapUtils.isNotEmpty(clsMap)) {
            existCustomizedClasses = true;
        }
        bandMethod2Res(clsMap);
    }

    // 将带有PropertyFor注解的方法绑定到对应资源的属性上，其他方法忽略
    private void bandMethod2Res(Map<String, List<Class<?>>> clsMap) {
        clsMap.forEach((appName, clsLists) -> clsLists.forEach(cls ->
                Optional.ofNullable(cls.getAnnotation(ResourceFor.class)).ifPresent(rf -> {
                    LOGGER.info("load customized resource({}) processor of {}", rf.value(), cls);
                    final String fullResTypeName = toFullResTypeName(rf.value());
                    // Classes whose ResourceFor type has no configured resource are skipped.
                    // Otherwise, only the resource of the same application as the class receives
                    // the methods.
                    if (!resourceMap.containsKey(fullResTypeName)) {
                        return;
                    }
                    resourceMap.get(fullResTypeName).stream()
                            .filter(ex -> appName.equals(ex.getAppName())).findAny()
                            .ifPresent(resource -> {
                                try {
                                    // One instance per class is created through its no-argument
                                    // constructor and shared by all of its bound methods; if
                                    // creating it fails, the failure is logged and that class is
                                    // skipped.
                                    Object obj = cls.newInstance();
                                    // getMethods covers only public methods, inherited ones
                                    // included, so annotated methods that are not public are never
                                    // bound.
                                    Method[] methods = cls.getMethods();
                                    for (Method method : methods) {
                                        Optional.ofNullable(method.getAnnotation(PropertyFor.class))
                                                .ifPresent(pf -> {
                                                    String[] propNames = pf.value();
                                                    // A PropertyFor that names several properties binds
                                                    // the same method to each of them.
                                                    for (String name : propNames) {
                                                        LOGGER.info("load customized property({}.{}) processor of {}",
                                                                fullResTypeName, name, method.getName());
                                                        resource.getProperty(name)
                                                                .setMethod(new CustomizedMethod(obj, method));
                                                    }
                                                });
                                    }
                                } catch (IllegalAccessException | InstantiationException e) {
                                    LOGGER.error("Fail to load processor of {}, the reason is {}",
                                            rf.value(), e.getMessage());
                                }
                            });
                })));
    }

    /**
     * 根据源资源获取扩展资源信息
     *
     * @param resTypeName 资源类型 例：group， os.process等。
     * @return 该资源类型对应的扩展资源集合（只读）
     */

    public Collection<ExtResource> getResource(String resTypeName) {
        // Guava returns an empty collection for an unknown key, so the result is never null; the
        // read-only view still reflects later changes to the index.
        final String fullResTypeName = toFullResTypeName(resTypeName);
        return Collections.unmodifiableCollection(resourceMap.get(fullResTypeName));
    }

    public Optional<ExtResource> getResource(String resTypeName, String appName) {
        final String fullResTypeName = toFullResTypeName(resTypeName);
        Collection<ExtResource> extResources = resourceMap.get(fullResTypeName);
        // An unknown type yields an empty result rather than failing. With several matching
        // entries the first in iteration order wins, and HashMultimap sets have no fixed order.
        if (CollectionUtils.isEmpty(extResources)) {
            return Optional.empty();
        }
        return extResources.stream().filter(res -> appName.equals(res.getAppName())).findFirst();
    }

    @Override
    public void execute(Map<String, String> fileMap) {
        // Only clears the index; the next getInstance call finds it empty and rebuilds from the
        // current configuration.
        resourceMap.clear();
    }
}
