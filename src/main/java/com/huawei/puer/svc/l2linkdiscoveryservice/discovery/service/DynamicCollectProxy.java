/*
 * Collects layer-2 discovery data from one network element (NE) at a time. It gathers bridge MACs,
 * OLT interface MACs, switch trunk VLANs and VLAN/MAC tables, VSI names and PE MACs, BRAS
 * remote-backup profiles and their sub-interfaces, interface users and ARP entries. Most public
 * queries build a collector request and send it through a private wrapper that first runs
 * longtimeCheck, which bumps the shared task's progress at most once per ten minutes. logErrorCode
 * then turns credential and reachability codes into a ServiceException with the
 * DYNAMIC_COLLECT_TELNET_PARAM_ERROR id, which catch blocks rethrow to stop the NE; other
 * ServiceExceptions mostly fall back to empty results. Each result object first carries an exid of
 * '&'-joined keys encoded by DiscoveryUtils, which updateUuids replaces with the inventory's id
 * and generateLocalUuids replaces with an MD5 hex digest.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.bsp.deploy.util.StringUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DynamicCollectStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Arp;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.BrasRpf;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.BrasSubInfRpf;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InfUser;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.LswTrunkVlan;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.LswVlanAndMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.OltInfMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.OltInfMacRsp;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.PTNVSI;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.VsiName;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectResult;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.puer.col.cbb.collector.queryadapter.memodel.MeQryFacility;
import com.puer.col.cbb.collector.queryadapter.memodel.MeQryFacilityAutoDiscovery;
import com.puer.col.cbb.collector.queryadapter.model.BrasInfUserInfoReq;
import com.puer.col.cbb.collector.queryadapter.model.BrasInfUserInfoRsp;
import com.puer.col.cbb.collector.queryadapter.model.BrasInterfaceTableRsp;
import com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo;
import com.puer.col.cbb.collector.queryadapter.model.OltInterfaceMacInfoBean;
import com.puer.col.cbb.collector.queryadapter.model.OltInterfaceMacInfoReq;
import com.puer.col.cbb.collector.queryadapter.model.OltInterfaceMacInfoRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryArpInfoByInterfaceReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryArpInfoByInterfaceRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryArpInfoByInterfaceRspBean;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryBrasInfUserReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryBrasInfUserRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryBrasInfUserRspBean;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryBridgeMacReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryBridgeMacRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWMacNum;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWMacNumReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWMacNumRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWMacSummaryReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWMacSummaryRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacAllReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacAllRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacAllRspBean;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacInfoReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacInfoRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryLSWVlanAndMacInfoRspBean;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryPTNQualifyVsiMacInfoReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryPTNQualifyVsiMacInfoRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryPTNQualifyVsiMacInfoRspBean;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryRemoteBackupProfileNameReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryRemoteBackupProfileNameRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryRemoteBackupProfileNameRspBean;
import com.puer.col.cbb.collector.queryadapter.querymodel.QuerySubInterfaceOfRPFReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QuerySubInterfaceOfRPFRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QuerySubInterfaceOfRPFRspBean;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVlanInfoOfPortReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVlanInfoOfPortRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVlanInfoOfPortRspBean;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVsiNaMaReq;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVsiNaMaRsp;
import com.puer.col.cbb.collector.queryadapter.querymodel.QueryVsiNaMaRspBean;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.python.google.common.base.Strings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring component whose progress clock, lock, semaphore and task reference are shared by every
 * query made on the same instance.
 */
@Component
public class DynamicCollectProxy {


    private static final Logger LOGGER = LoggerFactory.getLogger(DynamicCollectProxy.class);

    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000). longtimeCheck bumps task progress
     * only when more time than this has passed since the last bump.
     */
    private static final int LONGTIME_CHECK_INTERVAL = 10 * 60 * 1000;

    /**
     * Exception id used by every throwing branch of checkErrorCode.
     * throwFinishCollectCurrentNEException rethrows only exceptions carrying this id, so it marks
     * failures that end collection of the current NE.
     */
    private static final String DYNAMIC_COLLECT_TELNET_PARAM_ERROR = "dynamic_collect_telnet_param_error";


    /**
     * Matches a single digit. find() locates the first digit of a port name, where the interface
     * number is taken to begin.
     */
    private static final Pattern DIGITAL_PATTERN = Pattern.compile("[0-9]");

    /**
     * Expected length of the hex VRRP id in transBrasSubRpf; a shorter hex string gets one leading
     * zero.
     */
    private static final int VRRP_ID = 2;

    /**
     * Task whose status longtimeCheck reads and updates. It is set through setTask rather than
     * injected by Spring.
     */
    private LLCTask<DynamicCollectParam, DynamicCollectStatus, DynamicCollectResult> task;

    /**
     * Time in ms of the last progress bump. It stays 0 until the first longtimeCheck call, which
     * only records the start time.
     */
    private final AtomicLong TIME = new AtomicLong(0);

    /**
     * Held while the status progress is incremented and written back with updateStatus, so that
     * step and the TIME reset run one thread at a time.
     */
    private final ReentrantLock LOCK = new ReentrantLock();

    @Autowired
    private InventoryDao inventoryDao;

    /**
     * Caps concurrent inventoryDao.queryUuid calls from updateUuids at three; further callers
     * block in acquire until a permit is released in the finally block.
     */
    private final Semaphore IDGEN_SEMAPHORE = new Semaphore(3);

    //访问对象不可达
    private static final int ACCESS_OBJECT_UNRECEIVE = 4100001;

    //连接参数错误
    private static final int COMMPARAM_IS_ERROR = 4100002;

    /*
    * 大任务时间过长检查方法
    * */
    private void longtimeCheck() throws LLCException, ServiceException, InterruptedException {
        DiscoveryUtils.checkInterruptedThread();
        long statusTime = TIME.get();
        // The first call on this instance only records the current time and reports nothing, so
        // the first bump can come no earlier than ten minutes later.
        if (statusTime == 0) {
            TIME.set(System.currentTimeMillis());
            return;
        }
        long now = System.currentTimeMillis();
        // Example: with the last bump at t, a call at t + 11 min gives 660000 > 600000, so
        // progress rises by one and TIME moves to now. A call at t + 5 min does nothing, and
        // because the test is strict, exactly 600000 ms does not bump either.
        if (now - statusTime > LONGTIME_CHECK_INTERVAL) {
            DynamicCollectStatus status = task.getStatus();
            // A missing status is reported as an InterruptedException, which every caller
            // declares, so collection stops as it would for an interrupted thread.
            if (status == null) {
                throw new InterruptedException("DynamicCollectStatus is null");
            }
            LOCK.lock();
            try {
                status.setProgress(status.getProgress() + 1);
                task.updateStatus(status);
                // TIME is reset only after updateStatus succeeds; if it throws, the next call past
                // the interval tries again.
                TIME.set(now);
            } finally {
                LOCK.unlock();
            }
        }
    }

    /*
    * 查询RPF子接口方法
    * */
    private QuerySubInterfaceOfRPFRsp querySubInterfaceOfRPF(QuerySubInterfaceOfRPFReq req)
        throws InterruptedException, ServiceException, LLCException {
        // Every private wrapper except queryBridgeMac calls longtimeCheck before sending, so each
        // device query also acts as a progress heartbeat for long collections.
        longtimeCheck();
        return MeQryFacilityAutoDiscovery.querySubInterfaceOfRPF(req);
    }

    /*
    * RPF配置名查询
    * */
    private QueryRemoteBackupProfileNameRsp queryRemoteBackupProfile(QueryRemoteBackupProfileNameReq req)
        throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacilityAutoDiscovery.queryRemoteBackupProfile(req);
    }

    /**
     * VSI names come from MeQryFacility, while the PTN, switch, ARP and RPF queries go through
     * MeQryFacilityAutoDiscovery.
     */
    private QueryVsiNaMaRsp queryVsiName(QueryVsiNaMaReq req) throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacility.queryVsiName(req);
    }

    private QueryPTNQualifyVsiMacInfoRsp queryPTNQualifyVsiMacInfo(QueryPTNQualifyVsiMacInfoReq req)
        throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacilityAutoDiscovery.queryPTNQualifyVsiMacInfo(req);
    }

    private QueryLSWVlanAndMacInfoRsp queryLSWVlanAndMacInfo(QueryLSWVlanAndMacInfoReq req) throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacilityAutoDiscovery.queryLSWVlanAndMacInfo(req);
    }
    private QueryVlanInfoOfPortRsp queryVlanInfoOfPort(QueryVlanInfoOfPortReq req) throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacilityAutoDiscovery.queryVlanInfoOfPort(req);
    }

    private QueryArpInfoByInterfaceRsp queryArpInfoByInterface(QueryArpInfoByInterfaceReq req) throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacilityAutoDiscovery.queryArpInfoByInterface(req);
    }

    /**
     * Public, so callers outside this class get the same heartbeat-then-query sequence for BRAS
     * interface user info.
     */
    public BrasInfUserInfoRsp queryInfUserInfo(BrasInfUserInfoReq req) throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacility.queryInfUserInfo(req);
    }

    private OltInterfaceMacInfoRsp queryOLTIfMacInfo(OltInterfaceMacInfoReq req) throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacility.queryOLTIfMacInfo(req);
    }


    /**
     * Goes straight to the SNMP bridge MAC query without longtimeCheck, so this call never
     * advances task progress.
     */
    private QueryBridgeMacRsp queryBridgeMac(QueryBridgeMacReq req) throws LLCException, InterruptedException, ServiceException {
        return MeQryFacilityAutoDiscovery.queryBridgeMacSNMP(req);
    }

    public QueryLSWMacSummaryRsp queryLSWMacSummary(QueryLSWMacSummaryReq req)
        throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacilityAutoDiscovery.queryLSWMacSummary(req);
    }

    private QueryBrasInfUserRsp queryBrasInfUser(QueryBrasInfUserReq req) throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacilityAutoDiscovery.queryBrasInfUser(req);
    }

    private QueryLSWVlanAndMacAllRsp queryLSWVlanAndMacAll(QueryLSWVlanAndMacAllReq req)
        throws InterruptedException, ServiceException, LLCException {
        longtimeCheck();
        return MeQryFacilityAutoDiscovery.queryLSWVlanAndMacAll(req);
    }
    /**
     * 对于dynamicCollect这种普通telnet设备，对于用户名密码错误或设备不可达这类error原因，抛出DYNAMIC_COLLECT_TELNET_PARAM_ERROR任务结束
     *
     * @param exception 异常信息
     * @throws ServiceException 异常信息
     */
    private void throwFinishCollectCurrentNEException(ServiceException exception) throws ServiceException {
        // Any other exception id returns normally, letting the caller log the error and fall back
        // to an empty or default result.
        if (DYNAMIC_COLLECT_TELNET_PARAM_ERROR.equals(exception.getId())) {
            throw exception;
        }
    }
    /**
     * 将返回的数据中的错误码打印到日志中
     *
     * @param request 查询响应
     * @param ne 网元
     * @throws ServiceException 异常信息
     */
    private void logErrorCode(ErrCodeBo request, NetworkElement ne) throws ServiceException {
        //将错误码打印到日志中
        int errCode = request.getErrCode();
        // Zero means success and is not logged. The errCode goes through checkErrorCode before the
        // connection code, so when both codes are fatal the thrown message comes from errCode.
        if (errCode != 0) {
            LOGGER.warn("error Code is {}", errCode);
        }

        //将根据error code发起dynamicCollect任务结束
        //请求返回错误码
        checkErrorCode(errCode, request.getClass().getSimpleName(), ne);

        //连接错误码为0或101时不打印告警
        int connectionErrCode = request.getConnectErrCode();
        // Code 101 is excluded only from this warning; it still reaches checkErrorCode, where it
        // hits the default branch and returns.
        if (0 != connectionErrCode && 101 != connectionErrCode) {
            LOGGER.warn("connection Err Code is {}", connectionErrCode);
        }

        //请求返回连接错误码
        checkErrorCode(connectionErrCode, request.getClass().getSimpleName(),ne);
    }

    /**
     * Every throwing branch uses the DYNAMIC_COLLECT_TELNET_PARAM_ERROR id and differs only in its
     * message, which starts with the response class name. Example: an OltInterfaceMacInfoRsp with
     * code 4100001 throws "OltInterfaceMacInfoRsp access object unreachable". Zero and all
     * unlisted codes return silently.
     */
    private void checkErrorCode(int errorCode, String className, NetworkElement ne) throws ServiceException {
        switch (errorCode) {
            //用户名或密码错误
            case 11:
            case 19:
            case 4000013:
                throw new ServiceException(DYNAMIC_COLLECT_TELNET_PARAM_ERROR, String.format("%s user or pwd error", className));
            case 5000112:
                // Only the SSH key failure branch logs the NE IP before throwing.
                LOGGER.error("SSHProtocol login {} failed", ne.getIp());
                throw new ServiceException(DYNAMIC_COLLECT_TELNET_PARAM_ERROR, String.format("%s sshkey valid failed", className));

            case 4000009:
                throw new ServiceException(DYNAMIC_COLLECT_TELNET_PARAM_ERROR, String.format("%s commparam not exist", className));
            case ACCESS_OBJECT_UNRECEIVE:
                throw new ServiceException(DYNAMIC_COLLECT_TELNET_PARAM_ERROR, String.format("%s access object unreachable", className));
            case COMMPARAM_IS_ERROR:
                throw new ServiceException(DYNAMIC_COLLECT_TELNET_PARAM_ERROR, String.format("%s connection commparam is error", className));
            default:
                return;
        }

    }

    /**
     * Rejects null ports and ports with a blank managed-element id or name. Callers then return
     * their empty value (an empty list or map, a default response, or -1) without querying.
     */
    private boolean checkPort(Port port) {
        if (port == null || StringUtils.isBlank(port.getMeId()) || StringUtils.isBlank(port.getName())) {
            LOGGER.error("Invalid port: {}", port);
            return false;
        }
        return true;
    }

    /**
     * An NE is valid only with a non-blank uuid, which the queries use as the managed-element id
     * and as the first exid key.
     */
    private boolean checkNe(NetworkElement ne) {
        if (ne == null || StringUtils.isBlank(ne.getUuid())) {
            LOGGER.error("Invalid ne: {}", ne);
            return false;
        }
        return true;
    }

    /**
     * Appends every key followed by '&', trailing separator included: ("n1", "p7",
     * "00e0-fc12-3456") gives "n1&p7&00e0-fc12-3456&". A null key is appended as the text "null",
     * so key position matters for telling records apart.
     */
    private String createExid(String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append('&');
        }
        return sb.toString();
    }

    /**
     * 获取需要向IDGen报文中添加exId
     * @param col collection
     * @return Collection 添加了exId的全量集合
     */
    private<T extends HasUuid> List<T> updateUuids(List<T> col) throws ServiceException, InterruptedException {
        // Blank ids are removed only from the lookup keys sent to the inventory; items with blank
        // ids still pass through the replacement loop below.
        Collection<String> uuids = DiscoveryUtils.collectUuids(col);
        Iterator<String> it = uuids.iterator();
        while (it.hasNext()) {
            String exid = it.next();
            if (StringUtils.isBlank(exid)) {
                it.remove();
            }
        }


        // acquire comes before the try, so the finally block releases only a permit actually held.
        // An interrupt while waiting propagates as InterruptedException.
        IDGEN_SEMAPHORE.acquire();
        try {
            Map<String, String> uuidMap = inventoryDao.queryUuid(uuids);
            for (T item : col) {
                /* 用查询到的uuid替换exId，未查到时置空 */
                String exId = item.getUuid();
                item.setUuid(uuidMap.get(exId));
            }
        } catch (ServiceException e) {
            // The DAO failure is logged and wrapped in a new ServiceException whose cause is the
            // original.
            LOGGER.error("generate uuid ex: ", e);
            throw new ServiceException(e);
        } finally {
            IDGEN_SEMAPHORE.release();
        }
        return col;
    }

    private<T extends HasUuid> List<T> generateLocalUuids(List<T> col) throws ServiceException {
        Collection<String> uuids = DiscoveryUtils.collectUuids(col);
        Iterator<String> it = uuids.iterator();
        while (it.hasNext()) {
            String exid = it.next();
            if (StringUtils.isBlank(exid)) {
                it.remove();
            }
        }

        // Each item's exid is replaced in place by its MD5 hex, so the same keys yield the same id
        // on every run without an inventory lookup.
        for (T item : col) {
            String exId = item.getUuid();
            item.setUuid(decode(exId));
        }

        return col;
    }

    /**
     * Hashes the UTF-8 bytes with MD5 and prints the 128-bit digest as an unsigned hex number.
     * BigInteger drops leading zeros, so the result has at most 32 characters and can have fewer.
     */
    private static String decode(String exId) throws ServiceException {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(exId.getBytes(StandardCharsets.UTF_8));

            return new BigInteger(1, md5.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new ServiceException(e);
        }
    }

    public String queryBridgeMacByNe(NetworkElement ne) throws LLCException, InterruptedException, ServiceException {
        QueryBridgeMacReq req = new QueryBridgeMacReq();
        req.setMeId(ne.getUuid());
        // If queryBridgeMac throws a non-fatal ServiceException, rsp keeps this freshly created
        // response, and its bridge MAC value is returned. Fatal telnet-param errors propagate.
        QueryBridgeMacRsp rsp = new QueryBridgeMacRsp();
        try {
            rsp = queryBridgeMac(req);
            logErrorCode(rsp, ne);
        } catch (ServiceException e) {
            throwFinishCollectCurrentNEException(e);
            LOGGER.error("ServiceExceptionUpdate ne bridge mac ex: ", e);
        }

        LOGGER.info("Ne {} query bridge mac rsp {}", ne.getShowName(), rsp);

        return rsp.getBridgeMac();
    }

    /**
     * Queries MAC entries of an OLT port and keeps those whose frame/slot/port belongs to this
     * port. mainPortNames is an output: each non-matching "eth" entry appends "ethernet" plus its
     * fsp, so fsp "0/2/1" adds "ethernet0/2/1", and the same name can be added more than once.
     * success stays false for an invalid port, an empty result or a non-fatal error, and only the
     * error case sets a reason.
     */
    public OltInfMacRsp queryOltInfMacByPort(Port port, NetworkElement ne, List<String> mainPortNames)
            throws LLCException, InterruptedException, ServiceException {
        OltInfMacRsp oltInfMacRsp = new OltInfMacRsp();
        if (!checkPort(port)) {
            return oltInfMacRsp;
        }
        OltInterfaceMacInfoReq req = new OltInterfaceMacInfoReq();
        req.setInterfaceName(port.getName());
        req.setMeId(port.getMeId());
        OltInterfaceMacInfoRsp rsp;
        try {
            LOGGER.info("queryOLTIfMacInfo send");
            rsp = queryOLTIfMacInfo(req);
            logErrorCode(rsp, ne);
            LOGGER.info("queryOLTIfMacInfo received");
            // An empty MAC list returns the default response, with success still false and no
            // reason set.
            if (CollectionUtils.isEmpty(rsp.getOltInterfaceMacInfos())) {
                return oltInfMacRsp;
            }

        } catch (ServiceException e) {
            throwFinishCollectCurrentNEException(e);
            // The reason text is the fixed prefix followed by the exception's toString.
            oltInfMacRsp.setReason("ServiceException queryOLTIfMacInfo failed" + e);
            return oltInfMacRsp;
        }

        List<OltInfMac> oltInfMacList = new ArrayList<>(rsp.getOltInterfaceMacInfos().size());
        for (OltInterfaceMacInfoBean bean : rsp.getOltInterfaceMacInfos()) {
            // Whitespace is removed from the frame/slot/port so that "0/ 1/0" is matched as
            // "0/1/0". The fsp must appear in the port name as a whole, not as part of a longer
            // frame/slot/port such as "0/1/10".
            String fsp = StringUtils.deleteWhitespace(bean.getFsp());
            if (!containsFsp(port.getName(), fsp)) {
                if ("eth".equals(bean.getType())) {
                    String name = "ethernet" + fsp;
                    mainPortNames.add(name);
                }
                continue;
            }
            // The exid keys are NE uuid, port uuid, MAC and VLAN, so the same MAC seen in two
            // VLANs on one port yields two records.
            String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(), port.getUuid(), bean.getMacAddress(), bean.getVlanId()));
            OltInfMac oltInfMac = new OltInfMac();
            oltInfMac.setMacAddress(bean.getMacAddress());
            oltInfMac.setPortName(bean.getInterfaceName());
            oltInfMac.setVlanId(bean.getVlanId());
            oltInfMac.setOntId(bean.getOntId());
            oltInfMac.setPortId(port.getUuid());
            oltInfMac.setMeId(port.getMeId());
            oltInfMac.setSrvP(bean.getSrvP());
            oltInfMac.setUuid(extId);
            oltInfMacList.add(oltInfMac);
        }
        // Ids here are local MD5 digests. The trunk VLAN, VSI name, RPF and ARP queries resolve
        // their ids through the inventory instead.
        generateLocalUuids(oltInfMacList);
        oltInfMacRsp.setSuccess(true);
        oltInfMacRsp.setRs(oltInfMacList);
        return oltInfMacRsp;
    }

    /**
     * Tests that fsp occurs in the port name bounded by a string end or by a character that is
     * neither a digit nor '/'. Example: "0/1/0" matches in "GPON 0/1/0" (space before, end after)
     * but fails in "10/1/0" because '1' precedes it. An empty fsp matches every port.
     */
    private static boolean containsFsp(String portName, String fsp) {
        if (fsp.isEmpty()) {
            return true;
        }
        return Pattern.compile("(^|[^0-9/])" + Pattern.quote(fsp) + "($|[^0-9/])").matcher(portName).find();
    }

    /**
     * Returns the MAC count the device reports for the port, or -1 for an invalid port. This
     * method has no catch and no longtimeCheck, so any ServiceException, fatal or not, reaches the
     * caller.
     */
    public int queryLswDynamicInterfaceTotalNumber(Port port, NetworkElement ne) throws ServiceException {
        if (!checkPort(port)) {
            return -1;
        }
        QueryLSWMacNumReq queryLSWMacNumReq = new QueryLSWMacNumReq();
        queryLSWMacNumReq.setIfName(port.getName());
        queryLSWMacNumReq.setMeId(port.getMeId());

        QueryLSWMacNum queryLSWMacNum = new QueryLSWMacNum();

        LOGGER.info("queryLSWMacNum request send");
        QueryLSWMacNumRsp queryLSWMacNumRsp = queryLSWMacNum.queryLSWMacNum(queryLSWMacNumReq);
        logErrorCode(queryLSWMacNumRsp, ne);
        LOGGER.info("queryLSWMacNum response received");
        return queryLSWMacNumRsp.getNum();
    }

    public List<LswTrunkVlan> queryLswTrunkVlanByPort(Port port, NetworkElement ne) throws ServiceException, LLCException, InterruptedException {
        if (!checkPort(port)) {
            return Collections.emptyList();
        }
        // Splits the port name at its first digit: "GigabitEthernet0/0/1" gives number "0/0/1" and
        // type "GigabitEthernet". A name with no digit leaves both empty, and the type is formed
        // by removing every occurrence of the number text from the name.
        Matcher m = DIGITAL_PATTERN.matcher(port.getName());
        String interfaceNumber = "";
        String interfaceType = "";
        if (m.find()) {
            interfaceNumber = port.getName().substring(m.start(), port.getName().length()).trim();
            interfaceType = port.getName().replace(interfaceNumber, "").trim();
        }

        QueryVlanInfoOfPortReq queryVlanInfoOfPortReq = new QueryVlanInfoOfPortReq();
        queryVlanInfoOfPortReq.setMeId(port.getMeId());
        queryVlanInfoOfPortReq.setInterfaceNumber(interfaceNumber);
        queryVlanInfoOfPortReq.setInterfaceType(interfaceType);

        QueryVlanInfoOfPortRsp queryVlanInfoOfPortRsp;

        try {
            LOGGER.info("queryVlanInfoOfPort request send");
            queryVlanInfoOfPortRsp = queryVlanInfoOfPort(queryVlanInfoOfPortReq);
            logErrorCode(queryVlanInfoOfPortRsp, ne);
            LOGGER.info("queryVlanInfoOfPort response received");
            // An empty VLAN list returns an empty result without touching the inventory.
            if (CollectionUtils.isEmpty(queryVlanInfoOfPortRsp.getVlanInfoOfPortList())) {
                LOGGER.info("queryVlanInfoOfPort result is null");
                return Collections.emptyList();
            }

        } catch (ServiceException e) {
            throwFinishCollectCurrentNEException(e);
            LOGGER.error("ServiceException queryVlanInfoOfPort failed", e);
            return Collections.emptyList();
        }

        List<LswTrunkVlan> lswTrunkVlanList = new ArrayList<>(queryVlanInfoOfPortRsp.getVlanInfoOfPortList().size());
        for (QueryVlanInfoOfPortRspBean bean : queryVlanInfoOfPortRsp.getVlanInfoOfPortList()) {
            // Trunk VLAN exids use only NE uuid, port uuid and PVID, so each PVID gives one record
            // per port.
            String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(), port.getUuid(), bean.getPvId().toString()));

            LswTrunkVlan lswTrunkVlan = new LswTrunkVlan();
            lswTrunkVlan.setPvId(bean.getPvId().toString());
            String vlanList = StringUtil.join(bean.getTrunkVlanList(), ",");
            // A joined list longer than 20000 characters is logged in full and cut to its first
            // 19999 characters before being stored.
            if (!StringUtils.isEmpty(vlanList) && vlanList.length() > 20000) {
                LOGGER.error("vlanList {}", vlanList);
                vlanList = vlanList.substring(0, 19999);
            }
            lswTrunkVlan.setTrunkVlanList(vlanList);
            lswTrunkVlan.setUuid(extId);
            lswTrunkVlan.setMeId(port.getMeId());
            lswTrunkVlan.setPortId(port.getUuid());
            lswTrunkVlanList.add(lswTrunkVlan);
        }
        // Ids come from the inventory; an exid the inventory does not return leaves that record's
        // uuid null.
        updateUuids(lswTrunkVlanList);
        return lswTrunkVlanList;
    }


    /**
     * Takes trunk VLAN records from queryLswTrunkVlanByPort and queries the MAC table once per
     * VLAN id. A non-fatal ServiceException on any single VLAN discards everything collected so
     * far and returns an empty list.
     */
    public List<LswVlanAndMac> queryLswVlanAndMacByPortAndVlan(Port port, List<LswTrunkVlan> lswTrunkVlans, NetworkElement ne) throws LLCException, InterruptedException, ServiceException {
        if (!checkPort(port) || CollectionUtils.isEmpty(lswTrunkVlans)) {
            LOGGER.error("lswVlanAndMacs is {}", lswTrunkVlans);
            return Collections.emptyList();
        }

        List<LswVlanAndMac> lswVlanAndMacList = new ArrayList<>(0);

        for (LswTrunkVlan lswTrunkVlan : lswTrunkVlans) {
            // The same first-digit split as in queryLswTrunkVlanByPort, repeated for every trunk
            // VLAN record with the same result.
            Matcher m = DIGITAL_PATTERN.matcher(port.getName());
            String interfaceNumber = "";
            String interfaceType = "";
            if (m.find()) {
                interfaceNumber = port.getName().substring(m.start(), port.getName().length()).trim();
                interfaceType = port.getName().replace(interfaceNumber, "").trim();
            }

            QueryLSWVlanAndMacInfoReq queryLSWVlanAndMacInfoReq = new QueryLSWVlanAndMacInfoReq();
            queryLSWVlanAndMacInfoReq.setInterfaceNumber(interfaceNumber);
            queryLSWVlanAndMacInfoReq.setInterfaceType(interfaceType);
            queryLSWVlanAndMacInfoReq.setMeId(port.getMeId());

            // VLAN ids are the comma-split trunk list plus the PVID when it is absent. Trunk
            // "10,20" with PVID "1" queries 10, 20 and 1; with PVID "10" it queries only 10 and
            // 20.
            List<String> vlanIds = new ArrayList<>();
            if (!Strings.isNullOrEmpty(lswTrunkVlan.getTrunkVlanList())) {
                vlanIds.addAll(Arrays.asList(lswTrunkVlan.getTrunkVlanList().split(",")));
            }
            if (lswTrunkVlan.getPvId() != null && !vlanIds.contains(lswTrunkVlan.getPvId())) {
                vlanIds.add(lswTrunkVlan.getPvId());
            }

            for (String vlanId : vlanIds) {
                // One request object is reused for every VLAN; only its VLAN id changes between
                // calls.
                queryLSWVlanAndMacInfoReq.setVlanid(vlanId);

                QueryLSWVlanAndMacInfoRsp queryLSWVlanAndMacInfoRsp;
                try {
                    LOGGER.info("queryLSWVlanAndMacInfo request send");
                    queryLSWVlanAndMacInfoRsp = queryLSWVlanAndMacInfo(queryLSWVlanAndMacInfoReq);
                    logErrorCode(queryLSWVlanAndMacInfoRsp, ne);
                    LOGGER.info("queryLSWVlanAndMacInfo response received");

                } catch (ServiceException e) {
                    throwFinishCollectCurrentNEException(e);
                    LOGGER.error("ServiceException queryLSWVlanAndMacInfo failed", e);
                    return Collections.emptyList();
                }

                LOGGER.info("queryLSWVlanAndMacInfo succeed");

                for (QueryLSWVlanAndMacInfoRspBean bean : queryLSWVlanAndMacInfoRsp.getVlanMacInfoList()) {
                    // Records take the learned-from interface and meId from the device, while
                    // portId is always the queried port.
                    String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(), port.getUuid(),
                            bean.getMacAddress(), bean.getVlanId()));

                    LswVlanAndMac lswVlanAndMac = new LswVlanAndMac();
                    lswVlanAndMac.setPortName(bean.getLearnedFromInf());
                    lswVlanAndMac.setMacAddress(bean.getMacAddress());
                    lswVlanAndMac.setMeId(bean.getMeId());
                    lswVlanAndMac.setVlanId(bean.getVlanId());
                    lswVlanAndMac.setUuid(extId);
                    lswVlanAndMac.setPortId(port.getUuid());
                    lswVlanAndMacList.add(lswVlanAndMac);
                }
            }

        }
        generateLocalUuids(lswVlanAndMacList);
        return lswVlanAndMacList;
    }

    /**
     * Fetches every VLAN/MAC entry of a port in one request and also passes the NE's OS role name.
     * Only the port is validated; ne is used without checkNe.
     */
    public List<LswVlanAndMac> queryLswVlanAndMacByPort(Port port, NetworkElement ne) throws LLCException, InterruptedException, ServiceException {
        if (!checkPort(port)) {
            return Collections.emptyList();
        }
        Matcher m = DIGITAL_PATTERN.matcher(port.getName());
        String interfaceNumber = "";
        String interfaceType = "";
        if (m.find()) {
            interfaceNumber = port.getName().substring(m.start(), port.getName().length()).trim();
            interfaceType = port.getName().replace(interfaceNumber, "").trim();
        }

        QueryLSWVlanAndMacAllReq queryLSWVlanAndMacAllReq = new QueryLSWVlanAndMacAllReq();
        queryLSWVlanAndMacAllReq.setInterfaceNumber(interfaceNumber);
        queryLSWVlanAndMacAllReq.setInterfaceType(interfaceType);
        queryLSWVlanAndMacAllReq.setMeId(port.getMeId());
        queryLSWVlanAndMacAllReq.setRoleName(ne.getOsRoleName());
        QueryLSWVlanAndMacAllRsp queryLSWVlanAndMacAllRsp;

        try {
            LOGGER.info("queryLSWVlanAndMacAll request send");
            queryLSWVlanAndMacAllRsp = queryLSWVlanAndMacAll(queryLSWVlanAndMacAllReq);
            logErrorCode(queryLSWVlanAndMacAllRsp, ne);
            LOGGER.info("queryLSWVlanAndMacAll response received");
            if (CollectionUtils.isEmpty(queryLSWVlanAndMacAllRsp.getVlanMacInfoList())) {
                return Collections.emptyList();
            }

        } catch (ServiceException e) {
            throwFinishCollectCurrentNEException(e);
            LOGGER.error("ServiceException queryVlanInfoOfPort failed", e);
            return Collections.emptyList();
        }

        LOGGER.info("queryLswVlanAndMacAll succeed");
        List<LswVlanAndMac> lswVlanAndMacList = new ArrayList<>(queryLSWVlanAndMacAllRsp.getVlanMacInfoList().size());

        for (QueryLSWVlanAndMacAllRspBean bean : queryLSWVlanAndMacAllRsp.getVlanMacInfoList()) {
            String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(), port.getUuid(),
                    bean.getMacAddress(), bean.getVlanId()));

            LswVlanAndMac lswVlanAndMac = new LswVlanAndMac();
            lswVlanAndMac.setPortName(bean.getLearnedFromInf());
            lswVlanAndMac.setMacAddress(bean.getMacAddress());
            lswVlanAndMac.setMeId(bean.getMeId());
            lswVlanAndMac.setVlanId(bean.getVlanId());
            lswVlanAndMac.setUuid(extId);
            lswVlanAndMac.setPortId(port.getUuid());
            lswVlanAndMacList.add(lswVlanAndMac);
        }
        generateLocalUuids(lswVlanAndMacList);
        return lswVlanAndMacList;
    }

    /**
     * Lists the NE's VSIs with their MAC-learning flag. Ids are resolved through the inventory,
     * using NE uuid and VSI name as the exid.
     */
    public List<VsiName> queryVsiNameByNe(NetworkElement ne)
            throws LLCException, InterruptedException, ServiceException {
        if (!checkNe(ne)) {
            return Collections.emptyList();
        }
        LOGGER.info("queryVsiName start,ne is {}@{}!", ne.getShowName(), ne.getUuid());
        String meID = ne.getUuid();

        QueryVsiNaMaReq queryVsiNaMaReq = new QueryVsiNaMaReq();
        queryVsiNaMaReq.setMeid(meID);
        QueryVsiNaMaRsp queryVsiNaMaRsp;
        try {
            LOGGER.info("queryVsiName request send");
            queryVsiNaMaRsp = queryVsiName(queryVsiNaMaReq);
            logErrorCode(queryVsiNaMaRsp, ne);
            LOGGER.info("queryVsiName response received");

            if (CollectionUtils.isEmpty(queryVsiNaMaRsp.getNameMacList())) {
                LOGGER.info("queryVsiName result is null");
                return Collections.emptyList();
            }

        } catch (ServiceException e) {
            throwFinishCollectCurrentNEException(e);
            LOGGER.error("ServiceException queryVsiName failed", e);
            return Collections.emptyList();
        }
        LOGGER.info("queryVsiName succeed");
        List<VsiName> vsiNameList = new ArrayList<>(queryVsiNaMaRsp.getNameMacList().size());
        for (QueryVsiNaMaRspBean vsi : queryVsiNaMaRsp.getNameMacList()) {
            String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(), vsi.getVsiName()));
            VsiName vsiName = new VsiName();
            vsiName.setMacLearn(vsi.getMacLearn());
            vsiName.setUuid(extId);
            vsiName.setVsiName(vsi.getVsiName());
            vsiName.setMeId(meID);
            vsiNameList.add(vsiName);
        }
        updateUuids(vsiNameList);
        return vsiNameList;
    }

    /**
     * Queries qualifying MAC entries for each VSI and links them to ports from portsMap, which is
     * looked up by the device's port name. An empty answer or a non-fatal failure for one VSI
     * skips only that VSI.
     */
    public List<PTNVSI> queryPeMacByNeAndVsi(NetworkElement ne, List<VsiName> vsiNames, Map<String, Port> portsMap)
            throws LLCException, InterruptedException, ServiceException {
        if (!checkNe(ne) || CollectionUtils.isEmpty(vsiNames)) {
            LOGGER.error("vsiNames {}", vsiNames);
            return Collections.emptyList();
        }
        String meID = ne.getUuid();
        LOGGER.info("queryPTNVSI start,vsiNames size is {},meID is {}!", vsiNames.size(), meID);
        // The HashSet merges records that PTNVSI's equals and hashCode treat as equal. The
        // returned list follows the set's iteration order, not the device's order.
        Set<PTNVSI> ptnvsis = new HashSet<>(16);

        for (VsiName vsiName : vsiNames) {
            QueryPTNQualifyVsiMacInfoReq queryPTNQualifyVsiMacInfoReq = new QueryPTNQualifyVsiMacInfoReq();
            queryPTNQualifyVsiMacInfoReq.setVsiName(vsiName.getVsiName());
            queryPTNQualifyVsiMacInfoReq.setMeId(meID);
            QueryPTNQualifyVsiMacInfoRsp queryPTNQualifyVsiMacInfoRsp;
            try {
                LOGGER.info("queryPTNQualifyVsiMacInfo request send");
                queryPTNQualifyVsiMacInfoRsp = queryPTNQualifyVsiMacInfo(queryPTNQualifyVsiMacInfoReq);
                logErrorCode(queryPTNQualifyVsiMacInfoRsp, ne);

                LOGGER.info("queryPTNQualifyVsiMacInfo response received");

                if (CollectionUtils.isEmpty(queryPTNQualifyVsiMacInfoRsp.getVsiMacInfoList())) {
                    continue;
                }

            } catch (ServiceException e) {
                throwFinishCollectCurrentNEException(e);
                LOGGER.error("ServiceException queryPTNQualifyVsiMacInfo failed", e);
                continue;
            }


            LOGGER.info("queryPTNQualifyVsiMacInfo succeed");
            for (QueryPTNQualifyVsiMacInfoRspBean bean : queryPTNQualifyVsiMacInfoRsp.getVsiMacInfoList()) {
                // Any port whose name contains the text "VE", matched case-sensitively, is
                // dropped.
                if (bean.getPort() != null && bean.getPort().contains("VE")) {
                    LOGGER.info("PE port is not required: {} ", bean.getPort());
                    continue;
                }

                Port queryPort = portsMap.get(bean.getPort());
                if (queryPort == null) {
                    LOGGER.error("this port is not existed:{}", bean.getPort());
                    continue;
                }
                // The exid covers NE, port, VSI, MAC, VLAN, peer IP and VC id.
                String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(), bean.getPort(), vsiName.getVsiName(),
                        bean.getMacAddress(), bean.getVlan(), bean.getPeerIp(), bean.getVcId()));
                PTNVSI ptnVSI = new PTNVSI();
                ptnVSI.setCeVlan(bean.getCeVlan());
                ptnVSI.setMacAddress(bean.getMacAddress());
                ptnVSI.setPeerIp(bean.getPeerIp());
                ptnVSI.setPeVlan(bean.getPeVlan());
                ptnVSI.setPortName(bean.getPort());
                ptnVSI.setVcId(bean.getVcId());
                ptnVSI.setVlanId(bean.getVlan());
                ptnVSI.setUuid(extId);
                ptnVSI.setMeId(meID);
                ptnVSI.setMacLearn(vsiName.getMacLearn());
                ptnVSI.setVsiName(vsiName.getVsiName());
                //保存PORT ID
                ptnVSI.setPortId(queryPort.getUuid());

                ptnvsis.add(ptnVSI);
            }
        }
        List<PTNVSI> uniqueVsis = new ArrayList<>(ptnvsis);
        generateLocalUuids(uniqueVsis);
        return uniqueVsis;
    }

    /**
     * Lists remote-backup profile names of a BRAS NE. Their ids are resolved through the inventory
     * from NE uuid plus profile name.
     */
    public List<BrasRpf> queryBrasRpfsByNe(NetworkElement ne) throws LLCException, InterruptedException, ServiceException {
        if (!checkNe(ne)) {
            return Collections.emptyList();
        }
        String meID = ne.getUuid();

        QueryRemoteBackupProfileNameReq queryRemoteBackupProfileNameReq = new QueryRemoteBackupProfileNameReq();

        queryRemoteBackupProfileNameReq.setMeId(meID);

        QueryRemoteBackupProfileNameRsp queryRemoteBackupProfileNameRsp;
        try {
            LOGGER.info("queryRemoteBackupProfile request send");
            queryRemoteBackupProfileNameRsp = queryRemoteBackupProfile(queryRemoteBackupProfileNameReq);
            logErrorCode(queryRemoteBackupProfileNameRsp, ne);
            LOGGER.info("queryRemoteBackupProfile response received");
            if (CollectionUtils.isEmpty(queryRemoteBackupProfileNameRsp.getProfileNameList())) {
                return Collections.emptyList();
            }

        } catch (ServiceException e) {
            throwFinishCollectCurrentNEException(e);
            LOGGER.error("ServiceException queryRemoteBackupProfile failed", e);
            return Collections.emptyList();
        }

        LOGGER.info("queryRemoteBackupProfile successes, meID is {}", meID);
        List<BrasRpf> brasRpfList = new ArrayList<>(queryRemoteBackupProfileNameRsp.getProfileNameList().size());
        for (QueryRemoteBackupProfileNameRspBean bean : queryRemoteBackupProfileNameRsp.getProfileNameList()) {
            String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(), bean.getProfileName()));
            BrasRpf brasRpf = new BrasRpf();
            brasRpf.setUuid(extId);
            brasRpf.setProfileName(bean.getProfileName());
            brasRpf.setRpfMeId(meID);
            brasRpfList.add(brasRpf);

        }
        updateUuids(brasRpfList);
        return brasRpfList;
    }

    /**
     * Queries sub-interfaces and VRRP states for each profile, skipping a profile whose answer has
     * no VRRP entries or no interfaces. Records from all profiles go into one list, which is
     * resolved through the inventory in a single updateUuids call.
     */
    public List<BrasSubInfRpf> queryBrasSubInfRpfsByRpfs(List<BrasRpf> brasRpfs, NetworkElement ne, Map<String, Port> portsMap)
            throws LLCException, InterruptedException, ServiceException {
        if (!checkNe(ne) || CollectionUtils.isEmpty(brasRpfs)) {
            LOGGER.error("brasRpfs {}", brasRpfs);
            return Collections.emptyList();
        }
        String meID = ne.getUuid();

        List<BrasSubInfRpf> brasSubInfRpfList = new ArrayList<>();

        for (BrasRpf brasRpf : brasRpfs) {
            QuerySubInterfaceOfRPFReq querySubInterfaceOfRPFReq = new QuerySubInterfaceOfRPFReq();
            querySubInterfaceOfRPFReq.setMeId(meID);
            querySubInterfaceOfRPFReq.setProfileName(brasRpf.getProfileName());

            QuerySubInterfaceOfRPFRsp querySubInterfaceOfRPFRsp;
            try {
                LOGGER.warn("ne {} querySubInterfaceOfRPF request send, profile {}", ne.getShowName(), brasRpf.getProfileName());

                querySubInterfaceOfRPFRsp = querySubInterfaceOfRPF(querySubInterfaceOfRPFReq);
                logErrorCode(querySubInterfaceOfRPFRsp, ne);

                if (CollectionUtils.isEmpty(querySubInterfaceOfRPFRsp.getVrrpIdsStatesList())
                        || CollectionUtils.isEmpty(querySubInterfaceOfRPFRsp.getInterfacesList())) {
                    continue;
                }

            } catch (ServiceException e) {
                throwFinishCollectCurrentNEException(e);
                LOGGER.error("ServiceException querySubInterfaceOfRPF failed", e);
                continue;
            }
            transBrasSubRpf(querySubInterfaceOfRPFRsp, ne, portsMap, brasSubInfRpfList, brasRpf);

        }
        updateUuids(brasSubInfRpfList);
        LOGGER.warn("queryBrasSubInfRpfsByRpfs ne {} size {}", ne.getShowName(), brasSubInfRpfList.size());
        return brasSubInfRpfList;
    }
    /**
     * Adds one record for each pair of interface name and VRRP entry, so 2 interfaces and 3 VRRP
     * entries give up to 6 records. Pairs with an empty name, or a name missing from portsMap, are
     * skipped. The exid is NE uuid, interface and VRRP id, without the profile name.
     */
    private void transBrasSubRpf(QuerySubInterfaceOfRPFRsp querySubInterfaceOfRPFRsp, NetworkElement ne, Map<String, Port> portsMap, List<BrasSubInfRpf> brasSubInfRpfList, BrasRpf brasRpf) {
        for (String interfacename : querySubInterfaceOfRPFRsp.getInterfacesList()) {
            for (QuerySubInterfaceOfRPFRspBean bean : querySubInterfaceOfRPFRsp.getVrrpIdsStatesList()) {
                if (Strings.isNullOrEmpty(interfacename)) {
                    continue;
                }

                BrasSubInfRpf brasSubInfRpf = new BrasSubInfRpf();
                Port queryPort = portsMap.get(interfacename);
                if (queryPort == null) {
                    LOGGER.error("query port by name fail: {} {}. PortsMap keys {}", ne.getShowName(), interfacename,
                            portsMap.keySet());
                    continue;
                }

                String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(), interfacename, bean.getVrrpId()));
                brasSubInfRpf.setPortId(queryPort.getUuid());
                brasSubInfRpf.setPortName(interfacename);
                brasSubInfRpf.setBrasInfMeId(ne.getUuid());
                brasSubInfRpf.setState(bean.getState());
                brasSubInfRpf.setUuid(extId);
                brasSubInfRpf.setVrrpId(bean.getVrrpId());
                brasSubInfRpf.setProfileName(brasRpf.getProfileName());
                // Builds the VRRP virtual MAC: the decimal id is turned into hex and padded to two
                // digits. For example "5" becomes "05", giving "00:00:5e:00:01:05" after
                // lower-casing, and "200" becomes "c8".
                String vrrpId = Integer.toHexString(Integer.parseInt(bean.getVrrpId()));
                vrrpId = vrrpId.length() == VRRP_ID ? vrrpId : "0" + vrrpId;
                String virtualAddress = "00:00:5E:00:01:" + vrrpId;
                brasSubInfRpf.setMacAddress(virtualAddress.toLowerCase(Locale.ENGLISH));
                brasSubInfRpfList.add(brasSubInfRpf);
            }
        }
    }


    /**
     * Queries BRAS users on a port and groups them by the name of the port each user's interface
     * resolves to in portsMap. Users whose interface is not in portsMap are dropped, and each
     * group gets local MD5 ids.
     */
    public Map<String, List<InfUser>> queryInfUserByPort(Port port, NetworkElement ne, Map<String, Port> portsMap)
            throws LLCException, InterruptedException, ServiceException {
        if (!checkPort(port) || !checkNe(ne)) {
            return Collections.emptyMap();
        }

        LOGGER.info("queryInfUser start,port is {}", port);
        QueryBrasInfUserReq queryBrasInfUserReq = new QueryBrasInfUserReq();
        queryBrasInfUserReq.setInterfaceName(port.getName());
        queryBrasInfUserReq.setMeId(port.getMeId());
        QueryBrasInfUserRsp queryBrasInfUserRsp;
        try {
            LOGGER.info("queryInfUserInfo request send");
            queryBrasInfUserRsp = queryBrasInfUser(queryBrasInfUserReq);
            logErrorCode(queryBrasInfUserRsp, ne);
            LOGGER.info("queryInfUserInfo response received queryBrasInfUserRsp");
            if (CollectionUtils.isEmpty(queryBrasInfUserRsp.getInfUserList())) {
                return Collections.emptyMap();
            }

        } catch (ServiceException e) {
            throwFinishCollectCurrentNEException(e);
            LOGGER.error("ServiceException queryInfUserInfo failed", e);
            return Collections.emptyMap();
        }

        LOGGER.info("queryInfUserInfo succeed");

        Map<String, List<InfUser>> port2infusers = new HashMap<>();
        for (QueryBrasInfUserRspBean bean : queryBrasInfUserRsp.getInfUserList()) {
            Port queryPort = portsMap.get(bean.getInterfaceName());
            if (queryPort == null) {
                LOGGER.error("query port by name fail: {} {}. PortsMap keys {}", ne.getShowName(),
                        bean.getInterfaceName(), portsMap.keySet());
                continue;
            }
            // The exid uses the resolved port's uuid rather than the queried port's, together with
            // user IP, MAC and name.
            String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(),
                    queryPort.getUuid(), bean.getUserIP(), bean.getUserMac(), bean.getUserName()));
            InfUser infUser = new InfUser();
            infUser.setAccessType(bean.getAccessType());
            infUser.setPortName(bean.getInterfaceName());
            infUser.setMeId(bean.getMeId());
            infUser.setIpAddr(bean.getUserIP());
            infUser.setMacAddress(bean.getUserMac());
            infUser.setUserName(bean.getUserName());
            infUser.setVlanId(bean.getVlan());
            infUser.setUuid(extId);
            infUser.setPortId(queryPort.getUuid());
            // Groups are keyed by the resolved port's name; the first user for a name creates its
            // list.
            List<InfUser> subPortInfuser = port2infusers.get(queryPort.getName());
            if (subPortInfuser == null) {
                subPortInfuser = new ArrayList<>(1);
                subPortInfuser.add(infUser);
                port2infusers.put(queryPort.getName(), subPortInfuser);
            } else {
                subPortInfuser.add(infUser);
            }
        }

        // 生成本地uuid
        for (Map.Entry<String, List<InfUser>> entry : port2infusers.entrySet()) {
            // Each group's list is updated in place, so the map keeps the same list objects with
            // their new ids.
            generateLocalUuids(entry.getValue());
        }

        return port2infusers;
    }

    /**
     * Queries ARP entries only for ports that have an IP and that DiscoveryUtils classifies as
     * Ethernet; every other valid port falls through to the warning and an empty list.
     */
    public List<Arp> queryArpByPort(Port port, NetworkElement ne) throws LLCException, InterruptedException, ServiceException {
        if (!checkPort(port)) {
            return Collections.emptyList();
        }
        if (!StringUtils.isBlank(port.getIp()) && DiscoveryUtils.isEthernetPort(port.getName())) {
            QueryArpInfoByInterfaceReq queryArpInfoByInterfaceReq = new QueryArpInfoByInterfaceReq();
            queryArpInfoByInterfaceReq.setInterfaceName(port.getName());
            queryArpInfoByInterfaceReq.setMeId(port.getMeId());
            QueryArpInfoByInterfaceRsp queryArpInfoByInterfaceRsp;
            try {
                LOGGER.info("queryArpInfoByInterface request send");
                queryArpInfoByInterfaceRsp = queryArpInfoByInterface(queryArpInfoByInterfaceReq);
                logErrorCode(queryArpInfoByInterfaceRsp, ne);
                LOGGER.info("queryArpInfoByInterface response received");
                // Only a null list returns here; an empty list continues and produces an empty
                // result.
                if (queryArpInfoByInterfaceRsp.getArpInfoList() == null) {
                    return Collections.emptyList();
                }

            } catch (ServiceException e) {
                throwFinishCollectCurrentNEException(e);
                LOGGER.error("ServiceException queryArpInfoByInterface failed", e);
                return Collections.emptyList();
            }
            List<Arp> arpList = new ArrayList<>(queryArpInfoByInterfaceRsp.getArpInfoList().size());
            for (QueryArpInfoByInterfaceRspBean bean : queryArpInfoByInterfaceRsp.getArpInfoList()) {
                // Entries whose MAC fails DiscoveryUtils.isValidMac are skipped before any id is
                // built.
                if(!DiscoveryUtils.isValidMac(bean.getMac())) {
                    continue;
                }
                String extId = DiscoveryUtils.encodeExid(createExid(ne.getUuid(), port.getUuid(),
                        bean.getMac(), bean.getIPAddress()));
                Arp arp = new Arp();
                arp.setArpMeId(bean.getMeId());
                arp.setMacAddress(bean.getMac());
                arp.setPortName(bean.getInterfaceName());
                arp.setVlanId(bean.getVlan());
                arp.setPortId(port.getUuid());
                arp.setIpAddr(bean.getIPAddress());
                arp.setUuid(extId);
                arpList.add(arp);
            }
            updateUuids(arpList);
            return arpList;
        }
        // Reached both for a blank port IP and for a port that is not Ethernet.
        LOGGER.warn("port ip is null, port {}", port);
        return Collections.emptyList();
    }

    /**
     * Returns the NE's BRAS interface names as a set, so duplicate names collapse. A null
     * response, a non-zero errCode or an empty table each give an empty set. No longtimeCheck or
     * error-code mapping runs here, and ne must not be null.
     */
    public Set<String> queryBasInterfaceNames(NetworkElement ne) {
        BrasInterfaceTableRsp rsp = MeQryFacility.queryBrasInterfaceTable(ne.getUuid());
        if (rsp == null || rsp.getErrCode() != 0) {
            LOGGER.error("ne {} query bas interface failed", ne.getShowName());
            return Collections.emptySet();
        }
        if (CollectionUtils.isEmpty(rsp.getInterfaceNameTable())) {
            LOGGER.warn("ne {} query bas interface empty", ne.getShowName());
            return Collections.emptySet();
        }
        return new HashSet<>(rsp.getInterfaceNameTable());
    }

    /**
     * Must be set before longtimeCheck passes the ten-minute interval, because that path reads
     * task.getStatus().
     */
    public void setTask(LLCTask<DynamicCollectParam, DynamicCollectStatus, DynamicCollectResult> task) {
        this.task = task;
    }
}
