/*
 * Base class for background workers that act on a batch of monitor instances. It keeps the batch,
 * application name and persistence type given to its constructor, and it is typed to return a
 * WorkResult with one WorkDetail row per MonitorInstanceResource. Subclasses read the batch in
 * their background method and use convertToNeInstanceInfo to build the NE-side instance objects
 * they send.
 */
package com.huawei.nce.analyzer.collectoradapter.work;

import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.nce.analyzer.collectoradapter.model.CommunicateParam;
import com.huawei.nce.analyzer.collectoradapter.model.ExtendBO;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.NeResInstance;
import com.huawei.nce.analyzer.collectoradapter.model.NeResource;
import com.huawei.nce.analyzer.collectoradapter.model.NeResourceItem;
import com.huawei.nce.analyzer.collectoradapter.model.WorkDetail;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.util.NeInfoUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实例相关的work
 */
public abstract class MonitorInstanceWorker extends
        AbstractWorker<WorkResult<MonitorInstanceResource>, WorkDetail<MonitorInstanceResource>> {
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorInstanceWorker.class);
    private static final long serialVersionUID = 5012345169568430234L;
    // 最大监控时间
    public static final int MAX_TIME = 60 * 60;
    // 应用名称
    protected String appName;
    // 设置当前实例对象的持久化的方式
    protected MetricDto.PersistentTypeEnum persistentType;
    /**
     * The batch is stored as the reference the caller passed in, so changes made to that list
     * outside the worker are seen here too.
     */
    protected List<MonitorInstanceResource> deloyerInstances;

    /**
     * MonitorInstanceWorker的构造函数
     *
     * @param workerName worker名称
     * @param deloyerInstances 待处理的监控实例
     * @param appName 应用名称
     * @param persistentType 持久化方式
     */
    public MonitorInstanceWorker(String workerName, final List<MonitorInstanceResource> deloyerInstances,
            final String appName, final MetricDto.PersistentTypeEnum persistentType) {
        super(workerName);
        this.appName = appName;
        this.persistentType = persistentType;
        this.deloyerInstances = deloyerInstances;
    }

    /**
     * 将监控实例对象转换为南向实例对象
     *
     * @param resource 监控实例对象
     * @return NeResInstance 南向实例对象
     */
    public NeResInstance convertToNeInstanceInfo(MonitorInstanceResource resource) {
        // Each NE instance built here starts with exactly one resource item taken from the
        // resource's uuid, name and key map. Callers may add more items later.
        NeResourceItem resItem = new NeResourceItem(resource.getUuid(), resource.getResName(),
                resource.getResKeyMap());
        NeResource neResource = new NeResource();
        neResource.addNeResourceItem(resItem);
        neResource.setNeResourceType(resource.getResType());
        // The CLI parameter object is always created, so the resulting NE instance never has a
        // null CLI parameter. When extendBO is null, the object keeps its default field values.
        CommunicateParam cliParam = new CommunicateParam();
        ExtendBO extendBO = resource.getExtendBO();
        if (null != extendBO) {
            cliParam.setPort(extendBO.getPort());
            cliParam.setType(extendBO.getType());
            cliParam.setPsKey(extendBO.getPsKey());
            cliParam.setUsername(extendBO.getUsername());
            cliParam.setSslSwitch(extendBO.isSslSwitch());
        } else {
            LOGGER.error("Extend bo is null, cliparam will use null");
        }
        NeResInstance neInstance = new NeResInstance();
        // The NE model comes from NeInfoUtils, and its id is what DeleteInstanceWorker compares
        // against the resource NE UUID when merging.
        neInstance.setNeModel(NeInfoUtils.getNeModel(resource));
        neInstance.setNeResource(neResource);
        neInstance.setCliParam(cliParam);
        return neInstance;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public MetricDto.PersistentTypeEnum getPersistentType() {
        return this.persistentType;
    }

    public void setPersistentType(MetricDto.PersistentTypeEnum persistentType) {
        this.persistentType = persistentType;
    }
}
