/*
 * Saves each fault propagation graph as pretty-printed JSON in its own identifier.json file under
 * fault_propagation_diagram. write empties or creates that directory first, so only the graphs in
 * the current map remain afterwards, and then hands every entry to printToJson. The class neither
 * extends AbstractKnowledgeWriter nor implements KnowledgeWriter, and DefaultKnowledgeWriter calls
 * it directly.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph.RelationGraphJson;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.util.KnowledgeWriterUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * 保存故障传播图数据，存储为 <identifier>.json 文件，存储位置为目录名“fault_propagation_diagram”
 *
 */
public class RelationGraphWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(RelationGraphWriter.class);

    private static final String RELATIVE_LOCATION = "fault_propagation_diagram";

    private final Map<Integer, RelationGraphJson> graphMap;

    public RelationGraphWriter(Map<Integer, RelationGraphJson> integerRelationGraphJsonMap) {
        graphMap = integerRelationGraphJsonMap;
    }

    /**
     * 将所有的故障传播图分别存储到对应的json文件中
     *
     * @param location knowledge location
     * @throws KnowledgeWriteException 写出异常
     */
    public void write(String location) throws KnowledgeWriteException {
        // location is joined with File.separator, so it names the knowledge root directory itself.
        String dirPrefix = location + File.separator + RELATIVE_LOCATION;
        KnowledgeWriterUtil.updateLocation(dirPrefix);
        for (Map.Entry<Integer, RelationGraphJson> entry : graphMap.entrySet()) {
            printToJson(entry.getKey(), entry.getValue(), dirPrefix);
        }
    }

    /**
     * 将json字符串存到文件中
     *
     * @param id graph id
     * @param graph RelationGraphJson
     * @param dirPrefix 存储知识的目录
     */
    private void printToJson(int id, RelationGraphJson graph, String dirPrefix) throws KnowledgeWriteException {
        // The fastjson options give indented output, keep map entries whose values are null
        // instead of dropping them, and write dates in fastjson's default date format.
        String jsonStr = JSON.toJSONString(graph, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat);

        File outputFile = new File(dirPrefix + File.separator + id + ".json");
        try {
            // writeStringToFile creates missing parent directories and overwrites an existing
            // file. The first graph that fails stops the loop.
            FileUtils.writeStringToFile(outputFile, jsonStr, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Failed to write json string to {}.", outputFile.getName());
            throw new KnowledgeWriteException(outputFile.getName() + " failed to be written json string.", e);
        }
    }
}
