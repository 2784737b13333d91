/*
 * Applies Unicode NFKC normalization to a string and maps null or empty input to null;
 * SaverFactory applies it to class names before lookup.
 */
package com.huawei.nce.unic.output.util;

import java.text.Normalizer;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串格式化工具
 */
public final class StringNormalizer {

    private StringNormalizer() {
    }

    /**
     * 获取标准化字符串
     *
     * @param input 待标准化的字符串
     * @return 返回字符串normalize
     */
    public static String normalize(String input) {
        String normalize = input;
        if (StringUtils.isEmpty(normalize)) {
            normalize = null;
        }
        else {
            // NFKC folds compatibility forms, e.g. full-width letters become their ASCII
            // counterparts.
            normalize = Normalizer.normalize(normalize, Normalizer.Form.NFKC);
        }
        return normalize;
    }
}
