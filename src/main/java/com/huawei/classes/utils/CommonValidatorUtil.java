/*
 * Static checks that reject paths and command strings containing risky characters. vaildatePath
 * resolves a File to its canonical path and requires both the blacklist check in isValidPath and
 * the whitelist pattern in isSafePath to pass. validateCmdString applies a separate blacklist to
 * commands. Each check first normalizes its input with NFKC, so compatibility forms such as
 * full-width symbols are folded into their ASCII equivalents before matching.
 */
package com.huawei.classes.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class CommonValidatorUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(CommonValidatorUtil.class);
    /**
     * Characters rejected in command strings: backslash, double quote, redirection, pipe,
     * wildcard, separators, variable and history markers, backtick and newline.
     */
    private static final String[] CMD_INJECT_CHARS = new String[]{"\\", "\"", "<", ">",
            "|", "?", ";", "&", "$", "!", "`", "\n"};
    /**
     * Characters rejected in paths; a path containing any one of them fails isValidPath.
     */
    private static final String[] INVALIDCHARS = {"<", ">", ",", ";", "~", "!", "`", "@", "\r", "\n", "\n\r", "'", "\\",
            "\"", ";", "&"};

    private CommonValidatorUtil() {

    }

    /**
     * path是否合法（不含特殊字符）
     * 
     * @param path 路径
     * @return 是/否
     */
    public static boolean isValidPath(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        // Normalizing first means a full-width '<' becomes '<' and is caught by the plain contains
        // test below.
        String pathBackup = Normalizer.normalize(path, Normalizer.Form.NFKC);
        for (String str : INVALIDCHARS) {
            str = Normalizer.normalize(str, Normalizer.Form.NFKC);
            if (pathBackup.toLowerCase(Locale.ROOT).contains(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * path是否安全（正则表达式）
     * 
     * @param path 路径
     * @return 是/否
     */
    public static boolean isSafePath(String path) {
        // Requires an absolute path made of '/'-led segments of letters, digits, dots, underscores
        // and hyphens, with an optional trailing slash: "/opt/app/conf.xml" matches, while
        // "opt/app" (no leading slash) and "/my dir" (space) do not.
        Pattern pattern = Pattern.compile("^(/[.a-zA-Z0-9_-]+)+((\\.?[a-zA-Z]+)|(/))?$");
        Matcher matcher = pattern.matcher(Normalizer.normalize(path, Normalizer.Form.NFKC));
        return matcher.matches();
    }

    /**
     *  判断文件路径是否合法
     * @param file 路径
     * @return 是/否
     */
    public static boolean vaildatePath(File file) {
        try {
            // The canonical form resolves "." and ".." segments before checking, so
            // "/opt/app/../x" is tested as "/opt/x"; an I/O failure during resolution is treated
            // as invalid.
            String path = file.getCanonicalPath();
            if (isValidPath(path) && isSafePath(path)) {
                return true;
            }
            LOGGER.error("invalid file path,please check!");
            return false;
        } catch (IOException ex) {
            LOGGER.error("invalid file path,occur some exception,please check!");
            return false;
        }
    }
    /**
     * 校验执行命令是否合法
     *
     * @param cmd 待校验命令
     * @return 是/否
     */
    public static boolean validateCmdString(String cmd) {
        if (StringUtils.isEmpty(cmd)) {
            return false;
        }
        // A null or empty command is rejected before this point; otherwise the first blacklisted
        // character found logs an error and returns false.
        String normString = Normalizer.normalize(cmd, Normalizer.Form.NFKC);
        for (String str : CMD_INJECT_CHARS) {
            str = Normalizer.normalize(str, Normalizer.Form.NFKC);
            if (normString.toLowerCase(Locale.ROOT).contains(str)) {
                LOGGER.error("invalid charactor found!");
                return false;
            }
        }
        return true;
    }
}
