/*
 * Post-processes port rows after the default parser has built them. A row without a portIndex is
 * dropped as an empty array. The portType column is translated through the PortType properties
 * group.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver.fieldparser;

import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;
import com.huawei.nce.unicollect.plugin.output.an.utils.PropertiesUtils;

import java.util.Map;

/**
 * 端口字段解析
 */
public class PortFieldParser extends DefaultFieldParser {
    @Override
    public String[] parseForLine(OutputFileMapperConfig mapperConfig, Map<String, String> data,
                                 CollectResultExtendInfo extendInfo) {
        String[] lineData = super.parseForLine(mapperConfig, data, extendInfo);
        if (lineData.length == 0) {
            return lineData;
        }
        // Only null drops the row. An empty portIndex value is kept.
        if (data.get("portIndex") == null) {
            return new String[0];
        }

        // portType 通过 PortType 属性文件进行映射
        int portTypeIndex = findFieldIndex(mapperConfig.getFieldParseConfig(), "portType");
        if (portTypeIndex >= 0) {
            String portType = data.get("portType");
            // A raw type with no mapping is written unchanged. A null type is written as
            // nullToStr.
            String portTypeName = PropertiesUtils.getValue("PortType", portType, portType);
            String nullToStr = geIllegalValue(mapperConfig.getFieldParseConfig());
            lineData[portTypeIndex] = formatValue(portTypeName, nullToStr);
        }

        return lineData;
    }
}
