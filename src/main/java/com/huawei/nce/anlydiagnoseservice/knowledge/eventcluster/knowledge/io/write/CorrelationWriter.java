/*
 * Exports the statistical correlation as one text file per event matrix in the correlation
 * directory under the knowledge root. write makes sure the directory exists, then walks matrix
 * indexes from 0 to the event identifier count minus one and names each file after the identifier
 * that the matrix reports. writeCorrectionMatrix writes the matrix's total occurrence count and
 * then one row per event identifier, and getCorrelationLine builds each row as comma-separated
 * values. Files with the same name are replaced, and other files in the directory are kept.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.StatisticCorrelation;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.StringJoiner;

/**
 * 关联性统计的导出，使用文件记录关联性统计信息，导出中仅记录矩阵值，标识由矩阵的标识与内部行列号记录。文件存储在知识根目录的correlation（相关性）目录下，每个矩阵一个文件。
 *
 */
public class CorrelationWriter extends AbstractKnowledgeWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(CorrelationWriter.class);

    /**
     * This value ends with a separator and is appended to location with nothing in between, so
     * location must itself end with a separator for the directory to land inside it.
     */
    private static final String RELATIVE_LOCATION = "correlation" + File.separator;

    private static final String CORRELATION_FILE_SUFFIX = ".txt";

    /**
     * Each row holds this many values, for column indexes 0 to 200.
     */
    private static final int LINE_SIZE = 201;

    private final StatisticCorrelation correlation;

    public CorrelationWriter(StatisticCorrelation correlation) {
        this.correlation = correlation;
    }

    /**
     * {@inheritDoc}
     *
     * @param location 存储位置
     * @throws KnowledgeWriteException 写出失败
     */
    @Override
    public void write(String location) throws KnowledgeWriteException {
        File file = new File(location + RELATIVE_LOCATION);

        // 矩阵文件存放在该目录下，因此需要创建目录而不是普通文件
        if (!file.exists() && !file.mkdirs()) {
            LOGGER.error("{} not exist, and create failed.", file.getName());
            throw new KnowledgeWriteException(file.getName() + " not exist, and create failed.");
        }

        String correlationLocationPrefix = location + RELATIVE_LOCATION;

        int eventIdentifierCount = correlation.getEventIdentifierCount();
        for (int i = 0; i < eventIdentifierCount; i++) {
            StatisticCorrelation.StatisticCorrelationMatrix
                    correlationMatrix = correlation.getCorrelationMatrix(i);
            // The file name uses the matrix's own identifier rather than the loop index.
            int identifier = correlationMatrix.getIdentifier();
            String correlationMatrixLocation = correlationLocationPrefix + identifier + CORRELATION_FILE_SUFFIX;

            writeCorrectionMatrix(correlationMatrix, correlationMatrixLocation);
        }
    }

    /**
     * 将一个关联系数矩阵写出到目标文件中
     *
     * @param correlationMatrix 关联系数矩阵
     * @param location  至目标文件的位置，该文件位置的父路径必须存在
     * @throws KnowledgeWriteException 写出失败
     */
    private void writeCorrectionMatrix(StatisticCorrelation.StatisticCorrelationMatrix correlationMatrix, String location)
            throws KnowledgeWriteException {
        File file = new File(location);

        try (BufferedWriter writer = Files.newBufferedWriter(Paths.get(file.getCanonicalPath()), StandardCharsets.UTF_8)) {
            // File layout: the first line is the total occurrence count, followed by one line of
            // 201 values per event identifier. With 3 event identifiers, a file has 4 lines.
            long totalOccurredCount = correlationMatrix.getTotalOccurredCount();
            writer.write(String.valueOf(totalOccurredCount));
            writer.newLine();

            // The row count comes from the shared correlation, not from the matrix, so every file
            // has the same number of rows.
            int count = correlation.getEventIdentifierCount();
            for (int i = 0; i < count; i++) {
                String correlationLine = getCorrelationLine(i, correlationMatrix);

                writer.write(correlationLine);
                writer.newLine();
            }
        } catch (IOException e) {
            LOGGER.error("Write correlation matrix file failed.");

            throw new KnowledgeWriteException("Write correlation matrix file failed.", e);
        }
    }

    /**
     * 将关联系数矩阵的一行写出，即一个行内的所有关联系数
     *
     * @param identifier 行标识
     * @param correlationMatrix 需要写出的关联系数矩阵
     * @return 写出行语句
     */
    private String getCorrelationLine(int identifier, StatisticCorrelation.StatisticCorrelationMatrix correlationMatrix) {
        StringJoiner correlationJoiner = new StringJoiner(",");
        for (int timeSub = 0; timeSub < LINE_SIZE; timeSub++) {
            // Each value is written with String.valueOf, so its text form follows the type that
            // getCorrelation returns.
            correlationJoiner.add(String.valueOf(correlationMatrix.getCorrelation(identifier, timeSub)));
        }

        return correlationJoiner.toString();
    }
}
