/*
 * Splits a context string such as "lr=1;vr=2" into key/value pairs and keeps those whose value is
 * a non-negative int, which gives {lr=1, vr=2}.
 */
package com.huawei.nce.collector.common.netconf.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 解析 rpc-reply 携带的上下文，如 "lr=1;vr=2"，得到逻辑路由器（lr）与虚拟路由器（vr）编号
 */
public final class HWContextUtil {
    private HWContextUtil() {
    }

    /**
     * 取出上下文中的整数项；空上下文得到空表，非整数的项被跳过
     *
     * @param context 上下文字符串，项之间用 ; , 或空白分隔，键值之间用 = 或 :
     * @return 键到整数值的映射
     */
    public static Map<String, Integer> lrvrValue(String context) {
        Map<String, Integer> result = new HashMap<>();
        if (StringUtils.isBlank(context)) {
            return result;
        }
        for (String item : context.trim().split("[;,\\s]+")) {
            // The limit of 2 splits only at the first separator, so "lr=1:2" yields the value
            // "1:2", which is not numeric and is dropped.
            String[] pair = item.split("[=:]", 2);
            if (pair.length != 2) {
                continue;
            }
            String value = pair[1].trim();
            if (StringUtils.isNumeric(value)) {
                try {
                    // A later duplicate key replaces the earlier value.
                    result.put(pair[0].trim(), Integer.valueOf(value));
                } catch (NumberFormatException e) {
                    // 超出 int 范围的值不记录
                }
            }
        }
        return result;
    }
}
