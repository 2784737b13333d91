/*
 * Converts text cells into typed Java values using a column-to-ResDataType map, either from
 * parallel header and row arrays or from a name-to-text map. Both entry points go through the
 * convertDataType overload that takes a name, which logs the column, type and value of a
 * NumberFormatException and rethrows it, so one bad number aborts the whole row. Columns missing
 * from the type map are logged and left out of the result.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class DataTypeUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(DataTypeUtil.class);

    private static final String NULL = "null";

    private DataTypeUtil() {}

    private static Object convertDataType(String name, ResDataType type, String value) {

        // Adds the column name to the log, then rethrows so the caller still sees the failure.
        try {
            return convertDataType(type, value);
        } catch (NumberFormatException ex) {
            LOGGER.error("Convert data type failed, name:{}, type:{}, value:{}.",
                    name,
                    type,
                    value);
            throw ex;
        }
    }

    /**
     * Empty or any-case "null" text becomes null for every listed type; integer and long parsing
     * do not trim, so " 5" for INT throws NumberFormatException.
     */
    private static Object convertDataType(ResDataType type, String value) {
        Object result;
        switch (type) {
            case INT:
            case INTEGER:
                result = checkValueInvalid(value) ? null : Integer.valueOf(value);
                break;
            case FLOAT:
                result = checkValueInvalid(value) ? null : Float.parseFloat(value);
                break;
            case DOUBLE:
                result = checkValueInvalid(value) ? null : Double.parseDouble(value);
                break;
            case BIGINT:
            case DATETIME:
            case DATE:
            case LONG:
                // DATETIME and DATE are parsed as long values too, so formatted date text throws
                // NumberFormatException.
                result = checkValueInvalid(value) ? null : Long.parseLong(value);
                break;
            case ID:
            case UUID:
            case FDN:
            case STRING:
                // Unlike the other types, an empty string is kept as ""; only "null" in any case
                // becomes null.
                result = value != null && !value.toLowerCase(Locale.ENGLISH).equals(NULL) ? value
                        : null;
                break;
            case BOOLEAN:
            case BOOL:
                // Only "true" in any case gives true; other text such as "yes" gives false.
                result = checkValueInvalid(value) ? null : Boolean.parseBoolean(value);
                break;
            case DECIMAL:
                // Invalid decimals give null rather than an exception: "12.50" becomes 12.50,
                // while "-1", "+1" or "1e3" fail the pattern and become null.
                result = checkDecimalInvalid(value) ? null : new BigDecimal(value);
                break;
            default:
                // Types not listed keep the raw text unchanged, including "null".
                result = value;
                break;
        }
        return result;
    }

    public static boolean checkDecimalInvalid(String value) {
        String reg = "^[0-9]+(\\.[0-9]+)?$";
        return StringUtils.isEmpty(value) || value.toLowerCase(Locale.ENGLISH).equals(NULL) || !value
                .matches(reg);
    }

    public static boolean checkValueInvalid(String value) {
        return StringUtils.isEmpty(value) || value.toLowerCase(Locale.ENGLISH).equals(NULL);
    }

    /**
     * 根据文件定义的数据类型，转换成预定义的数据类型
     *
     * @param headers 表头
     * @param datas 表头对应数据行
     * @return 返回预定义的数据类型的值
     */
    public static Map<String, Object> convertDataToMap(String[] headers, String[] datas,
            Map<String, ResDataType> resPro2Type) {
        Map<String, Object> valueMap = new HashMap<>(headers.length);
        // datas must have at least headers.length items or an ArrayIndexOutOfBoundsException is
        // thrown; extra items are ignored, and a repeated header keeps the last value.
        for (int i = 0; i < headers.length; i++) {
            ResDataType type = resPro2Type.get(headers[i]);
            if (type != null) {
                Object value = convertDataType(headers[i], type, datas[i]);
                valueMap.put(headers[i], value);
            } else {
                LOGGER.error("convert data type failed {}", headers[i]);
            }
        }

        return valueMap;
    }

    /**
     * 根据文件定义的数据类型，转换成预定义的数据类型
     *
     * @param dataMap 表头数据
     * @return 返回预定义的数据类型的值
     */
    public static Map<String, Object> convertDataToMap(Map<String, String> dataMap,
            Map<String, ResDataType> resPro2Type) {
        Map<String, Object> valueMap = new HashMap<>(dataMap.size());
        dataMap.forEach((key, value) -> {
            ResDataType type = resPro2Type.get(key);
            if (type != null) {
                Object obj = convertDataType(key, type, value);
                valueMap.put(key, obj);
            } else {
                LOGGER.error("convert data type failed {}", key);
            }
        });
        return valueMap;
    }
}
