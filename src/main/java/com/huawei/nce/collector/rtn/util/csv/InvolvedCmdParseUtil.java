/*
 * Parses one command's table output into rows limited to the requested fields and applies optional
 * head:value:flag conditions. Condition heads are added to the columns requested from
 * TableHeadParser, and the rows are then reordered to the field order. Rows where every condition
 * holds lose the condition columns, while other rows pass through unchanged.
 */
package com.huawei.nce.collector.rtn.util.csv;

import com.huawei.nce.collector.rtn.cmd.TableHeadParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class InvolvedCmdParseUtil {
    private static final int INDEX_ONE = 1;
    private static final int INDEX_TWO = 2;


    private InvolvedCmdParseUtil(){
    }

    public static List<Map<String, String>> parseDataOfInvolved(String[] fields, String[] conditions, String cmdResult){
        Map<String, String> fieldMap = new HashMap<>();
        List<String[]> conditionList = new ArrayList<>();
        // Conditions are read only when the first entry is non-empty. StringUtils.split merges
        // adjacent ':', so "a::1" has two parts and, like any entry with fewer than three parts,
        // is ignored.
        if (conditions != null && conditions.length > 0 && StringUtils.isNotEmpty(conditions[0])){
            for (String condition : conditions) {
                String[] conditionArr = StringUtils.split(condition, ":");
                if (conditionArr.length > INDEX_TWO){
                    fieldMap.put(conditionArr[0], conditionArr[0]);
                    conditionList.add(conditionArr);
                }
            }
        }

        // Requested fields are added after the condition heads, and a name present in both stays a
        // single key.
        for (String filed : fields) {
            fieldMap.put(filed, filed);
        }

        List<Map<String, String>> parseList = TableHeadParser.parserResultByListHeadOfInvolvedCommand(fieldMap, cmdResult);
        return disNotAvailable(sortField(parseList, fields), conditionList);
    }

    private static List<Map<String, String>> sortField(List<Map<String, String>> parseList, String[] fields){
        List<Map<String, String>> newParseList = new ArrayList<>();
        for (Map<String, String> map : parseList) {
            Map<String, String> temp = new LinkedHashMap<>();
            for (String str : fields) {
                // Only requested fields with non-empty values are kept, in field order; other
                // columns, including condition heads that were not requested, are dropped here.
                if (StringUtils.isNotEmpty(map.get(str))){
                    temp.put(str, map.get(str));
                }
            }
            newParseList.add(temp);
        }
        return newParseList;
    }

    private static List<Map<String, String>> disNotAvailable(List<Map<String, String>> resPonseList, List<String[]> conditionList){
        List<Map<String, String>> resultList = new ArrayList<>();
        for (Map<String, String> tempMap : resPonseList) {
            // Every row is kept; the condition result only decides whether the condition columns
            // are stripped from it.
            if (isAvailable(tempMap, conditionList)){
                resultList = forsakeIsNotUsed(resultList, tempMap, conditionList);
            }else{
                resultList.add(tempMap);
            }
        }
        return resultList;
    }

    private static List<Map<String, String>> forsakeIsNotUsed(List<Map<String, String>> resultList, Map<String, String> tempMap, List<String[]> conditionList){
        for (String[] conditionArr : conditionList) {
            if (tempMap.keySet().contains(conditionArr[0])){
                // Removes keys in place, so the row map passed in is changed as well.
                tempMap.remove(conditionArr[0]);
            }
        }
        resultList.add(tempMap);
        return resultList;
    }


    private static boolean isAvailable(Map<String, String> tempMap, List<String[]> conditionList){
        boolean isAvailable = true;
        // An empty condition list counts as not met, so rows keep all their columns.
        if (conditionList.isEmpty()){
            return false;
        }else{
            for (String[] conditionArr : conditionList) {
                isAvailable = onCondition(tempMap, conditionArr);
                if (!isAvailable){
                    // Stops at the first condition that fails, since all conditions must hold.
                    return isAvailable;
                }
            }
        }
        return isAvailable;
    }

    //[in:out:0]
    private static boolean onCondition(Map<String, String> tempMap, String[] conditionArr){
        String strHead = conditionArr[0];
        String strA = conditionArr[1];
        String strB = conditionArr[2];
        // A value containing '|' checks membership and ignores the flag, while one containing '@'
        // checks non-membership; '|' wins if both appear. Otherwise flag 1 requires equality and
        // flag 0 inequality, so "state:up:0" holds when state is not up, and any other flag gives
        // false.
        if (strA.contains("|")){
            return dealorCondition(tempMap, strHead, strA);
        }else if(StringUtils.contains(strA, "@")){
            return dealandCondition(tempMap, strHead, strA);
        }
        return (strA.equals(tempMap.get(strHead)) && "1".equals(strB)) || (!strA.equals(tempMap.get(strHead))) && "0".equals(strB);
    }

    private static boolean dealorCondition(Map<String, String> tempMap, String strHead, String str){
        boolean flag = false;
        String[] temp = str.split("\\|");
        for (String string : temp) {
            // A missing column is null and never equals an alternative, so this check fails for
            // it.
            if (string.equals(tempMap.get(strHead))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private static boolean dealandCondition(Map<String, String> tempMap, String strHead, String str){
        boolean flag = true;
        String[] temp = str.split("@");
        for (String string : temp) {
            // Any equal alternative makes the result false, so a missing column satisfies this
            // check.
            if (string.equals(tempMap.get(strHead))) {
                flag = false;
                break;
            }
        }
        return flag;
    }

}
