/*
 * Post-processes frame rows after the default parser has built them. A row is dropped, as an empty
 * array, when frameIndex is absent, unless the device is an MA5100. The frameType column is
 * rewritten through the FrameType properties group.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver.fieldparser;

import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;
import com.huawei.nce.unicollect.plugin.output.an.utils.PropertiesUtils;

import java.util.Map;

/**
 * 框字段解析
 */
public class FrameFieldParser extends DefaultFieldParser {
    @Override
    public String[] parseForLine(OutputFileMapperConfig mapperConfig, Map<String, String> data,
                                 CollectResultExtendInfo extendInfo) {
        String[] lineData = super.parseForLine(mapperConfig, data, extendInfo);
        if (lineData.length == 0) {
            return lineData;
        }
        // Only a null frameIndex drops the row. An empty string is kept. The MA5100 check ignores
        // case.
        if (data.get("frameIndex") == null && !"MA5100".equalsIgnoreCase(data.get("deviceName"))) {
            return new String[0];
        }

        int frameTypeIndex = findFieldIndex(mapperConfig.getFieldParseConfig(), "frameType");
        if (frameTypeIndex >= 0) {
            String frameType = data.get("frameType");
            // An unmapped type stays raw. A null type stays null and is then written as nullToStr.
            String frameTypeName = PropertiesUtils.getValue("FrameType", frameType, frameType);
            String nullToStr = geIllegalValue(mapperConfig.getFieldParseConfig());
            lineData[frameTypeIndex] = formatValue(frameTypeName, nullToStr);
        }

        return lineData;
    }
}
