/*
 * Extracts rows from fixed-width command output as maps from column name to cell text. After
 * dropping empty lines, it uses the count on the topmost Total records line to work out where the
 * header should be. It then finds a line containing every requested column and records each
 * column's start and end character offsets. Each following line is cut at those offsets until an
 * end line is reached. The offset map is built once per call, and the class holds no state.
 */
package com.huawei.nce.collector.rtn.cmd;

import static com.huawei.nce.collector.rtn.constant.CommonConst.END_INDEX;
import static com.huawei.nce.collector.rtn.constant.CommonConst.FIND_TABLE_HEAD_TIMES;
import static com.huawei.nce.collector.rtn.constant.CommonConst.LENGTH_IS_TWO;
import static com.huawei.nce.collector.rtn.constant.CommonConst.START_INDEX;
import static com.huawei.nce.collector.rtn.constant.CommonConst.TOTAL_RECORDS;

import com.huawei.nce.collector.rtn.constant.RegexConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public final class TableHeadParser {

    private TableHeadParser() {
    }

    /**
     * Returns an immutable empty list when the output or header map is null or empty. Map keys are
     * compared with the header text cut from the line, while map values are the names searched for
     * and become the keys of each row map. A header line is accepted only if both agree.
     */
    public static List<Map<String, String>> parserResultByListHeadOfInvolvedCommand(Map<String, String> tableHeadMap, String resultValue) {
        if (StringUtils.isEmpty(resultValue) || CollectionUtils.isEmpty(tableHeadMap)) {
            return Collections.emptyList();
        }
        return parseResultValueByTableHeads(resultValue, tableHeadMap);
    }

    private static List<Map<String, String>> parseResultValueByTableHeads(String resultValue, Map<String, String> tableHeadMap) {
        List<Map<String, String>> resultValueList = new ArrayList<>();
        // cmd输出结果\r\n分割
        String[] resultValues = resultValue.split("\\r\\n");
        // 需要获取的表头map主要用于匹配获取字段内容
        Map<String, String> tableHeadIndexMap = new HashMap<>();
        // 过滤空行
        List<String> tempList = new ArrayList<>();
        // Only zero-length lines are dropped; lines of spaces survive and later end the table in
        // isCmdEnd. All later indices count only the kept lines.
        for (String line : resultValues) {
            if(StringUtils.isNotEmpty(line)) {
                tempList.add(line);
            }
        }
        // 表头索引是否已获取
        boolean findTableHeadIndexFlag = false;
        // 获取表头的次数
        int times = 0;
        // 从Total records推算出的表头起始行开始遍历
        for (int i = getHeadIndex(tempList.stream().toArray(String[]::new)); i < tempList.size(); i++) {
            String oneLineData = tempList.get(i);
            // 需要先获取表头索引值，通过获取表头位置索引，再获取每行语句数据
            if (!findTableHeadIndexFlag) {
                // 如果需要获取的列表表头均与当前行值匹配，则表头位置索引获取成功
                tableHeadIndexMap = getTableHeadIndex(oneLineData, tableHeadMap);
                if (!CollectionUtils.isEmpty(tableHeadIndexMap)) {
                    findTableHeadIndexFlag = true;
                }
                // 限制获取表头次数
                if (times == FIND_TABLE_HEAD_TIMES) {
                    break;
                }
                times++;
            } else {
                // 表头获取成功，则判断当前行值是否为最后一行，如果是则跳出，不是则通过表头索引获取表体各列数据
                if (isCmdEnd(oneLineData)) {
                    break;
                }
                // Each data line yields a new map. A line shorter than a column's start gives an
                // empty string for that column rather than an error.
                resultValueList.add(getTableDataByTableHeadIndex(oneLineData, tableHeadIndexMap));
            }
        }

        return resultValueList;
    }

    // 获取开始索引
    private static int getHeadIndex(String[] resultValues) {
        // 获取结果结尾Total records: 25 行，便于获取所解析内容个数
        int index = 0;
        // 从后往前查找Total records行
        for (int i = resultValues.length - 1; i >= 0; i--) {
            // The loop runs from the end without stopping, so the topmost Total records line that
            // has a count decides the result. With no such line the start stays 0.
            if (StringUtils.contains(resultValues[i], TOTAL_RECORDS)) {
                // 有可能出现空格，则需要去掉多余的空格
                String[] strArr = StringUtils.split(resultValues[i].trim(),
                        ":");
                // 避免一行内容没有Total records:进行避免
                if(strArr.length > 1) {
                    int totleRecords = Integer.parseInt(strArr[strArr.length - 1].trim());
                    // Example: with the header at index 3, two rows at 4 and 5 and "Total records:
                    // 2" at 6, the start is 6 - (2 + 1) = 3. A count too large for the lines above
                    // clamps to 0. Text after the last colon that is not an integer throws
                    // NumberFormatException.
                    index = Math.max(0, i - (totleRecords + 1));
                }
            }
        }
        return index;
    }

    // 获取key:tableHead, value: startIndex,endIndex
    private static Map<String, String> getTableHeadIndex(String oneLineData, Map<String, String> tableHeadMap) {
        // 表头
        List<String> tableHeadList = tableHeadMap.keySet().stream().collect(Collectors.toList());

        // 判断第一个表头是否在里面，如果没有则直接跳过
        if (StringUtils.indexOf(oneLineData, tableHeadList.get(0)) == -1) {
            // The first key in the map's iteration order serves as a plain substring pre-check;
            // for a HashMap that order is not guaranteed to be insertion order.
            return Collections.emptyMap();
        }

        List<String> newTableHeadList = new ArrayList<>();
        // 获取表头起始和结束index
        Map<String, String> tableHeadIndexMap = getTableHeadIndexList(oneLineData, tableHeadMap, newTableHeadList);

        // 获取的tableHead如果与所需表头一致，则可能取到了表头，否则是空值则不是表头
        return newTableHeadList.size() == tableHeadMap.size() && newTableHeadList.containsAll(tableHeadList)
                ? tableHeadIndexMap
                : Collections.emptyMap();
    }

    // 通过一行数据获取此行表头索引
    private static Map<String, String> getTableHeadIndexList(String oneLineData, Map<String, String> tableHeadMap, List<String> newTableHeadList) {
        // 需要在末尾加空格，便于匹配最后一个表头
        String tableHeadStr = oneLineData + " ";
        Map<String, String> tableHeadIndexMap = new HashMap<>();

        // 遍历所传入表头值，并且筛选出所需表头位置索引
        for (Map.Entry<String, String> headMap : tableHeadMap.entrySet()) {
            String tableHead = headMap.getValue();
            // 表头行中未包含某表头字段名，则跳过，不解析
            if (!isTableHeadExist(tableHead, oneLineData)) {
                // A requested column missing from the line is skipped, leaving the collected list
                // short so getTableHeadIndex rejects the line.
                continue;
            }
            // 通过一行数据和表头获取索引
            Map<String, Integer> startAndEndIndex = getStartAndEndIndex(tableHeadStr,
                    tableHead);
            int startIndex = startAndEndIndex.get(START_INDEX);
            int endIndex = startAndEndIndex.get(END_INDEX);

            //获取表头并去掉两端的空格
            newTableHeadList.add(StringUtils.substring(oneLineData, startIndex, endIndex).trim());
            // Stored as a "start,end" string, for example "4,12", and parsed back in
            // getTableDataByTableHeadIndex.
            tableHeadIndexMap.put(tableHead, startIndex + "," + endIndex);
        }
        return tableHeadIndexMap;
    }

    // 判断表头是否存在
    private static boolean isTableHeadExist(String tableHead, String tableHeadStr) {
        // 表头按字面整词在表头行进行判断，括号、点号等不作正则解释
        Pattern patHead = Pattern.compile("(?<!\\w)" + Pattern.quote(tableHead) + "(?!\\w)");
        Matcher matHead = patHead.matcher(tableHeadStr);
        return matHead.find();
    }

    // 获取表头所在行的起始和结束位置索引值
    private static Map<String, Integer> getStartAndEndIndex(String tableHeadStr, String tableHead) {
        Map<String, Integer> indexMap = new HashMap<>();
        // 获取开始值
        int startIndex = StringUtils.indexOf(tableHeadStr, tableHead + " ");
        // 获取结束值，默认为行末
        int endIndex = Integer.MAX_VALUE;

        // The end is where the next non-blank token after this header begins. For the line "NE
        // Name    Status " and header Name, start is 4 and Status begins at 12, so the column
        // spans 4 to 12 and the row "1   abc     ok" gives "abc". With no later token the end
        // stays Integer.MAX_VALUE, which StringUtils.substring clamps to the line length.
        String headNames = StringUtils.substring(tableHeadStr, startIndex + tableHead.length());
        Matcher matcher = RegexConst.NOT_NULL_STR_REG.matcher(headNames);
        if (matcher.find()) {
            // 表头行中以第一个非空格组成字符串作为截取末端
            String nextHead = matcher.group();
            // 以下一个表头的起始位置作为结束索引
            endIndex = StringUtils.indexOf(tableHeadStr, nextHead, startIndex + tableHead.length());
        }

        indexMap.put(START_INDEX, startIndex);
        indexMap.put(END_INDEX, endIndex);
        return indexMap;
    }

    // 通过表头索引值获取表体行内各表头对应列的内容
    private static Map<String, String> getTableDataByTableHeadIndex(String oneLineData,
                                                                    Map<String, String> tableHeadIndexMap) {
        Map<String, String> dataMap = new HashMap<>();
        // 遍历表头位置索引，截取各列内容
        for (Map.Entry<String, String> tableHeadIndex : tableHeadIndexMap.entrySet()) {
            String key = tableHeadIndex.getKey();
            String value = tableHeadIndex.getValue();
            String[] indexs = StringUtils.split(value, ",");
            // 避免索引不存在时进行处理
            if (indexs.length != LENGTH_IS_TWO) {
                // An entry without exactly one comma is skipped, so that column is left out of the
                // row instead of failing.
                continue;
            }
            dataMap.put(key, StringUtils
                    .substring(oneLineData, Integer.parseInt(indexs[0]),
                            Integer.parseInt(indexs[1])).trim());
        }
        return dataMap;
    }

    // 判断当前行是否为结束行
    private static boolean isCmdEnd(String oneLineData) {
        // A row ends the table when it is blank after trimming, contains Total records, or matches
        // both the date-time and the NE id end patterns; either pattern alone is not enough.
        String newOneLineData = StringUtils.trim(oneLineData);

        return (StringUtils.isEmpty(newOneLineData)) || StringUtils.contains(oneLineData, TOTAL_RECORDS) || (
                RegexConst.CMD_END_DATE_TIME_FORMAT_REG.matcher(oneLineData).find()
                        && RegexConst.CMD_END_NEID_REG.matcher(oneLineData).find());
    }
}
