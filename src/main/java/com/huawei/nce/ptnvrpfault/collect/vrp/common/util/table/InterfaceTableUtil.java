/*
 * Parses interface table output into InterfaceInfo beans. TableAnalyze locates the header
 * beginning with Interface and PHY and splits it and the record lines on whitespace. Each row's
 * eight columns are then copied into a new bean by header name. The one-argument overload supplies
 * the default record regex; callers with other row formats pass their own.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.InterfaceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;

import java.util.ArrayList;
import java.util.List;

/**
 * Inf Table Util
 */
public final class InterfaceTableUtil {
    /**
     * 分隔符
     */
    public static final String SPLIT_SYMBOL = "\\s+";

    /**
     * 接口Table头正则
     */
    public static final String REGEX_HEADER = "Interface\\s+PHY.*";

    /**
     * 接口Table数据正则
     */
    public static final String REGEX_RECORD = "\\S+/\\d+/\\d+\\s+.*";

    private static final String COLUMN_NAME_INTERFACE = "Interface";

    private static final String COLUMN_NAME_PHY = "PHY";

    private static final String COLUMN_NAME_AUTO_NEG = "Auto-Neg";

    private static final String COLUMN_NAME_DUPLEX = "Duplex";

    private static final String COLUMN_NAME_BANDWIDTH = "Bandwidth";

    private static final String COLUMN_NAME_IN_UTI = "InUti";

    private static final String COLUMN_NAME_OUT_UTI = "OutUti";

    private static final String COLUMN_NAME_LAG = "LAG";

    private InterfaceTableUtil() {

    }

    /**
     * Interface表格解析
     *
     * @param regexRecord 正则
     * @param message     输入数据
     * @return List<InterfaceInfo>
     */
    public static List<InterfaceInfo> analyzeInterfaceTable(String regexRecord, String message) {
        List<JSONObject> jsonObjects = TableAnalyze.analyzeLongitudinalTable(SPLIT_SYMBOL, REGEX_HEADER, regexRecord,
                message);
        List<InterfaceInfo> list = new ArrayList<>();
        // Values are kept as raw strings. A column absent from the header leaves its field null.
        jsonObjects.forEach(jsonObj -> {
            InterfaceInfo interfaceInfo = new InterfaceInfo();
            interfaceInfo.setInterfaceName(jsonObj.getString(COLUMN_NAME_INTERFACE));
            interfaceInfo.setPhy(jsonObj.getString(COLUMN_NAME_PHY));
            interfaceInfo.setAutoNeg(jsonObj.getString(COLUMN_NAME_AUTO_NEG));
            interfaceInfo.setDuplex(jsonObj.getString(COLUMN_NAME_DUPLEX));
            interfaceInfo.setBandwidth(jsonObj.getString(COLUMN_NAME_BANDWIDTH));
            interfaceInfo.setInUti(jsonObj.getString(COLUMN_NAME_IN_UTI));
            interfaceInfo.setOutUti(jsonObj.getString(COLUMN_NAME_OUT_UTI));
            interfaceInfo.setLag(jsonObj.getString(COLUMN_NAME_LAG));
            list.add(interfaceInfo);
        });
        return list;
    }

    /**
     * Interface表格解析
     *
     * @param message 输入数据
     * @return List<InterfaceInfo>
     */
    public static List<InterfaceInfo> analyzeInterfaceTable(String message) {
        return analyzeInterfaceTable(REGEX_RECORD, message);
    }
}
