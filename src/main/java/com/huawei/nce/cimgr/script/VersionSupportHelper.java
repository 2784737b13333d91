/*
 * Decides whether a MIB item applies to a given device type and version, and supplies a typed
 * sentinel value for items that do not. isSupported filters the item's comma-separated unsupported
 * list down to entries for the device type and compares them with a devType/devVersion string.
 * getUnsupportValue maps a type name to a class and picks the matching UnsupportSymbol constant.
 */
package com.huawei.nce.cimgr.script;

import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.util.TypeUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public final class VersionSupportHelper {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VersionSupportHelper.class);

    private VersionSupportHelper() {
    }

    public static boolean isSupported(String devType, String devVersion, Mib mib) {
        if (mib == null) {
            return false;
        }
        if (null == mib.getValue()) {
            return false;
        }
        // With no unsupported list the item counts as supported; entries not containing devType/
        // are dropped before comparison.
        if (mib.getUnsupported() != null && !mib.getUnsupported().isEmpty()) {
            List<String> productVersions =
                    getProductVersionsByProductType(devType, mib.getUnsupported().split(","));
            String tmpType = devType + "/" + devVersion;
            for (String version : productVersions) {
                // An entry blocks support if it contains common, is a substring of
                // devType/devVersion, or sorts after it ignoring case; e.g. for MA5600T/V800R015
                // the entry MA5600T/V800R013 passes, but MA5600T/V800R016 returns false.
                if (!version.contains("common") && !tmpType.contains(version)
                        && version.compareToIgnoreCase(tmpType) <= 0) {
                    continue;
                }
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * <通过返回值类型名 获取 类型null值>
     * 
     * @param valueType
     * @return
     * @throws ClassNotFoundException 
     */
    public static Object getUnsupportValue(String valueType) throws ClassNotFoundException {

        // Class.forName needs a fully qualified name such as java.lang.String; unresolvable names
        // throw ClassNotFoundException to the caller.
        Class<?> returnClazz = resolveClass(valueType);
        try {
            // Double, long and BigInteger are checked before the general numeric test so each gets
            // a sentinel of its own type.
            if (returnClazz == double.class || returnClazz == Double.class) {
                return UnsupportSymbol.DOUBLE_NUMERIC;
            } else if (returnClazz == long.class || returnClazz == Long.class) {
                return (long) UnsupportSymbol.LONG_NUMERIC;
            } else if (returnClazz == BigInteger.class) {
                return UnsupportSymbol.BIGINTEGER_NUMERIC;
            } else if (TypeUtil.isNumeric(returnClazz)) {
                return UnsupportSymbol.NUMERIC;
            } else if (returnClazz == boolean.class) {
                return Boolean.FALSE;
            } else if (returnClazz == String.class) {
                return UnsupportSymbol.STRING;
            } else {
                // Anything else is treated as an enum and looked up by the string form of NUMERIC.
                return TypeUtil.getEnum(returnClazz, String.valueOf(UnsupportSymbol.NUMERIC));
            }
        } catch (ClassCastException e) {
            LOGGER.error("type error", e);
            throw e;
        }
    }

    private static Class<?> resolveClass(String valueType) throws ClassNotFoundException {
        switch (valueType) {
            case "boolean":
                return boolean.class;
            case "int":
                return int.class;
            case "long":
                return long.class;
            case "double":
                return double.class;
            default:
                return Class.forName(valueType);
        }
    }

    private static List<String> getProductVersionsByProductType(String productType, String[] versions) {
        List<String> productVersions = new ArrayList<String>();
        if (null == versions) {
            return productVersions;
        }
        String tmpType = productType + "/";
        for (String version : versions) {
            if (version.contains(tmpType)) {
                productVersions.add(version);
            }
        }
        return productVersions;
    }
}
