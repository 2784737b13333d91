/*
 * Stand-in for the collector building block's BigDataStorager (outside code): collects the rows of
 * a large device reply, keeping at most a chunk in memory and writing each full chunk as a JSON
 * file under a fresh folder below the given path, so that callers can fetch the reply file by
 * file. Chunk size: setting nce.col.bigdata.records (default 3000).
 */
package com.puer.col.cbb.protocol.bigdata;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.SystemUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BigDataStorager implements Closeable {
    private static final Logger LOGGER = LoggerFactory.getLogger(BigDataStorager.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final int recordLimit =
        Integer.parseInt(SystemUtil.getSetting("nce.col.bigdata.records", "NCE_COL_BIGDATA_RECORDS", "3000"));

    private final String tempFilePath;

    private final List<String> tempFiles = new ArrayList<>();

    private List<Map<String, String>> dataWritePool = new ArrayList<>();

    public BigDataStorager(String filePath) {
        tempFilePath = filePath + File.separator + UUID.randomUUID() + File.separator;
    }

    public synchronized void append(Map<String, String> row) {
        dataWritePool.add(row);
        if (dataWritePool.size() >= recordLimit) {
            String fileName = tempFilePath + tempFiles.size() + ".json";
            try {
                Files.createDirectories(Paths.get(tempFilePath));
                MAPPER.writeValue(new File(fileName), dataWritePool);
                tempFiles.add(fileName);
                dataWritePool = new ArrayList<>();
            } catch (IOException e) {
                LOGGER.error("writing reply chunk {} failed, the chunk stays in memory: {}", fileName, e.getMessage());
            }
        }
    }

    public synchronized List<String> getTempFileLists() {
        return new ArrayList<>(tempFiles);
    }

    public synchronized List<Map<String, String>> getDataWritePool() {
        return dataWritePool;
    }

    /**
     * The rows still in memory, as a JSON array.
     */
    public synchronized String getDataWritePoolContent() {
        try {
            return MAPPER.writeValueAsString(dataWritePool);
        } catch (IOException e) {
            LOGGER.error("serialising reply rows failed: {}", e.getMessage());
            return "";
        }
    }

    /**
     * The JSON text of one chunk file; empty when it cannot be read.
     */
    public static String getFileContent(String fileName) {
        try {
            return new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("reading reply chunk {} failed: {}", fileName, e.getMessage());
            return "";
        }
    }

    @Override
    public synchronized void close() throws IOException {
        for (String fileName : tempFiles) {
            Files.deleteIfExists(Paths.get(fileName));
        }
        tempFiles.clear();
        dataWritePool = new ArrayList<>();
        Files.deleteIfExists(Paths.get(tempFilePath));
    }
}
