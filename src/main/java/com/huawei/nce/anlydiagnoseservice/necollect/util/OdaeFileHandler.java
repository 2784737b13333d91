/*
 * Reads and uploads file events on named datasets through one shared singleton, reusing a file
 * connection per dataset name across calls. Each public read or upload opens a connection first,
 * which raises that dataset's usage count. It then does one read or send, and lowers the count
 * again in a finally block. The connection itself stays cached after use. Only
 * cleanDatasetConnCache closes and drops cached connections, and only those whose count has fallen
 * back to zero.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileHandler;
import com.huawei.nce.anlydiagnoseservice.necollect.model.NeDataServiceException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections4.CollectionUtils;

/**
 * odae文件读写处理类
 */
public final class OdaeFileHandler {

    private static final OssLog LOGGER = OssLogFactory.getLogger(OdaeFileHandler.class);

    /**
     * Eagerly built single instance; it has no instance fields, so all shared state lives in the
     * static maps below.
     */
    private static OdaeFileHandler instance = new OdaeFileHandler();

    private static DatasetConnHelper datasetHelper = DatasetConnHelper.getInstance();

    private static final int HDFS_RETURN_STATUS_ERROR = -1;

    /**
     * One open connection per dataset name, kept across calls until cleanDatasetConnCache finds
     * its usage count at zero.
     */
    private static final Map<String, IFileDatasetConn> CONN_CACHE = new ConcurrentHashMap<>();

    /**
     * Number of operations currently using each dataset's connection; an entry is created on first
     * use and never removed, only reset by counting down.
     */
    private static final Map<String, AtomicInteger> CONN_NUM = new ConcurrentHashMap<>();

    private OdaeFileHandler() {
    }

    /**
     * 获取实例
     *
     * @return OdaeFileHandler
     */
    public static OdaeFileHandler getInstance() {
        return instance;
    }

    /**
     * 通过分区属性读取dataset下的文件
     *
     * @param fileDataset       数据集名称
     * @param partPolicyName    分区策略名称
     * @param properties        分区策略属性
     * @return 文件事件列表
     * @throws NeDataServiceException 服务异常
     */
    public Optional<List<FileEvent>> readFilesByProperties(String fileDataset, String partPolicyName,
                                                           Map<String, String> properties) throws NeDataServiceException {
        LOGGER.debug("[readFilesByProperties] begin dataset={} hdfs file by properties={}", fileDataset, properties);
        List<FileEvent> fileEvents;
        try {
            // If creation throws after the count was raised, the finally block still lowers it, so
            // the count stays balanced.
            IFileDatasetConn fileDataSetConn = createDatasetConn(fileDataset);
            fileEvents = fileDataSetConn.readEvents(partPolicyName, properties);
        } catch (DatasetNotFoundException | IOException | ServerException e) {
            LOGGER.error("[readFilesByProperties] read dataset={} hdfs file by properties={}, occur exception={}",
                    fileDataset, properties, e.getMessage());
            throw new NeDataServiceException(e);
        } finally {
            // Only lowers the usage count; the cached connection stays open for later calls.
            closeDatasetConn(fileDataset);
        }
        // A null or empty event list both map to Optional.empty, so callers never receive an empty
        // list.
        return CollectionUtils.isNotEmpty(fileEvents) ? Optional.of(fileEvents) : Optional.empty();
    }

    /**
     * 以append方式上传文件
     *
     * @param dataset                hdfs dataset
     * @param fileHandler            文件handler
     * @param partitionPolicyName    分区策略名称
     * @return 状态
     * @throws NeDataServiceException 服务异常
     */
    public int uploadFileByAppend(String dataset, FileHandler fileHandler, String partitionPolicyName)
            throws NeDataServiceException {
        return uploadFileByMode(dataset, fileHandler, partitionPolicyName, true);
    }

    /**
     * 将本地文件以指定方式上传到dataset
     *
     * @param dataset               odae dataset
     * @param filePath              文件路径地址
     * @param partPolicyName        分区名称
     * @param isAppendMode          是否追加模式
     * @return 状态码
     * @throws NeDataServiceException 服务异常
     */
    public int uploadFileByMode(String dataset, String filePath, String partPolicyName,
                                boolean isAppendMode) throws NeDataServiceException {
        LOGGER.debug("[uploadFileByMode] begin upload dataset={} hdfs filepath={}， partPolicyName={}", dataset, filePath, partPolicyName);
        FileEvent fileEvent = new FileEvent(filePath, partPolicyName);
        int status;
        try {
            IFileDatasetConn fileDataSetConn = createDatasetConn(dataset);
            status = fileDataSetConn.sendEvent(fileEvent, isAppendMode, true);
        } catch (DatasetNotFoundException | IOException | ServerException e) {
            LOGGER.error("[uploadFileByMode] upload dataset={} hdfs filepath={}， occur exception={}", dataset, filePath, e);
            // The caller gets only the error code; the underlying exception appears only in the
            // log.
            throw new NeDataServiceException(ErrorCode.SEND_FILE_TO_HDFS_FAIL.getValue());
        } finally {
            closeDatasetConn(dataset);
        }
        // In this overload a status of -1 is only logged and handed back, so the caller must check
        // it.
        if (status == HDFS_RETURN_STATUS_ERROR) {
            LOGGER.error("[uploadFileByMode] upload dataset={} fail, filePath={}, partPolicyName={}, isAppendMode={}, ",
                    dataset, filePath, partPolicyName, isAppendMode);
        }
        return status;
    }

    /**
     * 将文件以指定方式上传到dataset
     *
     * @param dataset               odae dataset
     * @param fileHandler           file内容
     * @param partPolicyName        分区名称
     * @param isAppendMode          是否追加模式
     * @return 状态码
     * @throws NeDataServiceException 服务异常
     */
    public int uploadFileByMode(String dataset, FileHandler fileHandler, String partPolicyName,
                                boolean isAppendMode) throws NeDataServiceException {
        LOGGER.debug("[uploadFileByMode] begin upload dataset={}, fileHandler={}, partPolicyName={}, isAppendMode={}",
                dataset, fileHandler, partPolicyName, isAppendMode);
        // Built before the try block, so a failure while reading the handler leaves the usage
        // count untouched.
        FileEvent fileEvent = new FileEvent(fileHandler.getInputStream(),
                fileHandler.getFileName(), partPolicyName, fileHandler.getFileSize());
        int status;
        try {
            IFileDatasetConn fileDataSetConn = createDatasetConn(dataset);
            status = fileDataSetConn.sendEvent(fileEvent, isAppendMode, true);
        } catch (DatasetNotFoundException | IOException | ServerException e) {
            LOGGER.error("[uploadFileByMode] upload dataset={} hdfs file error, fileHandler={}， exception={}",
                    dataset, fileHandler, e);
            throw new NeDataServiceException(e);
        } finally {
            closeDatasetConn(dataset);
        }
        // Unlike the file-path overload, a -1 status here becomes an exception rather than a
        // returned value.
        if (status == HDFS_RETURN_STATUS_ERROR) {
            LOGGER.error("upload dataset={} fail, fileHandler={}, partPolicyName={}, isAppendMode={}, status={}",
                    dataset, fileHandler, partPolicyName, isAppendMode, status);
            throw new NeDataServiceException(ErrorCode.SEND_FILE_TO_HDFS_FAIL.getValue());
        }
        return status;
    }

    private IFileDatasetConn createDatasetConn(String dataset) throws ServerException, DatasetNotFoundException {
        // The first use of a dataset stores a count of 1. Later uses increment the existing
        // counter and store a fresh AtomicInteger holding that value, e.g. 2 becomes 3. The
        // ConcurrentHashMap runs this remapping atomically per key.
        CONN_NUM.compute(dataset, (k, v) -> v == null ? new AtomicInteger(1) : new AtomicInteger(v.incrementAndGet()));
        IFileDatasetConn conn = CONN_CACHE.get(dataset);
        // The connection is created lazily on first use, with an empty options map, and cached for
        // every later caller of the same dataset.
        if (conn == null) {
            conn = datasetHelper.createFileConn(dataset, new HashMap<>());
            CONN_CACHE.put(dataset, conn);
        }
        return conn;
    }

    private void closeDatasetConn(String dataset){
        // Requires an earlier createDatasetConn for the same dataset, since that call is what
        // creates the count entry read here.
        CONN_NUM.get(dataset).decrementAndGet();
    }

    /**
     * 清理未在使用的连接
     */
    public void cleanDatasetConnCache(){
        for (Map.Entry<String, AtomicInteger> entry : CONN_NUM.entrySet()) {
            // The zero check, removal and close all run inside the map's atomic per-key remapping.
            // For example, a count of 0 closes and evicts the connection, and the next
            // createDatasetConn opens a new one with count 1. The counter is returned unchanged,
            // so the entry survives for later use.
            CONN_NUM.computeIfPresent(entry.getKey(), (key, count) -> {
                if (count.get() == 0) {
                    IFileDatasetConn conn = CONN_CACHE.remove(key);
                    if (conn != null) {
                        conn.close();
                    }
                }
                return count;
            });
        }
    }
}
