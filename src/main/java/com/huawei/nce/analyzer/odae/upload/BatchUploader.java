/*
 * Uploads one local file to a named file dataset through the shared DatasetConnHelper singleton
 * and returns the service's status code. Each call opens a file connection with an empty parameter
 * map, sends one FileEvent built from the path, logs according to the status and closes the
 * connection in finally.
 */
package com.huawei.nce.analyzer.odae.upload;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件上传：通过ODAE解耦功能 批量上传数据
 */
public final class BatchUploader {

    private final static Logger LOGGER = LoggerFactory.getLogger(BatchUploader.class);

    private static DatasetConnHelper helper = DatasetConnHelper.getInstance();


    private BatchUploader() {

    }

    /**
     * 使用ODAE解耦能力上传文件
     *
     * @return 0 成功，1 文件已存在，-1 连接或读写异常，其他值为上传失败
     */
    public static int upload(String datasetName, String path) {
        FileEvent fileEvent = new FileEvent(path, "number_partition");
        Map<String, Object> parms = new HashMap<>();
        IFileDatasetConn fileDataSetConn = null;
        // Starts at -1 so that an exception thrown before sendEvent assigns it makes the method
        // return -1, matching the documented contract.
        int state = -1;
        try {
            fileDataSetConn = helper.createFileConn(datasetName, parms);
            // Any value other than 0 or 1 is logged as a failure and returned to the caller
            // unchanged.
            state = fileDataSetConn.sendEvent(fileEvent);
            if (state == 0) {
                LOGGER.info("write file {} success", new File(path));
            } else if (state == 1) {
                LOGGER.error("file {} exists", new File(path));
            } else {
                LOGGER.info("write file {} failed!", new File(path));
            }
        } catch (IOException | ServerException | DatasetNotFoundException e) {
            LOGGER.error("write file failed: ");
        } finally {
            // The connection is closed even when sendEvent throws, because it was assigned before
            // the send.
            if (fileDataSetConn != null) fileDataSetConn.close();
        }
        return state;
    }
}
