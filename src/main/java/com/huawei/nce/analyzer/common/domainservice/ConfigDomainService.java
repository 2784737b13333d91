/*
 * Answers configuration queries by reading solution configurations from the shared TypeCommonCache
 * and turning them into view objects. Each public method looks a solution up by name, then
 * fillSolutionConfig builds one ResourceConfigVo per resource type: fillMetrics runs first and
 * creates entries, then fillProperties reuses or adds entries in the same map, so a type with both
 * metrics and properties gives one object carrying both lists. A null or empty resource type list
 * selects every resource type of the solution. String fields of cached records become enums and
 * booleans here.
 */
package com.huawei.nce.analyzer.common.domainservice;

import com.huawei.nce.analyzer.common.cache.SolutionConfig;
import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.cache.record.PropertyRecord;
import com.huawei.nce.analyzer.common.cache.record.SolutionMetricRecord;
import com.huawei.nce.analyzer.common.constant.EnumAggregationType;
import com.huawei.nce.analyzer.common.constant.EnumDataType;
import com.huawei.nce.analyzer.common.domainservice.cfg.model.MetricConfigVo;
import com.huawei.nce.analyzer.common.domainservice.cfg.model.PropertyConfigVo;
import com.huawei.nce.analyzer.common.domainservice.cfg.model.ResourceConfigVo;
import com.huawei.nce.analyzer.common.domainservice.cfg.model.SolutionConfigVo;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * ConfigApi调用时处理，查询方案的监控配置
 */
@Component
public class ConfigDomainService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigDomainService.class);

    /**
     * 通过方案和resourceType获取监控配置
     *
     * @param solution 方案名
     * @param resourceTypes 资源类型，如果是空则会获取方案下全部的
     * @return 监控配置
     */
    public SolutionConfigVo getConfigsByResourceTypes(String solution, List<String> resourceTypes) {
        //根据方案获取配置
        Map<String, SolutionConfig> solutionConfigMap = TypeCommonCache.instance().getSolutionConfigMap();
        // A solution with no configuration makes the method return null, not an empty result, so
        // callers must check.
        SolutionConfig solutionConfig = solutionConfigMap.get(solution);
        if (null == solutionConfig) {
            return null;
        }

        // 填充方案配置
        return fillSolutionConfig(solution, solutionConfig, resourceTypes);
    }


    /**
     * 查询对应方案配置，不存在配置的方案会被跳过
     * @param solutions list
     * @return solution以及相关信息
     */
    public List<SolutionConfigVo> getSolutionConfig(List<String> solutions) {
        // The solutions list must not be null; it is walked in order and unknown solutions are
        // skipped, so ["a","b"] with only "b" configured yields one element.
        Map<String, SolutionConfig> solutionConfigMap = TypeCommonCache.instance().getSolutionConfigMap();

        List<SolutionConfigVo> slnCfgs= new ArrayList<>();
        for(String solution : solutions){
            SolutionConfig solutionConfig = solutionConfigMap.get(solution);
            if(null == solutionConfig){
                continue;
            }

            //填充方案信息
            SolutionConfigVo slnCfg = fillSolutionConfig(solution, solutionConfig, Collections.emptyList());

            // Passing an empty list to fillSolutionConfig above selects all resource types of each
            // solution.
            slnCfgs.add(slnCfg);
        }
        return slnCfgs;
    }

    private SolutionConfigVo fillSolutionConfig(String solution, SolutionConfig solutionConfig, List<String> resourceTypes) {
        SolutionConfigVo slnCfg = new SolutionConfigVo();
        slnCfg.setSolution(solution);
        // Keyed by resource type so metrics and properties of one type meet in a single
        // ResourceConfigVo; as a HashMap, it gives the final list no set order.
        Map<String, ResourceConfigVo> tmpMap = new HashMap<>();

        //填充指标
        fillMetrics(solutionConfig, tmpMap, resourceTypes);

        //填充其他属性
        fillProperties(solutionConfig, tmpMap, resourceTypes);

        slnCfg.setResourceList(new ArrayList<>(tmpMap.values()));
        return slnCfg;
    }

    private void fillMetrics(SolutionConfig solutionConfig, Map<String, ResourceConfigVo> tmpMap, List<String> resourceTypes) {
        //判断是请求所有还是某几种类型
        boolean queryAll = false;
        // CollectionUtils.isEmpty is true for null as well as an empty list.
        if(CollectionUtils.isEmpty(resourceTypes)){
            queryAll = true;
        }

        Map<String, Map<String, SolutionMetricRecord>> resource2Metricss = solutionConfig.getMetrics();
        // Query-all walks the map's keys; otherwise the caller's list, where a repeated type is
        // rebuilt and its metrics list replaced by an equal one.
        for (String resourceType : queryAll ? resource2Metricss.keySet() : resourceTypes) {
            // A requested type with no metrics is skipped here but may still get an entry from
            // fillProperties.
            if(!queryAll && !resource2Metricss.containsKey(resourceType)){
                continue;
            }
            ResourceConfigVo resVo = tmpMap.get(resourceType);
            if(null == resVo){
                resVo = new ResourceConfigVo();
                resVo.setResourceType(resourceType);
                tmpMap.put(resourceType,resVo);
            }
            // A fresh list per type; setMetrics replaces any earlier list rather than appending.
            List<MetricConfigVo> metricCfgs = new ArrayList<>();
            //获取相应的metric
            Map<String, SolutionMetricRecord> metrics = resource2Metricss.get(resourceType);

            //填充metric
            for (Map.Entry<String, SolutionMetricRecord> metricEntry : metrics.entrySet()) {
                String metricId = metricEntry.getKey();
                SolutionMetricRecord record = metricEntry.getValue();
                MetricConfigVo metricCfgVo = new MetricConfigVo();
                metricCfgVo.setMetricId(metricId);
                //dataType转换成EnumDataType
                metricCfgVo.setDataType(EnumDataType.valueOf(record.getDataType().toUpperCase(Locale.ENGLISH)));
                metricCfgVo.setPrecision(record.getPrecision());
                metricCfgVo.setUnit(record.getUnit());
                // True only for "true" ignoring case; null gives false.
                metricCfgVo.setVisable(Boolean.valueOf(record.getVisibled()));
                metricCfgVo.setSortable(Boolean.valueOf(record.getSupportSort()));
                try {
                    // An empty or null strategy means no group aggregation.
                    if(StringUtils.isEmpty(record.getGroupAggregateStrategy())){
                        metricCfgVo.setGroupAggregationType(EnumAggregationType.NONE);
                    }else{
                        // E.g. "max" becomes MAX.
                        metricCfgVo.setGroupAggregationType(EnumAggregationType.valueOf(record.getGroupAggregateStrategy().toUpperCase(Locale.ENGLISH)));
                    }
                } catch (IllegalArgumentException e) {
                    metricCfgVo.setGroupAggregationType(EnumAggregationType.NONE);
                    LOGGER.warn("Set group aggregation type fail!", e);
                }
                metricCfgs.add(metricCfgVo);
            }

            resVo.setMetrics(metricCfgs);
        }
    }

    private void fillProperties(SolutionConfig solutionConfig, Map<String, ResourceConfigVo> tmpMap, List<String> resourceTypes) {
        //判断是请求所有还是某几种类型
        boolean queryAll = false;
        if(CollectionUtils.isEmpty(resourceTypes)){
            queryAll = true;
        }

        // Each resource type's properties sit in a CaseInsensitiveMap, while the outer map is
        // looked up by the exact resource type.
        Map<String, CaseInsensitiveMap<String, PropertyRecord>> resource2Propertiess = solutionConfig.getProperties();
        // Same selection rule as fillMetrics: all keys when no types are given, else only
        // requested types present in the map.
        for (String resourceType : queryAll ? resource2Propertiess.keySet() : resourceTypes) {
            if(!queryAll && !resource2Propertiess.containsKey(resourceType)){
                continue;
            }
            // Reuses the entry fillMetrics created for this type, so both lists end up on one
            // object.
            ResourceConfigVo resVo = tmpMap.get(resourceType);
            if(null == resVo){
                resVo = new ResourceConfigVo();
                resVo.setResourceType(resourceType);
                tmpMap.put(resourceType,resVo);
            }
            List<PropertyConfigVo> propertyCfgs = new ArrayList<>();
            //获取相应的property
            CaseInsensitiveMap<String, PropertyRecord> properties = resource2Propertiess.get(resourceType);

            //填充property
            for (Map.Entry<String, PropertyRecord> propertyEntry : properties.entrySet()) {
                // CaseInsensitiveMap stores its keys in lower case, so this name may differ in
                // case from the configured one.
                String name = propertyEntry.getKey();
                PropertyRecord record = propertyEntry.getValue();
                PropertyConfigVo propertyCfgVo = new PropertyConfigVo();
                propertyCfgVo.setName(name);
                //dataType转换成EnumDataType
                propertyCfgVo.setDataType(EnumDataType.valueOf(record.getDataType().toUpperCase(Locale.ENGLISH)));
                propertyCfgVo.setVisable(Boolean.valueOf(record.getVisibled()));
                propertyCfgVo.setSortable(Boolean.valueOf(record.getSupportSort()));
                propertyCfgs.add(propertyCfgVo);
            }

            // Replaces any earlier property list on this entry.
            resVo.setProperties(propertyCfgs);
        }
    }

}
