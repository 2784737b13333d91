/*
 * JAXB-bound model of a Script element, whose attributes describe how a script's results are
 * collected and persisted and whose MIB and Command children become one ordered list of command
 * items. getScriptItemKey derives the key under which a script is stored for a given collect item.
 * clone gives a copy whose command list can be changed without touching the original.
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

/**
 * 设备脚本类<br>
 * PersistenceType 执行结果的持久化位置：db txt<br>
 * PersistenceScript 后置处理Script方法<br>
 * southName 南向处理类名称<br>
 * name 产品脚本名称<br>
 * model 型号<br>
 * items 脚本命令<br>
 * 保存产品的脚本，采集命令序列生成后如何访问网元的相关属性等<br>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Script")
public class ScriptItem implements Cloneable {

    @XmlAttribute(name = "type")
    private String type;

    /**
     * Compared case-insensitively with CollectMode.CLI in getScriptItemKey; any other value, null
     * included, takes the name:model branch.
     */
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

    /**
     * getScriptItemKey reads this as a PersistenceType constant name such as TXT, not as its
     * suffix value.
     */
    @XmlAttribute(name = "PersistenceType")
    private String persistenceType;

    @XmlAttribute(name = "PersistenceScript")
    private String persistenceScript;

    /**
     * MIB elements become Mib objects and Command elements become Command objects, kept in one
     * list in document order.
     */
    @XmlElements({
        @XmlElement(name = "MIB", type = Mib.class), @XmlElement(name = "Command", type = com.huawei.nce.cimgr.item.Command.class)})
    private List<AbstractCmdItem> items;

    /**
     * No-argument constructor that JAXB needs to create instances while unmarshalling.
     */
    public ScriptItem() {

    }

    public ScriptItem(String type, String collectMode, String persistenceType) {
        this.type = type;
        this.collectMode = collectMode;
        this.persistenceType = persistenceType;
    }

    @Override
    public ScriptItem clone() throws CloneNotSupportedException {
        // super.clone copies every field, so until the list is replaced below, the copy shares the
        // original items list.
        ScriptItem scriptItem = (ScriptItem) super.clone();
        // The new list holds the same command item objects, so adding or removing entries in the
        // clone leaves the original list alone while the items themselves stay shared; a null list
        // becomes an empty one.
        List<AbstractCmdItem> newItems = new ArrayList<AbstractCmdItem>();
        if(items != null) {
            newItems.addAll(items);
        }
        scriptItem.setItems(newItems);
        return scriptItem;
    }

    /**
     * 获取map中ScriptItem的key值
     * collectMode为CLI下，如果采集子项的resultFileName不为空，则使用resultFileName加PersistenceType对应的后缀作为key值，
     * resultFileName的优先级高于name:model.
     * 其他情况使用name:model作为key值，name和model均为空时使用采集子项名
     */
    public String getScriptItemKey(CollectItem collectItem) {
        String ciName = collectItem.getName();
        // String concatenation turns a missing part into the text null, so name ne with no model
        // gives ne:null.
        String key = name + ":" + model;
        // Non-CLI modes ignore resultFileName; only when name and model are both empty does the
        // collect item name become the key.
        if(!CollectMode.CLI.toString().equalsIgnoreCase(collectMode)) { // collectMode非CLI下，则使用name:model作为key值
            if(StringUtils.isEmpty(name) && StringUtils.isEmpty(model)) {
                key = ciName;
            }
            return key;
        }

        // collectMode为CLI下，如果采集子项的resultFileName不为空，则使用resultFileName加PersistenceType对应的后缀作为key值，
        // resultFileName的优先级高于name:model.

        String resultFileName = collectItem.getResultFileName();
        if(resultFileName != null && !resultFileName.isEmpty()) {
            try {
                // valueOf matches the constant name: resultFileName cpu with persistenceType TXT
                // gives cpu.txt, and with JSON gives cpu.snmp.
                PersistenceType tmpPersistencetype = PersistenceType.valueOf(persistenceType);
                key = resultFileName + tmpPersistencetype.getValue(); // 优先使用resultFileName
            } catch(IllegalArgumentException | NullPointerException e) {
                // An unknown name throws IllegalArgumentException and a null one
                // NullPointerException; the raw text is then appended, so PARQUET gives
                // cpuPARQUET.
                key = resultFileName + persistenceType; // 适配新增枚举，加工key时，未识别枚举
            }
            return key;
        }

        // CLI without a resultFileName falls back to the same name:model rule as the other modes.
        if(StringUtils.isEmpty(name) && StringUtils.isEmpty(model)) {
            key = ciName;
        }
        return key;
    }

    /**
     * @return 返回 type。
     */
    public String getType() {
        return type;
    }

    /**
     * @param type 对type赋值。
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return 返回 collectMode。
     */
    public String getCollectMode() {
        return collectMode;
    }

    /**
     * @param collectMode 对collectMode赋值。
     */
    public void setCollectMode(String collectMode) {
        this.collectMode = collectMode;
    }

    /**
     * @return 返回 name。
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 对name赋值。
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return 返回 southName。
     */
    public String getSouthName() {
        return southName;
    }

    /**
     * @param southName 对southName赋值。
     */
    public void setSouthName(String southName) {
        this.southName = southName;
    }

    /**
     * @return 返回 model。
     */
    public String getModel() {
        return model;
    }

    /**
     * @param model 对model赋值。
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @return 返回 persistenceCache。
     */
    public String getPersistenceCache() {
        return persistenceCache;
    }

    /**
     * @param persistenceCache 对persistenceCache赋值。
     */
    public void setPersistenceCache(String persistenceCache) {
        this.persistenceCache = persistenceCache;
    }

    /**
     * @return 返回 persistenceType。
     */
    public String getPersistenceType() {
        return persistenceType;
    }

    /**
     * @param persistenceType 对persistenceType赋值。
     */
    public void setPersistenceType(String persistenceType) {
        this.persistenceType = persistenceType;
    }

    /**
     * @return 返回 persistenceScript。
     */
    public String getPersistenceScript() {
        return persistenceScript;
    }

    /**
     * @param persistenceScript 对persistenceScript赋值。
     */
    public void setPersistenceScript(String persistenceScript) {
        this.persistenceScript = persistenceScript;
    }

    /**
     * @return 返回 items。
     */
    public List<AbstractCmdItem> getItems() {
        return items;
    }

    /**
     * @param items 对items赋值。
     */
    public void setItems(List<AbstractCmdItem> items) {
        this.items = items;
    }

}
