package com.huawei.nce.unicollect.plugin.output.an.saver.fieldparser;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.FieldParseConfig;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;
import com.huawei.nce.unicollect.plugin.output.an.saver.IFieldParser;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 默认字段解析
 */
public class DefaultFieldParser implements IFieldParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultFieldParser.class);

    /**
     * Indexes are cached by field name together with the config's field names and shared by all
     * parsers and configs.
     */
    private static final Map<String, Integer> FIELD_INDEX_CACHE = new ConcurrentHashMap<>();

    @Override
    public String[] parseForLine(OutputFileMapperConfig mapperConfig, Map<String, String> data,
                                 CollectResultExtendInfo extendInfo) {
        // Callers and subclasses read an empty array as "skip this row".
        if (mapperConfig.getFieldParseConfig() == null) {
            // 默认认为 mapper config 错误, 则跳过
            return new String[0];
        }
        String[] fieldNames = mapperConfig.getFieldParseConfig().getFieldNames();
        if (fieldNames.length == 0) {
            return new String[0];
        }
        // Values of the fields listed under "lowercase" are lowercased when written.
        List<String> extendParams = mapperConfig.getFieldParseConfig().buildListStringValue("lowercase");
        String nullToStr = geIllegalValue(mapperConfig.getFieldParseConfig());
        String[] lineData = new String[fieldNames.length];
        int index = 0;
        for (String fieldName : fieldNames) {
            // Output order follows fieldNames. A key missing from data becomes nullToStr.
            lineData[index++] = formatValue(data.get(fieldName), extendParams.contains(fieldName), nullToStr);
        }
        return lineData;
    }

    @Override
    public String parseForTxt(OutputFileMapperConfig mapperConfig, Map<String, String> data,
                              CollectResultExtendInfo extendInfo) {
        try {
            // Ignores mapperConfig and writes the whole data map as JSON. A marshal failure is
            // logged and gives "".
            return JsonUtil.marshal(data);
        } catch (IOException e) {
            LOGGER.error(String.format(Locale.ROOT, "%s marshal data error.", "output-annwdata-hfs:"));
            return "";
        }
    }

    protected int findFieldIndex(FieldParseConfig fieldParseConfig, String fieldName) {
        final String[] headerNames = fieldParseConfig.getFieldNames();
        final String cacheKey = fieldName + '\u0000' + String.join("\u0000", headerNames);
        return FIELD_INDEX_CACHE.computeIfAbsent(cacheKey, fname -> {
            for (int i = 0; i < headerNames.length; ++i) {
                final String headerName = headerNames[i];
                // Matching ignores case and the first matching header wins. -1 means absent, so
                // callers must check >= 0.
                if (fieldName.equalsIgnoreCase(headerName)) {
                    return i;
                }
            }
            return -1;
        });
    }

    protected String formatValue(String value, boolean isLowercase, String nullToStr) {
        // nullToStr is returned as it is and is never lowercased.
        if (value == null) {
            return nullToStr;
        }
        if (isLowercase) {
            // A fixed locale keeps the result independent of the default locale, for example
            // Turkish dotted and dotless i.
            String lowercaseVal = value.toLowerCase(Locale.ENGLISH);
            // 将empty转为_empty
            if ("empty".equals(lowercaseVal)) {
                // For example, "EMPTY" and "Empty" both become "_empty".
                lowercaseVal = "_empty";
            }
            return lowercaseVal;
        }
        return value;
    }

    protected String formatValue(String value, String nullToStr) {
        return formatValue(value, false, nullToStr);
    }

    protected String geIllegalValue(FieldParseConfig fieldParseConfig) {
        // A missing nullToStr setting falls back to "".
        String nullToStr = fieldParseConfig.buildStringValue("nullToStr");
        if (nullToStr == null) {
            nullToStr = "";
        }
        return nullToStr;
    }
}
