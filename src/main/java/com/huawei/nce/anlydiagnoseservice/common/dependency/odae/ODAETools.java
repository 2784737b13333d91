/*
 * Uploads a local file to an ODAE file dataset. sendToODAE opens a file connection for the dataset
 * and looks up the dataset's partition policies over REST to pick the first policy name. It then
 * streams the file as a FileEvent and returns the status code from sendEvent. The method is
 * synchronized on the class, so uploads from different threads in one JVM run one at a time.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.odae;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * ODAE接口
 */
public final class ODAETools {
    /**
     * 发送成功
     */
    public static final int SEND_SUCC = 0;
    /**
     * 文件已存在
     */
    public static final int FILE_EXIST = 1;
    /**
     * 发送失败
     */
    public static final int SEND_FAILED = -1;
    private static final Logger LOGGER = LoggerFactory.getLogger(ODAETools.class);

    private ODAETools() {
    }

    /**
     * 向ODAE上报文件数据
     *
     * @param odaeDataSetName ODAE数据集名称
     * @param fileName 文件名称
     * @param file 文件
     * @return 上报结果, 0-成功，1-文件已存在，-1-发送失败
     */
    public static synchronized int sendToODAE(String odaeDataSetName, String fileName, File file) {
        IFileDatasetConn fileDataSetConn = null;
        try {
            DatasetConnHelper helper = DatasetConnHelper.getInstance();
            Map<String, Object> parms = new HashMap<>();
            fileDataSetConn = helper.createFileConn(odaeDataSetName, parms);
            DataSetInfo dataSetInfo = ODAEDatasetInfoQuery.queryDataset(odaeDataSetName);
            String[] policyNames = dataSetInfo.getAggregations();
            // When the lookup failed, getAggregations yields {""}; when the dataset has no named
            // policies, it yields an empty array. Both cases end up as an empty policy name.
            String policyName = policyNames == null || policyNames.length == 0 ? "" : policyNames[0];
            // The stream is closed when this block exits, before the finally block closes the
            // connection.
            try (InputStream is = Files.newInputStream(file.toPath())) {
                FileEvent fileEvent = new FileEvent(is, fileName, policyName);
                int state = fileDataSetConn.sendEvent(fileEvent, true, false);
                LOGGER.warn("upload resource file {} ,status:{}", odaeDataSetName, state);
                return state;
            }
        } catch (ServerException | DatasetNotFoundException | IOException e) {
            LOGGER.error("sendToODAE error", e);
            return SEND_FAILED;
        } finally {
            if (fileDataSetConn != null) {
                fileDataSetConn.close();
            }
        }
    }

}
