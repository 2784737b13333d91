/*
 * Parses FlexE APS table output into FlexeInfo beans. TableAnalyze splits the header and each
 * record line into columns, and each row's Local Aps-Id, Status and Request-Result values are
 * copied into a bean. The one-argument overload supplies the default record regex.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FlexeInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;

import java.util.ArrayList;
import java.util.List;

/**
 * Flexe Table Util
 */
public final class FlexeTableUtil {
    /**
     * 分隔符
     */
    public static final String SPLIT_SYMBOL = "\\s{2,}";

    /**
     * Flexe接口Table头正则
     */
    public static final String REGEX_HEADER = "Local\\sAps-Id.+";

    /**
     * Flexe接口Table数据正则
     */
    public static final String REGEX_RECORD = "^\\s\\d+\\s+.*";

    private static final String COLUMN_NAME_LOCAL_APS_ID = "Local Aps-Id";

    private static final String COLUMN_NAME_STATUS = "Status";

    private static final String COLUMN_NAME_REQUEST_RESULT = "Request-Result";

    private FlexeTableUtil() {

    }

    /**
     * Flexe表格解析
     *
     * @param regexRecord 正则
     * @param message     输入数据
     * @return List<flexeInfo>
     */
    public static List<FlexeInfo> analyzeFlexeTable(String regexRecord, String message) {
        List<JSONObject> jsonObjects = TableAnalyze.analyzeLongitudinalTable(SPLIT_SYMBOL, REGEX_HEADER, regexRecord,
                message);
        List<FlexeInfo> list = new ArrayList<>();
        jsonObjects.forEach(jsonObj -> {
            FlexeInfo flexeInfo = new FlexeInfo();
            flexeInfo.setLocalApsId(jsonObj.getString(COLUMN_NAME_LOCAL_APS_ID));
            flexeInfo.setStatus(jsonObj.getString(COLUMN_NAME_STATUS));
            flexeInfo.setRequestResult(jsonObj.getString(COLUMN_NAME_REQUEST_RESULT));
            list.add(flexeInfo);
        });
        return list;
    }

    /**
     * Flexe表格解析
     *
     * @param message 输入数据
     * @return List<flexeInfo>
     */
    public static List<FlexeInfo> analyzeFlexeTable(String message) {
        return analyzeFlexeTable(REGEX_RECORD, message);
    }
}
