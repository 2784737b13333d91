/*
 * Adds or removes a comma-joined header prefix on FDN strings, either on a single value or on each
 * element of a list string parsed by DataTypeParser and written back with JsonUtil. A null input
 * yields null, and an empty string is returned unchanged before any branching.
 */
package com.huawei.nce.anly.inv.cbb.rssinv;

import com.huawei.nce.anly.inv.cbb.model.DataTypeParser;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;
import java.util.stream.Collectors;

public enum FdnParserUtil {
    /**
     * 单例
     */
    INSTANCE;

    /**
     * 功能描述:
     *
     * @param value 改变的值
     * @param isArray 是否是列表形式的FDN字符串(LIST_FDN)
     * @param addFlag 是增加FDN格式还是去除FDN格式(true表示增加)(false表示去除)
     * @param emStr emStr
     * @return java.lang.String
     *
     */
    public String changeFDN(Object value, boolean isArray, boolean addFlag, String emStr) {
        if (value == null) {
            return null;
        }
        String valStr = value.toString();
        if (valStr.length() == 0) {
            return valStr;
        }
        // isArray is tested first; addFlag then chooses between prefixing and stripping.
        return isArray ? parseArray(valStr, addFlag, emStr)
            : addFlag ? appendEmHeader(valStr, emStr) : removeEmHeader(valStr, emStr);
    }

    /**
     * 功能描述:List类型的数据
     *
     * @param fdnArray list类型的字符串
     * @param addFlag AddEMHeader or removeEMHeader
     * @param emHeader emHeader
     * @return java.lang.String
     */
    private String parseArray(String fdnArray, boolean addFlag, String emHeader) {
        List<String> array = DataTypeParser.getListFromStr(fdnArray);
        List<String> result;
        if (addFlag) {
            result = array.stream().map(v -> appendEmHeader(v, emHeader)).collect(Collectors.toList());
        } else {
            result = array.stream().map(v -> removeEmHeader(v, emHeader)).collect(Collectors.toList());
        }
        return JsonUtil.toJson(result);
    }

    // 功能描述:去除emHeader
    private String removeEmHeader(String val, String emHeader) {
        // Removes every occurrence of the header plus comma, not only a leading one: with header
        // H, "H,NE=1" gives "NE=1".
        return val.replace(emHeader + ",", "");
    }

    // 功能描述:添加emHeader
    private String appendEmHeader(String val, String emHeader) {
        // There is no check for an existing header, so applying this twice to "NE=1" gives
        // "H,H,NE=1".
        return emHeader + "," + val;
    }

}
