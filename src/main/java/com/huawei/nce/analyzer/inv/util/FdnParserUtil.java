/*
 * Adds or strips an "EM=<flag>," prefix on FDN strings, either singly or inside a JSON-style list,
 * where the flag is read from EmsFlagProxy on each changeFDN call. changeFDN refreshes the shared
 * static emHeader before it dispatches, and the private helpers read that field, so they depend on
 * changeFDN having run first.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.nce.anly.inv.cbb.model.DataTypeParser;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;
import java.util.stream.Collectors;

public enum FdnParserUtil {
    INSTANCE;

    private static String emHeader;

    /**
     * Change fdn to ems fdn or ems fdn to fdn.
     * @param value original fdn value
     * @param isArray if isArray
     * @param addFlag add true, remove false
     * @return changed fdn
     */
    public String changeFDN(Object value, boolean isArray, boolean addFlag) {
        String emsFlag = EmsFlagProxy.INSTANCE.getEmsFlag();
        emHeader = "EM=" + emsFlag;
        if (value == null) {
            return null;
        }
        String valStr = value.toString();
        if (valStr.length() == 0) {
            return valStr;
        }
        // For example, with flag "5", appending to "NE=1" gives "EM=5,NE=1", and removing turns it
        // back. Removal replaces every occurrence of the prefix, not only a leading one.
        return isArray ? parseArray(valStr, addFlag) : addFlag ? appendEmHeader(valStr) : removeEmHeader(valStr);
    }

    private  String parseArray(String fdnArray, boolean addFlag) {
        List<String> array = DataTypeParser.getListFromStr(fdnArray);
        List<String> result;
        if (addFlag) {
            result = array.stream().map(this::appendEmHeader).collect(Collectors.toList());
        } else {
            result = array.stream().map(this::removeEmHeader).collect(Collectors.toList());
        }
        return JsonUtil.toJson(result);
    }

    private  String removeEmHeader(String val) {
        return val.replace(emHeader + ",", "");
    }

    private  String appendEmHeader(String val) {
        return emHeader + "," + val;
    }
}
