/*
 * Reads every collector model file among the given paths, keeps only records owned by "SCAN", and
 * builds a map from each record's resType to the names of its properties. That map then replaces
 * the collector model properties in CollectAbility.FULL_COLLECT_ABILITY in a single update. The
 * map is filled completely before that update, so an exception while parsing any file means no
 * update happens. Any Throwable is logged and swallowed, so the caller never sees a failure.
 */
package com.huawei.nce.analyzer.resdiscovery;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.resdiscovery.pub.IPubFileHandler;
import com.huawei.nce.anly.collector.modelsupt.ability.CollectAbility;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class CollectorModelMgr implements IPubFileHandler {
    
    private static final Logger LOGGER = OssLogFactory.getLogger(CollectorModelMgr.class);

    @Override
    public void excute(Collection<String> files) {
        try {
            final List<String> collectorModelFiles = files.stream().filter(
                    fileName -> fileName.endsWith("collectors.json")).collect(Collectors.toList());
            // When no path ends in "collectors.json", the update is skipped and the current
            // properties stay as they are.
            if (!collectorModelFiles.isEmpty()) {
                Map<String, List<String>> invColModelPropMap = Maps.newHashMap();
                collectorModelFiles.stream().forEach(fi -> {
                    File file = new File(fi);
                    final List<Object> collectorModels = JsonUtil.fromFile(file, List.class);
                    for (Object record : collectorModels) {
                        // Entries in the JSON list that are not objects are ignored.
                        if (!(record instanceof Map)){
                            continue;
                        }
                        Map<?, ?> modelMap = (Map<?, ?>) record;
                        // A missing owner becomes the string "null" through String.valueOf, so
                        // such records fail the "SCAN" check and are skipped.
                        String owner = String.valueOf(modelMap.get("owner"));
                        if (!"SCAN".equals(owner)) {
                            continue;
                        }
                        String resType = String.valueOf(modelMap.get("resType"));
                        // The "property" entry is cast to a list, and each element is cast to a
                        // map. If the entry is absent or has another shape, an exception is thrown
                        // that ends the whole run in the catch below.
                        List<?> propertyList = (List<?>) modelMap.get("property");
                        List<String> propertys = Lists.newArrayList();
                        for (Object property : propertyList) {
                            Map<?, ?> propertyMap = (Map<?, ?>) property;
                            propertys.add(String.valueOf(propertyMap.get("name")));
                        }
                        // A later record with the same resType, whether in the same file or a
                        // later one, overwrites the earlier property list.
                        invColModelPropMap.put(resType, propertys);
                    }
                });
                CollectAbility.FULL_COLLECT_ABILITY.updateAllInvColModelProps(invColModelPropMap);
            }
        } catch (Throwable e) {
            LOGGER.error("update collector model failed, exception: {}", e);
        }

    }

}
