/*
 * Fills each Measurable's config map, keyed by capability id, from a CfgFactory. It does so either
 * lazily for one capability (loadIfNeeded) or in bulk for a list of objects (initObjectConfigs).
 * Both paths make one buildMapCfg call and read the returned ConfigMapResults per object id. They
 * store under each CapId the config found for its class, or the shared empty config when none came
 * back. The bulk path needs every config map to be empty beforehand. It takes solution, type name
 * and config classes from the first object for the whole batch.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.service;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.CfgFactory;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigMapResults;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Measurable对象配置加载器
 */
public final class MeasurableConfigLoader {
    private MeasurableConfigLoader() {
    }

    /**
     * 如果需要，加载配置
     *
     * @param measurable 持有配置的可测量对象
     * @param capId      能力标识
     * @param cfgFactory 配置提供者
     * @throws AnlyServiceException 业务异常
     */
    public static void loadIfNeeded(Measurable measurable, CapId capId, CfgFactory cfgFactory) throws AnlyServiceException {
        // Loads only when the capability has no entry yet, so an entry stored below is not
        // fetched again.
        if (!measurable.getConfigMap().containsKey(capId)) {
            // The config class comes from the object itself. A null class means nothing is stored,
            // so a later call for the same CapId passes the containsKey check again and returns
            // here again.
            Class<? extends Config> configClz = measurable.getClzByCapId(capId);
            if (Objects.isNull(configClz)) {
                return;
            }
            // One factory call with one-element lists, this object and its single config class, so
            // only this capability's config is queried.
            ConfigMapResults configMapResults = cfgFactory.buildMapCfg(measurable.getSolution(),
                    measurable.getTypeName(), Collections.singletonList(measurable),
                    Collections.singletonList(configClz));
            Map<String, Config> name2Cfg = configMapResults.getCfgMapByObjId(measurable.getId());
            // Results are keyed first by object id, then by the config class simple name. As in
            // initResultsToMeasurables, an absent config stores the shared empty config, so that
            // addConfigIfAbsent can then create one.
            Config cfg = name2Cfg.get(configClz.getSimpleName());
            measurable.getConfigMap().put(capId, cfg != null ? cfg : Config.getEMPTY_CONFIG());
        }
    }

    /**
     * Throws if any object already holds a config entry, so bulk initialisation never overwrites
     * configs already loaded; an empty list passes.
     */
    private static <T extends Measurable> void checkMeasurableConfigEmpty(List<T> measurables)
            throws AnlyServiceException {
        if (measurables.stream().filter(measurable -> !measurable.getConfigMap().isEmpty()).findAny().isPresent()) {
            throw new AnlyServiceException("Measurable config map is not empty");
        }
    }

    /**
     * 初始化Measurable所有配置
     *
     * @param measurables   measurables 可测量对象列表
     * @param entityTypeDto 领域模型实体对象
     * @param cfgFactory    配置查询接口
     * @throws AnlyServiceException 业务异常
     */
    public static void initObjectConfigs(List<? extends Measurable> measurables, EntityTypeDto entityTypeDto,
                                         CfgFactory cfgFactory)
            throws AnlyServiceException {
        if (AnlyCollectionUtils.isEmpty(measurables)) {
            return;
        }
        checkMeasurableConfigEmpty(measurables);
        // The list is non-empty here, and the first object's solution, type name and
        // per-capability classes drive the query for all objects, e.g. for objects A and B only
        // A's getClzByCapId results pick the classes.
        Measurable measurable = measurables.get(0);
        // 获得能力标识列表
        List<CapId> capIds = entityTypeDto.getObjectCapIds();
        // 获得配置类列表
        List<Class<? extends Config>> configClasses = capIds
                .stream()
                .map(capId -> measurable.getClzByCapId(capId))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // A single factory call covers every object and every non-null config class, instead of
        // one call per object.
        ConfigMapResults configMapResults = cfgFactory.buildMapCfg(measurable.getSolution(),
                measurable.getTypeName(), measurables, configClasses);
        // 级联配置到所有对象
        initResultsToMeasurables(configMapResults, capIds, measurables);
    }

    /*****************************************Private Function******************************************/
    private static void initResultsToMeasurables(ConfigMapResults configMapResults,
            List<CapId> capIds, List<? extends Measurable> measurables) {
        // 初始化entity
        for (Measurable m : measurables) {
            // 获得对象的配置
            Map<String, Config> name2Cfg = configMapResults.getCfgMapByObjId(m.getId());
            for (CapId capId : capIds) {
                // Each object resolves its own class per capability when the results are stored; a
                // capability whose class is null is skipped and stays absent from the map.
                Class<? extends Config> clz = m.getClzByCapId(capId);
                if (clz == null) {
                    continue;
                }
                Config cfg = name2Cfg.get(clz.getSimpleName());
                // Keeps the map entry present even when the factory returned nothing for this
                // class, so loadIfNeeded will not query it again.
                cfg = cfg != null ? cfg : Config.getEMPTY_CONFIG();
                m.getConfigMap().put(capId, cfg);
            }
        }
    }
}
