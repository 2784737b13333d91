/*
 * Resolves which script items a collect item should run for a vendor, product and version, and
 * returns fresh clones of them. getScriptItem asks getProductVersion for the matching product
 * versions. getProductVersion picks one entry, either by nearest match when the collect item asks
 * for it, or by exact match with a per-product common fallback. When nothing matches it falls back
 * to the vendor-wide common versions. Entries are named as "product/version" strings, and a blank
 * or unknown product makes the lookup use the version name alone as the entry name.
 */
package com.huawei.nce.script;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.ProductVersion;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.cimgr.item.Vendor;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 根据厂家、产品、版本从采集项中查找脚本项
 *
 */
public final class ScriptItemFinder
{
    /**
     * 日志
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptItemFinder.class);

    private static final String COMMON_VERSION = "common";

    private static final String IP_COMMON_VERSION = "IP_common";

    private static final String SEPAREATOR  = "/";
    private static final String AND  = "&";
    private static final String AND_AMP = "&amp;";


    private ScriptItemFinder()
    {
    }

    /**
     * 获取脚本信息项
     * 
     * @param vendorName 厂家名词
     * @param productName 产品名词
     * @param versionName 版本名词
     * @param collectItem collectItem
     * @return List<ScriptItem>
     */
    public static List<ScriptItem> getScriptItem(String vendorName, String productName, String versionName,
            CollectItem collectItem)
    {
        // 获得命令项
        List<ProductVersion> productVersions = getProductVersion(vendorName, productName, versionName, collectItem);
        // An unknown vendor yields null here, and a null collect item yields an empty list; both
        // end as a null result for the caller.
        if (CollectionUtils.isEmpty(productVersions))
        {
            return null;
        }


        // 获取厂家信息
        Vendor vendor = collectItem.getVendor(vendorName);

        List<ScriptItem> scripts = new ArrayList<ScriptItem>();
        try
        {
            for (ProductVersion productVersion : productVersions)
            {
                if (null == productVersion || productVersion.getScriptItems() == null)
                {
                    LOGGER.warn("ScriptItems is null. vendor={}, product={}, version={}, collectItem={}", vendor,
                            productName, versionName, collectItem.getName());
                    continue;
                }

                for (ScriptItem script : productVersion.getScriptItems())
                {
                    // Clones are returned so that callers such as ScriptItemFilter can change a
                    // script's command list without touching the vendor's stored item.
                    ScriptItem newScript = script.clone();
                    scripts.add(newScript);
                }
            }

        }
        catch (CloneNotSupportedException e)
        {
            // Clones made before the failure stay in the list, so the result can be partial rather
            // than null.
            LOGGER.error("ScriptItem clone failed.", e);
        }

        return scripts;
    }

    private static List<ProductVersion> getProductVersion(String vendorName, String productName, String versionName,
            CollectItem collectItem)
    {
        ProductVersion destVersion = null;

        if (collectItem == null)
        {
            LOGGER.warn("ScriptItems is null. vendor={}, product={}, version={}, collectItem={}", vendorName, productName,
                    versionName, null);
            return new ArrayList<ProductVersion>();
        }

        String productNameValue = productName;
        // Turns XML-escaped "&amp;" back into "&", so "A&amp;B" is looked up as "A&B".
        if (!(StringUtils.isEmpty(productName)) && !(StringUtils.isBlank(productName)) && productNameValue.contains(AND_AMP))
        {
            productNameValue = productNameValue.replace(AND_AMP, AND);
        }

        Vendor vendor = collectItem.getVendor(vendorName);
        if (vendor == null)
        {
            LOGGER.warn("Vendor is null. ");
            return null;
        }
        // isUseNearPro on the collect item chooses between the nearest lexical match and the exact
        // or common match.
        if (collectItem.isUseNearPro())
        {
            destVersion = getProductVersionNearly(vendor, productNameValue, versionName);
        }
        else
        {
            destVersion = getProductVersionExactly(vendor, productNameValue, versionName);
        }
        List<ProductVersion> proVersions = new ArrayList<> ();
        // No product/version matched, so every vendor-wide common version, currently
        // "IP_common" and "AN_common", is collected.
        if (null == destVersion)
        {
            // The common names come from a HashSet, so the order of the common versions in the
            // result is not fixed.
            List<String> commonVersion = new ArrayList<>(getSupportProductCommon());
            for (String comV : commonVersion)
            {
                ProductVersion destV = getProductVersionByVrbd(vendor, comV);
                if (null != destV)
                {
                    proVersions.add(destV);
                }
            }

        }
        else
        {
            proVersions.add(destVersion);
        }

        return proVersions;
    }

    private static ProductVersion getProductVersionByVrbd(Vendor vendor, String vrbdName)
    {
        return vendor.getProductVersion(vrbdName);
    }

    /**
     * Sorts the list in place in descending order and returns the first entry that sorts at or
     * below "product/version". For example, entries P/common, P/V2 and P/V1 with version V3 give
     * P/V2, because "P/common" sorts above "P/V3". The comparison is case-sensitive string order,
     * so "P/V10" sorts below "P/V9".
     */
    private static String getNearestProductVersionItem(List<String> productVersions, String product, String version)
    {
        productVersions.sort(Collections.reverseOrder());
        String productversion = product + SEPAREATOR + version;
        for (String tmp : productVersions)
        {
            if (tmp.compareTo(productversion) <= 0)
            {
                return tmp;
            }
        }

        // Reached only when every entry sorts above the target; the product's common entry is then
        // used if it is listed.
        productversion = product + SEPAREATOR + COMMON_VERSION;
        if (productVersions.contains(productversion))
        {
            return productversion;
        }

        // Only the name is returned; the caller looks it up on the vendor like any other entry.
        return IP_COMMON_VERSION;
    }

    private static Set<String> getSupportProductCommon()
    {
       Set<String> proCommon = new HashSet<>();
       proCommon.add(IP_COMMON_VERSION);
       // the access-network items of the same manager fall back to their own common version
       proCommon.add("AN_common");
       return proCommon;
    }


    private static ProductVersion getProductVersionNearly(Vendor vendor, String productName, String versionName)
    {
        ProductVersion destVersion = null;

        // A null or empty product means the version name is used directly as the entry name.
        if (null == productName || productName.isEmpty())
        {
            return  getProductVersionByVrbd(vendor,versionName);
        }

        List<String> productVersions = vendor.getProductVersions(productName);
        if (productVersions.isEmpty())
        {
            // 未匹配到产品时按版本名查找
            destVersion = getProductVersionByVrbd(vendor, versionName);
        }
        else
        {
            String nearestVesharsion = getNearestProductVersionItem(productVersions, productName, versionName);
            destVersion = vendor.getProductVersion(nearestVesharsion);
        }

        return destVersion;
    }

    private static ProductVersion getProductVersionExactly(Vendor vendor,String productName, String versionName)
    {
        ProductVersion destVersion = null;
        if (StringUtils.isEmpty(productName) || StringUtils.isBlank(productName))
        {
            // 产品名称为空，按版本名查找
            destVersion = getProductVersionByVrbd(vendor, versionName);
        }
        else
        {
            List<String> productVersions = vendor.getProductVersions(productName);
            if (productVersions.isEmpty())
            {
                // 未匹配到任何产品，按版本名查找
                destVersion = getProductVersionByVrbd(vendor, versionName);
            }
            else
            {
                // 首先通过产品直接匹配
                // 如果没有返回产品的common命令
                destVersion = getProduceVersionNotEmpty(vendor, productName, versionName, productVersions);
            }
        }
        return destVersion;
    }

    /**
     * Sorting in descending order puts longer names that share a prefix first. For example, with
     * version V800R021C10, the entry P/V800R021 is tried before P/V800 and wins. Entries without
     * "/" are skipped, and only the first two slash-separated parts are compared.
     */
    private static ProductVersion getProduceVersionNotEmpty(Vendor vendor,String productName, String versionName, List<String> productVersions)
    {
        String exactVersion = "";
        String versionCommonVersion = "";
        productVersions.sort(Collections.reverseOrder());
        for (String version : productVersions)
        {
            version = version.trim();
            String productTempName = "";
            String versionTempName = "";
            if (!version.contains(SEPAREATOR))
            {
                continue;
            }

            String[] versionNameTemp = version.split(SEPAREATOR);
            productTempName = versionNameTemp[0];
            versionTempName = versionNameTemp[1];
            // 如果产品名称相同，并且版本名包含该版本
            if (productName.equalsIgnoreCase(productTempName) && versionName.contains(versionTempName))
            {
                exactVersion = version;
                break;
            }

            // Remembered but not returned yet, because a later entry may still give an exact
            // match.
            if (productName.equalsIgnoreCase(productTempName) && versionTempName.equalsIgnoreCase(COMMON_VERSION))
            {
                versionCommonVersion = version;
            }

        }

        ProductVersion destVersionValue = null;
        // An exact match is preferred over the product's common entry. When neither exists, null
        // is returned, which sends getProductVersion to the vendor-wide common versions.
        if (!StringUtils.isEmpty(exactVersion) && !StringUtils.isBlank(exactVersion))
        {
            destVersionValue = vendor.getProductVersion(exactVersion);
        }
        else if (!StringUtils.isEmpty(versionCommonVersion) && !StringUtils.isBlank(versionCommonVersion))
        {
            // 没有精确匹配时，兜底使用产品的common命令
            destVersionValue = vendor.getProductVersion(versionCommonVersion);
        }
        return destVersionValue;
    }
}
