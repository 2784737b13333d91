/*
 * Holds one collect item's configuration read from XML through JAXB: its identity attributes, the
 * per-vendor entries and collection settings such as level, repeat count and interval. Callers
 * pick the entry for a device with getVendor, which falls back to the entry named "common".
 * Equality and hashing use only name, protocolPriority and resultFileName, so items that differ
 * only in vendors, path or collection settings count as the same item.
 */
package com.huawei.nce.cimgr.item;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CollectItem")
public class CollectItem
{
    /**
     * name, protocolPriority and resultFileName are the only fields read by equals and hashCode,
     * so changing either method's field set without the other breaks use as a hash key.
     */
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "ProtocolPriority")
    private String protocolPriority;

    @XmlAttribute(name = "ResultFileName")
    private String resultFileName;

    /**
     * Each Vendor child element becomes one entry here; if the XML has no Vendor elements the list
     * stays null, which getVendor treats as "no match".
     */
    @XmlElement(name = "Vendor")
    private List<Vendor> vendors;

    /**
     * With field access, JAXB also binds this and the other unannotated fields below as child
     * elements named after the field; when the element is absent the initializer value
     * "SUGGESTION" stays.
     */
    private String level = "SUGGESTION";

    private boolean isPeerVendorMinSet; // vendor取最小集合标志

    /**
     * Starts at one collection; enableMultiCollect or setMaxCollectTimes raise it.
     */
    private int maxCollectTimes = 1;

    private String path;

    private Map<String, String> extendInfo;

    /**
     * Zero until enableMultiCollect or the setter assigns it.
     */
    private long multiCollectIntervalTime;

    /**
     * Defaults to true when the XML does not set it.
     */
    private boolean isUseNearProFlag = true;

    /**
     * Looks for a vendor whose name matches vendorName ignoring case, and otherwise returns the
     * entry named "common". Example: for vendors [A, common], "a" returns A and "B" returns
     * common. A null vendorName matches no entry, so it only gets the common fallback.
     */
    public Vendor getVendor(String vendorName)
    {
        if (vendors == null)
        {
            return null;
        }
        for (Vendor vendor : vendors)
        {
            if (vendor != null && vendor.getName() != null)
            {
                if (vendor.getName().equalsIgnoreCase(vendorName))
                {
                    return vendor;
                }
            }
            else
            {
                // The search ends with null at the first null entry or entry with a null name that
                // comes before a match, so the common fallback is never tried in that case.
                return null;
            }
        }
        // Reaching this loop means the first pass met no null entry and no null name, so getName
        // cannot be null here.
        for (Vendor vendor : vendors)
        {
            if (vendor.getName().equalsIgnoreCase("common"))
            {
                return vendor;
            }
        }
        return null;
    }

    /**
     * Mixes the same three fields that equals compares, with null counted as 0, so equal items
     * always get equal hashes.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((protocolPriority == null) ? 0 : protocolPriority.hashCode());
        result = prime * result + ((resultFileName == null) ? 0 : resultFileName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object objCollectItem)
    {
        if (this == objCollectItem)
        {
            return true;
        }
        if (objCollectItem == null)
        {
            return false;
        }
        // Comparing exact classes means an instance of a subclass never equals a plain
        // CollectItem, which keeps equals symmetric.
        if (getClass() != objCollectItem.getClass())
        {
            return false;
        }
        if (objCollectItem instanceof CollectItem)
        {
            CollectItem other = (CollectItem) objCollectItem;
            return isEqualsObj(other);
        }
        else
        {
            return false;
        }
    }

    /**
     * Sets the repeat count and the interval together; neither value is checked, so zero or
     * negative numbers are stored as given.
     */
    public void enableMultiCollect(int collectTimes, long intervalTime)
    {
        maxCollectTimes = collectTimes;
        multiCollectIntervalTime = intervalTime;
    }

    /**
     * Compares each field so that two nulls count as equal and a null never equals a non-null; it
     * stops at the first field that differs.
     */
    private boolean isEqualsObj(CollectItem other)
    {
        if (name == null)
        {
            if (other.name != null)
            {
                return false;
            }
        }
        else if (!name.equals(other.name))
        {
            return false;
        }
        if (protocolPriority == null)
        {
            if (other.protocolPriority != null)
            {
                return false;
            }
        }
        else if (!protocolPriority.equals(other.protocolPriority))
        {
            return false;
        }
        if (resultFileName == null)
        {
            return other.resultFileName == null;
        }
        else
        {
            return resultFileName.equals(other.resultFileName);
        }
    }

    /**
     * 获取 name属性值
     *
     * @return 返回 name。
     */

    public String getName()
    {
        return name;
    }

    /**
     * 获取 protocolPriority属性值
     *
     * @return protocolPriority
     */

    public String getProtocolPriority()
    {
        return protocolPriority;
    }

    /**
     * 获取 resultFileName属性值
     *
     * @return resultFileName
     */

    public String getResultFileName()
    {
        return resultFileName;
    }

    /**
     * 获取 vendors属性值
     *
     * @return vendors
     */

    public List<Vendor> getVendors()
    {
        return vendors;
    }

    /**
     * 获取 level属性值
     *
     * @return 返回 level。
     */

    public String getLevel()
    {
        return level;
    }

    /**
     * 获取 isPeerVendorMinSet属性值
     *
     * @return 返回 isPeerVendorMinSet。
     */

    public boolean isPeerVendorMinSet()
    {
        return isPeerVendorMinSet;
    }

    /**
     * 获取 maxCollectTimes属性值
     *
     * @return 返回 maxCollectTimes。
     */

    public int getMaxCollectTimes()
    {
        return maxCollectTimes;
    }

    /**
     * 获取 path属性值
     *
     * @return 返回 path。
     */

    public String getPath()
    {
        return path;
    }

    /**
     * 获取 extendInfo属性值
     *
     * @return 返回 extendInfo。
     */

    public Map<String, String> getExtendInfo()
    {
        return extendInfo;
    }

    /**
     * 获取 multiCollectIntervalTime属性值
     *
     * @return 返回 multiCollectIntervalTime。
     */

    public long getMultiCollectIntervalTime()
    {
        return multiCollectIntervalTime;
    }

    /**
     * 获取 isUseNearProFlag属性值
     *
     * @return 返回 isUseNearProFlag。
     */

    public boolean isUseNearProFlag()
    {
        return isUseNearProFlag;
    }

    /**
     * 设置 name属性值
     *
     * @param name
     *            name的值。
     */

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 设置 protocolPriority属性值
     *
     * @param protocolPriority
     *            protocolPriority的值。
     */

    public void setProtocolPriority(String protocolPriority)
    {
        this.protocolPriority = protocolPriority;
    }

    /**
     * 设置 resultFileName属性值
     *
     * @param resultFileName
     *            resultFileName的值。
     */

    public void setResultFileName(String resultFileName)
    {
        this.resultFileName = resultFileName;
    }

    /**
     * 设置 vendors属性值
     *
     * @param vendors
     *            vendors的值。
     */

    public void setVendors(List<Vendor> vendors)
    {
        this.vendors = vendors;
    }

    /**
     * 设置 level属性值
     *
     * @param level
     *            level的值。
     */

    public void setLevel(String level)
    {
        this.level = level;
    }

    /**
     * 设置 isPeerVendorMinSet属性值
     *
     * @param isPeerVendorMinSet
     *            isPeerVendorMinSet的值。
     */

    public void setPeerVendorMinSet(boolean isPeerVendorMinSet)
    {
        this.isPeerVendorMinSet = isPeerVendorMinSet;
    }

    /**
     * 设置 maxCollectTimes属性值
     *
     * @param maxCollectTimes
     *            maxCollectTimes的值。
     */

    public void setMaxCollectTimes(int maxCollectTimes)
    {
        this.maxCollectTimes = maxCollectTimes;
    }

    /**
     * 设置 path属性值
     *
     * @param path
     *            path的值。
     */

    public void setPath(String path)
    {
        this.path = path;
    }

    /**
     * 设置 extendInfo属性值
     *
     * @param extendInfo
     *            extendInfo的值。
     */

    public void setExtendInfo(Map<String, String> extendInfo)
    {
        this.extendInfo = extendInfo;
    }

    /**
     * 设置 multiCollectIntervalTime属性值
     *
     * @param multiCollectIntervalTime
     *            multiCollectIntervalTime的值。
     */

    public void setMultiCollectIntervalTime(long multiCollectIntervalTime)
    {
        this.multiCollectIntervalTime = multiCollectIntervalTime;
    }

    /**
     * 设置 isUseNearProFlag属性值
     *
     * @param isUseNearProFlag
     *            isUseNearProFlag的值。
     */

    public void setUseNearProFlag(boolean isUseNearProFlag)
    {
        this.isUseNearProFlag = isUseNearProFlag;
    }

    /**
     * Builds its text from the getters, so vendors and extendInfo print through their own
     * toString.
     */
    @Override
    public String toString()
    {
        return "CollectItem(name=" + getName() + ", protocolPriority=" + getProtocolPriority() + ", resultFileName="
                + getResultFileName() + ", vendors=" + getVendors() + ", level=" + getLevel()
                + ", isPeerVendorMinSet=" + isPeerVendorMinSet() + ", maxCollectTimes=" + getMaxCollectTimes()
                + ", path=" + getPath() + ", extendInfo=" + getExtendInfo() + ", multiCollectIntervalTime="
                + getMultiCollectIntervalTime() + ", isUseNearProFlag=" + isUseNearProFlag() + ")";
    }
}
