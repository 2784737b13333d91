package com.huawei.nce.script;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.ProductVersion;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.cimgr.item.Vendor;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取ScriptItem类
 *
 */
public final class ScriptItemFinder
{
    /**
     * The constant LOGGER
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ScriptItemFinder.class);
    
    /**
     * The constant COMMON_VERSION
     */
    private static final String COMMON_VERSION = "common";
    
    /**
     * IP的common
     */
    private static final String IP_COMMON_VERSION = "AN_common";

    /**
     * 字符 /
     */
    private static final String SEPAREATOR = "/";

    /**
     * 字符 &
     */
    private static final String AND = "&";

    /**
     * 字符 &amp;
     */
    private static final String AND_AMP = "&amp;";

    
    private ScriptItemFinder()
    {
    }
    
    /**
     * 获得ScriptItem列表
     * 
     * @param vendorName
     *            厂商名
     * @param productName
     *            产品名
     * @param versionName
     *            版本名
     * @param collectItem
     *            采集项
     * @return ScriptItem列表
     */
    public static List<ScriptItem> getScriptItem(String vendorName, String productName, String versionName,
            CollectItem collectItem)
    {
        if (null == collectItem)
        {
            // A null collectItem yields an empty mutable list rather than null.
            LOGGER.warn("CollectItem is null. collectItem={}");
            return new ArrayList<>();
        }
        List<ProductVersion> productVersions = getProductVersion(vendorName, productName, versionName,
                                                                 collectItem);
        // getProductVersion returns null when the vendor is unknown.
        if (CollectionUtils.isEmpty(productVersions))
        {
            LOGGER.warn("productVersions is null. productVersions={}");
            return new ArrayList<>();
        }
        List<ScriptItem> scripts = new ArrayList<>();
        // The try wraps the whole loop, so one clone failure stops the scan and returns only the
        // scripts cloned so far.
        try
        {
            for (ProductVersion  productVersion : productVersions)
            {
                if (null == productVersion || productVersion.getScriptItems() == null)
                {
                    LOGGER.warn("ScriptItems is null. collectItem={}", collectItem.getName());
                    continue;
                }
                for (ScriptItem script : productVersion.getScriptItems())
                {
                    // Each item is cloned so callers can change their scripts without altering the
                    // configured items held by collectItem.
                    ScriptItem newScript = script.clone();
                    scripts.add(newScript);
                }
            }
        }
        catch (CloneNotSupportedException e)
        {
            LOGGER.error("ScriptItem clone failed.", e);
        }
        return scripts;
    }

    /**
     * Get Fit version for device online. When can't find the fit version, return the version of "common" type.
     *
     * @param vendorName The vendor name.
     * @param productName The product name.
     * @param versionName The version name.
     * @param collectItem The collect item.
     * @return The product version.
     */
    private static List<ProductVersion> getProductVersion(String vendorName, String productName, String versionName,
            CollectItem collectItem)
    {
        ProductVersion destVersion;

        // 当产品名称中包含&amp;时，将其转换为&；此处Copy一份，不改变原数据。
        String productNameValue = productName;
        // isEmpty is already implied by isBlank. Example: "A&amp;B" becomes "A&B" before it is
        // looked up.
        if (!StringUtils.isEmpty(productName) && !StringUtils.isBlank(productName) &&
                productNameValue.contains(AND_AMP))
        {
            productNameValue = productNameValue.replace(AND_AMP, AND);
        }

        Vendor vendor = collectItem.getVendor(vendorName);
        if (vendor == null)
        {
            LOGGER.warn("Vendor is null. ");
            return null;
        }

        // The flag picks nearest-ordering matching over exact or product-common matching.
        if (collectItem.isUseNearProFlag())
        {
            destVersion = getProductVersionNearly(vendor, productNameValue, versionName);
        }
        else
        {
            destVersion = getProductVersionExactly(vendor, productNameValue, versionName);
        }

        List<ProductVersion> proVersions = new ArrayList<>();

        // With no product match, the vendor's "AN_common" entry is used if present; otherwise the
        // list stays empty.
        if (destVersion == null)
        {
            List<String> commonVersion = new ArrayList<>();
            commonVersion.addAll(getSupportProductCommon());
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

    /**
     * Get the product version by vrbd.
     *
     * @param vendor The vendor whose profile can be found.
     * @param vrbdName The VRBD information.
     * @return The product version.
     */
    private static ProductVersion getProductVersionByVrbd(Vendor vendor, String vrbdName)
    {
        return vendor.getProductVersion(vrbdName);
    }

    /**
     * Get nearest product version item
     *
     * @param productVersions The list of product version.
     * @param product The product info of device.
     * @param version The version info of device.
     * @return The nearest product version item.
     */
    private static String getNearestProductVersionItem(List<String> productVersions, String product, String version)
    {
        String productversion;
        // Sorts the passed list in place, descending by plain string order.
        Collections.sort(productVersions, Collections.reverseOrder());
        // 1. product/version
        productversion = product + SEPAREATOR + version;
        for (String tmp : productVersions)
        {
            // Returns the greatest entry not after "product/version" in string order, not numeric
            // order. With entries "P/V2", "P/V10", "P/V1", a target of "P/V3" gives "P/V2" and
            // "P/V15" gives "P/V10".
            if (tmp.compareTo(productversion) <= 0)
            {
                return tmp;
            }
        }
        // 2. product/common
        productversion = product + SEPAREATOR + COMMON_VERSION;
        // Reached only when every entry sorts after the target.
        if (productVersions.contains(productversion))
        {
            return productversion;
        }

        // The last fallback is the name "AN_common"; if the vendor has no such entry, the later
        // lookup returns null.
        return IP_COMMON_VERSION;
    }

    private static Set<String> getSupportProductCommon()
    {
        Set<String> proCommon = new HashSet<>();
        proCommon.add(IP_COMMON_VERSION);
        return proCommon;
    }

    /**
     * Get product version nearly.
     *
     * @param vendor The vendor model.
     * @param productName The product name from device.
     * @param versionName The version name from device.
     * @return The product version.
     */
    private static ProductVersion getProductVersionNearly(Vendor vendor, String productName, String versionName)
    {
        ProductVersion destVersion = null;
        // With no product name, versionName alone is used as the lookup key.
        if (productName == null || productName.isEmpty())
        {
            destVersion = getProductVersionByVrbd(vendor, versionName);
        }
        else
        {
            List<String> productVersions = vendor.getProductVersions(productName);
            if (productVersions.isEmpty())
            {
                destVersion = getProductVersionByVrbd(vendor, versionName);
            }
            else
            {
                String nearestVesharsion = getNearestProductVersionItem(productVersions, productName, versionName);
                destVersion = vendor.getProductVersion(nearestVesharsion);
            }
        }
        return destVersion;
    }

    /**
     * Get productVersion exactly.
     *
     * @param vendor The vendor model.
     * @param productName The product name.
     * @param versionName The version name.
     * @return The product version get by name.
     */
    private static ProductVersion getProductVersionExactly(Vendor vendor, String productName, String versionName)
    {
        ProductVersion destVersion = null;
        // isEmpty is already implied by isBlank; a blank product name uses versionName alone as
        // the key.
        if (StringUtils.isEmpty(productName) || StringUtils.isBlank(productName))
        {
            destVersion = getProductVersionByVrbd(vendor, versionName);
        }
        else
        {
            List<String> productVersions = vendor.getProductVersions(productName);
            if (productVersions.isEmpty())
            {
                destVersion = getProductVersionByVrbd(vendor, versionName);
            }
            else
            {
                destVersion = getProduceVersionNotEmpty(vendor, productName, versionName, productVersions);
            }
        }
        return destVersion;
    }

    /**
     * Get product version when productVersion isn't empty.
     *
     * @param vendor The vendor model.
     * @param productName The product name.
     * @param versionName The version name.
     * @param productVersions The list of product version.
     * @return The product version.
     */
    private static ProductVersion getProduceVersionNotEmpty(Vendor vendor, String productName, String versionName,
            List<String> productVersions)
    {
        String exactVersion = "";
        String versionCommonVersion = "";
        // Descending order makes the first exact hit the greatest qualifying entry.
        Collections.sort(productVersions, Collections.reverseOrder());
        for (String version : productVersions)
        {
            // 去除可能存在的空格
            version = version.trim();
            String productTempName = "";
            String versionTempName = "";
            // Entries without "/" are skipped; for "a/b/c" only the first two segments are
            // compared.
            if (!version.contains(SEPAREATOR))
            {
                continue;
            }
            
            String[] versionNameTemp = version.split(SEPAREATOR);
            productTempName = versionNameTemp[0];
            versionTempName = versionNameTemp[1];
            // 1. 精确匹配
            if (productName.equalsIgnoreCase(productTempName) && versionName.contains(versionTempName))
            {
                //Get exact
                exactVersion = version;
                // An exact hit needs the same product, ignoring case, and a device version
                // containing the entry's version as a substring. For example, device "V200R001C00"
                // matches entry "P/V200R001". The trimmed entry is what gets looked up.
                break;
                
            }
            //2. 匹配产品的common版本
            if (productName.equalsIgnoreCase(productTempName)
                    && versionTempName.equalsIgnoreCase(COMMON_VERSION))
            {
                // Keeps the last "product/common" entry seen; it is used only when no exact hit
                // was found.
                versionCommonVersion = version;
                
            }    
        }

        // An exact hit wins over product/common; with neither, the result is null.
        ProductVersion destVersionValue = null;
        if (!StringUtils.isEmpty(exactVersion) && !StringUtils.isBlank(exactVersion))
        {
            destVersionValue = vendor.getProductVersion(exactVersion);
        }
        else if (!StringUtils.isEmpty(versionCommonVersion) && !StringUtils.isBlank(versionCommonVersion))
        {
            destVersionValue = vendor.getProductVersion(versionCommonVersion);
        }
        return destVersionValue;
    }
}
