/*
 * Splits a product version string into numeric codes keyed by marker letter, and builds the start,
 * end and current version strings used to compare a CSV command row with it. splitProductVersion
 * chooses the parser by whether the string contains "V". One parser takes the digits after each
 * marker in DeviceConst.VERSION_CHARACTER_LIST; the other takes the third dot-separated segment as
 * the R code and fixes V at 100. findVersionInfo reads a row's start and end columns through
 * getters named after a version string. It left-pads them with zeros to the current code's length
 * and appends them, with the current code, to the caller's map.
 */
package com.huawei.nce.collector.rtn.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.constant.DeviceConst;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 处理版本工具类
 *
 */
public final class HandleVersionUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HandleVersionUtil.class);

    private HandleVersionUtil() {
    }

    /**
     * 将当前版本进行拆分成新旧版本的单个配置
     * 北向new.csv  获取的版本都混合新旧版本   例如：V800R021C00SPC208 | 300   V800R023C10SPC208 | 103
     * 旧版本的版本   R021C00 R021C10
     * 新版本的版本   V800R021C00SPC208
     * 返回的Map{V=800, R=021, C=10}
     * @param version String 北向new.csv  获取的版本信息
     * @return Map<String,String> 当前版本分离的版本信息
     */
    public static Map<String, String> splitProductVersion(String version) {
        if (StringUtils.isEmpty(version)) {
            return new HashMap<>();
        }
        //旧版本：R021C20SPC800  新版本：V800R021C00SPC208
        if (StringUtils.contains(version, "V")) {
            return newVersion(version);
        } else {
            return oldVersion(version);
        }
    }

    /**
     * 获取新版本 V800R023C10SPC800
     * @param version String 北向new.csv  获取的版本信息
     * @return  Map<String,String>
     */
    private static Map<String, String> newVersion(String version) {
        Map<String, String> versionMap = new HashMap<>();
        // Each marker is searched separately at its first occurrence in the whole string, so
        // marker R in "V800R021C10SPC208" gives "021"; a marker that is absent or not followed by
        // a digit adds no entry.
        for (String versionStr : DeviceConst.VERSION_CHARACTER_LIST) {
            versionMap.putAll(getCurrentVersionCode(version, versionStr));
        }
        return versionMap;
    }

    /**
     * 获取旧版本 取以点分隔的第三段作为R版本号并补全
     * @param version String 北向new.csv  获取的版本信息
     * V暂时写死
     * @return Map<String, String> 获得当前版本的版本信息
     */
    private static Map<String, String> oldVersion(String version) {
        Map<String, String> versionMap = new HashMap<>();
        // Example: "1.2.21" gives {R=021, V=100}. A string with no dot, or with fewer than three
        // dot-separated parts, gives an empty map, and segments after the third are ignored.
        if (StringUtils.contains(version, ".")) {
            String[] versionArr = version.split("\\.");
            if (versionArr.length < 3) {
                return versionMap;
            }
            versionMap.put("R", getVersionR(versionArr[2]));
            versionMap.put("V", "100");
            return versionMap;
        }
        return versionMap;
    }

    /**
     * 版本号补全
     * @param versionR String
     * @return String
     */
    private static String getVersionR(String versionR) {
        // Pads to three characters: "5" becomes "005" and "21" becomes "021"; three or more
        // characters are kept unchanged.
        if (versionR.length() == 1) {
            return "00" + versionR;
        } else if (versionR.length() == 2) {
            return "0" + versionR;
        } else {
            return versionR;
        }
    }

    /**
     * 返回当前版本信息的Map
     * 例如：当前版本 dddV800R021C00C20SPC20  当前版本标识(contains)=V
     * V800R021C00C20SPC20
     * 返回的Map{V=800}
     * @param version String 当前版本
     * @param containsStr String 当前版本的标识
     * @return Map<String, String>
     */
    private static Map<String, String> getCurrentVersionCode(String version, String containsStr) {
        Map<String, String> versionMap = new HashMap<>();
        String versionSubStr = StringUtils.substringAfter(version, containsStr);
        if (StringUtils.isEmpty(versionSubStr)) {
            return versionMap;
        }
        String versionCode = getVersionCode(versionSubStr);
        // isNumeric is false for an empty string, so a marker followed directly by a non-digit
        // adds no entry instead of an empty code.
        if (StringUtils.isNumeric(versionCode)) {
            versionMap.put(containsStr, versionCode);
        }
        return versionMap;

    }

    /**
     * 截取开头连续的数字作为版本号
     * 例如：800R021C00C20SPC20 返回 800
     * @param versionSubStr String 当前版本
     * @return String 返回当前版本的真实版本
     */
    private static String getVersionCode(String versionSubStr) {
        StringBuffer versionCodeBuffer = new StringBuffer();
        // Stops at the first non-digit, so "021C10" gives "021" and "C10" gives an empty string.
        for (char versionCode : versionSubStr.toCharArray()) {
            if (!StringUtils.isNumeric(String.valueOf(versionCode))) {
                break;
            }
            versionCodeBuffer.append(versionCode);
        }
        return versionCodeBuffer.toString();
    }

    /**
     * 获取实体类里面的版本
     * 例如：getStartVersionV800  getEndVersionV800
     * @param cmdCsvBean CmdCsvBean
     * @param versionStr String  例如：V800
     * @param currentVersionCode String  当前版本的版本号
     * @param versionMap Map<String, String>
     */
    public static void findVersionInfo(CmdCsvBean cmdCsvBean, String versionStr, String currentVersionCode,
                                       Map<String, String> versionMap) {
        // An empty versionStr leaves versionMap untouched.
        if (StringUtils.isEmpty(versionStr)) {
            return;
        }
        Class<CmdCsvBean> cmdCsvBeanClass = CmdCsvBean.class;
        String versionStrNormalize = normalize(versionStr);
        // With versionStr V800 the getters looked up are getStartVersionV800 and
        // getEndVersionV800; getDeclaredMethod ignores inherited methods, so both must be declared
        // on CmdCsvBean itself.
        String startVersionMethod = "getStartVersion" + versionStrNormalize;
        String endVersionMethod = "getEndVersion" + versionStrNormalize;
        String startVersionCode = "";
        String endVersionCode = "";
        try {
            Method getStartVersionMethod = cmdCsvBeanClass.getDeclaredMethod(startVersionMethod);
            Method getEndVersionMethod = cmdCsvBeanClass.getDeclaredMethod(endVersionMethod);
            startVersionCode = String.valueOf(getStartVersionMethod.invoke(cmdCsvBean));
            endVersionCode = String.valueOf(getEndVersionMethod.invoke(cmdCsvBean));
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Both getters are looked up before either is invoked, so a missing getter leaves both
            // codes empty, and packageVersionMap then changes nothing.
            LOGGER.error("execute failed:", e);
        }
        packageVersionMap(startVersionCode, endVersionCode, currentVersionCode, versionMap);
    }

    /**
     * 对方法名字符串做NFKC规范化
     * @param input  String
     * @return String
     */
    private static String normalize(String input) {
        // NFKC folds compatibility forms, such as full-width letters and digits, into their plain
        // forms, so the built name can match a method name written in ASCII.
        return Normalizer.normalize(input, Normalizer.Form.NFKC);
    }

    /**
     * 回填当前版本的最小版本、最大版本、当前版本
     * @param startVersionCode String  当前的新管理脚本中：V800R021C00SPC20  最小版本为-V800R021C10SPC20
     * @param endVersionCode String  当前的新管理脚本中：V800R021C00SPC20  最大版本为空
     * @param currentVersionCode String  当前的新管理脚本中：V800R021C00CxxSPC1xx
     * @param versionMap Map<String,String>
     */
    private static void packageVersionMap(String startVersionCode, String endVersionCode,
                                          String currentVersionCode, Map<String, String> versionMap) {
        String newStartVersionCode = startVersionCode;
        String newEndVersionCode = endVersionCode;
        if (StringUtils.isNotEmpty(newStartVersionCode)) {
            newStartVersionCode = handSuportVersionByCurrentVersion(currentVersionCode, newStartVersionCode);
            // replace only updates keys that are already present, so the caller must seed
            // startVersion, endVersion and currentVersion; each code is appended to the value
            // already stored.
            versionMap.replace("startVersion", versionMap.get("startVersion") + newStartVersionCode);
        }
        if (StringUtils.isNotEmpty(newEndVersionCode)) {
            newEndVersionCode = handSuportVersionByCurrentVersion(currentVersionCode, newEndVersionCode);
            versionMap.replace("endVersion", versionMap.get("endVersion") + newEndVersionCode);
        }
        // The current code is appended when the start column was non-empty or the padded end code
        // is non-empty; an end code too long to pad becomes empty and does not count.
        if (StringUtils.isNotEmpty(startVersionCode) || StringUtils.isNotEmpty(newEndVersionCode)) {
            versionMap.replace("currentVersion", versionMap.get("currentVersion") + currentVersionCode);
        }
    }

    /**
     * 根据csv中配置的最大版本、最小版本 来处理当前版本
     * 例如：最大版本R021C10SPC805  当前版本R021C10
     * @param currentVersion String 当前版本 北向new.csv  获取的版本信息 例如：V800R021C10SPC805
     * @param suportVersion String csv中某一列的版本  例如：R021C10SPC805
     * @return String 处理后最大版本  R021C10SPC805
     */
    private static String handSuportVersionByCurrentVersion(String currentVersion, String suportVersion) {
        String newSuportVersion = suportVersion;
        // An empty current or support code is returned as given, without padding.
        if (StringUtils.isEmpty(currentVersion) || StringUtils.isEmpty(suportVersion)) {
            return newSuportVersion;
        }
        // 当前版本的长度
        int length = currentVersion.length();
        int i = 0;
        // 在支持版本号前补0，直到与当前版本号长度一致；支持版本号更长时返回空
        while (i < length && length != newSuportVersion.length()) {
            newSuportVersion = "0" + newSuportVersion;
            i++;
        }
        if (newSuportVersion.length() != length) {
            return "";
        }
        return newSuportVersion;
    }

}
