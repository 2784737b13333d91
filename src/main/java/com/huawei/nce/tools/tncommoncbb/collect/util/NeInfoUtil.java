/*
 * Builds a hexadecimal NE ID prefix from the NE ID held in the ContextCache singleton.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * ne相关的一些针对ne的信息转化的util
 */
public final class NeInfoUtil {
    /**
     * Private constructor so the class is used only through its static methods.
     */
    private NeInfoUtil() {
    }

    /**
     * 根据NeId 生成 16进制neId 前缀,低位要用0补齐到四位
     *
     * @return 若neId为空 返回空字符串
     */
    public static String getHexNeIdPrefix() {
        String neIdStr = ContextCache.getInstance().getNeId();
        // 若neId为空 neId前缀为空
        if (StringUtils.isEmpty(neIdStr)) {
            return StringUtils.EMPTY;
        }
        // neId不为空时 生成16进制neId前缀
        String highStr = StringUtils.EMPTY;
        String lowStr = StringUtils.EMPTY;
        // 处理10进制表达的neId
        if (NumberUtils.isDigits(neIdStr)) {
            int neIdInt = Integer.parseInt(neIdStr);
            lowStr = Integer.toHexString(neIdInt);
        } else if (neIdStr.contains("-")) {
            // 处理以-连接的10进制数字
            String[] neIdArray = neIdStr.split("-");
            if (2 == neIdArray.length) {
                highStr = Integer.toHexString(Integer.parseInt(neIdArray[0]));
                lowStr = Integer.toHexString(Integer.parseInt(neIdArray[1]));
            }
        } else {
            // An ID that is neither all digits nor contains "-" is returned unchanged, without the
            // "#0x" prefix.
            return neIdStr;
        }
        // The low part is left-padded with zeros to four hex digits. A longer low part is kept
        // whole, so 70000 gives "11170" with no padding.
        int needZeroSize = 4 - lowStr.length();
        needZeroSize = needZeroSize >= 0 ? needZeroSize : 0;
        String needZeroStr = "0000".substring(0, needZeroSize);
        lowStr = needZeroStr + lowStr;
        return "#0x" + highStr + lowStr;
    }
}
