/*
 * Converts ResRedisKey objects to and from the JSON strings used as keys, sharing one
 * ObjectMapper. Building a key first replaces the object's map with a copy sorted by key, so two
 * objects with the same entries yield the same map text. Reading a key back tolerates unparseable
 * input by returning an empty object, and restores an empty map where the key held none.
 */
package com.huawei.nce.collector.common.model.neresource;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class ResRedisUtil {
  private static final Logger LOGGER = UniCollectLogFactory.getLogger(ResRedisUtil.class);
  private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
  private static final StringComparator STRING_COMPARATOR = new StringComparator();

  private ResRedisUtil() {
  }

  /**
   * 根据resKey对象获取redis中的key
   */
  public static String getKeyByObj(ResRedisKey resKey) {
    // Mutates the caller's object, which must not be null: a null map is set to empty, then
    // replaced by the sorted copy, which is null when there were no entries. Example: entries b=2,
    // a=1 serialize in the order a, b. On a serialization error the failure is logged and null is
    // returned.
    if (resKey.getResKeyMap() == null) {
      resKey.setResKeyMap(new HashMap<>());
    }
    resKey.setResKeyMap(sortMapByKey(resKey.getResKeyMap()));
    String key = null;
    try {
      key = OBJECT_MAPPER.writeValueAsString(resKey);
    } catch (JsonProcessingException e) {
      LOGGER.error("ResRedisUtil getKeyByObj error");
    }
    return key;
  }

  /**
   * 根据redis中的key查找resKey对象
   */
  public static ResRedisKey getObjByKey(String key) {
    ResRedisKey resKey;
    try {
      resKey = OBJECT_MAPPER.readValue(key, ResRedisKey.class);
    } catch (IOException e) {
      LOGGER.error("ResRedisUtil getObjByKey error");
      resKey = new ResRedisKey();
    }
    if (resKey.getResKeyMap() == null) {
      resKey.setResKeyMap(new HashMap<>());
    }
    return resKey;
  }

  /**
   * 给map排序
   */
  public static Map<String, String> sortMapByKey(Map<String, String> map) {
    if (map == null || map.isEmpty()) {
      return null;
    }
    Map<String, String> sortMap = new TreeMap<>(STRING_COMPARATOR);
    sortMap.putAll(map);
    return sortMap;
  }

  static class StringComparator implements Comparator<String>, Serializable {
    /**
     * 序列化版本
     */
    private static final long serialVersionUID = 6784921229791513210L;

    /**
     * 为：自定义的TreeMap排序类
     *
     * @param source 要与指定对象进行顺序比较的对象
     * @param target 要与此对象进行比较的对象
     * @return 比较的结果
     */
    public int compare(String source, String target) {
      return source.compareTo(target);
    }
  }
}
