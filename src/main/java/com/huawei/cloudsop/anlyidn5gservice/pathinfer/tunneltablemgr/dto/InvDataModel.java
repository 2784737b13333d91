package com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serializable transfer object holding one action, owner, resource type and data type, plus a list
 * of record maps that share those values.
 */
public class InvDataModel implements Serializable {
    /**
     * 序列化 UID
     */
    private static final long serialVersionUID = -6020606466746077483L;

    /**
     * action
     */
    private String action;

    /**
     * 拥有者的GUID
     */
    private String owner;

    /**
     * 资源类型
     */
    private String resType;

    /**
     * 数据类型
     */
    private String dataType;

    /**
     * 资源数据
     */
    private List<Map<String, Object>> datas = new ArrayList<>();

    /**
     * Instantiates a new Inv data model.
     *
     * @param action  action
     * @param owner   拥有者 UUID
     * @param resType 资源类型
     * @param dataType 数据类型
     */
    public InvDataModel(String action, String owner, String resType, String dataType) {
        this.action = action;
        this.owner = owner;
        this.resType = resType;
        this.dataType = dataType;
    }

    /**
     * Sets action.
     *
     * @param action the action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Sets owner.
     *
     * @param owner the owner
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Sets res type.
     *
     * @param resType the res type
     */
    public void setResType(String resType) {
        this.resType = resType;
    }

    /**
     * Sets data type.
     *
     * @param dataType the data type
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Sets datas.
     *
     * @param datas the datas
     */
    public void setDatas(List<Map<String, Object>> datas) {
        // Stores the given list itself, not a copy, so later changes made through the caller's
        // reference show up here. Passing null replaces the default empty list with null.
        this.datas = datas;
    }

    /**
     * Gets action.
     *
     * @return the action
     */
    public String getAction() {
        return action;
    }

    /**
     * Gets owner.
     *
     * @return the owner
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Gets res type.
     *
     * @return the res type
     */
    public String getResType() {
        return resType;
    }

    /**
     * Gets data type.
     *
     * @return the data type
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * Gets datas.
     *
     * @return the datas
     */
    public List<Map<String, Object>> getDatas() {
        // Returns the live list, so callers can add records to it directly. It starts empty, not
        // null, unless setDatas stored null.
        return datas;
    }
}
