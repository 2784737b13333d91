/*
 * Models one XML Script element: attributes for type, collect mode, name, model and persistence,
 * plus an ordered list of MIB and Command children. clone gives a copy whose item list can be
 * changed without touching the original list. getScriptItemKey builds the key for the script's
 * collected data, using the owning CollectItem's result file name in CLI mode and name plus model
 * otherwise, and falls back to the CollectItem's name when the script has neither.
 */
package com.huawei.nce.cimgr.item;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Script")
public class ScriptItem implements Cloneable
{
    @XmlAttribute(name = "type")
    private String type;

    @XmlAttribute(name = "CollectMode")
    private String collectMode;

    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "southName")
    private String southName;

    @XmlAttribute(name = "model")
    private String model;

    @XmlAttribute(name = "PersistenceCache")
    private String persistenceCache;

    @XmlAttribute(name = "PersistenceType")
    private String persistenceType;

    @XmlAttribute(name = "PersistenceScript")
    private String persistenceScript;

    /**
     * MIB children become Mib objects and Command children become Command objects; they share one
     * list, in document order.
     */
    @XmlElements({
            @XmlElement(name = "MIB", type = Mib.class), @XmlElement(name = "Command", type = Command.class)
    })
    private List<AbstractCmdItem> items;

    @XmlAttribute(name = "filter")
    private String filter;

    /**
     * JAXB needs this no-argument constructor to create the object before it fills in the fields.
     */
    public ScriptItem()
    {}

    public ScriptItem(String type, String collectMode, String persistenceType)
    {
        this.type = type;
        this.collectMode = collectMode;
        this.persistenceType = persistenceType;
    }

    /**
     * The copy gets its own list, so adding to or removing from it does not change the original;
     * the Mib and Command objects in it are still shared. A null list becomes an empty list in the
     * copy.
     */
    @Override
    public ScriptItem clone() throws CloneNotSupportedException
    {
        ScriptItem scriptItem = (ScriptItem) super.clone();
        List<AbstractCmdItem> newItems = new ArrayList<AbstractCmdItem>();
        if (this.items != null)
        {
            newItems.addAll(items);
        }
        scriptItem.setItems(newItems);
        return scriptItem;
    }

    /**
     * collectItem must not be null. Example: an SNMP script named "ifTable" with model "m1" yields
     * "ifTable:m1"; if both name and model are empty, the key is the collect item's name.
     */
    public String getScriptItemKey(CollectItem collectItem)
    {
        String ciName = collectItem.getName();
        // When only one of name or model is null, string concatenation writes "null" into the key,
        // as in "null:m1".
        String key = name + ":" + model;
        // A null collectMode does not equal CLI ignoring case, so it takes this non-CLI branch.
        if (!CollectMode.CLI.toString().equalsIgnoreCase(collectMode))
        {
            if (StringUtils.isEmpty(name) && StringUtils.isEmpty(model))
            {
                return ciName;
            }
        }
        else
        {
            String resultFileName = collectItem.getResultFileName();
            if (resultFileName != null && resultFileName.isEmpty() == false)
            {
                try
                {
                    // valueOf throws NullPointerException for a null persistenceType and
                    // IllegalArgumentException for text that matches no constant; both go to the
                    // catch below.
                    PersistenceType tmpPersistencetype = PersistenceType.valueOf(persistenceType);
                    key = resultFileName + tmpPersistencetype.getValue();
                }
                catch (IllegalArgumentException | NullPointerException e)
                {
                    // Appends the raw persistenceType text instead. Example: result file "out"
                    // with a type "X" that matches no constant gives "outX", and a null type gives
                    // "outnull".
                    key = resultFileName + persistenceType;
                }
            }
            else
            {
                // In CLI mode without a result file name, the key comes from name and model, as in
                // the non-CLI branch.
                if (StringUtils.isEmpty(name) && StringUtils.isEmpty(model))
                {
                    return ciName;
                }
            }
        }
        return key;
    }

    /**
     * 获取 type属性值
     *
     * @return 返回 type。
     */

    public String getType()
    {
        return type;
    }

    /**
     * 设置 type属性值
     *
     * @param type
     *            type的值。
     */

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * 获取 collectMode属性值
     *
     * @return 返回 collectMode。
     */

    public String getCollectMode()
    {
        return collectMode;
    }

    /**
     * 设置 collectMode属性值
     *
     * @param collectMode
     *            collectMode的值。
     */

    public void setCollectMode(String collectMode)
    {
        this.collectMode = collectMode;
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
     * 获取 southName属性值
     *
     * @return 返回 southName。
     */

    public String getSouthName()
    {
        return southName;
    }

    /**
     * 设置 southName属性值
     *
     * @param southName
     *            southName的值。
     */

    public void setSouthName(String southName)
    {
        this.southName = southName;
    }

    /**
     * 获取 model属性值
     *
     * @return 返回 model。
     */

    public String getModel()
    {
        return model;
    }

    /**
     * 设置 model属性值
     *
     * @param model
     *            model的值。
     */

    public void setModel(String model)
    {
        this.model = model;
    }

    /**
     * 获取 persistenceCache属性值
     *
     * @return 返回 persistenceCache。
     */

    public String getPersistenceCache()
    {
        return persistenceCache;
    }

    /**
     * 设置 persistenceCache属性值
     *
     * @param persistenceCache
     *            persistenceCache的值。
     */

    public void setPersistenceCache(String persistenceCache)
    {
        this.persistenceCache = persistenceCache;
    }

    /**
     * 获取 persistenceType属性值
     *
     * @return 返回 persistenceType。
     */

    public String getPersistenceType()
    {
        return persistenceType;
    }

    /**
     * 设置 persistenceType属性值
     *
     * @param persistenceType
     *            persistenceType的值。
     */

    public void setPersistenceType(String persistenceType)
    {
        this.persistenceType = persistenceType;
    }

    /**
     * 获取 persistenceScript属性值
     *
     * @return 返回 persistenceScript。
     */

    public String getPersistenceScript()
    {
        return persistenceScript;
    }

    /**
     * 设置 persistenceScript属性值
     *
     * @param persistenceScript
     *            persistenceScript的值。
     */

    public void setPersistenceScript(String persistenceScript)
    {
        this.persistenceScript = persistenceScript;
    }

    /**
     * 获取 items属性值
     *
     * @return items
     */

    public List<AbstractCmdItem> getItems()
    {
        return items;
    }

    /**
     * 设置 items属性值
     *
     * @param items
     *            items的值。
     */

    public void setItems(List<AbstractCmdItem> items)
    {
        this.items = items;
    }

    /**
     * 获取 filter属性值
     *
     * @return 返回 filter。
     */

    public String getFilter()
    {
        return filter;
    }

    /**
     * 设置 filter属性值
     *
     * @param filter
     *            filter的值。
     */

    public void setFilter(String filter)
    {
        this.filter = filter;
    }

}
