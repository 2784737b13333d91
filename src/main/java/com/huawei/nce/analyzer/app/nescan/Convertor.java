/*
 * Reflection helpers that move data between objects and field maps. covBeanToMap turns an object
 * into a name-to-value map. covJsonToBean parses JSON into a map and writes matching String, int
 * and boolean values into a new instance. covJsonToBean reads only the fields declared directly on
 * the given class and returns null on any caught failure.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.util.RestTransferUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据转换器, 主要是beanToMapKV, JsonToBean两个主要功能.
 * 
 */
public final class Convertor {

    private Convertor() {

    }

    // slf4j logger for this class
    private static final Logger LOGGER = LoggerFactory.getLogger(Convertor.class);

    /**
     * 将对象声明的字段转换为字段名到字段值的map.
     * 
     * @param tObj 源对象
     * @param bIngoreNull 是否忽略值为null的字段
     * @return 字段map
     */
    public static <T> Map<String, Object> covBeanToMap(T tObj, boolean bIngoreNull) {
        // A null tObj throws NullPointerException at getClass, which is not caught.
        Map<String, Object> jsonObj = new HashMap<String, Object>();
        // Only fields declared by the runtime class are read, not inherited ones; private fields
        // are made accessible first. Fields that still cannot be read are logged and left out of
        // the map.
        Field[] fls = tObj.getClass().getDeclaredFields();
        for (Field ls : fls) {
            try {
                ls.setAccessible(true);
                Object value = ls.get(tObj);
                // For example, a field holding null gives a key mapped to null when bIngoreNull is
                // false, and no key at all when it is true.
                if (value != null) {
                    jsonObj.put(ls.getName(), value);
                } else if (!bIngoreNull) {// 不忽略把key生成出来
                    jsonObj.put(ls.getName(), null);
                }
            } catch (IllegalArgumentException e) {
                LOGGER.error(e.toString());
            } catch (IllegalAccessException e) {
                LOGGER.error(e.toString());
            }
        }
        return jsonObj;
    }

    /**
     * 将json转换为目标类的对象, 只处理String、int和boolean类型的字段.
     * 
     * @param json json字符串
     * @param clazz 目标类
     * @return 转换后的对象, 失败时返回null
     */
    @SuppressWarnings({"rawtypes",
        "unchecked"})
    public static <T> T covJsonToBean(String json, Class clazz) {
        try {
            // The whole JSON is parsed into a map first; a ServiceException from parsing is logged
            // and the method returns null.
            Map<String, Object> mapKV = (Map<String, Object>) RestTransferUtil.transferResponse(json, Map.class);
            // Needs a no-argument constructor it can call; otherwise InstantiationException or
            // IllegalAccessException is logged and null returned.
            T tObj = (T) clazz.newInstance();
            Field[] fls = clazz.getDeclaredFields();
            for (Field ls : fls) {
                Object objVal = mapKV.get(ls.getName());
                if (objVal != null) {
                    ls.setAccessible(true);
                    // Matches on the text of Class.toString, such as "int" or "class
                    // java.lang.Integer", so the endsWith checks cover both primitive and boxed
                    // forms.
                    String lsType = ls.getType().toString();
                    if (lsType.endsWith("java.lang.String")) {
                        ls.set(tObj, objVal.toString());
                    } else if ((lsType.endsWith("int")) || (lsType.endsWith("java.lang.Integer"))) {
                        // Values go through their string form; text that is not an integer, such
                        // as 5.0, makes Integer.valueOf throw NumberFormatException, an
                        // IllegalArgumentException, so the whole conversion returns null.
                        ls.set(tObj, Integer.valueOf(objVal.toString()));
                    } else if ((lsType.endsWith("boolean")) || (lsType.endsWith("java.lang.Boolean"))) {
                        // Boolean.valueOf gives true only for the text true in any case; any other
                        // value becomes false.
                        ls.set(tObj, Boolean.valueOf(objVal.toString()));
                    } else {
                        // Fields of other types keep their default value and are only logged.
                        LOGGER.error("unkonw bean data type conversion {}", lsType);
                    }
                }
            }
            return tObj;
        } catch (ServiceException e) {
            LOGGER.error(e.toString());
        } catch (IllegalArgumentException e) {
            LOGGER.error(e.toString());
        } catch (IllegalAccessException e) {
            LOGGER.error(e.toString());
        } catch (InstantiationException e) {
            LOGGER.error(e.toString());
        }
        return null;
    }

}
