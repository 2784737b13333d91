/*
 * Stand-in for the collector building block's BigDataIteration (outside code): a list of records
 * that keeps at most a chunk in memory and spills each full chunk to a numbered temp file under a
 * fresh folder below the given path; read back with hasNext/next in append order. Chunk size:
 * setting nce.col.bigdata.records (default 3000). Temp files hold Java-serialised chunks and are
 * read back through a filter that admits only java.lang / java.util types.
 */
package com.puer.col.cbb.protocol.bigdata;

import com.huawei.bsp.deploy.util.SystemUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BigDataIteration<T> {
    private static final Logger LOGGER = LoggerFactory.getLogger(BigDataIteration.class);

    static final ObjectInputFilter FILTER = ObjectInputFilter.Config.createFilter(
        "java.lang.*;java.util.*;!*");

    private final int recordLimit =
        Integer.parseInt(SystemUtil.getSetting("nce.col.bigdata.records", "NCE_COL_BIGDATA_RECORDS", "3000"));

    private final String tempFilePath;

    private final List<String> tempFiles = new ArrayList<>();

    private List<T> writePool = new ArrayList<>();

    private List<T> readPool;

    private int filePosition;

    private int readPosition;

    private int size;

    private int unread;

    public BigDataIteration(String filePath) {
        tempFilePath = filePath + File.separator + UUID.randomUUID() + File.separator;
    }

    public void append(T record) {
        writePool.add(record);
        size++;
        unread++;
        if (writePool.size() >= recordLimit) {
            spill();
        }
    }

    private void spill() {
        String fileName = tempFilePath + tempFiles.size() + ".temp";
        try {
            Files.createDirectories(Paths.get(tempFilePath));
            try (ObjectOutputStream oos = new ObjectOutputStream(
                new BufferedOutputStream(Files.newOutputStream(Paths.get(fileName))))) {
                oos.writeObject(new ArrayList<>(writePool));
            }
            tempFiles.add(fileName);
            writePool = new ArrayList<>();
        } catch (IOException e) {
            LOGGER.error("writing temp chunk {} failed, the chunk stays in memory: {}", fileName, e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private List<T> load(String fileName) {
        try (ObjectInputStream ois = new ObjectInputStream(
            new BufferedInputStream(Files.newInputStream(Paths.get(fileName))))) {
            ois.setObjectInputFilter(FILTER);
            return (List<T>) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LOGGER.error("reading temp chunk {} failed: {}", fileName, e.getMessage());
            return new ArrayList<>();
        }
    }

    public boolean hasNext() {
        if (unread <= 0) {
            reset();
            return false;
        }
        return true;
    }

    public T next() {
        while (readPool == null || readPosition >= readPool.size()) {
            if (filePosition < tempFiles.size()) {
                readPool = load(tempFiles.get(filePosition++));
            } else if (readPool != writePool) {
                readPool = writePool;
            } else {
                return null;
            }
            readPosition = 0;
        }
        unread--;
        return readPool.get(readPosition++);
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int size() {
        return size;
    }

    /**
     * Rewinds reading to the first record.
     */
    public void reset() {
        readPool = null;
        filePosition = 0;
        readPosition = 0;
        unread = size;
    }

    /**
     * Replaces the records of dest by a copy of this one's.
     */
    public void copyTo(BigDataIteration<T> dest) {
        dest.clear();
        reset();
        while (hasNext()) {
            dest.append(next());
        }
        reset();
    }

    /**
     * Drops every record and its temp files.
     */
    public void clear() {
        for (String fileName : tempFiles) {
            if (!new File(fileName).delete()) {
                LOGGER.warn("temp chunk {} could not be deleted", fileName);
            }
        }
        tempFiles.clear();
        writePool = new ArrayList<>();
        size = 0;
        reset();
    }

    public void close() {
        clear();
        File dir = new File(tempFilePath);
        if (dir.exists() && !dir.delete()) {
            LOGGER.warn("temp folder {} could not be deleted", tempFilePath);
        }
    }
}
