/*
 * Builds a dependency model from configured resources, keeping one model entry per resource type
 * and application. Each resource's properties are checked against its type's known property names
 * and unique key, then linked to the properties they depend on. Plugin extension data adds
 * full-sync predecessors and collector-order chains. Both maps fill up as the loop runs, so a
 * chain reaches only standard dependency targets parsed after the resource that declares it. A
 * resource that fails any check is removed from the input list and the config manager, together
 * with all entries of its type.
 */
package com.huawei.nce.analyzer.inv.model;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.ConfigManager;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.model.Resource;
import com.huawei.nce.analyzer.inv.handler.pulgin.PluginAssistant;
import com.huawei.nce.analyzer.inv.handler.pulgin.model.ExtResource;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.JsonUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

@Getter
public class AnlyModelDepend {
    private static final Logger LOGGER = OssLogFactory.getLogger(AnlyModelDepend.class);

    private static final String RELATION_TAG = "$RELATIONS";
    private static final String COLLECTOR_ORDER_TAG = "colletorOrder";
    private static final String SCOPE_TAG = "scope";
    private static final int NUMBER_OF_TWO = 2;
    private static final int NUMBER_OF_THREE = 3;

    /**
     * Holds entries per resource type, one per application name, and keeps them across parse calls
     * on the same instance; HashMultimap stores no duplicate type-entry pairs, so putting an
     * existing entry again changes nothing.
     */
    private Multimap<InvResType, AnlyModelResource> resModelMap = HashMultimap.create();

    // 采集项的同步顺序，map的value为key排序前置级更高的资源类型
    private Map<InvResType, Set<InvResType>> collectorOrderMap = new HashMap<>();

    /**
     * Looks up the entry for this type and application, or creates one when none matches, and
     * registers it; for an entry already present the put has no effect.
     */
    private AnlyModelResource putIfAbsent(InvResType resType, String appName) {
        // check if the appName is exist in the resModel map
        AnlyModelResource res = getAnlyModelResource(resType, appName);
        resModelMap.put(resType, res);
        return res;
    }

    /**
     * Handles resources in list order and returns the shared multimap; the list must support
     * Iterator.remove, because resources that fail are removed from it.
     */
    public Multimap<InvResType, AnlyModelResource> parse(List<Resource> resources) {
        ConfigManager configManager = InvCxtAware.getBean(ConfigManager.class);
        for (Iterator<Resource> it = resources.iterator(); it.hasNext();) {
            Resource resource = it.next();
            InvResType resType = ModelMgrUtil.INSTANCE.parseResType(resource.getName());
            try {
                Map<String, String> propTypeMap = ModelMgrUtil.INSTANCE.getPropertyNameToTypeMap(resType);
                String dependFileName = configManager.getFileName(resource);
                if (CollectionUtils.isEmpty(propTypeMap)) {
                    String format = "Errors in depends.json: {0}, cannot find resType: {1}";
                    String msg = MessageFormat.format(format, dependFileName, resType);
                    throw new IllegalArgumentException(msg);
                }
                checkUniqueKeyConfig(resource, resType, dependFileName);
                String appName = resource.getAppName();
                AnlyModelResource res = putIfAbsent(resType, appName);
                // Runs before the properties, so a collector chain declared by this resource is
                // already in the map when its dependency targets are resolved.
                initSyncOrder(resType, dependFileName, res, appName);
                List<String> scopeList = parseScope(resource);
                resource.getProperties().forEach((key, val) -> {
                    // Each key must be a known property of the type or the relation tag, compared
                    // without case; an unknown key throws, and the whole resource is dropped.
                    if (!RELATION_TAG.equalsIgnoreCase(key) && !propTypeMap.containsKey(key)) {
                        String format = "Errors in depends.json: {0}, cannot find propType: {1}";
                        String msg = MessageFormat.format(format, dependFileName, key);
                        throw new IllegalArgumentException(msg);
                    }
                    parseProperty(res, key, val, scopeList);
                });
            } catch (Throwable ex) {
                it.remove();
                configManager.removeResource(resource);
                resModelMap.removeAll(resType);
                LOGGER.error("Parse resource failed: {}", JsonUtil.toJson(resource));
                LOGGER.error("Exception is ex:", ex);
            }
        }
        return resModelMap;
    }

    /**
     * Reads the optional scope list from the resource's extra settings; a missing, empty or
     * non-list value gives an empty list, and null elements become empty strings.
     */
    private List<String> parseScope(Resource resource) {
        Object scope = resource.getAdditional().get(SCOPE_TAG);
        if (ObjectUtils.isEmpty(scope)) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        if (scope instanceof List) {
            List<?> scopeList = (List<?>) scope;
            scopeList.forEach(sc -> result.add(Objects.toString(sc, "")));
        }
        return result;
    }

    /**
     * Requires the type's unique-key property to be configured with at least one dependency, each
     * naming the unique key of its own target type; any violation throws.
     */
    private void checkUniqueKeyConfig(Resource resource, InvResType resType, String dependFileName) {
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        if (!resource.getProperties().containsKey(uniqueName)) {
            String format = "Errors in depends.json: {0}, cannot find uniqueName: {1} for resType: {2}";
            String msg = MessageFormat.format(format, dependFileName, uniqueName, resType);
            throw new IllegalArgumentException(msg);
        }
        List<String> uniqueNameDependsProperty = resource.getProperties().get(uniqueName);
        if (CollectionUtils.isEmpty(uniqueNameDependsProperty)) {
            String format =
                "Errors in depends.json: {0}, uniqueName config can't not be null for resType: {1}";
            String msg = MessageFormat.format(format, dependFileName, resType);
            throw new IllegalArgumentException(msg);
        }
        uniqueNameDependsProperty.forEach(dependProperty -> {
            if (!checkUniqueDependsProperty(dependProperty)) {
                String uniquePropErrorFormat =
                    "Errors in depends {0}, uniqueName config illegal for resType: {1}";
                String msg = MessageFormat.format(uniquePropErrorFormat, dependFileName, resType);
                throw new IllegalArgumentException(msg);
            }
        });
    }

    /**
     * Looks up the plugin extension for this type and application, and adds no ordering when there
     * is none. Predecessor types become full-sync orders of the entry, and a collector-order
     * setting, when present, goes into the shared map.
     */
    private void initSyncOrder(InvResType resType, String dependFileName, AnlyModelResource res,
        String appName) {
        Optional<ExtResource> optional = PluginAssistant.getInstance()
            .getResource(resType.toString(), appName);
        if (!optional.isPresent()) {
            return;
        }
        ExtResource extResource = optional.get();
        extResource.getPreOrderResTypes().forEach(val -> parseFullSyncOrder(res, val));
        if (MapUtils.isNotEmpty(extResource.getAdditional()) && extResource.getAdditional()
            .containsKey(COLLECTOR_ORDER_TAG)) {
            parseCollectorOrder(resType, dependFileName, extResource);
        }
    }

    /**
     * For a list such as ["X.A", "X.B", "X.C"], with X a model source, it maps type C to the set
     * {A, B}; the earlier types get no entry of their own. A one-item list maps that type to an
     * empty set, and a later chain ending in the same type replaces the earlier mapping. A
     * non-list value is ignored.
     */
    private void parseCollectorOrder(InvResType resType, String dependFileName,
        ExtResource extResource) {
        Object collectorOrders = extResource.getAdditional().get(COLLECTOR_ORDER_TAG);
        if (collectorOrders instanceof List) {
            List<?> orderList = (List<?>) collectorOrders;
            int len = orderList.size();
            // 在depends中，collectorOrder是从前往后优先级依次降低的，map当中的orderValue纪录优先级更高的资源类型，以便后继设置order时正确的累加
            Set<InvResType> orderValue = new HashSet<>();
            for (int i = 0; i < len; i++) {
                // Splitting with a limit of two keeps any further dots in the type part, so
                // "X.A.b" gives source X and type A.b.
                String resTypeStr = String.valueOf(orderList.get(i));
                // 配置只有两段，表示这个一定是采集项资源
                String[] strings = StringUtils.split(resTypeStr, ".", NUMBER_OF_TWO);
                // 非合法配置，直接抛出异常
                if (strings.length != NUMBER_OF_TWO) {
                    String format =
                        "Errors in depends {0}, collectorOrders config illegal for resType: {1}";
                    String msg = MessageFormat.format(format, dependFileName, resType);
                    throw new IllegalArgumentException(msg);
                }
                InvResType collectorRes = new InvResType(InvModelSource.valueOf(strings[0]), strings[1]);
                if (i != len - 1) {
                    orderValue.add(collectorRes);
                } else {
                    // 最后一个处理后直接设置，就不缓存其父级资源应该用于累加了
                    collectorOrderMap.put(collectorRes, orderValue);
                }
            }
        }
    }

    private void parseFullSyncOrder(AnlyModelResource res, InvResType val) {
        res.addFullSyncOrders(val);
    }

    /**
     * A relation-tag key adds relation dependencies instead of a property; any other key creates
     * the property on the entry and links it to each parsed dependency. Unparsable dependencies,
     * and dependencies on the same entry, are logged and skipped, but the parse has already
     * created the target entry and property for them.
     */
    private void parseProperty(
        AnlyModelResource res,
        String propType,
        List<String> dependPropObjList,
        List<String> scopeList
    ) {
        if (RELATION_TAG.equalsIgnoreCase(propType)) {
            addRelations(res, dependPropObjList);
            return;
        }
        AnlyModelProperty prop = res.addProperty(propType);
        String appName = res.getAppName();
        for (String dependPropObj : dependPropObjList) {
            AnlyModelProperty dependProp = parseInnerProperty(prop, dependPropObj, appName, scopeList);
            if (dependProp == null) {
                continue;
            }
            if (dependProp.getParent() == res) {
                LOGGER.error("Can not config property depends itself: {}", dependProp);
                continue;
            }
            prop.addDependProperty(dependProp);
        }
    }

    /**
     * Two-part strings (type.property) resolve within the scoped application. Three-part strings
     * (source.type.property) use the scoped application only when isAnlyModel is true for the
     * source and an empty application otherwise, and they also take on any collector chain
     * registered for the type. The split limit keeps extra dots in the property name, so "X.T.p.q"
     * gives property "p.q"; any other part count returns null.
     */
    private AnlyModelProperty parseInnerProperty(AnlyModelProperty prop, String dependPropObj, String appName,
        List<String> scopeList) {
        String[] strings = StringUtils.split(dependPropObj, ".", NUMBER_OF_THREE);
        if (strings.length == NUMBER_OF_TWO) {
            // ANLY或非标准资源
            InvResType resType = new InvResType(strings[0]);
            AnlyModelResource res = putIfAbsent(resType, getRealScope(resType, appName, scopeList));
            return res.addProperty(strings[1]);
        }
        if (strings.length == NUMBER_OF_THREE) {
            // 标准资源类型
            InvResType resType = new InvResType(InvModelSource.valueOf(strings[0]), strings[1]);
            AnlyModelResource res;
            if (InvModelSource.valueOf(strings[0]).isAnlyModel()) {
                res = putIfAbsent(resType, getRealScope(resType, appName, scopeList));
            } else {
                // 非ANLY模型不按应用区分，应用名为空
                res = putIfAbsent(resType, "");
            }
            if (collectorOrderMap.containsKey(resType)) {
                collectorOrderMap.get(resType).forEach(res::addFullSyncOrders);
            }
            return res.addProperty(strings[2]);
        }
        LOGGER.error("Depend property is not illegal, prop: {}, dependProp: {}", prop, dependPropObj);
        return null;
    }

    /**
     * Collects the applications that configure this type, matched by full or short type name. It
     * returns the current application if it is among them, otherwise the first scope entry, in
     * list order, that is; with no match it logs and returns an empty name. For example,
     * application a with scopes [b, c], where the type is configured under c and b, gives b.
     */
    private String getRealScope(InvResType resType, String appName, List<String> scopeList) {
        ConfigManager configManager = InvCxtAware.getBean(ConfigManager.class);
        List<Resource> resources = configManager.getResources();
        Set<String> curResAppNames = resources.stream()
            .filter(res -> res.getName().equals(resType.toString()) || res.getName().equals(resType.getResType()))
            .map(Resource::getAppName)
            .collect(Collectors.toSet());
        if (curResAppNames.contains(appName)) {
            return appName;
        }
        for (String scope : scopeList) {
            if (curResAppNames.contains(scope)) {
                return scope;
            }
        }
        LOGGER.error("incorrect depends scope config: appName: {}, resType: {}", appName, resType.toString());
        return "";
    }

    /**
     * Parses a unique-key dependency the same way other dependencies are parsed and requires the
     * property part to equal the target type's unique key; any part count other than two or three
     * is rejected.
     */
    private boolean checkUniqueDependsProperty(String dependPropObj) {
        String[] strings = StringUtils.split(dependPropObj, ".", NUMBER_OF_THREE);
        if (strings.length == NUMBER_OF_TWO) {
            // ANLY
            InvResType dependResType = new InvResType(strings[0]);
            String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(dependResType, true);
            return strings[1].equals(uniqueName);
        }
        if (strings.length == NUMBER_OF_THREE) {
            // 标准资源类型
            InvResType dependResType = new InvResType(InvModelSource.valueOf(strings[0]), strings[1]);
            String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(dependResType, true);
            return strings[2].equals(uniqueName);
        }
        LOGGER.error("Depend uniqueName property is not illegal, dependProp: {}", dependPropObj);
        return false;
    }

    /**
     * Splits each entry on every dot: one part is a relation under the ANLY source, two parts are
     * source and type. Anything else, including an empty string that yields no parts, throws, so
     * parse drops the resource.
     */
    private void addRelations(AnlyModelResource res, List<?> dependPropObjList) {
        for (Object dependPropObj : dependPropObjList) {
            String[] strings = StringUtils.split(String.valueOf(dependPropObj), '.');
            if (strings.length == 1) {
                // ANLY
                res.addDependRelation(new InvRelationType(InvModelSource.ANLY, strings[0]));
            } else if (strings.length == 2) {
                // 中心资源
                res.addDependRelation(new InvRelationType(strings[0], strings[1]));
            } else {
                throw new IllegalArgumentException("Config relation errors: " + Arrays.toString(strings));
            }
        }
    }

    /**
     * Returns the entry whose application name equals appName, or a new one that is not yet
     * registered; appName must not be null once the type has entries, because equals is called on
     * it.
     */
    private AnlyModelResource getAnlyModelResource(InvResType resType, String appName) {
        Collection<AnlyModelResource> resources = resModelMap.get(resType);
        if (CollectionUtils.isEmpty(resources)) {
            return new AnlyModelResource(resType, appName);
        }
        return resources.stream()
            .filter(res -> appName.equals(res.getAppName()))
            .findFirst()
            .orElse(new AnlyModelResource(resType, appName));
    }
}
