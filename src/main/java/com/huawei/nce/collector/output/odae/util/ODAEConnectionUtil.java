/*
 * Caches dataset stream connections by dataset name, one map for byte[] values and one for String
 * values. Each connection is built from a shared configuration map, which setStreamConfig fills
 * from the Flume context with the serializers fixed. The byte[] getter creates connections under a
 * class-wide lock, and the String getter builds from a copy of the config with the String value
 * serializer swapped in. closeConn drops one name from both caches, and clearConnections closes
 * the whole byte[] cache.
 */
package com.huawei.nce.collector.output.odae.util;

import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.flume.Context;

/**
 * DatasetConn工具类，获取Conn资源
 */
public final class ODAEConnectionUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ODAEConnectionUtil.class);

    /**
     * Static, so it is shared by every instance even though each instance has its own caches.
     */
    private static final Object DATASET_CONNECTION_LOCK = new Object();

    private final DatasetConnHelper helper = DatasetConnHelper.getInstance();

    private final Map<String, IStreamDatasetConn<String, byte[]>> streamCons = new HashMap<>();

    private final Map<String, IStreamDatasetConn<String, String>> strCons = new HashMap<>();

    /**
     * Every connection is created from this map, so setStreamConfig should run before the first
     * connection is requested.
     */
    private final Map<String, Object> streamConfig = new HashMap<>();

    /**
     * 获得流服务连接
     *
     * @return 数据集连接
     * @throws ServerException ServerException异常时抛出
     * @throws DatasetNotFoundException DatasetNotFoundException异常时抛出
     */
    public IStreamDatasetConn<String, byte[]> getStreamDatasetConn(String datasetName)
        throws ServerException, DatasetNotFoundException {
        // Rejects both null and empty names; the String variant below rejects only null.
        if (StringUtils.isEmpty(datasetName)) {
            throw new DatasetNotFoundException("datasetName is null");
        }

        IStreamDatasetConn<String, byte[]> streamDatasetConn = streamCons.get(datasetName);
        if (streamDatasetConn == null) {
            // Second lookup inside the lock: if two threads both miss the first check, the thread
            // that enters second finds the connection the first one stored and does not create
            // another.
            synchronized (DATASET_CONNECTION_LOCK) {
                streamDatasetConn = streamCons.get(datasetName);
                if (streamDatasetConn == null) {
                    LOGGER.info("start to create stream connection, dataset name: {}", datasetName);
                    streamDatasetConn = helper.createStreamConn(datasetName, streamConfig);
                    LOGGER.info("get stream connection success, dataset name: {}", datasetName);
                    streamCons.put(datasetName, streamDatasetConn);
                }
            }
        }
        return streamDatasetConn;
    }

    /**
     * 获得流服务连接
     *
     * @return 数据集连接
     * @throws ServerException ServerException异常时抛出
     * @throws DatasetNotFoundException DatasetNotFoundException异常时抛出
     */
    public IStreamDatasetConn<String, String> getStreamStrDatasetConn(String datasetName)
        throws ServerException, DatasetNotFoundException {
        if (datasetName == null) {
            throw new DatasetNotFoundException("datasetName is null");
        }

        IStreamDatasetConn<String, String> strDatasetConn = strCons.get(datasetName);
        if (strDatasetConn == null) {
            LOGGER.info("start to create stream connection, dataset name: {}", datasetName);
            // String values need the String serializer, not the byte[] one set in streamConfig.
            Map<String, Object> strConfig = new HashMap<>(streamConfig);
            // Changing only the copy leaves streamConfig, with its byte[] value serializer, as it
            // was for getStreamDatasetConn.
            strConfig.put(ODAEConstants.VALUE_SERIALIZER_KEY, ODAEConstants.ODAE_KEY_SERIALIZER);
            strDatasetConn = helper.createStreamConn(datasetName, strConfig);
            LOGGER.info("get stream connection success, dataset name: {}", datasetName);
            strCons.put(datasetName, strDatasetConn);
        }
        return strDatasetConn;
    }


    /**
     * Returns the live map, so changes made through it affect connections created afterwards.
     */
    public Map<String, Object> getStreamConfig() {
        return streamConfig;
    }

    /**
     * 设置流配置
     * 
     * @param context 配置
     */
    public void setStreamConfig(Context context) {
        // getSubProperties returns the keys under the prefix with the prefix removed, e.g.
        // stream.a.b=1 becomes a.b=1.
        streamConfig.putAll(context.getSubProperties(ODAEConstants.STREAM_PREFIX));
        // Put after the context properties, so these serializer values override any given under
        // the prefix.
        streamConfig.put(ODAEConstants.KEY_SERIALIZER_KEY, ODAEConstants.ODAE_KEY_SERIALIZER);
        streamConfig.put(ODAEConstants.VALUE_SERIALIZER_KEY, ODAEConstants.ODAE_VALUE_SERIAIZER);
        LOGGER.info("stream config: {}", streamConfig);
    }

    /**
     * 关闭所有缓存的流连接
     */
    public void clearConnections() {
        // Only the byte[] cache is walked and cleared; String connections in strCons stay cached.
        for (Map.Entry<String, IStreamDatasetConn<String, byte[]>> entry : streamCons.entrySet()) {
            LOGGER.info("Closing dataset {}", entry.getKey());

            entry.getValue().close();
        }
        streamCons.clear();
    }

    /**
     * 关闭单个Conn
     * 
     * @param key 索引
     * @param conn 连接
     */
    public void closeConn(String key, IStreamDatasetConn<String, byte[]> conn) {
        // A null conn removes nothing. The key is removed from both caches whichever cache conn
        // came from, and conn is closed even if it is not the one cached under key.
        if (conn != null) {
            streamCons.remove(key);
            strCons.remove(key);
            conn.close();
        }
    }
}
