/*
 * Routes collected OPM metric data to ODAE stream datasets. initialize turns a designer-supplied
 * table of object, metric group and dataset rows into a lookup map keyed "object/metricGroup", and
 * sets the stream configuration on the shared connection helper. process uses the context's object
 * type and metric group to pick a dataset, falling back to a default when no row matches. It then
 * sends one JSON event per metric group, keyed by the NE UUID, commits, and closes the connection.
 * initialize must run before process, because both the map and the stream configuration are filled
 * there; stop releases any connections still held.
 */
package com.huawei.nce.collector.plugin.output;

import com.google.common.collect.Sets;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.collector.common.util.CommonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.output.odae.util.ODAEConnectionUtil;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParamType;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricGroupItem;
import com.huawei.nce.collector.pipeline.model.opm.OpmMetricItem;
import com.huawei.nce.collector.pipeline.spi.output.AbstractCollectionOutput;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.flume.Context;

public class PipelinePluginOutputOdae extends AbstractCollectionOutput {
    public static final String TABLE_HEADER_OPM_OBJECT = "opmObject";

    public static final String TABLE_HEADER_OPM_METRICGROUP = "opmMetricGroup";

    public static final String TABLE_HEADER_ODAE_DATASET = "odaeDataset";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PipelinePluginOutputOdae.class);

    /**
     * Serves both as the name of the designing table parameter and as the key that initialize
     * requires in its parameter map.
     */
    private static final String DESIGNING_ITEM_OPM_TO_DATASET_MAPPING = "OpmOutputODAEMapping";

    // 用于拼接key
    private static final String KEY_COMPOSE_MARK = "/";

    // 表格头部
    private static final List<String> TABLE_HEADERS = Arrays.asList(
        TABLE_HEADER_OPM_OBJECT,
        TABLE_HEADER_OPM_METRICGROUP,
        TABLE_HEADER_ODAE_DATASET);

    // 存储opm-->odae 关联的kv对
    private Map<String, String> opm2datasetMapping = new HashMap<>();

    /**
     * Holds the stream configuration and the open connections across calls to process, initialize
     * and stop.
     */
    private final ODAEConnectionUtil odaeConnectionUtil = new ODAEConnectionUtil();

    @Override
    public void process(PipelinePluginContext pipelinePluginContext, DataEvent dataEvent)
        throws PipelineTaskRunException {
        LOGGER.debug("Start to output opm data");

        // 查找对应的数据集名称，如果在映射中找不到数据集，那么使用默认的数据集
        String mappingKey = composeKey(pipelinePluginContext.getCollectionObjetType(),
            pipelinePluginContext.getCollectionMetricGroup());
        // For example, object type "Router" and metric group "CPU" give the key "Router/CPU",
        // which is looked up in the table built by initialize.
        String datasetName = getDatasetName(mappingKey, dataEvent);
        // Every event from this call carries the same key, the NE UUID taken from the context.
        String reportKey = pipelinePluginContext.getNeInfo().getUuid();

        IStreamDatasetConn<String, byte[]> streamDatasetConn = null;
        try {
            streamDatasetConn = odaeConnectionUtil.getStreamDatasetConn(datasetName);
            // When no connection is available, the data is dropped without throwing, but the
            // finally block still runs closeConn with the null connection.
            if (streamDatasetConn == null) {
                LOGGER.error("odaeConnectionUtil getStreamDatasetConn is null datasetName is: {}", datasetName);
                return;
            }

            // respectively send
            List<byte[]> reportDatas = composeReportData(dataEvent);
            for (byte[] reportData : reportDatas) {
                StreamEvent<String, byte[]> record = new StreamEvent<>(reportKey, reportData);
                streamDatasetConn.sendEvent(record);
            }

            // Commit runs once, after all events are sent. If any send throws, commit is skipped
            // and the failure is rethrown as PipelineTaskRunException.
            streamDatasetConn.commit();
        } catch (ServerException | DatasetNotFoundException | IOException e) {
            LOGGER.error("Failed to output opm data", e);
            // The cause is only logged above and is not attached to the exception thrown here.
            throw new PipelineTaskRunException("failed to report to odae.");
        } finally {
            // This runs on success, on the early return and on failure, so each call releases the
            // connection it obtained.
            odaeConnectionUtil.closeConn(datasetName, streamDatasetConn);
        }

        LOGGER.debug("Complete to output opm data");
    }

    /**
     * 从出参表格信息中找到对应数据集，这里根据对象和指标组
     * */
    public String getDatasetName(String mappingKey, DataEvent dataEvent) {
        // A key missing from the table, or a row whose dataset cell was null, both give null here
        // and lead to the default dataset.
        String datasetName = opm2datasetMapping.get(mappingKey);

        // 未能在配置中找到对应数据集，使用默认数据集
        return datasetName != null ? datasetName : getDefaultDatasetName(dataEvent);
    }

    @Override
    public void update(String updateContext) throws PipelineTaskRunException {
        // Live updates are rejected, so changing the mapping means calling initialize again.
        throw new PipelineTaskRunException("not supported.");
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        // The single "configurable" entry stands for any object type, because routing is decided
        // by the designer table and not by a fixed list.
        return Sets.newHashSet("configurable");
    }

    @Override
    public Set<String> getSupportedMetricGroups(String opmObject) {
        return Sets.newHashSet("configurable");
    }

    /**
     * 本组件用于配置OPM和数据集的对应关系
     * @return 配置参数
     */
    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        // Declares one TABLE parameter whose columns are the three header names. Its values come
        // back in initialize as a list of row maps under the same key.
        PluginConfigurableParam designingParamItems = new PluginConfigurableParam(
            DESIGNING_ITEM_OPM_TO_DATASET_MAPPING,
            PluginConfigurableParamType.TABLE,
            null, TABLE_HEADERS, "",
            "OPM to ODAE Dataset Mapping");
        return Collections.singletonList(designingParamItems);
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return Collections.emptyList();
    }

    @Override
    public void initialize(Map<String, Object> initialParam) throws PipelineTaskRunException {
        // 检查最重要的入参，表格
        if (!initialParam.containsKey(DESIGNING_ITEM_OPM_TO_DATASET_MAPPING)) {
            throw new PipelineTaskRunException(
                "not found required param DESIGNING_ITEM_OPM_TO_DATASET_MAPPING");
        }

        // 构建映射关系表
        opm2datasetMapping = buildOpmDatasetMapping(initialParam);

        // The config must be set before process asks the helper for a connection.
        setDefaultOdaeConfig();
    }

    @Override
    public void start() throws PipelineTaskRunException {
        // 启动时无需操作
    }

    /**
     * 停止时清理所有连接资源
     */
    @Override
    public void stop() throws PipelineTaskRunException {
        // 关闭所有没有正常关闭的连接
        odaeConnectionUtil.clearConnections();
    }

    private String composeKey(String opmObj, String opmMetricGroup) {
        // Plain string concatenation, so a null part becomes the text "null", for example
        // "null/CPU".
        return opmObj + KEY_COMPOSE_MARK + opmMetricGroup;
    }

    private String getDefaultDatasetName(DataEvent dataEvent) {
        // 从 dataEvent 获取引用的 NeMetricMappingExt
        NeMetricMappingExt mappingExt = NeMetricMgr.getInstance()
            .getMappingExtByXpath(dataEvent.getHeaders().get("sensorPath"));

        return (mappingExt != null) ? mappingExt.getMetricGroup().getDatasetName() : "default-odae-topic";
    }

    private List<byte[]> composeReportData(DataEvent dataEvent) throws IOException {
        List<byte[]> reportDatas = new ArrayList<>();

        List<OpmMetricGroupItem> metricGroups = dataEvent.getMetricGroupItems();

        // Each metric group yields one payload. An empty list sends nothing, but process still
        // commits.
        for (OpmMetricGroupItem metricGroup : metricGroups) {
            // 一个指标组，生成一条上报
            Map<String, String> metricMaps = new HashMap<>();

            List<OpmMetricItem> metrics = metricGroup.getMetrics();

            for (OpmMetricItem metricItem : metrics) {
                // If a metric id repeats within a group, the later value overwrites the earlier
                // one.
                metricMaps.put(metricItem.getMetricId(), metricItem.getMetricValue());
            }

            // For example, metrics cpuUsage=35 and memUsage=60 become a JSON object such as
            // {"cpuUsage":"35","memUsage":"60"}, encoded as UTF-8 bytes.
            byte[] reportData = JsonUtil.marshal(metricMaps).getBytes(StandardCharsets.UTF_8);

            reportDatas.add(reportData);
        }

        return reportDatas;
    }

    private void setDefaultOdaeConfig() {
        Map<String, String> params = new HashMap<>();
        // 104857600 is 100 × 1024 × 1024 bytes. All values are passed as strings through a Flume
        // Context.
        params.put("stream.buffer.memory", "104857600"); // 100MB
        // 20480 is 20 × 1024.
        params.put("stream.batch.size", "20480"); // 20k
        params.put("stream.block.on.buffer.full", "false");
        params.put("stream.linger.ms", "1000");
        params.put("stream.acks", "0");
        odaeConnectionUtil.setStreamConfig(new Context(params));
    }

    private Map<String, String> buildOpmDatasetMapping(Map<String, Object> initialParam) {
        Map<String, String> opmDatasetMapping = new HashMap<>();

        List<?> tableParam =
            (List<?>) CommonUtils.cast(initialParam.get(DESIGNING_ITEM_OPM_TO_DATASET_MAPPING), List.class);
        // Each row is expected to be a map keyed by the three table headers. If two rows have the
        // same object and metric group, the later row wins.
        for (Object rawRowParam : tableParam) {
            Map<?, ?> rowParam = (Map<?, ?>) CommonUtils.cast(rawRowParam, Map.class);

            String opmObj = CommonUtils.cast(rowParam.get(TABLE_HEADER_OPM_OBJECT), String.class);
            String opmMetricGroup =
                CommonUtils.cast(rowParam.get(TABLE_HEADER_OPM_METRICGROUP), String.class);
            String odaeDataset = CommonUtils.cast(rowParam.get(TABLE_HEADER_ODAE_DATASET), String.class);

            opmDatasetMapping.put(composeKey(opmObj, opmMetricGroup), odaeDataset);
        }

        return opmDatasetMapping;
    }
}
