package com.huawei.nce.collector.common.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.baize.base.string.StringCheckUtils;
import com.huawei.baize.resource.json.JsonParseUtils;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.common.constant.EnumServiceErrorType;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * JsonFormatParser
 */
public final class JsonFormatParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLog(JsonFormatParser.class);

    private static final String PARAM_ASSEMBLE_ERROR = "fail to assemble param";

    private static ObjectMapper objMapper = new ObjectMapper();

    private JsonFormatParser() {
    }

    /**
     * 获取 objMapper
     *
     * @return objMapper
     */
    public static ObjectMapper getObjMapper() {
        return objMapper;
    }

    /**
     * json 字符串转单个对象
     *
     * @param jsonParam json字符串
     * @param clazz     要转换的对象
     * @param <T>       转换对象泛型
     * @return 返回转换对象
     */
    public static <T> T parse(String jsonParam, Class<T> clazz) {
        // Null, empty or whitespace-only input gives null without parsing.
        if (!StringCheckUtils.isNotBlank(jsonParam)) {
            return null;
        }
        return JsonParseUtils.parseObjectNoExp(jsonParam, clazz);
    }

    /**
     * 对象转json字符串
     *
     * @param objectList 对象列表
     * @param <T>        对象泛型
     * @return json 字符串
     */
    public static <T> String parse(List<T> objectList) {
        return JsonParseUtils.toJsonStringNoExp(objectList);
    }

    /**
     * json字符串转对象
     *
     * @param jsonParam json字符串
     * @param reference TypeReference对象
     * @param <T>       对象泛型
     * @return 对象
     */
    public static <T> T parse(String jsonParam, TypeReference<T> reference) {
        // Only null or empty input is skipped here; whitespace-only text still goes to the mapper.
        // Parse errors are logged and give null.
        try {
            return StringUtils.isEmpty(jsonParam) ? null :
                    objMapper.readValue(jsonParam, reference);
        } catch (IOException e) {
            LOGGER.error("pm->JsonFormatParser: parse error");
        }
        return null;
    }

    /**
     * 对象转json字符串
     *
     * @param object list或者map对象
     * @return json字符串
     */
    public static String parse(Object object) {
        return JsonParseUtils.toJsonStringNoExp(object);
    }

    /**
     * json字符串转字符串数组
     *
     * @param json json字符串
     * @return 字符串集合
     */
    public static List<String> json2StrArray(String json) {
        List<?> array = parserJson(json, List.class);

        // When parsing yields null, an empty list is returned instead.
        if (null == array) {
            return new ArrayList<String>(0);
        }
        List<String> out = new ArrayList<String>(array.size());

        for (Object el : array) {
            String procStr;
            // Nested lists and maps are re-serialized as JSON text, and other elements go through
            // String.valueOf, so null becomes "null". Example: ["a",1,[2]] gives "a", "1", "[2]".
            if (el instanceof List || el instanceof Map) {
                procStr = parse(el);
            } else {
                procStr = String.valueOf(el);
            }
            out.add(procStr);
        }
        return out;
    }

    /**
     * json字符串转字符串Map对象
     *
     * @param jsonBody json字符串
     * @return 字符串Map对象
     */
    public static Map<String, String> json2Map(String jsonBody) {
        // Empty input gives an empty map. Otherwise key order follows the parsed map.
        if (StringUtils.isEmpty(jsonBody)) {
            return new HashMap<String, String>(1);
        }
        Map<?, ?> map = parserJson(jsonBody, Map.class);
        Map<String, String> out = new LinkedHashMap<String, String>();
        if (null == map) {
            return out;
        }

        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();

            // Nested values become JSON text, and null values become "null". Example:
            // {"id":"x","n":1,"l":[1]} gives id=x, n=1, l=[1].
            if (value instanceof List) {
                value = parse(value);
            }
            if (value instanceof Map) {
                value = parse(value);
            }
            out.put(key, String.valueOf(value));
        }
        return out;
    }

    /**
     * 将json解析为对象
     *
     * @param str   json字符串
     * @param clazz 要转换的对象
     * @param <T>   对象泛型
     * @return 对象
     */
    public static <T> T parserJson(String str, Class<T> clazz) {
        return JsonParseUtils.parseObjectNoExp(str, clazz);
    }

    /**
     * 将json解析为对象列表
     *
     * @param json   json字符串
     * @param clazz 要转换的对象
     * @param <T>   对象泛型
     * @return 对象list
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonParseUtils.parseArrayNoExp(json, clazz);
    }

    /**
     * 转义字符串中的 "/"
     *
     * @param in json字符串
     * @return 转义后的字符串
     */
    public static String encode(String in) {
        // replaceAll takes a regex, and the replacement is a literal backslash followed by a
        // slash, so "a/b" becomes "a\/b". A null input throws NullPointerException.
        return in.replaceAll("/", "\\\\/");
    }

    /**
     * 还原字符串中转义的 "/"
     *
     * @param in json字符串
     * @return 还原后的字符串
     */
    public static String decode(String in) {
        // Reverses encode: each backslash-slash pair becomes a single slash.
        return in.replaceAll("\\\\/", "/");
    }

    /**
     * @param jsonstr json字符串
     * @param type    约定好的类型
     * @param errorMsg errorMsg
     * @return <T>
     * @throws ServiceException ServiceException
     */
    public static <T> T unMarshal(String jsonstr, Class<T> type,
            String errorMsg) throws ServiceException {
        // Null or empty input fails at once. Parse failures are logged, then wrapped with the
        // original cause kept.
        if (StringUtils.isEmpty(jsonstr)) {
            throw new ServiceException(errorMsg + "(json str is null)");
        }

        try {
            return JsonUtil.unMarshal(jsonstr, type);
        } catch (IOException e) {
            LOGGER.error(errorMsg, e);
            throw new ServiceException(null, errorMsg, e);
        }
    }

    /**
     * 序列化内存从对象为json字符串
     *
     * @param data 对象
     * @return json字符串
     * @throws ServiceException ServiceException
     */
    public static <T> String getRawData(T data) throws ServiceException {
        try {
            return JsonUtil.marshal(data);
        } catch (IOException e) {
            LOGGER.error(PARAM_ASSEMBLE_ERROR, e);
            // The error code is always COLLECTOR_MGR_CREATEINST_ERROR, whatever the caller, and
            // the IOException is only logged, not chained.
            throw new ServiceException(EnumServiceErrorType.COLLECTOR_MGR_CREATEINST_ERROR.name(),
                    PARAM_ASSEMBLE_ERROR);
        }
    }
}
