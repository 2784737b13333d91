/*
 * Reads every native key file among the given paths and maps each record's resType to its
 * propertyKey object. The complete map is then handed to CollectAbility.FULL_COLLECT_ABILITY as
 * the external id configuration in a single call. If no file matches, it logs a warning and leaves
 * the current configuration untouched. Any Throwable during reading or updating is logged and not
 * rethrown.
 */
package com.huawei.nce.analyzer.resdiscovery;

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
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class NativeKeyMgr implements IPubFileHandler {
    
    private static final Logger LOGGER = OssLogFactory.getLogger(NativeKeyMgr.class);

    @Override
    public void excute(Collection<String> files) {
        try {
            final List<String> nativeKeyFiles = files.stream().filter(
                    fileName -> fileName.endsWith("nativeKey.json")).collect(Collectors.toList());
            // The early return means the update is never called with an empty map when no matching
            // file was supplied.
            if (nativeKeyFiles.isEmpty()) {
                LOGGER.warn("get native key files is empty");
                return;
            }
            Map<String, Map<String, List<String>>> nativeKeyMap = Maps.newHashMap();
            nativeKeyFiles.stream().forEach(fi -> {
                File file = new File(fi);
                final List<Object> nativeKeyModels = JsonUtil.fromFile(file, List.class);
                nativeKeyModels.stream().forEach(model -> {
                    // Non-object entries in a file's JSON list are skipped.
                    if (model instanceof Map) {
                        @SuppressWarnings({ "unchecked", "rawtypes" })
                        Map<String, Object> map = (Map) model;
                        String resType = String.valueOf(map.get("resType"));
                        Object propertys = map.get("propertyKey");
                        // A record is kept only when propertyKey is present and is a JSON object.
                        // A missing value or a value of any other type is silently dropped.
                        if (Optional.ofNullable(propertys).isPresent() && propertys instanceof Map) {
                            @SuppressWarnings("unchecked")
                            Map<String, List<String>> propertyMap = (Map<String, List<String>>) propertys;
                            // Records with the same resType overwrite each other, and the last one
                            // read wins.
                            nativeKeyMap.put(resType, propertyMap);
                        }
                    }
                });
            });
            CollectAbility.FULL_COLLECT_ABILITY.updateAllInvColModelExtId(nativeKeyMap);
        } catch (Throwable e) {
            LOGGER.error("update nativeKey failed, exception: {}", e);
        }
    }

}
