/*
 * Static helpers turn loosely typed values into typed collections by parsing their text as JSON,
 * or by serializing the object to JSON and reading it back. Other helpers split, filter, join and
 * serialize string lists. The methods keep no state. On empty input, most return immutable empty
 * collections, while getMapFromObj and fomat2Json return null.
 */
package com.huawei.nce.anly.inv.cbb.model;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 数据类型转换帮助类
 *
 */
public class DataTypeParser {


    private DataTypeParser() {}

    /**
     * 转换为Map<String,List<String>>类型
     *
     * @param obj 原始数据解析对象
     * @return 返回Map<String,List<String>>对象
     * @throws ServiceException 服务异常
     */
    public static Map<String, List<String>> getMapListFromObj(Object obj) throws ServiceException {
        Map<String, List<String>> mapListResult = new HashMap<String, List<String>>();
        // 判断是否存在数据
        if (obj == null || "".equals(obj.toString())) {
            return Collections.emptyMap();
        }
        try{
            mapListResult = JsonUtil.fromJson(obj.toString(),
                new TypeReference<Map<String, List<String>>>() {});
         }catch(IllegalArgumentException e) {
             // Fallback for objects whose toString is not JSON: a HashMap prints {k=[v]}, but
             // serializing it first gives {"k":["v"]}, which parses. An exception from this retry
             // reaches the caller.
             mapListResult = JsonUtil.fromJson(JsonUtil.toJson(obj),
                     new TypeReference<Map<String, List<String>>>() {});
         }
        return mapListResult;
    }

    /**
     * 转换为List<Map<String,Object>>类型
     *
     * @param obj 原始数据解析对象
     * @return 返回List<Map<String,Object>>对象
     */
    public static List<Map<String, Object>> getListMapFromObj(Object obj) {
        List<Map<String, Object>> listResult = new ArrayList<>(0);
        // 判断是否存在数据
        if (obj == null || "".equals(obj.toString())) {
            return Collections.emptyList();
        }
        // Always serializes first, so ready-made lists of maps or beans are handled alike. On
        // failure it logs and returns the empty ArrayList created above.
        try {
            // 执行转化
            listResult =
                    JsonUtil.fromJson(JsonUtil.toJson(obj), new TypeReference<List<Map<String, Object>>>() {});
        } catch (IllegalArgumentException e) {
            LogUtil.getLogger().error("getListMapFromObj failed.");
        }
        return listResult;
    }

    /**
     * 转换为Map<String,Object>类型
     *
     * @param obj 原始数据解析对象
     * @return 返回Map<String,Object>对象
     */
    public static Map<String, Object> getMapFromObj(Object obj) {
        Map<String, Object> mapResult = new HashMap<>(0);
        // 判断是否存在数据
        if (null == obj || "".equals(obj.toString())) {
            // Unlike the sibling methods, blank input yields null, so callers need a null check.
            return null;
        }
        // Parses only the object's text, with no serialize-first retry; a failure logs and returns
        // the empty HashMap.
        try {
            // 执行转化
            mapResult = JsonUtil.fromJson(obj.toString(), new TypeReference<Map<String, Object>>() {});
        } catch (IllegalArgumentException e) {
            LogUtil.getLogger().error("getMapFromObj failed.");
        }
        return mapResult;
    }

    /**
     * 转换为List<Map<String,String>>类型
     *
     * @param obj 原始数据解析对象
     * @return 返回List<Map<String,String>>对象
     */
    public static List<Map<String, String>> getListFromObj(Object obj) {
        // 判断是否存在数据
        if (obj == null || "".equals(obj.toString()) || "--".equals(obj)) {
            // "--" counts as no data only when obj is a String equal to it.
            return Collections.emptyList();
        }
         try{
             return JsonUtil.fromJson(obj.toString(),
                     new TypeReference<List<Map<String, String>>>() {});
         }catch(IllegalArgumentException e) {
             return JsonUtil.fromJson(JsonUtil.toJson(obj), new TypeReference<List<Map<String, String>>>() {});
         }
    }
  
    /**
     * 转换为List<String>类型
     *
     * @param srcData 原始数据
     * @return List<String> 返回List<String>对象
     */
    public static List<String> getListFromStr(String srcData) {
        List<String> listResult = new ArrayList<>(0);
        // srcData is dereferenced at once, so it must be non-null. ["a","b"] parses to [a, b],
        // while abc becomes [abc].
        if (srcData.startsWith("[") && srcData.endsWith("]")) {
            // Any parse failure returns the empty list, not the raw text.
            try {
                // 格式化为list
                listResult = JsonUtil.fromJson(srcData, new TypeReference<List<String>>() {});
            } catch (Exception e) {
                // 格式出错，返回空列表
                return listResult;
            }
        } else {
            listResult.add(srcData);
        }
        return listResult;
    }
    
    /**
     * 去除List<String>中为空的字符串
     *
     * @param srcList 原始数据
     * @return 过滤后的目标数据
     */
    public static List<String> getNotEmyptList(List<String> srcList) {
        // Null or empty input comes back as the same reference.
        if (CollectionUtils.isEmpty(srcList)) {
            return srcList;
        }
        List<String> dstList = new ArrayList<>(srcList.size());
        for (String ele : srcList) {
            // Drops only null and "" entries: ["a", "", null, " "] becomes ["a", " "].
            if (StringUtils.isEmpty(ele)) {
                continue;
            }
            dstList.add(ele);
        }
        return dstList;
    }
    
    /**
     * List组装成 String
     *
     * @param u2020Ids List数组
     * @return String
     */
    public static String getStrFromList(List<String> u2020Ids) {
        if (CollectionUtils.isEmpty(u2020Ids)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String u2020Id : u2020Ids) {
            sb.append(u2020Id).append(',');
        }
        // Removes the trailing comma: [x, y] builds "x,y," and returns "x,y".
        return sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * 格式话为json
     * 
     * @param obj 格式对象
     * @return 返回json格式的字符串
     */
    public static String fomat2Json(Object obj) {
        // An object whose toString is empty yields null, not JSON.
        if (null != obj && obj.toString().length() != 0) {
            return JsonUtil.toJson(obj);
        }
        return null;
    }
}
