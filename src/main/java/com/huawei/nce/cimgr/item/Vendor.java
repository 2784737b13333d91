/*
 * Maps a Vendor XML element through JAXB field access: the name attribute, a list of
 * ProductVersion elements and one unsupportProductVersion element. Each ProductVersion name can
 * hold several comma-separated entries, such as "NE40E/V800R011, V800R012". The two lookup methods
 * split and trim those entries: one collects the entries for a product type, and the other finds
 * the ProductVersion that owns a given entry. Both skip null list items and null names.
 */
package com.huawei.nce.cimgr.item;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Vendor")
public class Vendor
{
    @XmlAttribute(name = "name")
    private String name;

    /**
     * Starts as an empty list, so lookups work when the XML has no ProductVersion element;
     * setVersions can replace it.
     */
    @XmlElement(name = "ProductVersion")
    private List<ProductVersion> versions = new ArrayList<ProductVersion>();

    @XmlElement(name = "unsupportProductVersion")
    private UnsupportProductVersion unsupportProductVersion;

    /**
     * Returns, in list order, each trimmed entry that contains productType followed by a slash.
     * With productType "NE40E", the name "NE40E/V800, ME60/V800" yields only "NE40E/V800". The
     * test is contains, not a prefix match.
     */
    public List<String> getProductVersions(String productType)
    {
        List<String> productVersions = new ArrayList<String>();
        for (ProductVersion version : versions)
        {
            if (version == null)
            {
                continue;
            }
            String product = version.getName();
            if (null == product)
            {
                continue;
            }
            String[] arrayVersions = version.getName().split(",");
            for (String versionName : arrayVersions)
            {
                versionName = versionName.trim();
                if (versionName.contains(productType + "/"))
                {
                    productVersions.add(versionName);
                }
            }
        }
        return productVersions;
    }

    /**
     * Returns the first ProductVersion with an entry equal, ignoring case, to productVersionName;
     * null or empty input gives null, as does no match.
     */
    public ProductVersion getProductVersion(String productVersionName)
    {
        ProductVersion productVersion = null;
        if (StringUtils.isEmpty(productVersionName))
        {
            return productVersion;
        }

        for (ProductVersion version : versions)
        {
            if (version == null)
            {
                continue;
            }
            String versionNames = version.getName();
            if (versionNames == null)
            {
                continue;
            }
            String[] arrayVersionNames = versionNames.split(",");
            for (String versionName : arrayVersionNames)
            {
                if (versionName.trim().equalsIgnoreCase(productVersionName))
                {
                    return version;
                }
                else
                {
                    // An entry with a non-empty product before the slash, such as "NE40E/V800",
                    // can only match on its full text above. An entry with an empty prefix, such
                    // as "/V800", can also match on the part after the slash.
                    String productName = "";
                    if (versionName.contains("/"))
                    {
                        String[] versionNameTemp = versionName.split("/");
                        productName = versionNameTemp[0].trim();
                        versionName = versionNameTemp[1];
                        if (productName != null && !productName.isEmpty())
                        {
                            continue;
                        }
                    }
                    if (versionName.trim().equalsIgnoreCase(productVersionName))
                    {
                        return version;
                    }
                }
            }
        }

        return productVersion;
    }

    /**
     * @return 返回 name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return 返回 versions
     */
    public List<ProductVersion> getVersions()
    {
        return versions;
    }

    /**
     * @return 返回 unsupportProductVersion
     */
    public UnsupportProductVersion getUnsupportProductVersion()
    {
        return unsupportProductVersion;
    }

    /**
     * @param 对name进行赋值
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @param 对versions进行赋值
     */
    public void setVersions(List<ProductVersion> versions)
    {
        this.versions = versions;
    }

    /**
     * @param 对unsupportProductVersion进行赋值
     */
    public void setUnsupportProductVersion(UnsupportProductVersion unsupportProductVersion)
    {
        this.unsupportProductVersion = unsupportProductVersion;
    }
}
