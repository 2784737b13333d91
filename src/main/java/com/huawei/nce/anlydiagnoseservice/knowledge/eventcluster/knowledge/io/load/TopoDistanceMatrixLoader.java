/*
 * Reads a topology distance matrix from a single JSON file named TopoDistanceMatrix.json in the
 * given location. The file is deserialized into a TopoDistanceMatrix, and only its inner matrix is
 * stored on the TelComEventKnowledge.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.util.KnowledgeParseUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.model.TopoDistanceMatrix;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.nio.file.Paths;

public class TopoDistanceMatrixLoader implements KnowledgeLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopoDistanceMatrixLoader.class);
    private static final String RELATIVE_LOCATION = "TopoDistanceMatrix.json";
    private final TelComEventKnowledge knowledge;

    public TopoDistanceMatrixLoader(TelComEventKnowledge knowledge) {
        this.knowledge = knowledge;
    }

    @Override
    public void load(String location) throws KnowledgeLoadException {

        // Paths.get inserts the separator itself, so unlike the folder loaders this location does
        // not need a trailing separator.
        File file = new File(Paths.get(location, RELATIVE_LOCATION).toString());

        // Fails before parsing when the file is absent, so JsonUtil is only given a file that
        // exists.
        KnowledgeParseUtil.checkFileExist(file);

        TopoDistanceMatrix topoDistanceMatrix = JsonUtil.fromFile(file, TopoDistanceMatrix.class);

        // Only the matrix is kept; the wrapper object is discarded after this line.
        knowledge.setTopoDistanceMatrix(topoDistanceMatrix.getMatrix());

        LOGGER.info("Topo Distance Matrix load successfully.");
    }
}
