/*
 * Renames keys between id and uuid in request and response maps, renames attribute names the same
 * way, and copies maps with lower-cased keys. The map renamers change their arguments in place.
 * The list renamer and the lower-case converters build new collections and leave their inputs
 * untouched.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TerminalAccessParamConverter
{
    private static final String UUID = "uuid";
    
    private static final String ID = "id";
    
    private TerminalAccessParamConverter()
    {
        
    }
    
    /**
     * 将列表中每个Map的id键替换为uuid键
     * 
     * @param reqData
     *            List<Map<String, Object>>类型数据
     */
    public static void replaceMapsID2UUID(List<Map<String, Object>> reqData)
    {
        if(reqData == null || reqData.isEmpty())
        {
            return;
        }
        // Each element is changed in place, and a null element is skipped by replaceMapID2UUID.
        for(Map<String, Object> reqOne : reqData)
        {
            replaceMapID2UUID(reqOne);
        }
    }
    
    /**
     * 将Map的id键替换为uuid键
     * 
     * @param data
     *            Map<String, Object>类型数据
     */
    public static void replaceMapID2UUID(Map<String, Object> data)
    {
        if(data == null || data.isEmpty())
        {
            return;
        }
        Object value = data.get(ID);
        // A missing id, or one mapped to null, leaves the map as it is. An existing uuid is
        // overwritten, so {id:7, uuid:9} becomes {uuid:7}.
        if(value != null)
        {
            data.remove(ID);
            data.put(UUID, value);
        }
    }
    
    /**
     * 将列表中每个Map的uuid键替换为id键
     * 
     * @param respData
     *            List<Map<String, Object>>类型数据
     */
    public static void replaceMapsUUID2ID(List<Map<String, Object>> respData)
    {
        if(respData == null || respData.isEmpty())
        {
            return;
        }
        for(Map<String, Object> respOne : respData)
        {
            replaceMapUUID2ID(respOne);
        }
    }
    
    /**
     * 将Map的uuid键替换为id键
     * 
     * @param data
     *            Map<String, Object>类型数据
     */
    public static void replaceMapUUID2ID(Map<String, Object> data)
    {
        if(data == null || data.isEmpty())
        {
            return;
        }
        Object value = data.get(UUID);
        // Mirror of replaceMapID2UUID: {uuid:"a"} becomes {id:"a"}, and any existing id value is
        // replaced.
        if(value != null)
        {
            data.remove(UUID);
            data.put(ID, value);
        }
    }
    
    /**
     * 将属性列表中的id替换为uuid
     * 
     * @param attrList
     *            List<String>类型数据
     * @return List<String>
     */
    public static List<String> replaceListID2UUID(List<String> attrList)
    {
        List<String> newList = new ArrayList<>();
        if(attrList == null || attrList.isEmpty())
        {
            return newList;
        }
        for(String attr : attrList)
        {
            // The match is case-sensitive, so only the exact string id is swapped; ["id","name"]
            // becomes ["uuid","name"]. Elements must be non-null.
            newList.add(attr.equals(ID) ? UUID : attr);
        }
        return newList;
    }
    
    /**
     * 改Map的所有key为小写
     * @param list List<Map<String, Object>>
     * @return list
     */
    public static List<Map<String, Object>> transferMapKeyToLowerCase(List<Map<String, Object>> list)
    {
        List<Map<String, Object>> newList = new ArrayList<>();
        // Builds new maps in list order. The list itself must be non-null, while null elements
        // become empty maps.
        list.forEach(map -> newList.add(transferMapKeyToLowerCase(map)));
        return newList;
    }
    
    /**
     * 改Map的所有key为小写
     * @param map Map<String, Object>
     * @return map
     */
    public static Map<String, Object> transferMapKeyToLowerCase(Map<String, Object> map)
    {
        Map<String, Object> newMap = new HashMap<>();
        
        if(map != null)
        {
            // Locale.ENGLISH keeps the lowering independent of the default locale. Keys that
            // differ only in case, such as Name and NAME, collide, and whichever is iterated last
            // wins.
            map.entrySet().forEach(entry -> newMap.put(entry.getKey()
                    .toLowerCase(Locale.ENGLISH), entry.getValue()) );
        }
        return newMap;
    }
}
