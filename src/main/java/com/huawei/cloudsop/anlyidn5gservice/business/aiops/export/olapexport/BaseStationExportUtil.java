/*
 * Rewrites raw base-station report rows in place into display columns for export, and can re-sort
 * them. For each row, convertNodebData copies vendor, name and IP, joins three area parts and maps
 * a status code. It then sums loss and delay counts and formats four rates with b/s to Pb/s units.
 * Finally it truncates each row to twelve columns and appends the formatted end time. The steps
 * must run in this order, because each one overwrites low columns from higher ones that later
 * steps still read. NodebExtraOrder then sorts rows by the loss or delay count column when the
 * export condition asks for it.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.export.olapexport;

import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ExportReportCondition;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel.OlapExportDataResp;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.CommonUtils;
import com.huawei.cloudsop.anlyidn5gservice.impl.AiOpsBaseStationServiceDelegateImpl;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 基站导出工具类
 *
 */
public final class BaseStationExportUtil {
    /**
     * Literal text that source cells carry for a missing value; it is compared as a string, not as
     * a Java null.
     */
    private static final String NULL_STR = "null";
    /**
     * Shown in place of any missing or empty value.
     */
    private static final String DEFAULT_PROPER_DISPLAY_STR = "--";
    /**
     * Units step by factors of 1000, so index i means the value divided by 1000 to the power i.
     */
    private static final String[] RATE_UNITS = { " b/s", " Kb/s", " Mb/s", " Gb/s", " Tb/s", " Pb/s" };
    private static final int RATE_TRANS_VALUE = 1000;
    private static final String PTN = "ptn";

    private BaseStationExportUtil() {

    }

    /**
     * 转换基站报表显示数据
     *
     * @param nodebReportData 基站报表数据
     * @param exportReportCondition 导出条件
     */
    public static void convertNodebData(OlapExportDataResp nodebReportData,
        ExportReportCondition exportReportCondition) {
        // Nothing to convert when there are no rows; the response is returned unchanged.
        if (nodebReportData == null || nodebReportData.getTotal() < 1) {
            return;
        }
        // Rows are only rewritten when the header is absent or has exactly 17 columns, matching
        // the raw indices 0 to 16 read below; any other shape is left untouched.
        if (null != nodebReportData.getDatas()
            && (null == nodebReportData.getHeader() || nodebReportData.getHeader().size() == 17)) {
            // One formatter is shared by all rows and gives two decimals, e.g. 1.5 becomes "1.50".
            DecimalFormat df = new DecimalFormat("0.00");
            for (List<String> dataList : nodebReportData.getDatas()) {
                setProperty(dataList, 0, dataList.get(1)); // 厂家
                setProperty(dataList, 1, dataList.get(2)); // 基站名
                setProperty(dataList, 2, dataList.get(3)); // 基站ip
                setProperty(dataList, 3, constructArea(dataList.get(4), dataList.get(5), dataList.get(6))); // 区域
                // Must run before setThreshold, which overwrites column 7 where the status code is
                // read.
                convertNodebStatus(dataList); // 状态
                // Reads columns 8 to 12 before setRate overwrites 8 to 11.
                setThreshold(dataList); // 设置阈值
                setRate(dataList, df);
                // 删除原始数据
                dataList.subList(12, dataList.size()).clear();
                dataList.add(CommonUtils.getDataTimeWithSpecialSymbol(exportReportCondition.getEndTime()));
            }
            // Column 7 holds the summed delay count after setThreshold; the direction comes from
            // getSort via NodebExtraOrder.
            if (exportReportCondition.getOrderBy().equals("APP_DEALY_OVER_THRESHOLD_NUM")) {
                nodebReportData.getDatas().sort(new NodebExtraOrder(7, exportReportCondition.getSort()));
            }
            // Column 6 holds the summed loss count.
            if (exportReportCondition.getOrderBy().equals("APP_PACKET_LOSS_OVER_THRESHOLD_NUM")) {
                nodebReportData.getDatas().sort(new NodebExtraOrder(6, exportReportCondition.getSort()));
            }
        }
    }

    /**
     * Fills count columns 5 to 7 from raw columns 8 to 12; a literal "null" in an extra column
     * means only the base count is used, e.g. 9="3" and 11="2" give 6="5", while 11="null" gives
     * "3".
     */
    private static void setThreshold(List<String> dataList) {
        // Parsed as a double so decimal text such as "4.0" is accepted, then truncated to "4".
        Double shutdownFlowNum = Double.parseDouble(dataList.get(8));
        dataList.set(5, String.valueOf(shutdownFlowNum.intValue())); // 闪断次数

        Integer lossCount = Integer.parseInt(dataList.get(9));
        if (!NULL_STR.equals(dataList.get(11))) {
            lossCount = Integer.parseInt(dataList.get(9)) + Integer.parseInt(dataList.get(11)); // PING丢包次数
        }
        Integer delayCount = Integer.parseInt(dataList.get(10));
        if (!NULL_STR.equals(dataList.get(12))) {
            delayCount = Integer.parseInt(dataList.get(10)) + Integer.parseInt(dataList.get(12)); // Ping时延次数
        }
        dataList.set(6, lossCount.toString());
        dataList.set(7, delayCount.toString());
    }

    /**
     * Each call moves a raw rate column (13 to 16) into a display column (8 to 11); this runs
     * after setThreshold, which still reads 8 to 11.
     */
    private static void setRate(List<String> dataList, DecimalFormat df) {
        // PDP建立流量(b/s)
        setCommonRate(13, 8, dataList, df);
        // PDP删除流量(b/s)
        setCommonRate(14, 9, dataList, df);
        // N3接口上行流量（b/s）
        setCommonRate(15, 10, dataList, df);
        // N3接口下行流量（b/s）
        setCommonRate(16, 11, dataList, df);
    }

    /**
     * A literal "null" shows as "--"; a Java null cell is treated as 0 and shows "0.00 b/s".
     */
    private static void setCommonRate(int dataIndex, int reportIndex, List<String> dataList, DecimalFormat df) {
        String dateStr = dataList.get(dataIndex);
        if (NULL_STR.equals(dateStr)) {
            dataList.set(reportIndex, DEFAULT_PROPER_DISPLAY_STR);
        } else {
            Double sdDoubleResult = dataList.get(dataIndex) == null ? 0 : Double.parseDouble(dataList.get(dataIndex));
            dataList.set(reportIndex, transRateDisplayValue(sdDoubleResult, df));
        }
    }

    /**
     * Divides by 1000 while the value exceeds 1000, moving up one unit each time and stopping at
     * Pb/s; e.g. 1,500,000 goes to 1500, then 1.5, and returns "1.50 Mb/s", while exactly 1000
     * stays "1000.00 b/s" because the test is strict.
     */
    private static String transRateDisplayValue(Double rateValue, DecimalFormat df) {
        Double rate = rateValue;
        int unitIndex = 0;
        String unit = RATE_UNITS[unitIndex];
        while (rate > RATE_TRANS_VALUE && unitIndex < RATE_UNITS.length - 1) {
            rate = rate / RATE_TRANS_VALUE;
            unit = RATE_UNITS[++unitIndex];
        }
        return df.format(rate) + unit;
    }

    /**
     * Writes the value, or "--" when it is the text "null", null or empty.
     */
    private static void setProperty(List<String> dataList, int columnIndex, String dataValue) {
        dataList.set(columnIndex,
            (!NULL_STR.equals(dataValue) && !StringUtils.isEmpty(dataValue)) ? dataValue : DEFAULT_PROPER_DISPLAY_STR);
    }

    /**
     * Joins the three area parts with commas and returns "--" when none remain.
     */
    private static String constructArea(String area1, String area2, String area3) {
        StringBuilder areaStringBuilder = new StringBuilder();
        constructThreeArea(areaStringBuilder, area1, area2, area3);
        // constructThreeArea leaves a trailing comma when area3 is an empty string, e.g.
        // "A","B","" builds "A,B," and this trims it to "A,B".
        if (areaStringBuilder.length() > 0 && areaStringBuilder.charAt(areaStringBuilder.length() - 1) == ",".charAt(0)) {
            areaStringBuilder.deleteCharAt(areaStringBuilder.length() - 1);
        }
        if (areaStringBuilder.length() <= 0) {
            areaStringBuilder.append(DEFAULT_PROPER_DISPLAY_STR);
        }
        return areaStringBuilder.toString();
    }

    /**
     * area1 and area2 are skipped when they are "null" or empty, but area3 only when it is "null";
     * a comma is added only when something already precedes it.
     */
    private static void constructThreeArea(StringBuilder areaStringBuilder, String area1, String area2, String area3) {
        if (!NULL_STR.equals(area1) && !StringUtils.isEmpty(area1)) {
            areaStringBuilder.append(area1);
        }
        if (!NULL_STR.equals(area2) && !StringUtils.isEmpty(area2)) {
            if (areaStringBuilder.length() > 0) {
                areaStringBuilder.append(",");
            }
            areaStringBuilder.append(area2);
        }
        if (!NULL_STR.equals(area3)) {
            if (areaStringBuilder.length() > 0) {
                areaStringBuilder.append(",");
            }
            areaStringBuilder.append(area3);
        }
    }

    /**
     * Maps the trimmed code in column 7 to a status constant in column 4; code "3" and any
     * unlisted code fall back to the normal status.
     */
    private static void convertNodebStatus(List<String> list) {
        String status;
        switch (list.get(7).trim()) {
            case "0":
                status = AiOpsBaseStationServiceDelegateImpl.STATUS_NORMAL_INTER;
                break;
            case "1":
                status = AiOpsBaseStationServiceDelegateImpl.STATUS_LOSS_POOR_INTER;
                break;
            case "2":
                status = AiOpsBaseStationServiceDelegateImpl.STATUS_SUSPECTED_INTERRUPT_INTER;
                break;
            case "4":
                status = AiOpsBaseStationServiceDelegateImpl.STATUS_DELAY_POOR_INTER;
                break;
            case "5":
                status = AiOpsBaseStationServiceDelegateImpl.STATUS_DELAY_LOSS_POOR_INTER;
                break;
            case "6":
                status = AiOpsBaseStationServiceDelegateImpl.STATUS_DELAY_POOR_SUSPECTED_INTERRUPT_INTER;
                break;
            default:
                status = AiOpsBaseStationServiceDelegateImpl.STATUS_NORMAL_INTER;
        }
        list.set(4, status);
    }

    /**
     * 基站导出状态列表排序实现。
     *
     */
    static class NodebExtraOrder implements Comparator<List<String>>, Serializable {
        private static final long serialVersionUID = -8308144291200718487L;

        /**
         * Index of the integer-valued column to compare.
         */
        int orderIndex;

        /**
         * Sort direction text taken from the export condition.
         */
        String orderType;

        NodebExtraOrder(int index, String type) {
            this.orderIndex = index;
            this.orderType = type;
        }

        /**
         * Only the exact text "asc" sorts ascending; any other value, including null, sorts
         * descending. Values are compared as integers.
         */
        @Override
        public int compare(List<String> dataList1, List<String> dataList2) {
            if ("asc".equals(orderType)) {
                return Integer.compare(Integer.parseInt(dataList1.get(orderIndex)),
                    Integer.parseInt(dataList2.get(orderIndex)));
            } else {
                return Integer.compare(Integer.parseInt(dataList2.get(orderIndex)),
                    Integer.parseInt(dataList1.get(orderIndex)));
            }
        }
    }
}
