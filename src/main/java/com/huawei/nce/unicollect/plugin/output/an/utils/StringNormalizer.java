/*
 * Applies Unicode NFKC normalization, so compatibility forms are folded, for example full-width
 * "Ａ" becomes "A".
 */
package com.huawei.nce.unicollect.plugin.output.an.utils;

import java.text.Normalizer;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串规范化
 */
public final class StringNormalizer {
    private StringNormalizer() {}

    /**
     * 按NFKC规范化字符串编码
     *
     * @param input 原始字符串
     * @return String
     */
    public static String normalize(String input) {
        // Both null and "" return null.
        if (StringUtils.isEmpty(input)) {
            return null;
        }
        return Normalizer.normalize(input, Normalizer.Form.NFKC);
    }
}
