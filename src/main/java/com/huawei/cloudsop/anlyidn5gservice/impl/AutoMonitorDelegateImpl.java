/*
 * Starts iFIT flow monitoring, reads back a flow's monitor record, and turns automatic monitoring
 * strategies on or off. A manual start builds one AutoMonitorInstance for a single flow. It
 * deploys that instance either over REST (static flows) or through AutoMonitorClient. Both paths
 * then go through fillMonitorLog, which stores a record via StartMonitorLogDao only on success and
 * fills the returned MonitorLog from the latest stored record. The auto-monitor path validates the
 * limit counts, builds a strategy request whose metrics come from a classpath properties file,
 * then posts or deletes the strategy and maps the reply to a status string.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.business.cache.SpringBeanHelper;
import com.huawei.cloudsop.anlyidn5gservice.config.dao.StartMonitorLogDao;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AutoMonitorDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.AutoMoinitorRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.AutoMoinitorResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.MonitorLog;
import com.huawei.cloudsop.anlyidn5gservice.model.StartMonitorRequest;
import com.huawei.cloudsop.anlyidn5gservice.util.OperLogOperations;
import com.huawei.cloudsop.anlyidn5gservice.util.StaticFlowTypeUtils;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AutoMoinitorModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AutoMoinitorModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Commands;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Metrics;
import com.huawei.cloudsop.anlyidn5gwebsite.model.MonitorCondition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.MonitorResource;
import com.huawei.cloudsop.anlyidn5gwebsite.model.ResItems;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorClient;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.nce.anlymodellib.automonitor.IfitFlowMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.ResultInfo;
import com.huawei.nce.anlymodellib.support.EnumOperStatus;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 自动监控操作实现类
 *
 */
@Component
public class AutoMonitorDelegateImpl implements AutoMonitorDelegate {

    /**
     * Full strategy URL with its query filter; autoMonitoring sends a DELETE here when automatic
     * monitoring is being switched off.
     */
    private static final String MONITORING_STRATEGY_URL
        = "/rest/anlymodelservice/v1/metrics/monitor-strategys?solution=MobileCarrier&app=5GIDN&measurableType=Flow";

    private static final OssLog LOGGER = OssLogFactory.getLogger(AutoMonitorDelegateImpl.class);

    /**
     * Initial capacity for the metric, resource-item and command lists built in setModelReq.
     */
    private static final int SIZE = 10;

    /**
     * HTTP OK; autoMonitoring returns a response body only for this status and treats any other
     * status as failure.
     */
    private static final int STATUS = 200;

    private static final String ZONE = "";

    private static final String SOLUTION = "MobileCarrier";

    /**
     * One-minute granularity, used both as the alarm period of the strategy and as the period of a
     * manual monitor instance.
     */
    private static final String PERIOD = "MIN1";

    private static final String MEASURABLETYPE = "Flow";

    private static final String OPE_TYPE_ENABLE = "enable";

    private static final String MANUAL_START = "ManualStart";

    private static final String GTP = "GtpFlow";

    /**
     * Converts the recovery period, given in minutes, to milliseconds for the expire time and,
     * after dividing by 1000, to seconds for activation.
     */
    private static final long ONE_MINUTE_MILLSECOND = 60 * 1000L;

    /**
     * Text searched for in the deploy error descriptions to recognise an offline device.
     */
    private static final String MONITOR_ERROR_DEVICE_OFFLINE = "设备离线";

    /**
     * Holds the start-monitor records per flow; fillMonitorLog writes and reads them, and
     * getMonitorLog reads them.
     */
    @Autowired
    private StartMonitorLogDao startMonitorLogDao;

    /**
     * Chooses the static-flow REST deploy or the AutoMonitorClient deploy. Either way the
     * operation log is written with the outcome and flow inventory, and the filled MonitorLog is
     * returned.
     */
    @Override
    public MonitorLog startMonitor(HttpContext context, StartMonitorRequest request) {
        String flowId = request.getFlowId();
        String flowType = request.getFlowType();
        long startTime = request.getStartTime();
        int recoverPeriod = request.getReoverPeriod();
        long createTime = System.currentTimeMillis();
        AutoMonitorInstance instance = getAutoMonitorInstance(createTime, startTime, recoverPeriod, flowId);
        // Overrides the enable op type set in getAutoMonitorInstance, so a manual start is sent
        // with MANUAL_START.
        instance.setOpeType(MANUAL_START);
        instance.setDomainType(AutoMonitorInstance.DomainTypeEnum.PTN);

        // Only the exact value "GtpFlow" selects GTP; every other flow type, including null, is
        // deployed as an SCTP flow.
        if (GTP.equals(flowType)) {
            instance.setFlowType(AutoMonitorInstance.FlowTypeEnum.GTPFLOW);
        } else {
            instance.setFlowType(AutoMonitorInstance.FlowTypeEnum.SCTPFLOW);
        }

        MonitorLog monitorLog = new MonitorLog();
        monitorLog.setFlowId(flowId);
        OperLogOperations operLogOperation = new OperLogOperations();
        // The inventory is looked up before deployment so that both the static and the client
        // paths write it to the operation log.
        Map<String, String> inventory = operLogOperation.getInventory(flowType, startTime, flowId);

        StaticFlowTypeUtils staticFlowTypeUtils = new StaticFlowTypeUtils();

        // Static flows return early here and never reach AutoMonitorClient.
        if (staticFlowTypeUtils.diffStaticFlowType(request)) {
            MonitorLog staticMonitorLog = deployStaticFlow(flowId, recoverPeriod, createTime, instance, monitorLog);

            // Success is detected by comparing the stored status string with the enum's string
            // form, as set by fillMonitorLog.
            boolean isSuccess = staticMonitorLog.getStatus().equals(EnumOperStatus.SUCCESS.toString());
            operLogOperation.writeOperLog(context, isSuccess, flowType, inventory);

            return staticMonitorLog;
        }

        AutoMonitorClient client = SpringBeanHelper.getBean(AutoMonitorClient.class);
        // The callback receives instances grouped by result status. The status of the first entry
        // whose flows contain this flowId is used. Entries with a null instance or null flows are
        // skipped, and if none matches, FAIL is recorded.
        AutoMonitorInstanceRsp response = client.startIfitMonitor(instance, callbackRes -> {
            LOGGER.warn("AutoMonitorClient getResult end. ");
            EnumOperStatus resStatus = EnumOperStatus.FAIL;
            for (Map.Entry<EnumOperStatus, AutoMonitorInstance> entry : callbackRes.entrySet()) {
                EnumOperStatus status = entry.getKey();
                AutoMonitorInstance autoMonitorInstance = entry.getValue();
                if (autoMonitorInstance == null || autoMonitorInstance.getFlows() == null) {
                    continue;
                }

                List<IfitFlowMonitorInstance> flows = autoMonitorInstance.getFlows();
                if (flows.stream().anyMatch(flow -> Objects.equals(flow.getFlowId(), flowId))) {
                    resStatus = status;
                    break;
                }
            }

            fillMonitorLog(resStatus, createTime, recoverPeriod, flowId, monitorLog);
        });

        // The error message depends on the response's allSuccess flag, not on the status the
        // callback found for this flow.
        setDeployErrorMessage(monitorLog, response, response.getAllSuccess());

        // The status is written only inside the callback through fillMonitorLog, so this reads
        // whatever that callback stored.
        boolean isSuccess = monitorLog.getStatus().equals(EnumOperStatus.SUCCESS.toString());
        operLogOperation.writeOperLog(context, isSuccess, flowType, inventory);
        return monitorLog;
    }

    /**
     * Posts the instance to the static-flow deploy endpoint, and only allSuccess counts as
     * SUCCESS. An AnlyServiceException marks the log FAIL without storing a record or setting an
     * error description. The caller's monitorLog is filled and returned.
     */
    private MonitorLog deployStaticFlow(String flowId, int reoverPeriod, long createTime, AutoMonitorInstance instance,
        MonitorLog monitorLog) {
        String path = "/rest/sqmipranservice/v1/staticflow/ifitMonitor/deploy";
        try {
            LOGGER.warn("static flow request deploy data start:{}, req={}", path, JsonUtils.toJson(instance));
            AutoMonitorInstanceRsp response = HttpRestClient.postParamWithBody(path, instance, AutoMonitorInstanceRsp.class);

            EnumOperStatus resStatus = EnumOperStatus.FAIL;
            if (response.getAllSuccess()) {
                resStatus = EnumOperStatus.SUCCESS;
            }
            fillMonitorLog(resStatus, createTime, reoverPeriod, flowId, monitorLog);
            setDeployErrorMessage(monitorLog, response, resStatus == EnumOperStatus.SUCCESS);

            LOGGER.warn("response:{}", JsonUtils.toJson(response));
        } catch (AnlyServiceException e) {
            monitorLog.setStatus(EnumOperStatus.FAIL.toString());
            LOGGER.error("request deploy data exit {}", new Object[]{e});
        }
        return monitorLog;
    }

    /**
     * Does nothing on success. Otherwise it joins the desc of every result parameter into one
     * string, where a null response, result info or parameter list gives "". It then maps known
     * texts to message keys.
     */
    public static void setDeployErrorMessage(MonitorLog monitorLog, AutoMonitorInstanceRsp response,
        boolean isSuccess) {
        if (!isSuccess) {
            String errorDesc = Optional.ofNullable(response).map(AutoMonitorInstanceRsp::getResultInfo)
                .map(ResultInfo::getResultPara)
                .map(resultParas -> {
                    StringBuilder error = new StringBuilder();
                    if (!resultParas.isEmpty()) {
                        resultParas.forEach(item -> error.append(item.getDesc()));
                    }
                    return error.toString();
                }).orElse("");

            // Both checks run, so if the text holds both "count" and the offline text, the
            // device-offline key set next overwrites the over-limit key.
            if (errorDesc.contains("count")) {
                monitorLog.setErrorDescribe("com.sqm.app.idn5g.start.monitor.deploy.overLimit");
            }
            if (errorDesc.contains(MONITOR_ERROR_DEVICE_OFFLINE)) {
                monitorLog.setErrorDescribe("com.sqm.app.idn5g.start.monitor.device.offline");
            }
        }

    }

    /**
     * Stores a new record only on success, with expire = createTime + period minutes. For example,
     * period 5 and createTime 1000 gives 301000. The latest record is read back in every case, so
     * a failed start still reports the times of an earlier record, if any.
     */
    private void fillMonitorLog(EnumOperStatus resStatus, long createTime, int reoverPeriod, String flowId,
        MonitorLog monitorLog) {
        if (resStatus.equals(EnumOperStatus.SUCCESS)) {
            // reoverPeriod is widened to long by the long constant, so the product does not
            // overflow int.
            long expireTime = createTime + reoverPeriod * ONE_MINUTE_MILLSECOND;
            startMonitorLogDao.insertStartMonitorLog(flowId, createTime, expireTime, reoverPeriod);
        }
        MonitorLog latestExpireLog = startMonitorLogDao.queryStartMonitorLog(flowId);
        if (latestExpireLog != null) {
            monitorLog.setExpireTime(latestExpireLog.getExpireTime());
            monitorLog.setStartTime(latestExpireLog.getStartTime());
            monitorLog.setPeriod((latestExpireLog.getPeriod()));
        }
        // Status is set last, after the record lookup, and holds the outcome of this attempt
        // rather than the stored record's.
        monitorLog.setStatus(resStatus.toString());
    }

    @Override
    public MonitorLog getMonitorLog(HttpContext context, String flowId) {
        return startMonitorLogDao.queryStartMonitorLog(flowId);
    }

    /**
     * 自动启动监控
     * @param request 前端请求
     * @return 自动启动监控响应
     */
    @Override
    public AutoMoinitorResponse startAutoMonitor(HttpContext context, AutoMoinitorRequest request) {
        Locale loc = ResourceUtil.getRequestLocale();
        String operName = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitMonitorConfig", loc);
        String sourceName = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitMonitorConfig", loc);
        String detailmsg = ResourceUtil.getMessage("com.sqm.app.idn5g.ifitMonitorConfig", loc);
        OperLogUtils.writeLog(context, true, operName, sourceName, detailmsg);

        String msg = "enter AutoMonitorDelegateImpl startAutoMonitor() |" + request.getAutoMonitor() + "|"
            + request.getOverLimitCount() + "|" + request.getClearLimitCount();

        LOGGER.debug(msg);
        boolean isIpran = isIpran(request);
        AutoMoinitorModelRequest req = setModelReq(request, isIpran);
        // Counts that fail validation return status "exception" with empty error code and message,
        // and no remote call is made.
        if (checkAll(req)) {
            AutoMoinitorResponse rsp = new AutoMoinitorResponse();
            rsp.setErrCode("");
            rsp.setErrMsg("");
            rsp.setStatus("exception");
            return rsp;
        }
        String autoMURL = "/rest/anlymodelservice/v1/metrics/monitor-strategys";
        boolean autoMonitor;
        // A missing flag means enable. Otherwise Boolean.parseBoolean applies, so "TRUE" enables
        // and "yes" or "1" disables.
        if (request.getAutoMonitor() == null) {
            autoMonitor = true;
        } else {
            autoMonitor = Boolean.parseBoolean(request.getAutoMonitor());
        }
        String olap = autoMonitoring(req, autoMURL, autoMonitor);
        return autoMoinitorResponse(olap);
    }

    /**
     * 是否是ipran的设备，用于区分哪种逻辑
     * @param request 请求
     * @return 是否为ipran
     */
    public boolean isIpran(AutoMoinitorRequest request) {
        // Case-sensitive substring test: "ptn" or "xptn" gives false, while "PTN" gives true.
        return !request.getDomainType().contains("ptn");
    }

    private boolean checkAll(AutoMoinitorModelRequest req) {
        boolean flag = false;
        // Accepts positive integers without a leading zero: "1" and "10" pass, while "0", "05",
        // "-3" and "" fail.
        String regex = "^[1-9]+\\d*$";
        String overLimitCount = String.valueOf(req.getMonitorCondition().getOverLimitCount());
        String clearLimitCount = String.valueOf(req.getMonitorCondition().getClearLimitCount());

        if ("".equals(overLimitCount) || !overLimitCount.matches(regex) || ("".equals(
            clearLimitCount) || !clearLimitCount.matches(regex))) {
            flag = true;
        }
        return flag;
    }

    /**
     * Builds a strategy with two resource items, SctpFlow first and GtpFlow second. Their metrics
     * come from the "sctp" and "gtp" property keys of the file chosen by isIpran.
     */
    private AutoMoinitorModelRequest setModelReq(AutoMoinitorRequest request, boolean isIpran) {
        AutoMoinitorModelRequest req = new AutoMoinitorModelRequest();
        req.setSolution(SOLUTION);
        req.setApp("5GIDN");
        MonitorCondition monitorCondition = new MonitorCondition();
        monitorCondition.setMonitorType("moreLimited");
        monitorCondition.setMeasurableType("Flow");
        monitorCondition.setAlarmPeriod(PERIOD);
        monitorCondition.setOverLimitCount(request.getOverLimitCount());
        monitorCondition.setClearLimitCount(request.getClearLimitCount());
        List<ResItems> resItemsList = new ArrayList<>(SIZE);
        ResItems resItemsSctp = new ResItems();
        ResItems resItemsGtpp = new ResItems();
        resItemsSctp.setResourceType("SctpFlow");
        List<Metrics> metricsListSctp = new ArrayList<>(SIZE);
        gtpProperties(metricsListSctp, "sctp", isIpran);
        resItemsSctp.setMetrics(metricsListSctp);
        resItemsList.add(resItemsSctp);
        resItemsGtpp.setResourceType("GtpFlow");
        List<Metrics> metricsListGtpp = new ArrayList<>(SIZE);
        gtpProperties(metricsListGtpp, "gtp", isIpran);
        resItemsGtpp.setMetrics(metricsListGtpp);
        resItemsList.add(resItemsGtpp);
        monitorCondition.setResItems(resItemsList);
        req.setMonitorCondition(monitorCondition);

        MonitorResource monitorResource = new MonitorResource();
        monitorResource.setMeasurableType("Interface");
        List<Commands> commandsList = new ArrayList<>(SIZE);
        Commands commands = new Commands();
        // The hop-by-hop command is the default and is replaced by the measure command for
        // non-ipran (ptn) domains.
        commands.setCommandId("IFIT_HOPBYHOP_ENABLE");
        if (!isIpran) {
            commands.setCommandId("IFIT_MEASURE_ENABLE");
        }
        commands.setIsInput("false");
        commands.setParam("");
        commandsList.add(commands);
        monitorResource.setCommands(commandsList);
        req.setMonitorResource(monitorResource);
        return req;
    }

    /**
     * When flag is true it posts the strategy to urlParam; otherwise it deletes via
     * MONITORING_STRATEGY_URL. The body is returned only for status 200. Any other status, or a
     * ServiceException, returns "", which autoMoinitorResponse maps to "exception".
     */
    private String autoMonitoring(AutoMoinitorModelRequest req, String urlParam, boolean flag) {
        LOGGER.error("AutoMonitorDelegateImpl JsonUtils.toJson(request) = {}", JsonUtils.toJson(req));
        try {
            RestfulResponse rsp;
            LOGGER.error(urlParam);
            if (flag) {
                LOGGER.error(JsonUtils.toJson(req));
                rsp = HttpRestClient.post(urlParam, req);
            } else {
                rsp = HttpRestClient.delete(MONITORING_STRATEGY_URL);
            }
            if (rsp.getStatus() == STATUS) {
                return rsp.getResponseContent();
            } else {
                LOGGER.error("autoMonitoring failed ,the restfulresponse status is {}", rsp.getStatus());
            }
        } catch (ServiceException e) {
            LOGGER.error("post autoMonitoring service Exception");
        }
        return "";
    }

    /**
     * Empty or null content gives "exception". Otherwise the JSON status is compared
     * case-insensitively (in the default locale) with "success", giving "success" or "false". If
     * parsing yields null, the status is left unset.
     */
    private AutoMoinitorResponse autoMoinitorResponse(String olap) {
        AutoMoinitorResponse autoMoinitorResponse = new AutoMoinitorResponse();

        if (olap == null || "".equals(olap)) {
            autoMoinitorResponse.setStatus("exception");
            LOGGER.error("Exit AutoMonitorDelegateImpl autoMoinitorResponse() with exception");
            return autoMoinitorResponse;
        } else {
            LOGGER.error("AUTO_MONITORING_URL rsp: {}", olap);
            AutoMoinitorModelResponse rsp = JsonUtils.fromJson(olap, AutoMoinitorModelResponse.class);
            if (rsp != null) {
                Locale locale = Locale.getDefault();
                if ("success".equals(rsp.getStatus().toLowerCase(locale))) {
                    autoMoinitorResponse.setStatus("success");
                } else {
                    autoMoinitorResponse.setStatus("false");
                }
                autoMoinitorResponse.setErrCode("");
                autoMoinitorResponse.setErrMsg(rsp.getErrMsg());
            }
        }
        LOGGER.error("Exit AutoMonitorDelegateImpl autoMoinitorResponse()");
        return autoMoinitorResponse;
    }

    /**
     * Builds the single-flow instance with enable op type, solution, one-minute period, create
     * time and the flow's start timestamp. Callers adjust op type, domain and flow type
     * afterwards.
     */
    private AutoMonitorInstance getAutoMonitorInstance(long createTime, long startTime, int reoverPeriod,
        String flowId) {
        AutoMonitorInstance instance = new AutoMonitorInstance();
        instance.setSolution(SOLUTION);
        instance.setPeriod(PERIOD);
        instance.setCreateTime(createTime);
        instance.setMeasurableType(MEASURABLETYPE);
        instance.setOpeType(OPE_TYPE_ENABLE);
        instance.setFlowTimestamp(startTime);
        // The recovery period is passed in seconds here. A period of 5 gives 300.
        instance.setActivateSeconds(reoverPeriod * ONE_MINUTE_MILLSECOND / 1000L);

        IfitFlowMonitorInstance ifitFlowMonitorInstance = new IfitFlowMonitorInstance();
        ifitFlowMonitorInstance.setFlowId(flowId);
        List<IfitFlowMonitorInstance> ifitFlowMonitorInstances = new ArrayList<>();
        ifitFlowMonitorInstances.add(ifitFlowMonitorInstance);
        instance.setFlows(ifitFlowMonitorInstances);
        return instance;
    }

    /**
     * Loads the properties file for the domain, then appends one metric per ";"-separated entry of
     * the key typeId, each with levels 1 to 4. For example, "a;b" appends two metrics. A missing
     * or empty key appends nothing, and an IOException is logged with the list left unchanged.
     */
    public void gtpProperties(List<Metrics> metricsParame, String typeId, boolean isIpran) {
        Properties prop = new Properties();
        try (InputStream inputStream = AutoMonitorDelegateImpl.class.getResourceAsStream(
            isIpran ? "/service-configure.properties" : "/service-configure-PTN.properties")) {
            prop.load(inputStream);
            String value = prop.getProperty(typeId);

            if (!isEmpty(value)) {
                String[] sctpStrs = value.split(";");
                if (sctpStrs.length > 0) {
                    for (String sctpStr : sctpStrs) {
                        Metrics metrics = new Metrics();
                        metrics.setMetricId(sctpStr);
                        String[] level = {"1", "2", "3", "4"};
                        metrics.setLevel(level);
                        metricsParame.add(metrics);
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("read service-configure.properties Exception");
        }
    }

    /**
     * Only null or an object equal to the empty string counts as empty; any non-String object is
     * never empty.
     */
    public boolean isEmpty(Object strParame) {
        return strParame == null || "".equals(strParame);
    }
}
