/*
 * Loads a preset strategy template from a JSON file on disk into a PresetStrategyTemplate.
 */
package com.huawei.nce.pm.auto.strategy;

import com.huawei.nce.pm.auto.strategy.accept.PresetStrategyTemplate;
import com.huawei.nce.pm.exception.MonitorException;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplateJsonParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateJsonParser.class);

    /**
     * Logs the path at warn level and throws MonitorException if nothing exists there. Otherwise
     * JsonUtil reads the file as PresetStrategyTemplate.
     */
    public PresetStrategyTemplate parseTemplateFile(String path) throws MonitorException {
        LOGGER.warn(path);
        File templateFile = new File(path);
        if (!templateFile.exists()) {
            throw new MonitorException("preset template path dose not exist!! {}", path);
        }
        return JsonUtil.fromFile(templateFile, PresetStrategyTemplate.class);
    }


}
