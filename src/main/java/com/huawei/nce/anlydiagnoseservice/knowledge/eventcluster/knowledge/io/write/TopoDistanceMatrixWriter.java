/*
 * Serialises the topology distance matrix to JSON and stores it as TopoDistanceMatrix.json in the
 * knowledge root. The file is created if missing and then fully overwritten with the JSON text.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.model.TopoDistanceMatrix;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * 负责保存拓扑距离矩阵
 *
 */
public class TopoDistanceMatrixWriter extends AbstractKnowledgeWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopoDistanceMatrixWriter.class);

    private static final String RELATIVE_LOCATION = "TopoDistanceMatrix.json";

    private final TopoDistanceMatrix topoDistanceMatrix;

    public TopoDistanceMatrixWriter(TopoDistanceMatrix topoDistanceMatrix) {
        this.topoDistanceMatrix = topoDistanceMatrix;
    }

    /**
     * {@inheritDoc}
     *
     * @param location 知识路径
     * @throws KnowledgeWriteException 写出异常
     */
    @Override
    public void write(String location) throws KnowledgeWriteException {
        LOGGER.info("begin to save topology distance matrix.");

        // The file name is appended without a separator, so location must end with one for the
        // file to land inside the directory.
        File file = new File(location + RELATIVE_LOCATION);
        checkExistOrCreate(file);

        String matrixJsonStr = JsonUtil.toJson(topoDistanceMatrix);

        try {
            FileUtils.writeStringToFile(file, matrixJsonStr, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Error occurs when saving model:{}", e);
            // Only the IOException message is copied into the new exception's text; the original
            // exception is not attached as its cause.
            throw new KnowledgeWriteException("Error occurs when saving model." + e.getMessage());
        }

        LOGGER.info("finish saving topology distance matrix.");
    }
}
