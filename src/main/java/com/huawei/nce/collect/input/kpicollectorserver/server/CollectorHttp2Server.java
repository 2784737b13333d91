/*
 * Lifecycle and configuration entry point for the collector's HTTP/2 input. initialize reads ip,
 * port, authentication type and the whitelist flag from a parameter map, then installs the event
 * handler and a data interceptor on the shared handler proxy. start binds an Http2Server with
 * those values, schedules a whitelist cleaner and starts the parse monitor. stop closes the server
 * and waits for the scheduler to end. update takes JSON notifications naming a config file and
 * dispatches on that name, and getStatistics takes a snapshot of the per-object counters and
 * resets them. initialize has to run before start, because start reads the fields it sets.
 */
package com.huawei.nce.collect.input.kpicollectorserver.server;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.NormalDataInterceptor;
import com.huawei.nce.collect.input.kpicollectorserver.model.SamplePara;
import com.huawei.nce.collect.input.kpicollectorserver.protoparse.ParseMonitor;
import com.huawei.nce.collect.input.kpicollectorserver.utils.CollectObjectStatic;
import com.huawei.nce.collect.input.kpicollectorserver.utils.FileHandleUtil;
import com.huawei.nce.collect.input.kpicollectorserver.utils.IEventHandlerProxy;
import com.huawei.nce.collect.input.kpicollectorserver.utils.InvalidWhiteListCleaner;
import com.huawei.nce.collect.input.kpicollectorserver.utils.ItemMappingHelper;
import com.huawei.nce.collect.input.kpicollectorserver.utils.SampleCheckUtil;
import com.huawei.nce.collect.input.kpicollectorserver.utils.ValidUtil;
import com.huawei.nce.collect.input.kpicollectorserver.utils.WhitelistCheckUtil;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.PluginCommonUtils;
import com.huawei.nce.collector.common.model.FileInfo;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.common.util.udp.AuthenType;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorWhitelist;
import com.huawei.nce.collector.constants.input.IBusiness;
import com.huawei.nce.collector.constants.input.IEventDrivenInput;
import com.huawei.nce.collector.model.samplerate.BusinessMetric;
import com.huawei.nce.collector.model.whitelist.Whitelist;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * http2实现类
 *
 */
public class CollectorHttp2Server implements IEventDrivenInput, IBusiness, CollectorWhitelist {
    /**
     * Period of the whitelist cleaner in minutes, since cleanInvalidWhiteList schedules it with
     * TimeUnit.MINUTES.
     */
    private static final int PERIOD = 20;

    private final static Logger LOGGER = LoggerFactory.getLogger(CollectorHttp2Server.class);

    /**
     * Length in milliseconds of each wait that stop makes while the cleaner pool terminates.
     */
    private static final long DEFAULT_CALL_TIMEOUT = 10000L;

    // 最大允许的taskNofity 字符串大小为10M
    private static final int MAX_TASKNOTIFYS_LENGTH = 1000_0000;

    private static final String HTTP2_SERVER_IP = "ip";

    private static final String HTTP2_SERVER_PORT = "port";

    /**
     * Used when the parameter map has no "port" key.
     */
    private static final String DEFAULT_PORT = "27371";

    private static final String USE_WHITELIST_KEY = "whitelist";

    private static final String AUTHEN_TYPE_KEY = "authenType";

    /**
     * Used when the parameter map has no "authenType" key.
     */
    private static final String DEFAULT_AUTHEN_TYPE = "1";

    private static final int CORE_POOL_SIZE = 1;

    private static final int INITIAL_DELAY = 0;

    private final IEventHandlerProxy handlerProxy = IEventHandlerProxy.getInstance();

    private Http2Server http2Server;

    private String ip;

    private String ipv6ip;

    private int port;

    private AuthenType authenType;

    /**
     * 定时周期执行的线程池
     */
    private ScheduledExecutorService cerMonitorPool;

    /**
     * 启动netty服务
     *
     */
    public void start() throws TaskRunException {
        // Uses the fields set by initialize; if initialize returned early, they keep their
        // defaults (null strings, port 0).
        http2Server = new Http2Server(this.ip, this.ipv6ip, this.port, this.authenType);
        // Blocks until binding succeeds; if the SSL context cannot be built, a TaskRunException
        // leaves here, and the cleaner and parse monitor are not started.
        http2Server.startServer();
        cleanInvalidWhiteList();
        ParseMonitor.getInstance().startJob();
    }

    /**
     * 停止netty服务
     *
     */
    public void stop() throws TaskRunException {
        // The null check lets stop run safely before start or after a failed start.
        if (http2Server != null) {
            http2Server.stopServer();
        }
        if (this.cerMonitorPool != null) {
            this.cerMonitorPool.shutdown();
            try {
                // shutdown stops future periodic runs, and the loop keeps waiting in 10-second
                // slices until any run in progress ends.
                while(!this.cerMonitorPool.isTerminated()) {
                    this.cerMonitorPool.awaitTermination(DEFAULT_CALL_TIMEOUT,TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException ex) {
                LOGGER.warn("shutdown interrupted on {},{}",cerMonitorPool,ex);
                // Restores the interrupt flag so callers can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        // Cleared so that a second stop skips the pool.
        cerMonitorPool = null;
    }

    /**
     * 更新系统配置文件
     *
     */
    public synchronized void update(String notifyString) throws TaskRunException {
        LOGGER.debug("notifyString is：{}", notifyString);

        // 检查notifyString消息是否为疑似Dos攻击
        if (checkDosAttack(notifyString)) {
            LOGGER.warn("[TaskNotify] Received msg may be Dos Attack. return");
            return;
        }

        try {
            // A malformed JSON body raises IOException, which is logged below, so update does not
            // throw for bad JSON; a TaskRunException from a file handler still propagates.
            FileInfo fileInfo = JacksonUtils.unMarshal(notifyString, FileInfo.class);
            if (null == fileInfo) {
                LOGGER.info("fileInfo is null, return");
                return;
            }
            String fileName = fileInfo.getFileName();
            // The file name from the notification is both the dispatch key and the last part of
            // the persisted file path.
            String updateFilePath = PluginCommonUtils.getTaskPersistenceDir() + File.separator + fileName;
            handleByFileName(fileInfo, fileName, updateFilePath);
        } catch (IOException e) {
            LOGGER.error("update file error.", e);
        }
    }

    private void handleByFileName(FileInfo fileInfo, String fileName, String updateFilePath) throws TaskRunException {
        // Names match exactly and case-sensitively; "SAMPLE_RATE" is a logical key rather than a
        // file name, and any other name is logged and ignored.
        switch (fileName) {
            case "wlanSubtype.properties":
                Map<Integer, String> itemMap = FileHandleUtil.getInstance()
                        .handleWlanProperties(fileInfo, updateFilePath);
                // An empty result leaves the current mapping in place, so an empty or unparsable
                // file does not wipe it.
                if (!itemMap.isEmpty()) {
                    LOGGER.info("reset wlan subType Map.");
                    ItemMappingHelper.getInstance().setServiceSubTypeNameMap(itemMap);
                }
                break;
            case "wlanItem.properties":
                // Reuses the itemMap variable declared in the previous case, since all cases share
                // one switch scope.
                itemMap = FileHandleUtil.getInstance().handleWlanProperties(fileInfo, updateFilePath);
                if (!itemMap.isEmpty()) {
                    LOGGER.info("reset wlan item Map.");
                    ItemMappingHelper.getInstance().setItemNameMap(itemMap);
                }
                break;
            case "interceptor_kpi.xml":
                FileHandleUtil.getInstance().handleInterceptor(fileInfo, updateFilePath);
                break;
            case "SAMPLE_RATE":
                handleSampleRate(fileInfo, updateFilePath);
                break;
            default:
                LOGGER.error("donot have this config file.");
                break;
        }
    }

    /**
     * 校验参数类型，获取参数值，初始化参数
     *
     */
    public void initialize(Map<String, String> paraMap, IEventHandler iEventHandler) {
        // With a null map nothing is set: no handler, no interceptor, and the server fields stay
        // at defaults.
        if (null == paraMap) {
            LOGGER.error("paraMap is null.");
            return;
        }
        String host = paraMap.get(CollectorHttp2Server.HTTP2_SERVER_IP);
        // A missing or invalid ip falls back to loopback, so for example "abc" makes the server
        // listen only on 127.0.0.1.
        if(ValidUtil.validIpAddress(host)) {
            this.ip = host;
        } else {
            this.ip = "127.0.0.1";
        }
        String portNew = paraMap.getOrDefault(CollectorHttp2Server.HTTP2_SERVER_PORT,
                CollectorHttp2Server.DEFAULT_PORT);
        // getOrDefault still returns null when the key exists with a null value, which this check
        // covers.
        if (null != portNew) {
            try {
                this.port = Integer.parseInt(portNew);
            } catch (NumberFormatException e) {
                LOGGER.error("portNew tranfer err:", e);
                // A non-numeric port such as "27x" returns here, before the authentication type,
                // whitelist flag, handler and interceptor are set.
                return;
            }
        }
        // Stays 0 if the value does not parse, so "x" leads to AuthenType.getInstance(0).
        int authenTypeNum = 0;
        String authenTypeStr = paraMap.getOrDefault(CollectorHttp2Server.AUTHEN_TYPE_KEY,
                CollectorHttp2Server.DEFAULT_AUTHEN_TYPE);
        if (null != authenTypeStr) {
            try {
                authenTypeNum = Integer.parseInt(authenTypeStr);
            } catch (NumberFormatException e) {
                LOGGER.error("autheType tranfer err:", e);
            }
        }
        this.authenType = AuthenType.getInstance(authenTypeNum);
        // The whitelist is used only for a case-insensitive "true"; a missing key or any other
        // value disables it.
        WhitelistCheckUtil.setUseWhitelist("true".equalsIgnoreCase(paraMap.get(CollectorHttp2Server.USE_WHITELIST_KEY)));
        handlerProxy.setHandler(iEventHandler);
        NormalDataInterceptor dataInterceptor = new NormalDataInterceptor(paraMap);
        // Agent and task ids are applied before the interceptor is installed, so it never runs
        // without them.
        this.setAgentIdAndTaskId(dataInterceptor);
        IEventHandlerProxy.getInstance().setInterceptor(dataInterceptor);
    }

    /**
     * 从当前业务获得统计信息
     *
     */
    public Map<String, BusinessMetric> getStatistics() {
        Map<String, BusinessMetric> collectStatiObj = new HashMap<>();
        Map<Integer, BusinessMetric> map = CollectObjectStatic.getInstance()
                .getCollectObjectStaticCache();
        // The copy and reset happen as one step only with respect to other code that locks the
        // same BusinessMetric class object.
        synchronized (BusinessMetric.class) {
            for (Map.Entry<Integer, BusinessMetric> mapEnt : map.entrySet()) {
                BusinessMetric fromMapValue = mapEnt.getValue();
                // Counters are copied into new AtomicLongs, so the returned snapshot keeps its
                // values after the reset below; a count of 42 is reported as 42 and left at 0 in
                // the cache.
                BusinessMetric businessMetric = new BusinessMetric(new AtomicLong(fromMapValue.
                        getIntervalPackageCount().get()), new AtomicLong(fromMapValue.getIntervalThroughput().get()),
                        fromMapValue.getSampleValue());
                // Integer keys are turned into strings by SamplePara; keys that give the same
                // string overwrite each other, and the last one wins.
                collectStatiObj.put(SamplePara.parseSampleObject2Str(mapEnt.getKey()), businessMetric);
                fromMapValue.resetIntervalPackageCount();
                fromMapValue.resetIntervalThroughput();
            }
        }

        return collectStatiObj;
    }

    /**
     * 检查http taskNotifys消息是否疑似Dos攻击,此方法不抛异常，由调用方决定如何处理
     *
     * @param taskNotifys 通知消息
     * @return boolean
     */
    private boolean checkDosAttack(String taskNotifys) {
        // The limit is 10,000,000 characters (UTF-16 units, not bytes); exactly 10,000,000 passes,
        // and 10,000,001 is rejected.
        if (taskNotifys.length() > MAX_TASKNOTIFYS_LENGTH) {
            LOGGER.warn("the taskNotify msg length is too large!");
            return true;
        }
        return false;
    }

    /**
     * 更新白名单
     *
     * @param whitelist 指定设备的白名单
     */
    @Override
    public void updateWhitelist(Whitelist whitelist) throws TaskRunException {
        // Replaces the whitelist held in WhitelistCheckUtil's static state, which the request path
        // checks.
        WhitelistCheckUtil.updateWhitelist(whitelist.getWhitelistSet());
    }

    /**
     * 获取采集器插件白名单数据的HashCode
     *
     * @return 白名单HashCode
     */
    @Override
    public int getWhitelistHashcode() {
        // Computed from the same static whitelist state that updateWhitelist replaces.
        return WhitelistCheckUtil.getWhitelistHashCode();
    }

    /**
     * 更新采样率
     *
     * @param fileInfo     采样率数据
     * @param filePath     采样率对应文件名(含绝对路径)
     */
    public void handleSampleRate(FileInfo fileInfo, String filePath) throws TaskRunException {
        String context = fileInfo.getFileContext();
        Set<SamplePara> newSampleSet = new HashSet<>();
        // A null or empty context gives an empty set, which an add notification still passes on to
        // the sample cache.
        if (StringUtils.isNotEmpty(context)) {
            List<SamplePara> sampleInfoList;
            try {
                sampleInfoList = JacksonUtils.unMarshalList(context, SamplePara.class);
            } catch (IOException e) {
                LOGGER.error("convert to SamplePara exception.");
                // A parse failure or an empty list returns before the add/delete branch, so the
                // sample cache is left unchanged.
                return;
            }
            if (CollectionUtils.isEmpty(sampleInfoList)) {
                return;
            }
            for (SamplePara info : sampleInfoList) {
                // Null entries are skipped, and the HashSet folds together entries that SamplePara
                // treats as equal.
                if (info != null) {
                    newSampleSet.add(info);
                }
            }
        }

        // Only add notifications change the sample cache; any other notification is just logged.
        if (fileInfo.isAddOperate()) {
            LOGGER.info("addOperate update the samplerate.");
            SampleCheckUtil.getInstance().updateSampleCache(newSampleSet);
        } else {
            LOGGER.info("delete update the samplerate.");
        }
        LOGGER.info("handle end. newSampleSet size is {}", newSampleSet.size());
    }

    private void setAgentIdAndTaskId(NormalDataInterceptor dataInterceptor) {
        String contextAgentId = System.getProperty("agentId");
        String agentId;
        // The agentId system property has to be exactly 19 digits; "123" or a missing property
        // becomes "default".
        if (StringUtils.isEmpty(contextAgentId) || !Pattern.matches("^\\d{19}$", contextAgentId)) {
            agentId = "default";
        } else {
            agentId = contextAgentId;
        }
        String contextTaskId = System.getProperty("taskId");
        String taskId;
        // The taskId has to be exactly 32 word characters (letters, digits or underscore);
        // anything else becomes "default".
        if (StringUtils.isEmpty(contextTaskId) || !Pattern.matches("^\\w{32}$", contextTaskId)) {
            taskId = "default";
        } else {
            taskId = contextTaskId;
        }
        dataInterceptor.updateAgentTaskId(agentId, taskId);
    }

    private void cleanInvalidWhiteList() {
        // A single named thread runs the cleaner, so runs never overlap.
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(CORE_POOL_SIZE,
                new ThreadFactoryBuilder().setNameFormat("cleanInvalidWhiteList").build());
        cerMonitorPool = executor;
        InvalidWhiteListCleaner cleaner = new InvalidWhiteListCleaner();
        // First run is immediate, then every 20 minutes; by ScheduledExecutorService rules, a run
        // that throws cancels all later runs.
        executor.scheduleAtFixedRate(cleaner, INITIAL_DELAY, PERIOD, TimeUnit.MINUTES);
    }
}
