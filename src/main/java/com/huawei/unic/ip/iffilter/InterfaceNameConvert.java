/*
 * Maps interface names to a type category and to full names, using classpath resources under
 * config/IPIfConvertor. getDefaultType and getAMSDefaultType test a name against the regex values
 * of a properties file and return the key of a match. getIntfFullName reads an INI resource whose
 * sections hold per-product prefix expansions, a DEFAULT section, a REGEX section and an IGNORE
 * section of device types to leave untouched. The resources are fetched again on every call; this
 * class caches nothing.
 */
package com.huawei.unic.ip.iffilter;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.util.FileOperation;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InterfaceNameConvert {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(InterfaceNameConvert.class);

    private static String ipIfConvertFolder = "config" + File.separator + "IPIfConvertor" + File.separator;

    /**
     * Capture group taken as the suffix that is appended after an expanded prefix.
     */
    private static final int INDEX2 = 2;

    public static String getDefaultType(String intfaceName) {
        Properties interfaceProperties = FileOperation.getInformationFile(getIFConverInputStream("InterfaceTransition.properties"));
        Set<Entry<Object, Object>> lstProperties = interfaceProperties.entrySet();
        // Entries are tried in Properties iteration order, which is hash-based, so when several
        // regexes match the same name, the key returned does not follow file order.
        for (Object obj : lstProperties) {
            Entry<Object, Object> objEntry = (Entry<Object, Object>) obj;
            String regex = objEntry.getValue().toString();
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(intfaceName);
            // matches requires the whole name to fit the regex, ignoring case.
            if (matcher.matches()) {
                return objEntry.getKey().toString();
            }
        }
        // Consulted only when no type regex matched. A match here gives Black, and a name matching
        // neither file gives Other, which the task filters then check by name prefix.
        Properties interfaceBlackProperties =
                FileOperation.getInformationFile(getIFConverInputStream("InterfaceTransitionblack.properties"));
        Set<Entry<Object, Object>> lstProp = interfaceBlackProperties.entrySet();
        for (Object obj : lstProp) {
            Entry<Object, Object> objEntry = (Entry<Object, Object>) obj;
            String regex = objEntry.getValue().toString();
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(intfaceName);
            if (matcher.matches()) {
                return "Black";
            }
        }

        return "Other";
    }

    public String getIntfFullName(String pProduct, String deviceType, String type, boolean showIndex) {
        String product = pProduct;
        // A null product becomes the empty string, so it looks up a section named "" and an IGNORE
        // key "".
        if (null == product) {
            product = "";
        }
        Map<String, Properties> sesions = INIFileLoader.readSession(getIFConverInputStream("ciscoInterfaceTransition.ini"));

        // The lookup order is: the IGNORE check, then the product's own section, then DEFAULT,
        // then REGEX. The first non-empty result wins, and otherwise the input is returned
        // unchanged.
        if (!isNeed2Convert(product, deviceType, sesions.get("IGNORE"))) {
            return type;
        }

        // With a section entry ge=GigabitEthernet, "ge0/1" splits into "ge" and "0/1" and becomes
        // "GigabitEthernet0/1"; a missing section or an unknown prefix gives "", so the next
        // fallback is tried.
        String transInterfaceName = getDefaultFullName(sesions.get(product), type);

        if (transInterfaceName.isEmpty()) {
            transInterfaceName = getDefaultFullName(sesions.get("DEFAULT"), type);
        }

        if (transInterfaceName.isEmpty()) {
            transInterfaceName = getFullNameByRegex(sesions.get("REGEX"), type);
        }

        if (!transInterfaceName.isEmpty()) {
            return transInterfaceName;
        }
        return type;
    }

    private boolean isNeed2Convert(String vendor, String deviceType, Properties configs) {
        // The product key is upper-cased, so IGNORE keys must be upper case. Its value is a
        // comma-separated list of regexes, and a device type fully matching any one of them skips
        // conversion.
        if (configs.getProperty(vendor.toUpperCase(Locale.ENGLISH)) == null) {
            return true;
        } else {
            String[] ignoreTypes = configs.getProperty(vendor.toUpperCase(Locale.ENGLISH)).split(",");
            for (String ignoreType : ignoreTypes) {
                if (deviceType.matches(ignoreType)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns the key of the first matching regex from the type file, or the input unchanged;
     * unlike getDefaultType, it never falls back to Black or Other.
     */
    public String getAMSDefaultType(String type) {
        String intfaceName = type;
        String index = "";
        Properties interfaceProperties = FileOperation.getInformationFile(getIFConverInputStream("InterfaceTransition.properties"));
        Set<Entry<Object, Object>> lstProperties = interfaceProperties.entrySet();
        for (Object obj : lstProperties) {
            Entry<Object, Object> objEntry = (Entry<Object, Object>) obj;
            String regex = objEntry.getValue().toString();
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(type);
            if (matcher.matches()) {
                intfaceName = objEntry.getKey() + index;
                break;
            }
        }
        return intfaceName;
    }

    private String getFullNameByRegex(Properties interfaceProperties, String type) {
        String intfaceName = type;
        if (null == interfaceProperties) {
            return intfaceName;
        }
        Set<Entry<Object, Object>> lstProperties = interfaceProperties.entrySet();
        for (Object obj : lstProperties) {
            Entry<Object, Object> objEntry = (Entry<Object, Object>) obj;
            String regex = objEntry.getValue().toString();
            // Unlike the type lookups, this regex is case-sensitive. Each REGEX value must define
            // at least two groups, since group 2 becomes the suffix placed after the key.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(type);
            if (matcher.matches()) {
                intfaceName = objEntry.getKey() + matcher.group(INDEX2);
                break;
            }
        }
        return intfaceName;
    }

    private String getDefaultFullName(Properties interfaceProperties, String pTransInterfaceName) {
        String defaultFullName = pTransInterfaceName;
        // The greedy first group ends at the last letter in the name, so "Eth-Trunk1" gives prefix
        // "Eth-Trunk" and suffix "1"; a name with no letter fails find and is returned as is.
        String regex = "(.*[a-zA-z])((-)?(\\d)?.*)?";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(pTransInterfaceName);
        if (!matcher.find()) {
            return defaultFullName;
        }
        defaultFullName = matcher.group(1);

        if (interfaceProperties == null) {
            LOGGER.error("interfaceProperties is null.transInterfaceName:{}", defaultFullName);
            return "";
        }

        boolean bfind =false;
        Set<Entry<Object, Object>> setIntfProperties = interfaceProperties.entrySet();
        for (Object objP : setIntfProperties) {
            Entry<Object, Object> properties = (Entry<Object, Object>) objP;
            // Section keys are compared case-insensitively with the prefix, so a key GE also
            // expands "ge".
            if (properties.getKey().toString().equalsIgnoreCase(defaultFullName)) {
                defaultFullName = properties.getValue().toString();
                bfind = true;
                break;
            }
        }

        if (!bfind){
            return "";
        }

        defaultFullName = defaultFullName + matcher.group(INDEX2);
        return defaultFullName;
    }

    private static InputStream getIFConverInputStream(String fileName) {
        // getResourceAsStream returns null when the resource is absent from the classpath.
        return InterfaceNameConvert.class.getClassLoader().getResourceAsStream(ipIfConvertFolder + fileName);
    }
}
