/*
 * Persists a ConfigGraph as a model directory holding two JSON files: the graph itself and a
 * hyper-parameter set built from fixed defaults. The write method serializes both first and asks
 * KnowledgeModelProducerService for the root directory. It then empties or creates that directory
 * and writes configGraph.json followed by hyperParameter.json in UTF-8. Service and IO failures
 * surface as AnomalyAnlyException.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.writer;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.common.AnomalyAnlyException;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.loader.DeviceConfigLoader;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.AnomalyHyperParam;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.knowledge.ConfigGraph;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.KnowledgeModelProducerService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description: write to preserve the updated knowledge model
 */
@Component
public final class KnowledgeModelWriter implements KnowledgeModelWriterService<ConfigGraph> {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceConfigLoader.class);

    /**
     * These fixed values go into hyperParameter.json on every save, and the ConfigGraph passed to
     * write has no influence on them.
     */
    private static final int DEFAULT_ERROR_MAX_THRESHOLD = 5;
    private static final int DEFAULT_HOT_RATE_MIN_THRESHOLD = 10;
    private static final double DEFAULT_SIMILARITY_MIN_THRESHOLD = 0.92;

    @Autowired
    private KnowledgeModelProducerService modelProducer;

    @Override
    public void write(ConfigGraph configGraph) {
        // Both JSON strings are built before the directory is touched, so a serialization failure
        // leaves the existing model files in place.
        String configGraphJsonStr = achieveConfigGraphJson(configGraph);
        String hyperParamJsonStr = achieveHyperParamJson();

        try {
            String modelRootPath = modelProducer.getConfigGraph("");
            // Clearing runs before either write, so files from an earlier save that are not
            // rewritten here do not survive. If the hyper-parameter write fails, configGraph.json
            // has already been replaced.
            initModelDir(modelRootPath);

            String configGraphPath = Paths.get(modelRootPath, "configGraph.json").toString();
            FileUtils.writeStringToFile(
                    new File(configGraphPath), configGraphJsonStr, StandardCharsets.UTF_8);

            String hyperParamPath = Paths.get(modelRootPath, "hyperParameter.json").toString();
            FileUtils.writeStringToFile(
                    new File(hyperParamPath), hyperParamJsonStr, StandardCharsets.UTF_8);
        } catch (ServiceException | IOException e) {
            LOGGER.error("Error occurs when saving model:{}", e);
            // Checked ServiceException and IOException are rethrown as AnomalyAnlyException, which
            // carries the original message text.
            throw new AnomalyAnlyException("Error occurs when saving model." + e.getMessage());
        }
    }

    private String achieveHyperParamJson() {
        AnomalyHyperParam hyperParam = new AnomalyHyperParam();
        hyperParam.setErrorMaxThreshold(DEFAULT_ERROR_MAX_THRESHOLD);
        hyperParam.setHotRateMinThreshold(DEFAULT_HOT_RATE_MIN_THRESHOLD);
        hyperParam.setSimilarityMinThreshold(DEFAULT_SIMILARITY_MIN_THRESHOLD);
        return JsonUtil.toJson(hyperParam);
    }

    private String achieveConfigGraphJson(ConfigGraph configGraph) {
        return JsonUtil.toJson(configGraph);
    }

    /**
     * Guarantees an existing, empty directory at modelRootPath. An existing directory has its
     * contents deleted while the directory itself stays, and a missing one is created along with
     * any missing parents. Either failure ends the save with AnomalyAnlyException.
     */
    private void initModelDir(String modelRootPath) {
        File dir = new File(modelRootPath);
        if (dir.exists()) {
            try {
                FileUtils.cleanDirectory(dir);
            } catch (IOException e) {
                LOGGER.error("Failed to clean files under {}.", dir.getName());
                throw new AnomalyAnlyException(dir.getName() + " failed to be cleaned.");
            }
        } else if (!dir.mkdirs()) {
            LOGGER.error("{} not exist, and create failed.", dir.getName());
            throw new AnomalyAnlyException(dir.getName() + " not exist, and create failed.");
        }
    }
}
