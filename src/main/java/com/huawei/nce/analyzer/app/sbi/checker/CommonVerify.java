/*
 * Holds shared character-restriction patterns and one static check that NFKC-normalizes a value
 * and tests it against a given pattern. The ME/TP and topology-link validators use it for names,
 * locations and versions.
 */
package com.huawei.nce.analyzer.app.sbi.checker;

import java.text.Normalizer;

/**
 * 通用验证类
 */
public final class CommonVerify
{

    /**
     * 防止被new
     */
    private CommonVerify()
    {
    }

    /**
     * 名称可输入的字符，用于正则验证
     */
    public final static String ME_MAME_REGEX = "^[^=|^\\<\\>\\?|\\\"\\\\]*$";
    /**
     * TP名称可输入的字符，用于正则验证
     */
    public final static String TP_NAME_REGEX = "^[^=|^\\<\\>\\?|\\\"\\\\]*$";

    /**
     * 值类型可输入的值，用于正则验证
     */
    public final static String VALUE_REGEX = "^[^=|^\\<\\>\\?|\\\"\\\\]*$";

    /**
    * 名称验证
    */
    public static boolean nameVerify(String value, String type)
    {
        // Null or empty input is always invalid, even though each shown pattern would accept an
        // empty string.
        if (null == value || value.isEmpty())
        {
            return false;
        }

        String reqValue = value;
        // NFKC folds compatibility forms first, so a full-width '<' is checked as an ordinary '<'
        // and rejected.
        reqValue = Normalizer.normalize(value, Normalizer.Form.NFKC);

        if (!reqValue.matches(type))
        {
            return false;
        }

        return true;
    }
}
