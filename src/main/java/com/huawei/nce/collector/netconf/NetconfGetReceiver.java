/*
 * Turns NETCONF collection tasks into queued get requests. initialize stores the parser connector
 * and creates a fresh request holder. start launches the shared request scheduler, SSH session and
 * connection singletons, then submits a task processor built with that same holder. Each update
 * converts the task's instances into NeResInstance objects, builds one get XML per metric group,
 * and offers one request per group and instance to the holder's queue. initialize must run before
 * start or update, because both read the fields it sets.
 */
package com.huawei.nce.collector.netconf;

import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.model.EnumModelType;
import com.huawei.nce.collector.common.model.EnumVendor;
import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.service.NetconfReqScheduler;
import com.huawei.nce.collector.common.netconf.util.NetconfConnectionUtil;
import com.huawei.nce.collector.common.ssh.util.SshSessionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.netconf.model.NeModel;
import com.huawei.nce.collector.netconf.model.NeResInstance;
import com.huawei.nce.collector.netconf.model.NeResource;
import com.huawei.nce.collector.netconf.model.NeResourceItem;
import com.huawei.nce.collector.netconf.model.NetConfProtocolParam;
import com.huawei.nce.collector.netconf.model.NetConfTransportParam;
import com.huawei.nce.collector.netconf.model.NetconfGetReqParam;
import com.huawei.nce.collector.netconf.model.NetconfNeModel;
import com.huawei.nce.collector.netconf.model.NetconfNeResInstance;
import com.huawei.nce.collector.netconf.model.NetconfNeResource;
import com.huawei.nce.collector.netconf.model.NetconfNeResourceItem;
import com.huawei.nce.collector.netconf.model.NetconfTaskInstance;
import com.huawei.nce.collector.netconf.model.NetconfTaskScheduler;
import com.huawei.nce.collector.netconf.model.SnmpProtocolParam;
import com.huawei.nce.collector.netconf.service.NetconfTaskProcessor;
import com.huawei.nce.collector.netconf.service.NetconfTaskService;
import com.huawei.nce.collector.netconf.util.NetconfReqParamTranslater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NetconfGetReceiver implements CollectorDataReceiver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfGetReceiver.class);

    /**
     * Static, so every instance of this receiver shares its one worker thread; stop cancels a
     * processor but leaves this executor running.
     */
    private static final ExecutorService TASK_PROCESSOR = Executors.newSingleThreadExecutor();

    private DataParserPoolConnector dataParserPoolConnector;

    /**
     * Created in initialize and handed to the processor in start; update offers requests into its
     * queue, so both sides work on the same object.
     */
    private NetconfTaskScheduler netconfTaskScheduler;

    /**
     * Kept so stop can cancel the submitted processor; it is null before start and after stop.
     */
    private Future<?> processorFuture;

    @Override
    public void initialize(Map<String, String> paramsMap, DataParserPoolConnector connector)
            throws TaskRunException {
        dataParserPoolConnector = connector;
        netconfTaskScheduler = new NetconfTaskScheduler();
        LOGGER.info("NetconfGetReceiver initialize!");
    }

    @Override
    public void start() throws TaskRunException {
        // The three singletons are started before the processor is submitted, so they are already
        // running when it begins.
        NetconfReqScheduler.getIns().start();
        SshSessionUtil.getIns().start();
        NetconfConnectionUtil.getIns().start();
        NetconfTaskProcessor netconfTaskProcessor = new NetconfTaskProcessor(dataParserPoolConnector, netconfTaskScheduler);
        Future<?> future = TASK_PROCESSOR.submit(netconfTaskProcessor);
        processorFuture = future;
        if (future.isDone()) {
            LOGGER.info("Submit netconf task processor successfully.");
        }
        LOGGER.info("NetconfGetReceiver start!");
    }

    @Override
    public void stop() throws TaskRunException {
        if (processorFuture != null) {
            // cancel(true) interrupts the worker thread if the processor is running; clearing the
            // field makes a second stop do nothing.
            processorFuture.cancel(true);
            processorFuture = null;
        }
        LOGGER.info("NetconfGetReceiver stop!");
    }

    @Override
    public Map<String, Long> getStatistics() {
        return null;
    }

    @Override
    public <T> void update(T notifyObject) throws TaskRunException {
        // Notifications of any other type are ignored without logging.
        if (!(notifyObject instanceof NetconfTaskInstance)) {
            return;
        }
        NetconfTaskInstance netconfFlumeTaskInstance = (NetconfTaskInstance) notifyObject;
        List<NetconfNeResInstance> netconfNeResInstances = netconfFlumeTaskInstance.getNetconfNeResInstances();
        // Converted once, then reused for every metric group below.
        List<NeResInstance> neResInstances = convertNeResInstancesParam(netconfNeResInstances);
        EnumModelType modelType = EnumModelType.YANG;
        Map<String, List<String>> metricMap = netconfFlumeTaskInstance.getMetricMap();
        // Vendor, type and version come only from the first instance and are used for the whole
        // task, so the list needs at least one element or get(0) throws.
        NetconfNeModel netconfNeModel = netconfNeResInstances.get(0).getNetconfNeModel();
        // Upper-casing with Locale.ENGLISH keeps the enum lookup independent of the default
        // locale, where "i" could otherwise become a dotted capital; a name with no matching
        // EnumVendor constant makes valueOf throw IllegalArgumentException.
        EnumVendor vendor = EnumVendor.valueOf(netconfNeModel.getNeVendor().toUpperCase(Locale.ENGLISH));
        String neType = netconfNeModel.getNeType();
        String neNersion = netconfNeModel.getNeVersion();
        // Called before metricMap is iterated, with the model type fixed to YANG.
        NeMetricMgr.getInstance().getMappingExts(modelType, metricMap, vendor, neType, neNersion);

        NetconfTaskService netconfTaskService = new NetconfTaskService();

        // With 2 metric groups and 3 instances, 6 requests are queued; each group's get XML is
        // built once and shared by its 3 requests.
        for (Map.Entry<String, List<String>> metricGroup : metricMap.entrySet()) {
            String netconfGetXml = netconfTaskService.createNetconfGetXml(metricGroup.getKey(), metricGroup.getValue());
            for (NeResInstance neResInstance : neResInstances) {
                NetconfReqParam netconfReqParam = NetconfReqParamTranslater.translateNeRes2NetconfReqParam(
                        neResInstance, netconfGetXml);

                NetconfGetReqParam netconfGetReqParam = new NetconfGetReqParam();
                netconfGetReqParam.setNetconfReqParam(netconfReqParam);
                netconfGetReqParam.setMetricGroupName(metricGroup.getKey());
                boolean offerResult = netconfTaskScheduler.getAllGetRequestParam().offer(netconfGetReqParam);
                // A failed offer is only logged, and the loop goes on with the remaining requests.
                if(!offerResult){
                    LOGGER.error("failed to add netconf get request to queue");
                }
            }
        }
    }

    /**
     * Converts each instance field by field and keeps list order; the SNMP part is always a new
     * SnmpProtocolParam with its fields unset.
     */
    private List<NeResInstance> convertNeResInstancesParam(List<NetconfNeResInstance> netconfNeResInstances) {
        List<NeResInstance> neResInstancesList = new ArrayList<>(netconfNeResInstances.size());
        for (NetconfNeResInstance netconfNeResInstance : netconfNeResInstances) {
            NeResInstance neResInstance = new NeResInstance();
            // Here and in the other converters, extendData maps are passed by reference, so the
            // source and the new object share the same map.
            neResInstance.setExtendData(netconfNeResInstance.getExtendData());
            NeResource neResource = convert2NeResource(netconfNeResInstance.getNetconfNeResource());
            neResInstance.setNeResource(neResource);
            NetConfProtocolParam netConfProtocolParam = convert2NetConfProtocolParam(netconfNeResInstance.getNetConfParam());
            neResInstance.setNetConfParam(netConfProtocolParam);
            neResInstance.setSnmpParam(new SnmpProtocolParam());
            NeModel neModel = convert2NeModel(netconfNeResInstance.getNetconfNeModel());
            neResInstance.setNeModel(neModel);

            neResInstancesList.add(neResInstance);
        }
        return neResInstancesList;
    }

    /**
     * Copies all eight fields one by one; the model passed in must not be null, since nothing here
     * checks it.
     */
    private NeModel convert2NeModel(NetconfNeModel netconfNeModel) {
        NeModel neModel = new NeModel();
        neModel.setExtendData(netconfNeModel.getExtendData());
        neModel.setGroupID(netconfNeModel.getGroupID());
        neModel.setId(netconfNeModel.getId());
        neModel.setIp(netconfNeModel.getIp());
        neModel.setNeName(netconfNeModel.getNeName());
        neModel.setNeType(netconfNeModel.getNeType());
        neModel.setNeVendor(netconfNeModel.getNeVendor());
        neModel.setNeVersion(netconfNeModel.getNeVersion());
        return neModel;
    }

    /**
     * Only port, psKey and username are carried over; setPsKey stores its own clone of the array
     * it receives.
     */
    private NetConfProtocolParam convert2NetConfProtocolParam(NetConfTransportParam netConfParam) {
        NetConfProtocolParam netConfProtocolParam = new NetConfProtocolParam();
        netConfProtocolParam.setPort(netConfParam.getPort());
        netConfProtocolParam.setPsKey(netConfParam.getPsKey());
        netConfProtocolParam.setUsername(netConfParam.getUsername());
        return netConfProtocolParam;
    }

    private NeResource convert2NeResource(NetconfNeResource netconfNeResource) {
        // A missing resource stays null in the result instead of becoming an empty NeResource.
        if (netconfNeResource == null) {
            return null;
        }
        NeResource neResource = new NeResource();
        neResource.setNeResourceType(netconfNeResource.getNeResourceType());
        List<NeResourceItem> neResourceItemList = convert2NeResourceItem(netconfNeResource.getNeResourceValues());
        neResource.setNeResourceValues(neResourceItemList);

        return neResource;
    }

    private List<NeResourceItem> convert2NeResourceItem(List<NetconfNeResourceItem> netconfNeResourceItemList) {
        // A null list becomes Collections.emptyList(), which is immutable, so later adds to that
        // NeResource's values throw UnsupportedOperationException.
        if (netconfNeResourceItemList == null) {
            return Collections.emptyList();
        }
        List<NeResourceItem> neResourceItemList = new ArrayList<>(netconfNeResourceItemList.size());
        for (NetconfNeResourceItem netconfNeResourceItem : netconfNeResourceItemList) {
            NeResourceItem neResourceItem = new NeResourceItem();
            neResourceItem.setExtendData(netconfNeResourceItem.getExtendData());
            neResourceItem.setResKeyMap(netconfNeResourceItem.getResKeyMap());
            neResourceItem.setResName(netconfNeResourceItem.getResName());
            neResourceItem.setResUUID(netconfNeResourceItem.getResUUID());
            neResourceItemList.add(neResourceItem);
        }
        return neResourceItemList;
    }
}
