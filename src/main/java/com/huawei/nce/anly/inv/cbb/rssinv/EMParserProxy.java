/*
 * Converts header-qualified FDN values in both directions: removeEMHeader strips the header from
 * filter values and addEMHeader prefixes it onto returned rows. Both decide per property by
 * looking its type up in the request's type map, and only FDN or LIST_FDN (compared
 * case-insensitively) are converted, through FdnParserUtil.changeFDN with isArray set for
 * LIST_FDN. Both methods edit and return the request's own collections rather than copies.
 */
package com.huawei.nce.anly.inv.cbb.rssinv;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.springframework.util.CollectionUtils;

public final class EMParserProxy {
    public static final OssLog LOGGER = OssLogFactory.getLogger(EMParserProxy.class);

    private EMParserProxy() {
    }

    /**
     * 功能描述:
     * 移除EMS的特殊FDN格式
     * @param request
     * @return java.util.Map<java.lang.String,java.lang.Object>
     *
     */
    public static Map<String, Object> removeEMHeader (EMHeaderParserRequest request) {
        String emHeader = request.getEmHeader();
        Map<String, String> fdnPropertyMap = request.getFdnPropertyMap();
        Map<String, Object> filterMap = request.getFilterMap();
        // Only existing keys are overwritten inside this loop, so no new key is added to the map
        // while it is being iterated.
        for (Map.Entry<String, Object> entry : filterMap.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            // A list value is converted element by element and replaced by a new list of strings;
            // for LIST_FDN each element is itself parsed as a list string.
            if (value instanceof List) {
                List<Object> values = (List<Object>) value;
                if (fdnPropertyMap.containsKey(key) && ResDataType.FDN.name().equalsIgnoreCase(fdnPropertyMap.get(key))) {
                    List<Object> newValues = values.stream().map(v -> {
                        // With header H, an element "H,NE=1" becomes "NE=1"; an element without
                        // the header passes through unchanged.
                        return FdnParserUtil.INSTANCE.changeFDN(v, false, false, emHeader);
                    }).collect(Collectors.toList());
                    filterMap.put(key, newValues);
                } else if (fdnPropertyMap.containsKey(key) && ResDataType.LIST_FDN.name().equalsIgnoreCase(fdnPropertyMap.get(key))) {
                    List<Object> newValues = values.stream().map(v -> {
                        return FdnParserUtil.INSTANCE.changeFDN(v, true, false, emHeader);
                    }).collect(Collectors.toList());
                    filterMap.put(key, newValues);
                } else {
                    LOGGER.info("no need handle EMHeader.");
                }
            } else {
                // A scalar value goes through changeFDN, which stringifies it, so the map entry is
                // replaced by a String even when the original was another type.
                if (fdnPropertyMap.containsKey(key) && ResDataType.FDN.name().equalsIgnoreCase(fdnPropertyMap.get(key))) {
                    String newValue = FdnParserUtil.INSTANCE.changeFDN(value, false, false, emHeader);
                    filterMap.put(key, newValue);
                } else if (fdnPropertyMap.containsKey(key) && ResDataType.LIST_FDN.name().equalsIgnoreCase(fdnPropertyMap.get(key))) {
                    String newValue = FdnParserUtil.INSTANCE.changeFDN(value, true, false, emHeader);
                    filterMap.put(key, newValue);
                } else {
                    LOGGER.info("no need handle EMHeader.");
                }
            }
        }
        LOGGER.info("remove fdn filterMap size: {}", MapUtils.isEmpty(filterMap) ? 0 : filterMap.size());
        return filterMap;
    }

    /**
    * 功能描述:
    * 加上EMS的特殊FDN格式
    * @return java.util.List<java.util.Map<java.lang.String,java.lang.Object>>
    */
    public static List<Map<String, Object>> addEMHeader(EMHeaderParserRequest request) {
        Map<String, String> fdnPropertyMap = request.getFdnPropertyMap();
        List<Map<String, Object>> result = request.getDatas();
        LOGGER.info("return result size: {}", CollectionUtils.isEmpty(result) ? 0 : result.size());
        List<String> properties = request.getProperties();
        // With no property list, the first row's keys stand in for it, so a key that appears only
        // in later rows is not converted; with no rows either, the input is returned as it came.
        if (CollectionUtils.isEmpty(properties)) {
            if (CollectionUtils.isEmpty(result)) {
                return result;
            }
            properties = new ArrayList<>(result.get(0).keySet());
        }
        // Keeps every property that has any type entry; the FDN or LIST_FDN check happens in the
        // loop below, so other types fall through untouched.
        List<String> fdnList = properties.stream().filter(p -> fdnPropertyMap.containsKey(p)).collect(Collectors.toList());
        LOGGER.info("fdnList : {}", JsonUtil.toJson(fdnList));
        if (CollectionUtils.isEmpty(fdnList)) {
            return result;
        }
        //添加的时候没有filter参数，只有emsHeader信息
        String emHeader = request.getEmHeader();
        fdnList.forEach(p -> {
            if (ResDataType.FDN.name().equalsIgnoreCase(fdnPropertyMap.get(p))) {
                result.forEach(r -> {
                    Object value = r.get(p);
                    // Absent or null cells are left as they are.
                    if (!Objects.isNull(value)) {
                        r.put(p, FdnParserUtil.INSTANCE.changeFDN(value, false, true, emHeader));
                    }
                });
            } else if (ResDataType.LIST_FDN.name().equalsIgnoreCase(fdnPropertyMap.get(p))) {
                result.forEach(r -> {
                    Object value = r.get(p);
                    if (!Objects.isNull(value) || "[]".equalsIgnoreCase(Objects.toString(value))) {
                        // The cell is stringified and all backslashes removed before list parsing,
                        // and the cell is replaced by the JSON array string that changeFDN
                        // returns.
                        r.put(p, FdnParserUtil.INSTANCE.changeFDN(Objects.toString(value).replace("\\", ""), true, true, emHeader));
                    }
                });
            }
        });
        LOGGER.info("after add EMHeader, result size: {}", CollectionUtils.isEmpty(result) ? 0 : result.size());
        return result;
    }


}
