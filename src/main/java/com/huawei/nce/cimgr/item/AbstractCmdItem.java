/*
 * Base class for the command items of a script, holding the name and cache preference that Mib and
 * Command share, both bound from XML attributes.
 */
package com.huawei.nce.cimgr.item;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * 具体采集命令基类，包含了公用字段的内容，这些字段都通过XmlAttribute序列化<br>
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AbstractCmdItem {
    /**
     * 命令或者OID的名字，作为请求的唯一标识，如"shApsInform"、"shApsInform"
     */
    @XmlAttribute(name = "name")
    private String name;

    /**
     * 是否使用缓存内的数据，通过此项可以控制对同一个NE某个命令的多次重复的采集请求，在执行的时候是只执行第一次，
     * 还是重复执行，针对交互复杂的设备最好只执行一次。默认为ture
     */
    @XmlAttribute(name = "isPreferenceFromCache")
    private boolean isPreferenceFromCache = true;

    /**
     * @return 返回 name。
     */
    public String getName() {
        return name;
    }

    /**
     * @return 返回 isPreferenceFromCache。
     */
    public boolean isPreferenceFromCache() {
        // Defaults to true from the field initializer, so a command without the
        // isPreferenceFromCache attribute prefers cached data.
        return isPreferenceFromCache;
    }

    /**
     * @param name 对name赋值。
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param isPreferenceFromCache 对isPreferenceFromCache赋值。
     */
    public void setPreferenceFromCache(boolean isPreferenceFromCache) {
        this.isPreferenceFromCache = isPreferenceFromCache;
    }

}
