/*
 * Checks that strings and posted data are acceptable. Single strings are rejected when null,
 * empty, longer than 255 characters, or matched by RegexUtil's special-letter pattern. Lists are
 * rejected when null or when any element matches that pattern. The data-list check throws
 * ServiceException instead of returning a flag.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.sdk.regex.RegexType;
import com.misara.cbb.sdk.regex.RegexUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 校验工具类
 *
 */
public class VerifyUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(VerifyUtil.class);

    private static final int MAX_STRING_LENGTH = 255;
    /**
     * validator
     */
    public static boolean isIllegalString(String str) {
        if (str == null) {
            return true;
        }

        // A length of 255 passes, while 256 is rejected.
        if (StringUtils.isEmpty(str) || str.length() > MAX_STRING_LENGTH) {
            return true;
        }

        // The boolean is inverted in meaning: a regex match means the string is illegal.
        return RegexUtil.getInstance().match(str, RegexType.special_letter_include);
    }

    /**
     * 校验参数
     *
     * @param columnList 校验对象
     * @return 返回校验结果
     */
    public static boolean isIllegalStringList(List<String> columnList) {
        // An empty list passes, because the loop never runs. Elements get no length or null check,
        // so they go straight to the regex matcher.
        if (null == columnList) {
            return true;
        }
        boolean find;
        for (String colu: columnList) {
            find = RegexUtil.getInstance().match(colu, RegexType.special_letter_include);
            // The loop stops at the first illegal element.
            if (find) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验输入的list数据
     *
     * @param datas list数据
     * @throws ServiceException 错误信息
     */
    public static void validInputData(List<Map<String, Object>> datas) throws ServiceException {
        // This check treats both null and an empty list as missing input.
        if (CollectionUtils.isEmpty(datas)) {
            String msg = "post input data is empty.";
            LOGGER.error(msg);
            throw new ServiceException(msg);
        }
    }
}
