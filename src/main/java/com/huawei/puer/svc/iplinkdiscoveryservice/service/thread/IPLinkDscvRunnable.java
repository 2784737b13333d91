/*
 * Runs one IP link discovery task. The task's status is marked running, and each layer-3 network
 * element's IP ports are grouped by network address. Each element is then compared with every
 * element processed before it. Two ports form a link when they share a network address and the
 * same subnet, and when each appears, with matching IP and MAC, in the other port's ARP table.
 * Found links get IDs from the ID service. Links on a shared port or a user-imported port are
 * split off as abnormal, and both sets are written to inventory. setTask must be called before
 * run. The instance fields hold per-run state, and clear resets them when run exits. A timeout
 * takes effect only at the next checkThread call.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.service.thread;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.iplinkdiscoveryservice.cache.RedisCache;
import com.huawei.puer.svc.iplinkdiscoveryservice.common.TaskStatusEnum;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.AbnormalTopologyLinkEntity;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.Arp;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.MEEntity;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.MELinkPTPEntity;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.MEModel;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.PTPEntity;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.PTPModel;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.TopologyLinkEntity;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvParam;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvResult;
import com.huawei.puer.svc.iplinkdiscoveryservice.pojo.IPLinkDscvStatus;
import com.huawei.puer.svc.iplinkdiscoveryservice.remote.IDGenClient;
import com.huawei.puer.svc.iplinkdiscoveryservice.remote.InvDataClient;
import com.huawei.puer.svc.iplinkdiscoveryservice.util.NWCalculateUtil;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.puer.framework.base.thread.SQMExecutors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * ip链路发现类，用于链路发现和计算子任务重
 */
public class IPLinkDscvRunnable implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(IPLinkDscvRunnable.class);

    /**
     * Divisor that turns elapsed milliseconds into seconds for the final log, e.g. 2500 ms becomes
     * 2.5 s.
     */
    private static final double ONE_THOUSANDS = 1000.0;

    /**
     * Source of the parameters and status and target of progress updates; set by setTask and
     * dereferenced by run without a null check.
     */
    private LLCTask<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> task;

    /**
     * Its task status is set to "Idle" and its task entry removed by clear at the end of every
     * run.
     */
    @Autowired
    private RedisCache cache;

    @Autowired
    private InvDataClient invDataClient;

    @Autowired
    private IDGenClient idGenClient;

    /**
     * Copied from the task in setTask; used only in log messages.
     */
    private String taskId;

    /**
     * Set by timeout() and read and reset by checkThread, so a timeout interrupts work only at the
     * points where checkThread is called, never inside a remote call.
     */
    @JsonProperty("isTimeout")
    private boolean isTimeout;

    /**
     * Elements already handled in this run, each with its port map. Every new element is compared
     * with all entries, so n elements cost n(n-1)/2 pair checks.
     */
    private final List<MELinkPTPEntity> CALCULATE_MELINK_PTPLIST = new ArrayList<>();

    /**
     * Receives the UUID of each element whose ports went through link calculation; emptied by
     * clear.
     */
    private final Set<String> CALC_ME_UUID_SET = new HashSet<>(0);

    /**
     * Set when calcTopologyLink finds the task in "Deleting" state. run, calc and
     * initCalculateList return early on it, so a removed task is never marked finished.
     */
    private boolean isDeleted;

    /**
     * 设置任务.
     *
     * @param task 任务
     */
    public void setTask(LLCTask<IPLinkDscvParam, IPLinkDscvStatus, IPLinkDscvResult> task) {
        this.task = task;
        this.taskId = task.getTaskId();
    }


    @Override
    public void run() {
        long taskStartTime = System.currentTimeMillis();
        LOGGER.warn("@@@@@@@@@@@@ Start IP link Discovery @@@@@@@@@@@@");
        IPLinkDscvStatus status = null;

        // If the status cannot be read, nothing can be written back, so only the shared state is
        // reset before returning.
        try {
            status = task.getStatus();
            if (status == null) {
                throw new LLCException("task status is null", LLCECode.WRONG_TASK_STATUS);
            }
        } catch (LLCException | ServiceException e) {
            LOGGER.error("IPLinkDscvRunnable run() get status happend error, the trace is: ", e);
            this.clear();
            return;
        }

        try {
            // Sets progress 0 and RUNNING before any work, so an observer sees the task as started
            // even if the next step fails.
            before(status);

            // if the task has been deleted,remove task record and return. Only the status is "Deleting", do it.
            if (TaskStatusEnum.DELETING.getValue().equals(status.getStatus())) {
                // Returning here still runs the finally block, so cache and fields are reset for a
                // deleted task as well.
                task.remove();
                return;
            }
            // if the task has been timeout, throw a exception and the exeception message is "the task is timeout"
            checkThread();
            // Throws LLCException when a timeout or a missing status is detected, which lands in
            // the first catch below.
            calc();
            if (isDeleted) {
                return;
            }
            after(status);

        } catch (LLCException exp) {
            status.setStatus(TaskStatusEnum.ERROR.getValue());
            final LLCECode errCode = exp.getERR_CODE();
            if (errCode != null) {
                status.setErrCode(exp.getERR_CODE().getValue());
            }
            try {
                task.updateStatus(status);
            } catch (ServiceException e) {
                LOGGER.error("update Status error");
            }

        } catch (ServiceException | IOException e) {
            LOGGER.error("IPLinkDscvRunnable run() task {} error", taskId);
            status.setStatus(TaskStatusEnum.ERROR.getValue());
            try {
                task.updateStatus(status);
            } catch (ServiceException e1) {
                LOGGER.error("update Status error", e1);
            }

        } finally {
            // clear the memory data and cache after do something
            this.clear();

            long lastTimeStamp = System.currentTimeMillis();
            double endTime = (lastTimeStamp - taskStartTime) / ONE_THOUSANDS;
            LOGGER.warn("@@@@@@@@@@@@ Finished IP link Discovery, Cost time {} s @@@@@@@@@@@@", endTime);
        }
    }

    /**
     * 超时操作.
     */
    public void timeout() {
        this.isTimeout = true;
    }

    /**
     * Clears the flag before throwing, so a later run on the same instance does not fail at once
     * on a stale timeout.
     */
    private void checkThread() throws LLCException {
        if (isTimeout) {
            this.isTimeout = false;
            throw new LLCException("task is timeout", LLCECode.LONG_PERIOD_TASK_TIMEOUT);
        }
    }

    /**
     * clear the memory data and cache
     */
    private void clear() {
        cache.setTaskStatus("Idle");
        cache.removeTask();
        CALCULATE_MELINK_PTPLIST.clear();
        CALC_ME_UUID_SET.clear();
        // Drops the element cache that initCalculateList filled with initCache.
        invDataClient.clearCache();
        isDeleted = false;
    }


    /**
     * Status write failures are only logged, so discovery goes on even when progress cannot be
     * saved.
     */
    private void before(IPLinkDscvStatus status) {
        status.setProgress(0);
        status.setStatus(TaskStatusEnum.RUNNING.getValue());
        try {
            task.updateStatus(status);
            task.clearEcho();
        } catch (ServiceException e) {
            LOGGER.error("update or clearEcho Status error", e);
        }
    }

    /**
     * Reached only when calc finished without deletion or exception; sets progress 100 and
     * FINISHED.
     */
    private void after(IPLinkDscvStatus status) {
        status.setProgress(100);
        status.setStatus(TaskStatusEnum.FINISHED.getValue());
        try {
            task.updateStatus(status);
        } catch (ServiceException e) {
            LOGGER.error("update or clearEcho Status error", e);
        }
    }

    /**
     * 链路计算.
     *
     * @throws ServiceException         service excption
     * @throws IOException              io excption
     * @throws LLCException             llc exception
     */
    private void calc() throws ServiceException, IOException, LLCException {
        // Need all UUIDs to calculate the result of {@link List<TopoLogyLinkEntity>}
        // The result of {@link List<TopoLogyLinkEntity>} needn't the sub progress of module, it needs only the whole progress of module
        List<TopologyLinkEntity> topologyLinkList = new ArrayList<>();
        // Progress moves 1, 10, 30, then 50 and 90 inside addTopologyLink when links exist, and
        // 100 in after.
        updateProgress(1);
        long beginInitTime = System.currentTimeMillis();
        // Fills topologyLinkList and may set isDeleted, which must be checked before any later
        // step touches the task.
        initCalculateList(topologyLinkList);
        if (isDeleted) {
            return;
        }
        long endInitTime = System.currentTimeMillis() - beginInitTime;
        LOGGER.warn("IPLinkDscvRunnable init calculate list finish. Time-consuming: {} milliseconds", endInitTime);
        updateProgress(10);
        // IDs are assigned before filtering, so the abnormal copies made by createAbnormalLink
        // carry the same UUID as the link they came from.
        calcUuid(topologyLinkList);
        updateProgress(30);
        // Abnormal links are removed from topologyLinkList in place, so addTopologyLink saves only
        // the remaining normal links.
        List<TopologyLinkEntity> abnormalLinks = filterAbnormalLinks(topologyLinkList);
        addTopologyLink(topologyLinkList);
        // Called even when no abnormal link was found, i.e. with an empty list.
        invDataClient.addAbnormalLinks(abnormalLinks);
    }

    /**
     * Re-reads the status each time instead of reusing the caller's object. A null status aborts
     * the run, while a failed write is only logged.
     */
    private void updateProgress(int progress) throws LLCException {
        try {
            IPLinkDscvStatus status = task.getStatus();
            if (status == null) {
                LOGGER.error("the task status is null!");
                throw new LLCException("the task status is null", LLCECode.WRONG_TASK_STATUS);
            }
            status.setProgress(progress);
            task.updateStatus(status);
        } catch (ServiceException e) {
            LOGGER.error("update or clearEcho Status error", e);
        }
    }

    private void initCalculateList(List<TopologyLinkEntity> topologyLinkList) throws ServiceException, IOException,
            LLCException {
        // A missing parameter leaves the list empty. The run still continues through calc and ends
        // FINISHED with no links.
        IPLinkDscvParam ipLinkDscvParam = task.getParam();
        if (ipLinkDscvParam == null) {
            LOGGER.error("The ipLinkDscvParam is null");
            return;
        }

        // Query the list of me model which has NwAddress
        List<MEModel> meList = invDataClient.getAllL3Ne();
        if (CollectionUtils.isEmpty(meList)) {
            LOGGER.error("Have no network element to discovery");
            return;
        }

        // Fills the client's element cache with the full element list before the per-element port
        // queries; clear empties it again.
        invDataClient.initCache(meList);

        for (MEModel meModel : meList) {
            String srcMeUuid = meModel.getUuid();
            // Query the port list which has ip address associated with the ME
            List<PTPModel> ptpList = new ArrayList<>(invDataClient.getL3Ports(srcMeUuid));
            LOGGER.warn("ME {} has {} ports to discover", srcMeUuid, ptpList.size());

            // Group port list by ipNetworkAddress
            Map<String, PTPEntity> melinkMap = this.calcNwAddr(ptpList);
            if (melinkMap.isEmpty()) {
                LOGGER.error("The ME {} not linked PTP", srcMeUuid);
                continue;
            }
            MEEntity meEntity = new MEEntity();
            meEntity.setUuid(srcMeUuid);
            meEntity.setLogicId(meModel.getLogicId());
            meEntity.setMeShowName(meModel.getMeShowName());
            MELinkPTPEntity meLinkPTPEntity = new MELinkPTPEntity();
            meLinkPTPEntity.setMeEntity(meEntity);
            meLinkPTPEntity.setPtpEntity(melinkMap);

            // Group Port by me
            this.calcTopologyLink(topologyLinkList, meLinkPTPEntity);
            if (isDeleted) {
                return;
            }
            CALC_ME_UUID_SET.add(srcMeUuid);

        }
    }

    private void calcTopologyLink(List<TopologyLinkEntity> topologyLinkList, MELinkPTPEntity meLinkPTPEntity) throws
            LLCException, ServiceException {
        // The status is checked before every element, so a deletion or timeout requested mid-run
        // is noticed between elements.
        IPLinkDscvStatus iPLinkDscvStatus = task.getStatus();
        if (iPLinkDscvStatus == null) {
            LOGGER.error("the task status is null.");
            throw new LLCException("the task status is null.", LLCECode.WRONG_TASK_STATUS);
        }

        // if the task has been deleted,remove task record and return. Only the status is "Deleting", do it.
        if (TaskStatusEnum.DELETING.getValue().equals(iPLinkDscvStatus.getStatus())) {
            task.remove();
            isDeleted = true;
            return;
        }

        // if the task has been timeout, throw a exception and the exeception message is "the task is timeout"
        this.checkThread();

        // At first there is no MELINK_PTPLIST, so skip to calculate the links.
        if (CALCULATE_MELINK_PTPLIST.size() == 0) {
            CALCULATE_MELINK_PTPLIST.add(meLinkPTPEntity);
            return;
        }
        LOGGER.warn("begin to calc {} {}", meLinkPTPEntity.getMeEntity().getMeShowName(),
                meLinkPTPEntity.getPtpEntity().values());
        for (MELinkPTPEntity mELinkPTP : CALCULATE_MELINK_PTPLIST) {
            // Calculate the relationship of a linked ME and another ME in meLinkPTPEntityList
            this.calcTopolologyLink(topologyLinkList, mELinkPTP, meLinkPTPEntity);
        }
        // Added only after the loop, so an element is never compared with itself through this
        // list.
        CALCULATE_MELINK_PTPLIST.add(meLinkPTPEntity);
    }

    /**
     * Calculate the relationship of these two MEs
     *
     * @param topologyLinkList list the discovered links are added to
     * @param mELinkPTP       already processed ME with its ports
     * @param meLinkPTPEntity ME with its ports being processed now
     */
    private void calcTopolologyLink(List<TopologyLinkEntity> topologyLinkList, MELinkPTPEntity mELinkPTP,
            MELinkPTPEntity meLinkPTPEntity) throws ServiceException, LLCException {
        MEEntity dstMEEntity = meLinkPTPEntity.getMeEntity();
        MEEntity meEntity = mELinkPTP.getMeEntity();
        String srcMEUuid = meEntity.getUuid();
        // Guards against the same element appearing twice in the inventory list.
        if (srcMEUuid.equals(dstMEEntity.getUuid())) {
            return;
        }
        Map<String, PTPEntity> dstMElinkMap = meLinkPTPEntity.getPtpEntity();
        String dstMEUuid = dstMEEntity.getUuid();
        Map<String, PTPEntity> srcMElinkMap = mELinkPTP.getPtpEntity();
        // Only ports whose network address key exists on both elements are candidate links; a
        // missing key gives a null srcPTP, which isNotLink rejects.
        for (Map.Entry<String, PTPEntity> entry : dstMElinkMap.entrySet()) {
            String ipNwAddr = entry.getKey();
            PTPEntity dstPTP = entry.getValue();
            PTPEntity srcPTP = srcMElinkMap.get(ipNwAddr);
            if (isNotLink(srcPTP, dstPTP)) {
                LOGGER.info("There is no link between {}({}) and {}({})", meEntity.getMeShowName(), srcPTP,
                        dstMEEntity.getMeShowName(), dstPTP);
                continue;
            }
            TopologyLinkEntity entity = new TopologyLinkEntity();

            // 某链路的exId 规则为 A端设备ip-A端端口-Z端设备ip-Z端端口 不含掩码的部分，且保证A端小于Z端
            String aend;
            String zend;
            String srcPtpUuid = srcPTP.getUuid();
            String dstPtpUuid = dstPTP.getUuid();
            // Ordering by port UUID gives A and Z ends that do not depend on which element came
            // first. Example: src "p2" and dst "p1" take the else branch, making p1 the A end.
            if (srcPtpUuid.compareTo(dstPtpUuid) < 0) {
                entity.setExId(NWCalculateUtil.generateLinkExId(srcPTP.getIpAddr(), srcPTP.getPtpShowName(),
                        dstPTP.getIpAddr(), dstPTP.getPtpShowName()));
                aend = srcPtpUuid;
                entity.setAend(aend);
                entity.setAendme(srcMEUuid);
                zend = dstPtpUuid;
                entity.setZend(zend);
                entity.setZendme(dstMEUuid);
                entity.setTopoShowName(String.format(Locale.ENGLISH, "%s(%s)-%s(%s)", meEntity.getMeShowName(),
                        srcPTP.getPtpShowName(), dstMEEntity.getMeShowName(), dstPTP.getPtpShowName()));
            } else {
                entity.setExId(NWCalculateUtil.generateLinkExId(dstPTP.getIpAddr(), dstPTP.getPtpShowName(),
                        srcPTP.getIpAddr(), srcPTP.getPtpShowName()));
                aend = dstPtpUuid;
                entity.setAend(aend);
                entity.setAendme(dstMEUuid);
                zend = srcPtpUuid;
                entity.setZend(zend);
                entity.setZendme(srcMEUuid);
                // AEnd & ZEnd exchange
                entity.setTopoShowName(String.format(Locale.ENGLISH, "%s(%s)-%s(%s)", dstMEEntity.getMeShowName(),
                        dstPTP.getPtpShowName(), meEntity.getMeShowName(), srcPTP.getPtpShowName()));
            }
            // End type is taken from the earlier element's port on both branches.
            entity.setTopoEndType(srcPTP.getPtpEndType());
            entity.setLinktype("IPLink");
            entity.setSource("discovery");
            String speed = "";
            String srcSpeed = srcPTP.getSpeed();
            String dstSpeed = dstPTP.getSpeed();
            // Speed is the smaller of the two ends, e.g. "1000" and "10000" give "1000". Both
            // values must parse as long, and a link with either speed empty is dropped.
            if (!StringUtils.isEmpty(srcSpeed) && !StringUtils.isEmpty(dstSpeed)) {
                long longSrc = Long.parseLong(srcSpeed);
                long longDst = Long.parseLong(dstSpeed);
                speed = String.valueOf(Math.min(longSrc, longDst));
                entity.setSpeed(speed);
                entity.setDirection("BI_DIRECTION");
                entity.setOwner("IPLinkDscv");
                topologyLinkList.add(entity);
            } else {
                LOGGER.info("speed can not be null,srcTp:{},dstTp:{}", srcPTP.getUuid(), dstPTP.getUuid());
                continue;
            }
        }
    }

    /**
     * Whether the two IP addresses of PTP are in the same network segment.
     *
     * @param p1 PTP
     * @param p2 PTP
     * @return isSameIpSegement
     */
    private boolean inSameIpSegment(PTPEntity p1, PTPEntity p2) {
        // Rejects a missing address or mask, two identical IPs, or masks that differ. Past this
        // point both masks are equal.
        boolean checkIPFlag = p1.getIpAddr() == null
                || p2.getIpAddr() == null
                || p1.getIpMask() == null
                || p2.getIpMask() == null
                || p1.getIpAddr().equals(p2.getIpAddr())
                || !p1.getIpMask().equals(p2.getIpMask());
        if (checkIPFlag) {
            return false;
        }

        // The dot is escaped because split takes a regular expression.
        String[] ip1 = p1.getIpAddr().split("\\.");
        String[] mask1 = p1.getIpMask().split("\\.");
        String[] ip2 = p2.getIpAddr().split("\\.");
        String[] mask2 = p2.getIpMask().split("\\.");

        // 判断长度，ip格式是ipV4,必须是4个部分
        boolean ipLengthFlag = (ip1.length != 4
                || mask1.length != 4
                || ip2.length != 4
                || mask2.length != 4);
        if (ipLengthFlag) {

            return false;
        }

        // Masks are equal here, so compareTo yields 0 and mask2, identical to mask1, is used.
        String[] mask = (p1.getIpMask().compareTo(p2.getIpMask()) > 0) ? mask1 : mask2;
        boolean allEqual = true;
        for (int i = 0; i < 4; ++i) {
            int net1 = Integer.parseInt(ip1[i]) & Integer.parseInt(mask[i]);
            int net2 = Integer.parseInt(ip2[i]) & Integer.parseInt(mask[i]);
            allEqual &= (net1 == net2);
        }
        return allEqual;
    }

    /**
     * 返回true，代表不相连
     * @param srcPTP source port
     * @param dstPTP destination port
     * @return true if the two ports are not linked
     * @throws LLCException llc exception
     */
    private boolean isNotLink(PTPEntity srcPTP, PTPEntity dstPTP) throws LLCException, ServiceException {
        // A null port means the other element has no port on that network address; the same port
        // UUID on both sides is no link either.
        if (srcPTP == null || dstPTP == null || srcPTP.getUuid().equals(dstPTP.getUuid())) {
            return true;
        }
        // 不在同一网段返回true，代表不相连
        if (!inSameIpSegment(srcPTP, dstPTP)) {
            return true;
        }
        // 链路没有在ARP表中正确记录，返回true
        return !inArpTable(srcPTP, dstPTP);
    }

    /**
     * 是否链路已在ARP表中记录
     *
     * @throws LLCException llc exception
     */
    private boolean inArpTable(PTPEntity srcPTP, PTPEntity dstPTP) throws LLCException, ServiceException {
        //目前可导入网元，必须在页面手动建立链路
        if ("user".equals(srcPTP.getSource()) || "user".equals(dstPTP.getSource())) {
            return false;
        }
        // Confirmation is two-way: the source port's ARP table must list the destination's IP and
        // MAC, and then the reverse.
        List<Arp> srcArpList = invDataClient.queryArpInfo(srcPTP.getPtpMeId(), srcPTP.getPtpShowName());
        if (CollectionUtils.isEmpty(srcArpList)) {
            LOGGER.warn("Src Arp( {}-{}) List Empty", srcPTP.getIpAddr(), srcPTP.getMacAddress());
            return false;
        }
        boolean arpContains = checkArpList(srcArpList, dstPTP);
        if (!arpContains) {
            LOGGER.warn("Dest Arp( {}-{}) not in Src Arp List", dstPTP.getIpAddr(), dstPTP.getMacAddress());
            return false;
        }

        arpContains = false;
        List<Arp> dstArpList = invDataClient.queryArpInfo(dstPTP.getPtpMeId(), dstPTP.getPtpShowName());
        if (CollectionUtils.isEmpty(dstArpList)) {
            LOGGER.warn("Src Arp( {}-{}) List Empty", dstPTP.getIpAddr(), dstPTP.getMacAddress());
            return false;
        }
        arpContains = checkArpList(dstArpList, srcPTP);
        return arpContains;
    }

    /**
     * StringUtils.equals is null-safe: two null IPs or two null MACs count as equal.
     */
    private boolean checkArpList(List<Arp> arpList, PTPEntity ptpEntity) {
        boolean arpFlag = false;
        for (Arp arp : arpList) {
            if (StringUtils.equals(arp.getIpAddr(), ptpEntity.getIpAddr())
                    && StringUtils.equals(arp.getMacAddress(), ptpEntity.getMacAddress())) {
                arpFlag = true;
                break;
            }
        }
        return arpFlag;
    }

    /**
     * The list of ports that associate with the ME The ports from one ME should not have the same network address
     *
     * @param ptpList ports of one ME
     * @return ports keyed by network address
     */
    private Map<String, PTPEntity> calcNwAddr(List<PTPModel> ptpList) {
        Map<String, PTPEntity> mePtpMap = new HashMap<>();
        for (PTPModel ptpModel : ptpList) {
            String ipMask = ptpModel.getIpMask();
            PTPEntity entity = new PTPEntity();
            String ipAddr = ptpModel.getIpAddr();
            // Ports whose network address cannot be derived from IP and mask are skipped.
            String ipNwAddr = NWCalculateUtil.getNwAddress(ipAddr, ipMask);
            if (StringUtils.isEmpty(ipNwAddr)) {
                continue;
            }
            // With duplicate network addresses on one element, the first port is kept and later
            // ones never form links.
            if (mePtpMap.containsKey(ipNwAddr)) {
                // The ports from one ME should not have the same network address
                LOGGER.error("PTP {} has the same network address with PTP {} associated with a same ME",
                        mePtpMap.get(ipNwAddr).getUuid(), ptpModel.getUuid());
                continue;
            }
            entity.setUuid(ptpModel.getUuid());
            entity.setSpeed(ptpModel.getSpeed());
            entity.setPtpShowName(ptpModel.getPtpShowName());
            entity.setIpAddr(ipAddr);
            entity.setIpMask(ipMask);
            entity.setIpNwAddr(ipNwAddr);
            entity.setVlanId(ptpModel.getVlanId());
            entity.setPtpMeId(ptpModel.getPtpMeId());
            entity.setPtpEndType(ptpModel.getPtpEndType());
            entity.setMask30Bits(NWCalculateUtil.isValidThirtyIPMask(ipMask));
            entity.setMacAddress(ptpModel.getMacAddress());
            entity.setType(ptpModel.getType());
            // Marked as discovered, in contrast to the "user" source that inArpTable rejects.
            entity.setSource("discovery");
            mePtpMap.put(ipNwAddr, entity);
        }
        return mePtpMap;
    }

    private void calcUuid(List<TopologyLinkEntity> topologyLinkList) throws ServiceException, LLCException {
        long startTime = System.currentTimeMillis();
        this.checkThread();
        // Assigns UUIDs to the link entities through the ID service; runs after a timeout check.
        idGenClient.addUuid(topologyLinkList);
        long recordTime = System.currentTimeMillis() - startTime;
        LOGGER.info("IPLinkDscvRunnable invoke id service calculate uuid finish. Time-consuming: {} milliseconds",
                recordTime);
    }

    /**
     * add all TopoLogyLinks which will be created
     *
     * @param topologyLinkList links to save
     * @throws ServiceException service exception
     * @throws LLCException     llc exception
     */
    private void addTopologyLink(List<TopologyLinkEntity> topologyLinkList) throws ServiceException, LLCException {
        this.checkThread();
        LOGGER.info("Beging to save topologylink, the size is: {}", topologyLinkList.size());
        // With no links, progress stays at 30 until after sets 100.
        if (topologyLinkList.isEmpty()) {
            LOGGER.error("There is no links has been discovered, task: {}", taskId);
            return;
        }
        updateProgress(50);
        invDataClient.addIncrementData(topologyLinkList);
        updateProgress(90);
    }


    /**
     * 启动子任务.
     *
     * @param ipLinkDscvRunnable task to run
     */
    public void start(IPLinkDscvRunnable ipLinkDscvRunnable) {
        // Runs the given runnable, not necessarily this instance, on a one-thread pool. shutdown
        // still lets the submitted task finish.
        ExecutorService executor = SQMExecutors.newFixedThreadPool(1, "IP Link Discovery");
        Future<?> result = executor.submit(ipLinkDscvRunnable);
        // Logged right after submit, so it usually shows the task as not yet done.
        LOGGER.info("task is done {}", result.isDone());

        // 关闭线程池
        executor.shutdown();
    }

    /**
     * 异常链路过滤
     *
     * @param topologyLinkList discovered links, abnormal ones are removed from it
     * @return abnormal links
     */
    private List<TopologyLinkEntity> filterAbnormalLinks(List<TopologyLinkEntity> topologyLinkList) {
        // 存放新建链路上所有的端口
        Set<String> allLinkedPorts = new HashSet<>(topologyLinkList.size() * 2);
        // 存放异常链路所有端口
        Set<String> abnormalLinkPorts = new HashSet<>(10);
        // A port seen a second time is shared. Example: links p1-p2 and p1-p3 mark p1, and both
        // links become point-to-multipoint.
        for (TopologyLinkEntity link : topologyLinkList) {
            if (!allLinkedPorts.add(link.getAend())) {
                abnormalLinkPorts.add(link.getAend());
            }
            if (!allLinkedPorts.add(link.getZend())) {
                abnormalLinkPorts.add(link.getZend());
            }
        }

        // 异常链路：p2mp
        List<TopologyLinkEntity> p2mpLinks = getAbnormalLinks(topologyLinkList, abnormalLinkPorts);
        List<TopologyLinkEntity> abnormalLinks = new ArrayList<>(p2mpLinks.size());
        for (TopologyLinkEntity link : p2mpLinks) {
            // Error code 1 marks point-to-multipoint links.
            TopologyLinkEntity abnormalLink = createAbnormalLink(link, 1);
            abnormalLinks.add(abnormalLink);
        }
        topologyLinkList.removeAll(p2mpLinks);

        // 异常链路：与用户导入链路冲突
        Set<String> userImportedPorts = invDataClient.getAllUserImportedPorts();
        List<TopologyLinkEntity> conflictLinks = getAbnormalLinks(topologyLinkList, userImportedPorts);
        for (TopologyLinkEntity link : conflictLinks) {
            // Error code 5 marks conflict with a user-imported link.
            TopologyLinkEntity abnormalLink = createAbnormalLink(link, 5);
            abnormalLinks.add(abnormalLink);
        }
        topologyLinkList.removeAll(conflictLinks);

        return abnormalLinks;
    }

    /**
     * 异常链路查询
     *
     * @param topologyLinkList links to check
     * @param abnormalLinkPorts ports marking a link as abnormal
     * @return links with an end in abnormalLinkPorts
     */
    private List<TopologyLinkEntity> getAbnormalLinks(List<TopologyLinkEntity> topologyLinkList, Set<String> abnormalLinkPorts) {
        List<TopologyLinkEntity> abnormalLinks = new ArrayList<>(topologyLinkList.size());
        for (TopologyLinkEntity link : topologyLinkList) {
            // A link is abnormal when either of its ends is in the given port set.
            if (!abnormalLinkPorts.contains(link.getAend()) && !abnormalLinkPorts.contains(link.getZend())) {
                continue;
            }
            abnormalLinks.add(link);
        }
        return abnormalLinks;
    }

    /**
     * 异常链路创建
     *
     * @param normalLink link to copy
     * @param errorcode error code of the abnormal link
     * @return abnormal link
     */
    private TopologyLinkEntity createAbnormalLink(TopologyLinkEntity normalLink, int errorcode) {
        // Builds a new abnormal entity with the given code and copies the normal link's end,
        // display, speed and UUID fields into it.
        TopologyLinkEntity abnormalLink = new AbnormalTopologyLinkEntity(errorcode);
        abnormalLink.setAend(normalLink.getAend());
        abnormalLink.setAendme(normalLink.getAendme());
        abnormalLink.setZend(normalLink.getZend());
        abnormalLink.setZendme(normalLink.getZendme());
        abnormalLink.setTopoShowName(normalLink.getTopoShowName());
        abnormalLink.setLinktype(normalLink.getLinktype());
        abnormalLink.setTopoEndType(normalLink.getTopoEndType());
        abnormalLink.setSpeed(normalLink.getSpeed());
        abnormalLink.setDirection(normalLink.getDirection());
        abnormalLink.setOwner(normalLink.getOwner());
        abnormalLink.setUuid(normalLink.getUuid());
        abnormalLink.setSource("discovery");
        return abnormalLink;
    }
}
