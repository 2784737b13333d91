/*
 * Loads the output file mapper list once, during static initialization, from a classpath JSON
 * resource. It indexes the list by device model in a static map that queryMapperConfig then reads.
 * The map is filled only while the class initializes and nothing here changes it afterwards. A
 * missing resource, a read failure or an empty list leaves the map empty, and every lookup then
 * logs an error and returns null.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Maps;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.FileUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * 描述 配置加载工具
 */
public final class SaverMapperTools {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SaverMapperTools.class);
    private static final String MAPPER_PATH = "config/output-file-mapper.json";
    private static final Map<String, OutputFileMapperConfig> MAPPER_CONFIG_MAP = Maps.newHashMap();

    static {
        loadOutputFileMapper();
    }

    private SaverMapperTools() {
    }

    /**
     * 根据设备型号获取Output File Mapper配置文件
     *
     * @param model 设备型号
     * @return Output File Mapper
     */
    public static OutputFileMapperConfig queryMapperConfig(String model) {
        // An unknown model, including null, logs an error and returns null. The CSV and data
        // define savers drop the result in that case.
        if (MAPPER_CONFIG_MAP.containsKey(model)) {
            return MAPPER_CONFIG_MAP.get(model);
        }

        LOGGER.error("{} The model({}) file mapper config is not found.", "output-annwdata-hfs:", model);
        return null;
    }

    private static void loadOutputFileMapper() {
        InputStream in = null;
        // Defaults to an empty JSON array, so a missing resource parses to an empty list instead
        // of leaving nothing to parse.
        String fileMapperJsonString = "[]";
        List<OutputFileMapperConfig> mapperConfigs = null;
        try {
            in = SaverMapperTools.class.getClassLoader().getResourceAsStream(MAPPER_PATH);
            if (in != null) {
                fileMapperJsonString = IOUtils.toString(in, StandardCharsets.UTF_8);
            }

            LOGGER.info("{} Read output file mapper success.", "output-annwdata-hfs:");
            mapperConfigs = JsonUtil.unMarshal(fileMapperJsonString, new TypeReference<List<OutputFileMapperConfig>>() {
            });

            LOGGER.info("{} Parse output file mapper success. The size is {}.", "output-annwdata-hfs:",
                    mapperConfigs.size());
        } catch (IOException e) {
            LOGGER.error("{} The output file mapper read error.", "output-annwdata-hfs:");
        } finally {
            FileUtil.closeStream(in);
        }

        // mapperConfigs stays null only when reading threw IOException, and then nothing is
        // indexed. Entries that share a model overwrite earlier ones, so the last one in the file
        // wins.
        if (mapperConfigs != null) {
            for (OutputFileMapperConfig mapperConfig : mapperConfigs) {
                MAPPER_CONFIG_MAP.put(mapperConfig.getModel(), mapperConfig);
            }
        }
    }
}
