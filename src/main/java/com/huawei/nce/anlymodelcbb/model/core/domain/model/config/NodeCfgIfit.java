/*
 * Holds per-node configuration with an enabled flag, a node id and a lazily loaded list of
 * InstanceCfgIfit members, matched by instance name. NodeCfgIfitMemberLoader fills the list.
 * addInstanceIfAbsent and delInstance change it, and these are the two methods named in the
 * OneToMany mapping. NodeCfgIfitInterceptor intercepts them so that members are loaded first and
 * the change is recorded. Before an add or a delete, the interceptor calls needInitNewInstance or
 * checkDelInstance.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.OneToMany;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@Entity
public class NodeCfgIfit extends NodeCfg {
    @Property
    private Boolean enabled;

    @Property
    private String ifitNodeId;

    @OneToMany(type = InstanceCfgIfit.class, addMethodName = "addInstanceIfAbsent",
            delMethodName = "delInstance")
    private List<InstanceCfgIfit> instances;

    /**
     * NodeCfgIfit.
     *
     * @param measurable param
     */
    public NodeCfgIfit(Measurable measurable) {
        super(measurable);
    }

    /**
     * Returns a copy so that callers cannot change the backing list. A null or empty list yields
     * Collections.emptyList(), which rejects writes.
     */
    public List<InstanceCfgIfit> getReadableInstances() {
        if (CollectionUtil.isEmpty(instances)) {
            return Collections.emptyList();
        }
        return new LinkedList<>(instances);
    }

    public void delInstance(InstanceCfgIfit instanceCfgIfit) {
        // Matches on instance name only, so every entry with that name is removed, not just the
        // object passed in.
        instances.removeIf(key ->
                AnlyObjectUtils.equals(key.getInstanceName(), instanceCfgIfit.getInstanceName()));
    }

    public Boolean checkDelInstance(InstanceCfgIfit instanceCfgIfit) {
        return instances.stream().anyMatch(key ->
                AnlyObjectUtils.equals(key.getInstanceName(), instanceCfgIfit.getInstanceName()));
    }

    /**
     * Creates nothing. It returns the entry whose name matches, which the interceptor has already
     * appended when needInitNewInstance returned true. With no match, get() throws
     * NoSuchElementException.
     */
    public InstanceCfgIfit addInstanceIfAbsent(String instanceName) {
        return instances.stream().filter(key ->
                AnlyObjectUtils.equals(key.getInstanceName(), instanceName)).findAny().get();
    }

    public Boolean needInitNewInstance(String instanceName) {
        return !instances.stream().anyMatch(key ->
                AnlyObjectUtils.equals(key.getInstanceName(), instanceName));
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getIfitNodeId() {
        return ifitNodeId;
    }

    public void setIfitNodeId(String ifitNodeId) {
        this.ifitNodeId = ifitNodeId;
    }

    /**
     * Package-private and used by the interceptor and the loader in this package. A null value
     * means that members have not been loaded yet.
     */
    List<InstanceCfgIfit> getInstances() {
        return instances;
    }

    void setInstances(List<InstanceCfgIfit> instances) {
        this.instances = instances;
    }
}
