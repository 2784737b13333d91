/*
 * Writes a one-time JSON description file for a model's output. It resolves the output path from
 * the model's mapper config in the same way as the CSV saver. If no file exists there yet, it
 * writes the version, data type, collection time and tool name. Later calls for the same path do
 * nothing, so the file keeps the first save's task time.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver.common;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResult;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.DataDefine;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;
import com.huawei.nce.unicollect.plugin.output.an.saver.SaverMapperTools;
import com.huawei.nce.unicollect.plugin.output.an.utils.HFSOperationUtils;
import com.huawei.nce.unicollect.plugin.output.an.writer.DefaultWriter;

import java.io.IOException;
import java.util.Locale;

/**
 * 描述 描述文件保存
 */
public class DataDefineSaver extends AbstractBaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DataDefineSaver.class);

    @Override
    protected void saveCollectResult(CollectResult collectResult, CollectResultExtendInfo extendInfo) {
        String modelName = collectResult.getModel();
        OutputFileMapperConfig mapperConfig = SaverMapperTools.queryMapperConfig(modelName);
        if (mapperConfig == null) {
            LOGGER.warn("{} One model output-file-mapper config is not found. Model: {}", "output-annwdata-hfs:",
                    modelName);
            return;
        }

        String outPath = buildOutputPath(mapperConfig, extendInfo);
        DefaultWriter writer = null;
        try {
            // Returning inside try still runs finally, where writer is null, so nothing is closed.
            if (HFSOperationUtils.isHfsFileExists(outPath)) {
                return;
            }

            writer = new DefaultWriter(outPath);
            String version = "";
            // The version is the first English header entry. An empty header array leaves it as
            // the empty string.
            String[] head = mapperConfig.getEnHeader();
            if (head.length > 0) {
                version = head[0];
            }

            DataDefine dataDefine = new DataDefine();
            dataDefine.setVersion(version);
            dataDefine.setDataType("Access_Device_Data");
            dataDefine.setCollectionTime(extendInfo.getTaskTime());
            dataDefine.setCollectionTool("NCE_NIC");
            // Serialized with pretty formatting into one string, which the writer receives in a
            // single call.
            String str = JSON.toJSONString(dataDefine, true);
            writer.writeCollectResult(str);
        } catch (IOException e) {
            LOGGER.error(String.format(Locale.ROOT, "%s Write Data Define error. Device UUID: %s", "output-annwdata-hfs:",
                    extendInfo.getNetElementInfo().getUuid()), e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
