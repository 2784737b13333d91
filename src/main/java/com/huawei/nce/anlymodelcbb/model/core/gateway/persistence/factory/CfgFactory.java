/*
 * Loads configuration objects for a batch of measurable objects from a remote REST service and
 * turns them into proxied Config instances. buildMapCfg and buildListCfg each send one POST
 * carrying the object ids and the simple names of the requested Config classes. They then hand the
 * response, keyed by class simple name, to buildMapConfigs or buildListConfigs. The map form
 * builds at most one config per object and class, and the list form builds one per matching item.
 * Each config is constructed with its Measurable, filled from the returned property map using
 * metadata from the injected ObjectMetaInfoMgr, and wrapped in a ConfigProxy that holds this
 * factory.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory;

import com.huawei.nce.analyzer.util.AnlyArrayUtils;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfo;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfoMgr;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.ConfigProxy;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigListResults;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigMapResults;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigQueryByObjectReq;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigQueryResp;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ObjectConfigItem;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ObjectConfigItems;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 配置对象创建工厂类.
 */
@Component
public class CfgFactory {
    /**
     * Property set separately by initAllProperties, because MetaInfoUtil.initCoreProperties skips
     * properties flagged as id.
     */
    private static final String PROPERTY_ID_NAME = "id";
    private static final String OBJECTCONFIGS_URL = "/rest/anlymodelservice/v1/cfg/objectConfigs";

    private Logger logger = LoggerFactory.getLogger(this.getClass());
    private ObjectMetaInfoMgr objectMetaInfoMgr;

    /**
     * Spring injects the manager through this setter; initConfig needs it to look up config
     * metadata.
     */
    @Autowired
    public void setObjectMetaInfoMgr(ObjectMetaInfoMgr mgr) {
        this.objectMetaInfoMgr = mgr;
    }

    /**
     * 构造MAP类型配置.
     * 
     * @param solution String:
     * @param objType String:
     * @param measurables List of Measurable:
     * @param configClasses List:
     * @return ConfigMapResults:
     * @throws AnlyServiceException:
     */
    public ConfigMapResults buildMapCfg(String solution, String objType, List<? extends Measurable> measurables,
            List<Class<? extends Config>> configClasses) throws AnlyServiceException {
        // An empty batch returns an empty result without any remote call.
        if (AnlyCollectionUtils.isEmpty(measurables)) {
            logger.info("measurables are empty");
            return new ConfigMapResults(0);
        }
        // Classes are requested by simple name, so two Config classes with the same simple name in
        // different packages share one response entry.
        List<String> configNames = configClasses.stream().map(Class::getSimpleName).collect(Collectors.toList());
        if (AnlyCollectionUtils.isEmpty(configNames)) {
            logger.info("configNames are empty");
            return new ConfigMapResults(0);
        }
        List<String> ids = measurables.stream().map(Measurable::getId).collect(Collectors.toList());
        // The app is read from the first measurable only and used for every id in the request.
        String app = measurables.get(0).getType().getApp();
        ConfigQueryByObjectReq req = toInvQueryReq(solution, app, objType, ids, configNames);
        logger.debug("ids {}", ids);
        logger.debug("get config req={}", JsonUtils.toJson(req));

        ConfigQueryResp rsp;
        // A failed call is logged and rethrown unchanged; no partial result is built.
        try {
            rsp = HttpRestClient.postParamWithBody(OBJECTCONFIGS_URL, req, ConfigQueryResp.class);
        } catch (AnlyServiceException e) {
            logger.error("rest request of {} failed", OBJECTCONFIGS_URL, e);
            throw e;
        }
        logger.info("get config rsp={}", JsonUtils.toJson(rsp));

        // getItems maps each config class simple name to the items the service returned for that
        // class.
        return buildMapConfigs(measurables, configClasses, rsp.getItems());
    }

    /**
     * 构造List类型配置.
     * 
     * @param solution String:
     * @param objType String:
     * @param measurables List of Measurable:
     * @param configClasses List:
     * @param <T> T:
     * @return ConfigListResults:
     * @throws AnlyServiceException:
     */
    public <T extends Config> ConfigListResults buildListCfg(String solution, String objType,
            List<Measurable> measurables,
            List<Class<T>> configClasses)
            throws AnlyServiceException {
        if (AnlyCollectionUtils.isEmpty(measurables)) {
            logger.warn("illegal parameter, ids is empty");
            return new ConfigListResults(0);
        }
        // Unlike buildMapCfg, an empty class list is not checked here: the request is still sent,
        // and buildListConfigs then loops over no classes and returns an empty result.
        List<String> configNames = configClasses.stream().map(Class::getSimpleName).collect(Collectors.toList());
        List<String> ids = measurables.stream().map(Measurable::getId).collect(Collectors.toList());
        String app = measurables.get(0).getType().getApp();
        ConfigQueryByObjectReq req = toInvQueryReq(solution, app, objType, ids, configNames);

        ConfigQueryResp rsp;
        try {
            rsp = HttpRestClient.postParamWithBody(OBJECTCONFIGS_URL, req, ConfigQueryResp.class);
        } catch (AnlyServiceException e) {
            logger.error("rest request of {} failed: {}", OBJECTCONFIGS_URL, e);
            throw e;
        }
        logger.info("get config rsp={}", JsonUtils.toJson(rsp));

        return buildListConfigs(measurables, configClasses, rsp.getItems());
    }

    private ConfigQueryByObjectReq toInvQueryReq(String solution, String app, String measurableType, List<String> ids,
            List<String> configNames) {
        return ConfigQueryByObjectReq.builder().solution(solution).app(app).measurableType(measurableType)
                .configNames(configNames).ids(ids).build();
    }

    /**
     * Each item maps object ids to property maps; the first item containing objId is used and any
     * later ones are ignored.
     */
    private Optional<ObjectConfigItem> findOneItem(ObjectConfigItems items, String objId) {
        return items.stream().filter(e -> e.containsKey(objId)).findFirst();
    }

    /**
     * Collects every item containing objId, in stream order, so the list form keeps duplicates.
     */
    private List<ObjectConfigItem> findAllItems(ObjectConfigItems items, String objId) {
        return items.stream().filter(e -> e.containsKey(objId)).collect(Collectors.toList());
    }

    /**
     * Example: classes A and B, a response holding only A, with an item for id n1, and objects n1
     * and n2. The result is n1 with a built A config, n2 with no A entry, and both with the empty
     * config for B.
     */
    ConfigMapResults buildMapConfigs(List<? extends Measurable> measurables,
            List<Class<? extends Config>> cfgClasses,
            Map<String, ObjectConfigItems> itemsMap) throws AnlyServiceException {
        ConfigMapResults results = new ConfigMapResults(Constants.DEFAULT_MAP_SIZE);
        for (Class<? extends Config> clz : cfgClasses) {
            ObjectConfigItems objectConfigItems = itemsMap.get(clz.getSimpleName());
            if (objectConfigItems == null) { // 没配置这类配置，构造预设的空配置
                initMapEmptyConfigs(measurables, clz, results);
                continue;
            }
            for (Measurable measurable : measurables) {
                Optional<ObjectConfigItem> optItem = findOneItem(objectConfigItems, measurable.getId());
                // An object with no item for this class gets no entry, unlike a class missing from
                // the response, which gives every object an empty config.
                if (optItem.isPresent()) {
                    Config cfg = initConfig(measurable, clz, optItem.get());
                    results.putOneResult(measurable.getId(), cfg, clz.getSimpleName());
                }
            }
        }

        return results;
    }

    <T extends Config> ConfigListResults buildListConfigs(List<Measurable> measurables, List<Class<T>> cfgClasses,
            Map<String, ObjectConfigItems> itemsMap)
            throws AnlyServiceException {
        // Same shape as buildMapConfigs, but results are appended per object and class name
        // instead of stored once.
        ConfigListResults results = new ConfigListResults(Constants.DEFAULT_MAP_SIZE);
        for (Class<T> clz : cfgClasses) {
            ObjectConfigItems objectConfigItems = itemsMap.get(clz.getSimpleName());
            if (objectConfigItems == null) { // 没配置这类配置，构造预设的空配置
                initListEmptyConfigs(measurables, clz, results);
                continue;
            }
            for (Measurable measurable : measurables) {
                String objId = measurable.getId();
                List<ObjectConfigItem> objItems = findAllItems(objectConfigItems, measurable.getId());
                // Each matching item becomes a separate config appended under the object id and
                // class name.
                for (ObjectConfigItem item : objItems) {
                    Config cfg = initConfig(measurable, clz, item);
                    results.appendOneResult(objId, clz.getSimpleName(), cfg);
                }
            }
        }

        return results;
    }

    /**
     * 初始化配置.
     * 
     * @param measurable T:
     * @param cfgClz subclass of {@link Config} to be created
     * @param item result returned from service
     * @param <T> derived from Measurable
     * @return 构造的配置
     */
    public <T extends Measurable> Config initConfig(T measurable, Class<? extends Config> cfgClz, ObjectConfigItem item)
            throws AnlyServiceException {
        Assert.isTrue(Config.class.isAssignableFrom(cfgClz), "class is not subclass of Config: {}", cfgClz);
        // The Config class must have a constructor taking one Measurable; the new config is bound
        // to that object.
        Config cfg = (Config) AnlyObjectUtils.createObject(cfgClz,
                AnlyArrayUtils.of(new Class[]{Measurable.class}),
                AnlyArrayUtils.of(new Measurable[]{measurable}));
        // Only the property map stored under this object's id in the item is applied.
        initAllProperties(item.get(measurable.getId()),
                objectMetaInfoMgr.getEntityMetaInfo(cfgClz), cfg);
        // Callers get the ConfigProxy's object, not the raw config.
        return (Config) new ConfigProxy(cfg, this).getProxyObj();
    }

    /**
     * 构造空代理配置（首次建模）.
     * 
     * @param measurable Measurable:
     * @param configClass Class:
     * @return Config:
     * @throws AnlyServiceException:
     */
    public Config initEmptyProxyConfig(Measurable measurable, Class<?> configClass)
        throws AnlyServiceException {
        // Same construction as initConfig, but no properties are filled; the config is still
        // wrapped in a ConfigProxy.
        Assert.isTrue(Config.class.isAssignableFrom(configClass), "class is not subclass of Config: {}", configClass);
        Config result = (Config) AnlyObjectUtils.createObject(configClass,
            AnlyArrayUtils.of(new Class[]{Measurable.class}),
            AnlyArrayUtils.of(new Measurable[]{measurable}));
        return (Config) new ConfigProxy(result, this).getProxyObj();
    }

    /**
     * 构造空配置（首次建模）.
     * 
     * @param measurable Measurable:
     * @param configClass Class:
     * @return Config:
     * @throws AnlyServiceException:
     */
    public Config initEmptyConfig(Measurable measurable, Class<?> configClass)
        throws AnlyServiceException {
        // Returns the raw instance without a proxy, unlike initEmptyProxyConfig.
        Assert.isTrue(Config.class.isAssignableFrom(configClass), "class is not subclass of Config: {}", configClass);
        Config result = (Config) AnlyObjectUtils.createObject(configClass,
            AnlyArrayUtils.of(new Class[]{Measurable.class}),
            AnlyArrayUtils.of(new Measurable[]{measurable}));
        return result;
    }

    private <T extends Measurable> void initMapEmptyConfigs(List<T> measurables, Class<?> configClass,
            ConfigMapResults results) {
        for (Measurable measurable : measurables) {
            // Every object gets what Config.getEMPTY_CONFIG returns; Optional.of means a null from
            // it would throw NullPointerException rather than be skipped.
            Optional<Config> optCfg = Optional.of(Config.getEMPTY_CONFIG());
            optCfg.ifPresent(e -> results.putOneResult(measurable.getId(), e, configClass.getSimpleName()));
        }
    }

    private void initListEmptyConfigs(List<Measurable> measurables, Class<?> configClass,
            ConfigListResults results) {
        for (Measurable measurable : measurables) {
            Optional<Config> optCfg = Optional.of(Config.getEMPTY_CONFIG());
            optCfg.ifPresent(e -> results.appendOneResult(measurable.getId(), configClass.getSimpleName(), e));
        }
    }

    private void initAllProperties(Map<String, Object> propertyKeyValues, ObjectMetaInfo objectMetaInfo, Config cfg)
            throws AnlyServiceException {
        // The id is stored as text, so a returned number 42 becomes "42"; an absent or null id
        // leaves the config's id untouched.
        Object value = propertyKeyValues.get(PROPERTY_ID_NAME);
        if (Objects.nonNull(value)) {
            AnlyObjectUtils.setPropertyValue(cfg, PROPERTY_ID_NAME, String.valueOf(value));
        }

        MetaInfoUtil.initCoreProperties(propertyKeyValues, objectMetaInfo, cfg);
    }

    public ObjectMetaInfoMgr getObjectMetaInfoMgr() {
        return objectMetaInfoMgr;
    }
}
