/*
 * Thin wrappers around one shared Jackson ObjectMapper that convert objects to and from JSON
 * strings, trees and typed lists. Errors propagate as IOException, except in marshalForLog, which
 * returns a fixed text instead.
 */
package com.huawei.nce.collector.common.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public final class JacksonUtils
{
    
    private static final ObjectMapper MAPPER = new ObjectMapper();
    
    private JacksonUtils()
    {
        
    }
    
    public static ObjectMapper getMapper()
    {
        return MAPPER;
    }
    
    public static String marshal(Object srcObj) throws IOException
    {
        // A JsonNode is already a tree, so its toString JSON text is returned without going
        // through the mapper.
        if (srcObj instanceof JsonNode)
        {
            return srcObj.toString();
        }
        return MAPPER.writeValueAsString(srcObj);
    }
    
    public static <T> T unMarshal(String jsonstr, Class<T> type) throws IOException
    {
        return MAPPER.readValue(jsonstr, type);
    }
    
    public static <T> T unMarshal(String jsonstr, TypeReference<T> type) throws IOException
    {
        return MAPPER.readValue(jsonstr, type);
    }
    
    public static <T> T unMarshalList(String jsonstr, Class<?>... parameterClasses) throws IOException
    {
        // Builds the type List of the given classes; for example, passing String.class reads
        // ["a","b"] as a List of two strings.
        return MAPPER.readValue(jsonstr, MAPPER.getTypeFactory().constructParametricType(List.class, parameterClasses));
    }
    
    public static JsonNode stringToJsonNode(String jsonStr) throws IOException
    {
        return MAPPER.readTree(jsonStr);
    }
    
    public static String marshalForLog(Object srcObj)
    {
        try
        {
            if (srcObj instanceof JsonNode)
            {
                return srcObj.toString();
            }
            return MAPPER.writeValueAsString(srcObj);
        }
        catch (IOException e)
        {
            // Failure to serialise is swallowed here, and this placeholder text is returned in
            // place of the JSON.
            return "Marshal Error";
        }
    }
}
