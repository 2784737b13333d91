/*
 * Sorts the given paths into message adapter XML files, schema XML files and jar files. It indexes
 * the message adapter files by their bare file name, and initializes the schema configuration in
 * CollectAbility.FULL_COLLECT_ABILITY with the schema paths and that index. Jar paths are then
 * registered with ReplyParser. Paths with any other suffix are ignored without logging.
 */
package com.huawei.nce.analyzer.resdiscovery;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.resdiscovery.pub.IPubFileHandler;
import com.huawei.nce.anly.collector.interaction.util.ReplyParser;
import com.huawei.nce.anly.collector.modelsupt.ability.CollectAbility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class NeUploadConfigMgr implements IPubFileHandler {
    private static final Logger LOGGER = OssLogFactory.getLog(NeUploadConfigMgr.class);

    private static final String JAR_SUFFIX = ".jar";

    @Override
    public void excute(Collection<String> files) {
        List<String> mibMsgFilePaths = new ArrayList<>();
        List<String> schemaFilePaths = new ArrayList<>();
        List<String> jarFilePaths = new ArrayList<>();

        files.forEach(filePath -> {
            // The "_msg_adapter.xml" check comes first, but such names do not end in "schema.xml"
            // either, so the order of the checks does not change the result.
            if (filePath.endsWith("_msg_adapter.xml")) {
                mibMsgFilePaths.add(filePath);
            } else if (filePath.endsWith("schema.xml")) {
                schemaFilePaths.add(filePath);
            } else if (filePath.endsWith(JAR_SUFFIX)) {
                jarFilePaths.add(filePath);
            }
        });

        // 建立“_msg_adapter.xml”文件名到文件路径的映射
        Map<String, String> mibMsgName2Path = new HashMap<>();
        mibMsgFilePaths.forEach(path -> {
            // For "/opt/cfg/ne_msg_adapter.xml" the key becomes "ne_msg_adapter.xml". Without a
            // separator, lastIndexOf returns -1, so the whole path is used as the key. Two files
            // with the same name in different directories collide, and the later one wins.
            String mibMsgName = path.substring(path.lastIndexOf(File.separator) + 1);
            mibMsgName2Path.put(mibMsgName, path);
        });

        // 初始化配置信息
        LOGGER.warn("[NeUploadConfigMgr] start init schema config.");
        // The schema configuration is initialized before the jars are registered.
        CollectAbility.FULL_COLLECT_ABILITY.initSchemaConfig(schemaFilePaths, mibMsgName2Path);

        // jar文件将路径直接加入缓存
        LOGGER.warn("[NeUploadConfigMgr] start add jar file to cache.");
        ReplyParser.addJarFilePath(jarFilePaths);
    }
}
