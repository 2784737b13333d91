/*
 * Post-processes the board columns of a row that the default parser has already built. A row that
 * the parent returns empty is passed back unchanged. The resolved board type is written into both
 * the boardFullType and boardType columns. boardName falls back to a display name taken from the
 * BoardType properties group.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver.fieldparser;

import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;
import com.huawei.nce.unicollect.plugin.output.an.utils.PropertiesUtils;

import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * 板卡字段解析
 */
public class BoardFieldParser extends DefaultFieldParser {
    @Override
    public String[] parseForLine(OutputFileMapperConfig mapperConfig, Map<String, String> data,
                                 CollectResultExtendInfo extendInfo) {
        String[] lineData = super.parseForLine(mapperConfig, data, extendInfo);
        if (lineData.length == 0) {
            return lineData;
        }

        String boardFullType = data.get("boardFullType");
        String boardSoftVer = data.get("boardSoftVer");
        String boardType = data.get("boardType");

        // An unmapped type comes back as the raw type, so boardTypeName is null only when
        // boardType itself is null.
        String boardTypeName = PropertiesUtils.getValue("BoardType", boardType, boardType);

        // boardFullType设定
        if (StringUtils.isEmpty(boardFullType)) {
            // Priority is a non-empty boardFullType, then the UA5000BoardFullType mapping of
            // boardSoftVer, then the BoardType name. For example, an empty boardFullType with an
            // unmapped boardSoftVer "V1" resolves to "V1".
            if (StringUtils.isEmpty(boardSoftVer)) {
                boardType = boardTypeName;
            } else {
                boardType = PropertiesUtils.getValue("UA5000BoardFullType", boardSoftVer, boardSoftVer);
            }
        } else {
            boardType = boardFullType;
        }

        // boardName设定
        String boardName = data.get("boardName");
        if (StringUtils.isEmpty(boardName)) {
            if (StringUtils.isEmpty(boardTypeName)) {
                // This branch is reached only when boardTypeName is empty, so the name falls back
                // to the full type resolved above.
                boardName = boardType;
            } else {
                // Use the name looked up from the raw boardType, because the local variable was
                // reassigned above. An unmapped value keeps the raw value.
                boardName = boardTypeName;
            }
        }

        String nullToStr = geIllegalValue(mapperConfig.getFieldParseConfig());

        int boardFullTypeIndex = findFieldIndex(mapperConfig.getFieldParseConfig(), "boardFullType");
        // The header lookup ignores case. A column missing from the config is skipped, not added.
        if (boardFullTypeIndex >= 0) {
            lineData[boardFullTypeIndex] = formatValue(boardType, nullToStr);
        }

        int boardNameIndex = findFieldIndex(mapperConfig.getFieldParseConfig(), "boardName");
        if (boardNameIndex >= 0) {
            lineData[boardNameIndex] = formatValue(boardName, nullToStr);
        }

        int boardTypeIndex = findFieldIndex(mapperConfig.getFieldParseConfig(), "boardType");
        if (boardTypeIndex >= 0) {
            lineData[boardTypeIndex] = formatValue(boardType, nullToStr);
        }

        return lineData;
    }
}
