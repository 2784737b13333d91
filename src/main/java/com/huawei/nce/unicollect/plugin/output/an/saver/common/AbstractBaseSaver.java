/*
 * Shared base for result savers: saveResult records the time and hands off to the subclass's
 * saveCollectResult. Helpers turn a mapper config's file name template into a local output path or
 * an HFS path, and choose the field parser that turns raw data into lines. Subclasses call
 * buildOutputPath or buildHFSPath, which both go through buildPlaceHolderName. The timestamp is
 * the only per-instance state.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver.common;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResult;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;
import com.huawei.nce.unicollect.plugin.output.an.saver.IFieldParser;
import com.huawei.nce.unicollect.plugin.output.an.saver.IResultSaver;
import com.huawei.nce.unicollect.plugin.output.an.saver.fieldparser.DefaultFieldParser;
import com.huawei.nce.unicollect.plugin.output.an.utils.HFSCheckUtil;
import com.huawei.nce.unicollect.plugin.output.an.utils.StringNormalizer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.StringUtils;

/**
 * 描述 保存器的抽象基类
 */
public abstract class AbstractBaseSaver implements IResultSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractBaseSaver.class);
    /**
     * Starts at construction time, so a saver that has never saved reports when it was created.
     */
    private long lastTimestamp = System.currentTimeMillis();

    @Override
    public void saveResult(CollectResult collectResult, CollectResultExtendInfo extendInfo) {
        // The time is recorded before handing off, so the value marks the start of the latest save
        // even if the subclass fails or returns early.
        this.lastTimestamp = System.currentTimeMillis();
        saveCollectResult(collectResult, extendInfo);
    }

    @Override
    public long aliveLastTimestamp() {
        return this.lastTimestamp;
    }

    protected String buildOutputPath(OutputFileMapperConfig mapperConfig, CollectResultExtendInfo extendInfo) {
        // The local path layout is hfsPath/taskId/resolvedName. For example, the template
        // {BASIC_DATA}/{DATA_SAVE} gives the name part Access_Device_Data/collectdata.
        return extendInfo.getHfsPath() + File.separatorChar + extendInfo.getTaskId() + File.separatorChar
                + buildPlaceHolderName(extendInfo, mapperConfig.getFileName());
    }

    protected String buildHFSPath(OutputFileMapperConfig mapperConfig, CollectResultExtendInfo extendInfo) {
        // The resolved name is appended straight to the base path, and no separator is inserted
        // here, unlike in buildOutputPath.
        return HFSCheckUtil.getBaseHfsPath(extendInfo.getTaskId())
                + buildPlaceHolderName(extendInfo, mapperConfig.getFileName());
    }

    // 将名称中的 {占位符} 替换为对应的网元或任务信息
    protected String buildPlaceHolderName(CollectResultExtendInfo extendInfo, String name) {
        String nameTemp = name;
        // Matches {NAME} with word characters only. Each match is replaced with String.replace,
        // which swaps every occurrence, so a repeated placeholder is fully handled on its first
        // match. Unknown names and an empty {} fall to default and stay in the name unchanged.
        // Matching runs on the original name, so inserted values are never scanned again.
        Matcher matcher = Pattern.compile("\\{(\\w*)}").matcher(name);
        while (matcher.find()) {
            String fieldGroup = matcher.group(0);
            String field = matcher.group(1);
            switch (field) {
                case "VENDOR":
                    nameTemp = nameTemp.replace(fieldGroup, extendInfo.getNetElementInfo().getNeVendor());
                    break;
                case "DEVICE_IP":
                    nameTemp = nameTemp.replace(fieldGroup, extendInfo.getNetElementInfo().getNeIp());
                    break;
                case "DEVICE_UUID":
                    nameTemp = nameTemp.replace(fieldGroup, extendInfo.getNetElementInfo().getUuid());
                    break;
                case "TASK_START_TIME":
                    nameTemp = nameTemp.replace(fieldGroup, extendInfo.getTaskTime());
                    break;
                case "BASIC_DATA":
                    nameTemp = nameTemp.replace(fieldGroup, "Access_Device_Data");
                    break;
                case "DATA_SAVE":
                    nameTemp = nameTemp.replace(fieldGroup, "collectdata");
                    break;
                default:
            }
        }

        return nameTemp;
    }

    /**
     * The parser class name comes from the mapper's field parse config. The class needs a public
     * no-argument constructor and must implement IFieldParser. An empty name, a failed lookup or
     * construction, or a class of another type falls back to DefaultFieldParser, so the returned
     * parser is never null.
     */
    protected IFieldParser buildFieldParser(OutputFileMapperConfig mapperConfig) {
        String parseClass = null;
        if (mapperConfig.getFieldParseConfig() != null) {
            parseClass = mapperConfig.getFieldParseConfig().getParseClass();
        }
        IFieldParser fieldParser = null;
        if (!StringUtils.isEmpty(parseClass)) {
            try {
                Class<?> interceptorCls = Class.forName(StringNormalizer.normalize(parseClass));
                Constructor<?> constructor = interceptorCls.getConstructor();
                if (constructor.newInstance() instanceof IFieldParser) {
                    fieldParser = (IFieldParser) constructor.newInstance();
                }
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InstantiationException
                | InvocationTargetException e) {
                LOGGER.error("{} instance interceptor failed {}", "output-annwdata-hfs:", e.getMessage());
            }
        }

        if (fieldParser == null) {
            fieldParser = new DefaultFieldParser();
        }

        return fieldParser;
    }

    protected abstract void saveCollectResult(CollectResult collectResult, CollectResultExtendInfo extendInfo);
}
