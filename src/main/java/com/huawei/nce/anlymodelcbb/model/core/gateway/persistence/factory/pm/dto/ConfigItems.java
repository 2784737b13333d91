/*
 * Holds the config properties to create, modify and delete, each as its own list. All three lists
 * start as empty linked lists, so a new instance counts as all empty.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

import com.google.common.collect.Lists;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.List;

public class ConfigItems {
    private List<ConfigProperties> create = Lists.newLinkedList();

    private List<ConfigProperties> modify = Lists.newLinkedList();

    private List<ConfigProperties> delete = Lists.newLinkedList();

    /**
     * True only when all three lists are empty. For example, a single entry in modify makes it
     * false even when create and delete are empty.
     */
    public boolean allEmpty() {
        return AnlyCollectionUtils.isEmpty(create) &&
                AnlyCollectionUtils.isEmpty(modify) &&
                AnlyCollectionUtils.isEmpty(delete);
    }

    /**
     * The getters return the live lists, so callers can add entries in place without a setter.
     */
    public List<ConfigProperties> getCreate() {
        return create;
    }

    public List<ConfigProperties> getModify() {
        return modify;
    }

    public List<ConfigProperties> getDelete() {
        return delete;
    }

    public void setCreate(List<ConfigProperties> create) {
        this.create = create;
    }

    public void setModify(List<ConfigProperties> modify) {
        this.modify = modify;
    }

    public void setDelete(List<ConfigProperties> delete) {
        this.delete = delete;
    }
}
