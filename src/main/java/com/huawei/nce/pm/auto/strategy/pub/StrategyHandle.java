/*
 * Replaces all stored monitor templates with the preset strategy templates found among remote
 * files, keeping the previously active one active. strategyHandle picks paths matching the
 * strategy_template pattern, parses each into a PresetStrategyTemplate keyed by its id, reads the
 * active template's id, deletes every template through StrategyTemplateService and re-adds each
 * parsed one with mode 1 if its id equals the old active id, else 0. remoteBasePath and
 * remoteIdTemplateMap are instance state rebuilt on every call.
 */
package com.huawei.nce.pm.auto.strategy.pub;

import com.huawei.nce.pm.auto.strategy.StrategyTemplateService;
import com.huawei.nce.pm.auto.strategy.accept.PresetStrategyTemplate;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplate;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StrategyHandle {
    private static final Logger LOGGER = LoggerFactory.getLogger(StrategyHandle.class);

    private final Pattern strategyPattern = Pattern.compile("strategy_template_([a-zA-Z0-9])+\\.json");
    private String remoteBasePath = "";
    private Map<String, PresetStrategyTemplate> remoteIdTemplateMap;

    @Autowired
    private StrategyTemplateService strategyTemplateService;

    public void strategyHandle(Map<String, String> remoteSign, String basePath) {
        remoteBasePath = basePath;
        remoteIdTemplateMap = new HashMap<>();
        List<String> remoteStrategyFilesPath = getRemoteStrategyFilesPath(remoteSign);
        setRemoteStrategyIdsTemplates(remoteStrategyFilesPath);
        // Must be read before deleteAllTemplate; after the delete the active template is gone and
        // its id can no longer be looked up.
        String activeStrategyId = getActiveStrategyId();
        strategyTemplateService.deleteAllTemplate();
        // HashMap iteration order is not defined, so templates are re-added in no fixed order;
        // with no active template the comparison is against an empty string.
        remoteIdTemplateMap.forEach((strategyId, presetTemp) -> {
            if (strategyId.equals(activeStrategyId)) {
                strategyTemplateService.addMonitorTemplate(presetTemp, 1);
            } else {
                strategyTemplateService.addMonitorTemplate(presetTemp, 0);
            }
        });
    }

    private String getActiveStrategyId() {
        MonitorTemplate template = strategyTemplateService.getActiveTemplate();
        if (template == null) {
            return "";
        }
        return template.getId();
    }

    private void setRemoteStrategyIdsTemplates(List<String> remoteStrategyFilesPath) {
        for (String filePath : remoteStrategyFilesPath) {
            File remoteFile = new File(filePath);
            PresetStrategyTemplate remoteTemplate = JsonUtil.fromFile(remoteFile, PresetStrategyTemplate.class);
            // Two files carrying the same template id leave only the one parsed last.
            remoteIdTemplateMap.put(remoteTemplate.getId(), remoteTemplate);
        }
    }

    private List<String> getRemoteStrategyFilesPath(Map<String, String> remoteSign) {
        List<String> remoteStrategyFilesPath = new ArrayList<>();
        remoteSign.forEach((path, sign) -> {
            LOGGER.warn(path);
            Matcher strategyMatcher = strategyPattern.matcher(path);
            if (strategyMatcher.find()) {
                remoteStrategyFilesPath.add(remoteBasePath + File.separator + path);
            }
        });
        return remoteStrategyFilesPath;
    }
}
