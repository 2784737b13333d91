/*
 * Provides a lazily created shared accessor that opens a file connection to a named dataset
 * through the ODAE helper, reads its file events and returns the first one. Each readRecentFile
 * call opens and closes its own connection, so no connection lives between calls. Only the helper
 * obtained at construction is shared.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.utils;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File工具类
 *
 **/
public class OdaeSdkFileUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(OdaeSdkFileUtils.class);
    private final DatasetConnHelper helper = DatasetConnHelper.getInstance();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OdaeSdkFileUtils instance = null;

    private static final Object LOCK_MONITOR = new Object();

    /**
     * 构造函数
     */
    private OdaeSdkFileUtils() {

    }

    /**
     * 获取实例
     *
     * @return OdaeSdkFileUtils 实例
     */
    public static OdaeSdkFileUtils getInstance() {
        if (instance == null) {
            synchronized (LOCK_MONITOR) {
                if (instance == null) {
                    instance = new OdaeSdkFileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 读取文件
     *
     * @param dataset    数据集
     * @return 第一个文件事件，没有时为空
     */
    public Optional<FileEvent> readRecentFile(String dataset) {
        IFileDatasetConn fileDataSetConn = null;
        List<FileEvent> fileEvents = new ArrayList<>();
        try {
            fileDataSetConn = helper.createFileConn(dataset, new HashMap<>());
            // If creating the connection or reading throws, fileEvents keeps the empty list made
            // above, so errors end in Optional.empty() rather than an exception.
            fileEvents = fileDataSetConn.readEvents("number_partition");
        } catch (ServerException | DatasetNotFoundException e) {
            LOGGER.error("read dataset:{} hdfs file occur exception,{}", dataset, e.getMessage());
        } catch (IOException e) {
            LOGGER.error("read dataset:{} hdfs file occur exception", dataset);
        } finally {
            // Null when createFileConn itself threw, in which case there is nothing to close.
            if (fileDataSetConn != null) {
                fileDataSetConn.close();
            }
        }
        // isNotEmpty also covers a null list from readEvents. When there are several events, only
        // index 0 is returned and the rest are dropped.
        if (CollectionUtils.isNotEmpty(fileEvents)) {
            return Optional.of(fileEvents.get(0));
        }
        return Optional.empty();
    }

}
