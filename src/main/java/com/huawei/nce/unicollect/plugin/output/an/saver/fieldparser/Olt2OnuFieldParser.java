/*
 * Overwrites the deviceIP and deviceName columns of an already built row with the network
 * element's IP and name from extendInfo. Whatever data held under those keys is discarded.
 * extendInfo must be non-null whenever the parent returns a non-empty row, because its element
 * info is read without a check.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver.fieldparser;

import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.NetElementInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;

import java.util.Map;

/**
 * OLT到ONU字段解析
 */
public class Olt2OnuFieldParser extends DefaultFieldParser {
    @Override
    public String[] parseForLine(OutputFileMapperConfig mapperConfig, Map<String, String> data,
                                 CollectResultExtendInfo extendInfo) {
        String[] lineData = super.parseForLine(mapperConfig, data, extendInfo);
        if (lineData.length == 0) {
            return lineData;
        }

        String nullToStr = geIllegalValue(mapperConfig.getFieldParseConfig());

        // deviceIP、deviceName设定
        NetElementInfo elementInfo = extendInfo.getNetElementInfo();
        int deviceIPIndex = findFieldIndex(mapperConfig.getFieldParseConfig(), "deviceIP");
        int deviceNameIndex = findFieldIndex(mapperConfig.getFieldParseConfig(), "deviceName");
        // Each column is written only if the header exists. A null IP or name becomes nullToStr.
        if (deviceIPIndex >= 0) {
            lineData[deviceIPIndex] = formatValue(elementInfo.getNeIp(), nullToStr);
        }
        if (deviceNameIndex >= 0) {
            lineData[deviceNameIndex] = formatValue(elementInfo.getNeName(), nullToStr);
        }

        return lineData;
    }
}
