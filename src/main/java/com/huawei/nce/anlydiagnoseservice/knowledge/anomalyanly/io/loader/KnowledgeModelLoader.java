/*
 * Resolves a model file name to a path through KnowledgeModelProducerService, checks that the file
 * exists, and deserialises its JSON content into the requested class with JsonUtil. A missing file
 * and an IOException while reading both surface to the caller as ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.loader;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.KnowledgeModelProducerService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.FileUploadUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 知识模型加载器实现
 */
@Component
public final class KnowledgeModelLoader implements KnowledgeModelLoaderService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceConfigLoader.class);

    @Autowired
    private KnowledgeModelProducerService modelProducer;

    @Override
    public <T> T load(Class<T> clazz, String modelFileName)
            throws ServiceException {
        String modelPath = modelProducer.getConfigGraph(modelFileName);

        // Checking first means a missing model gives a message that names the file, instead of an
        // error from opening the path.
        if (!FileUploadUtil.isFileExist(modelPath)) {
            throw new ServiceException(modelFileName + " does not exist.");
        }

        // The stream stays open only while fromJson reads it, and it is closed whether parsing
        // returns or throws.
        try (InputStream inputStream = Files.newInputStream(Paths.get(modelPath))) {
            return JsonUtil.fromJson(inputStream, clazz);
        } catch (IOException e) {
            // The rethrown exception has a fixed message without the cause, which is kept only in
            // this log entry.
            LOGGER.error("Error occurs when processing knowledge model: {}", e);
            throw new ServiceException("Error occurs when processing knowledge model.");
        }
    }
}
