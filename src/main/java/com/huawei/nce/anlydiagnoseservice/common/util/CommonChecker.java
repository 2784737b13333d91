package com.huawei.nce.anlydiagnoseservice.common.util;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用检查方法类
 */
public final class CommonChecker {
    private static final String STRICT_FINENAME = "^[A-Za-z0-9-_./]+$";

    /**
     * Matches a decimal with digits on both sides of the point, such as "3.14" or "-0.5". "3." and
     * ".5" do not match.
     */
    private static final Pattern PATTERN_INT = Pattern.compile("\\d+\\.\\d+$|-\\d+\\.\\d+$");

    /**
     * Matches whole numbers such as "42" or "-7". "+7" does not match.
     */
    private static final Pattern PATTERN_FLOAT = Pattern.compile("^\\d+$|-\\d+$");

    /**
     * Matches exponent notation such as "1.5E3", "-2e-4" or "3.E+2". The mantissa must start with
     * a digit or '-'.
     */
    private static final Pattern PATTERN_SCIENTIFIC = Pattern.compile("^((-?\\d+\\.?\\d*)[Ee]{1}([+-]?\\d+))$");

    // 私有构造方法，隐藏默认的公开构造方法
    private CommonChecker() {
    }

    /**
     * 判断是不是数字
     *
     * @param str 待判断的字符
     * @return boolean 数字合法性
     */
    public static boolean isNumeric(String str) {
        // A null str makes Pattern.matcher throw NullPointerException. An empty string returns
        // false.
        Matcher intMatcher = PATTERN_INT.matcher(str);
        Matcher floatMatcher = PATTERN_FLOAT.matcher(str);
        Matcher scientificMatcher = PATTERN_SCIENTIFIC.matcher(str);
        return intMatcher.matches() || floatMatcher.matches() || scientificMatcher.matches();
    }

    /**
     * 判断文件路径是否合法
     *
     * @param filePath 文件路径，不能为空
     * @param isStrictCheck 是否严格校验
     * @return boolean true 不合法；false 合法
     */
    public static boolean isFilePathValid(@NotNull String filePath, boolean isStrictCheck) {
        // 字符标准化
        String stdFilePath = Normalizer.normalize(filePath, Normalizer.Form.NFKC);

        // 不能包含路径穿越字符
        boolean isPathValid = !stdFilePath.contains("..\\") && !stdFilePath.contains("../")
            && !stdFilePath.contains("./");

        // 若为严格模式，除了校验路径穿越外，还需校验字符
        if (isStrictCheck) {
            // Returns true for an invalid path. Normalization runs first, so full-width characters
            // are folded before both checks. Any path containing "./", which also covers "../", is
            // rejected, and strict mode additionally rejects characters such as spaces or
            // backslashes.
            return !isPathValid || !stdFilePath.matches(STRICT_FINENAME);
        } else {
            return !isPathValid;
        }
    }

    /**
     * 检测文件名称
     *
     * @param fileName 文件名称
     * @return boolean true 不合法（含空白名称）；false 合法
     */
    public static boolean isFileNameValid(@NotNull String fileName) {
        // A null or blank name skips matching and is reported as invalid.
        if (StringUtils.isNotBlank(fileName)) {
            // 字符标准化
            String stdFileName = Normalizer.normalize(fileName, Normalizer.Form.NFKC);

            // 校验文件名称
            return !stdFileName.matches(STRICT_FINENAME);
        }

        return true;
    }

    /**
     * 检测文件路径
     *
     * @param dstPath 文件路径
     * @return boolean 是否合法
     */
    public static boolean checkPath(@NotNull String dstPath) {
        // Inverts the result, so true means the path passed the strict check.
        return !CommonChecker.isFilePathValid(dstPath, true);
    }

    /**
     * 检测文件名称
     *
     * @param fileName 文件名称
     * @return boolean true 安全字符串；false 非安全字符串
     */
    public static boolean checkFileName(@NotNull String fileName) {
        // Inverts the result, so true means the name is non-blank and matches STRICT_FINENAME.
        return !CommonChecker.isFileNameValid(fileName);
    }
}
