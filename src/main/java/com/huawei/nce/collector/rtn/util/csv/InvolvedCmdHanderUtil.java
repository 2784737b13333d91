/*
 * Builds result rows by joining each earlier row with the values of a command's parsed responses,
 * then drops repeated rows. In parallel mode every single value starts its own extended row. In
 * serial mode each response map adds all its values to one extended row. With no earlier rows, the
 * responses alone form the rows.
 */
package com.huawei.nce.collector.rtn.util.csv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class InvolvedCmdHanderUtil {
    private InvolvedCmdHanderUtil(){
    }

    /**
     * responseMap holds the earlier rows, not a map; it is only read, and every produced row is a
     * new list.
     */
    public static List<List<String>> concatResponse(List<List<String>> responseMap, List<Map<String, String>> cmdResponseList, boolean isParalleled){
        List<List<String>> resultList;
        if (isParalleled){
            resultList = dealConcatParallel(responseMap, cmdResponseList);
        }else{
            resultList = dealConcatSerial(responseMap, cmdResponseList);
        }
        List<String> tempList = new ArrayList<>();
        List<List<String>> newResultList = new ArrayList<>();
        // Rows are deduplicated by their toString form in one ordered pass, keeping the first copy
        // and the original order; the contains check makes this quadratic in the row count.
        for (List<String> listStr : resultList) {
            if (!tempList.contains(listStr.toString())){
                tempList.add(listStr.toString());
                newResultList.add(listStr);
            }
        }
        return newResultList;
    }

    private static List<List<String>> dealConcatParallel(List<List<String>> responseMap, List<Map<String, String>> cmdResponseList){
        if (responseMap.isEmpty()){
            return parallelParam(cmdResponseList);
        }else{
            return parallelAllParam(responseMap, cmdResponseList);
        }
    }

    /**
     * Example: rows [[x]] and one response {a=1, b=2} give [[x, 1], [x, 2]]. An empty response
     * list yields no rows at all, which drops the earlier rows.
     */
    private static List<List<String>> parallelAllParam(List<List<String>> responseMap, List<Map<String, String>> cmdResponseList){
        List<List<String>> resultList = new ArrayList<>();
        for (List<String> tempList : responseMap) {
            for (Map<String, String> cmdMap : cmdResponseList) {
                for (String str : mapToList(cmdMap)) {
                    List<String> newList = new ArrayList<>();
                    newList.addAll(tempList);
                    newList.add(str);
                    resultList.add(newList);
                }
            }
        }
        return resultList;
    }

    private static List<List<String>> parallelParam(List<Map<String, String>> cmdResponseList){
        List<List<String>> resultList = new ArrayList<>();
        for (Map<String, String> cmdMap : cmdResponseList) {
            for (String str : mapToList(cmdMap)) {
                List<String> strList = new ArrayList<>();
                strList.add(str);
                resultList.add(strList);
            }
        }
        return resultList;
    }

    private static List<List<String>> dealConcatSerial(List<List<String>> responseMap, List<Map<String, String>> cmdResponseList){
        List<List<String>> resultList = new ArrayList<>();
        // Without earlier rows, each response map becomes one row of its values.
        if (responseMap.isEmpty()){
            for (Map<String, String> cmdMap : cmdResponseList) {
                resultList.add(mapToList(cmdMap));
            }
        }else{
            resultList = serialParam(responseMap, cmdResponseList);
        }
        return resultList;
    }

    /**
     * Example: rows [[x]] and one response {a=1, b=2} give [[x, 1, 2]]; an empty response list
     * again yields no rows.
     */
    private static List<List<String>> serialParam(List<List<String>> responseMap, List<Map<String, String>> cmdResponseList){
        List<List<String>> resultList = new ArrayList<>();
        for (List<String> tempList : responseMap) {
            for (Map<String, String> cmdMap : cmdResponseList) {
                List<String> newList = new ArrayList<>();
                newList.addAll(tempList);
                newList.addAll(mapToList(cmdMap));
                resultList.add(newList);
            }
        }
        return resultList;
    }

    /**
     * Values follow the map's iteration order, so column order depends on the map type, such as
     * the field order of a LinkedHashMap.
     */
    private static List<String> mapToList(Map<String, String> map){
        List<String> tempList = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            tempList.add(entry.getValue());
        }
        return tempList;
    }
}
