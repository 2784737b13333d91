/*
 * Exposes REST endpoints under /misara/srv/monitorinstance for importing monitor instances page by
 * page and for tracking progress by event ID. A client takes an ID from getEventID and sends it
 * with each createInstances page along with pageNo and pageCount. It then polls getEvent, while
 * addProcessDetail publishes progress details under the same ID. Import work goes to the injected
 * IMonitorResImportService. This resource validates parameters, times the call and writes a
 * risk-level operation log when an import request is rejected or fails.
 */
package com.misara.srv.monitorinstance.importing;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.common.util.LongPollingUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.monitorinstance.util.Validator;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * MonitorResImportRoaRes
 *
 */
@Service
@Path("/misara/srv/monitorinstance")
@Target("com_misara_app_monitorinstance_resource")
public class MonitorResImportRoaRes {
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger();

    /**
     * Sent with the message key when a required eventID is missing. A malformed ID raises
     * IllegalArgumentException instead.
     */
    private static final int ERROR_CODE = 400;

    /**
     * Used by addProcessDetail and createInstances to reject any event ID that is not exactly 12
     * letters, digits or underscores.
     */
    private static final Pattern EVENTID_CHAR_REGEX = Pattern.compile("^[0-9a-zA-Z_]{12}$");

    @Autowired
    private IMonitorResImportService service;

    /**
     * Issues a fresh ID from LongPollingUtil, which callers pass back as the eventID request
     * parameter.
     */
    @Path("/getEventID")
    @GET
    public String getEventID() {
        return LongPollingUtil.getUniqueEventId();
    }

    /**
     * Variant used by addProcessDetail: the same two checks as getEventIAndWriteLog, but no
     * operation log is written.
     */
    private String getEventID(HttpServletRequest request) throws ServiceException {
        String eventID = request.getParameter("eventID");
        if (eventID == null) {
            LOGGER.warn("[MonitorInstance] IMPORT ROA: TimeStamp is null");
            throw new ServiceException("app.monitorinstance.ImportError", ERROR_CODE);
        }
        if (!EVENTID_CHAR_REGEX.matcher(eventID).matches()) {
            LOGGER.warn("[MonitorInstance] IMPORT ROA: TimeStamp is Illegal");
            throw new IllegalArgumentException("Invalid input");
        }
        return eventID;
    }

    /**
     *
     * 查询事件进度
     *
     * @param eventID eventID
     * @param context HttpContext
     * @return 事件详情
     */
    @Path("/getEvent")
    @GET
    public Object getEvent(@QueryParam("eventID") String eventID, HttpContext context) {
        String paramEventID = eventID;
        // Falls back to the raw request parameter when the bound query parameter is null or empty.
        if (StringUtils.isEmpty(paramEventID)) {
            paramEventID = context.getHttpServletRequest().getParameter("eventID");
        }
        Validator.checkEventID(paramEventID);
        Object obj = LongPollingUtil.getEvent(paramEventID);

        // A finished event is released right after being read. Unfinished events and null results
        // are left in place for further polls.
        if (null != obj && ((EventDetail) obj).isFinished()) {
            LongPollingUtil.releaseMap(paramEventID);
        }

        return obj;
    }

    /**
     * 进度更新
     *
     * @param context HttpContext
     * @param detail EventDetail
     * @throws ServiceException ServiceException
     */
    @Consumes({
            "application/xml", "application/json"
    })
    @Produces({
            "application/json", "application/xml"
    })
    @Path("/addProcessDetail")
    @POST
    public void addProcessDetail(HttpContext context, EventDetail detail) throws ServiceException {
        // The event ID comes from the request parameters, not the body. A missing ID gives a
        // ServiceException and a malformed one an IllegalArgumentException.
        String eventID = getEventID(context.getHttpServletRequest());
        EventDetail.publishEventToClient(eventID, detail);
    }

    /**
     * 导入监控实例
     *
     * @param request 监控实例资源集合
     * @throws ServiceException 业务异常
     */
    @POST
    @Path("/createInstances")
    @Consumes({
            "application/xml", "application/json"
    })
    @Produces({
            "application/json", "application/xml"
    })
    public void createInstances(HttpContext context, Collection<K4MonitorInstanceResource> request) throws ServiceException {
        LOGGER.warn("[MonitorInstance] IMPORT ROA: createInstances request received, size:{}", request.size());
        // Read only for the operation log; each is null when the parameter is absent.
        String operIp = context.getHttpServletRequest().getParameter("operIp");
        String userId = context.getHttpServletRequest().getParameter("userId");
        // Checked before any paging parameter is parsed, so a bad event ID is logged and rejected
        // without calling the service.
        String eventID = getEventIAndWriteLog(userId, operIp, context.getHttpServletRequest());

        // Both default to 1 when absent, so an unpaged request is treated as page 1 of 1.
        int pageNo = getPageNo(context.getHttpServletRequest());
        int pageCount = getPageCount(context.getHttpServletRequest());

        long in = System.currentTimeMillis();
        try {
            // pageCount goes into the service's count argument, ahead of pageNo.
            service.createInstances(request, eventID, pageCount, pageNo, context);
        } catch (OSSException e) {
            LOGGER.error("[MonitorInstance] IMPORT ROA: createInstances failed.", e);
            // Only a failing service call writes an operation log here; the success path writes
            // none in this method.
            writeOperationLog(userId, operIp, MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
            throw new ServiceException(e);
        }
        long out = System.currentTimeMillis();
        // Elapsed wall-clock milliseconds, logged only when the service call returns normally.
        long costTime = out - in;
        LOGGER.warn("[MonitorInstance] IMPORT ROA: createInstances finished, cost:{}", costTime);
    }

    /**
     * 设置自动监控实例为手动监控实例
     *
     * @param context 上下文
     * @param longIdList 自动监控实例列表
     * @return String 转换结果
     * @throws ServiceException 业务异常
     */
    @POST
    @Path("/convertAutoToManual")
    @Consumes({
            "application/xml", "application/json"
    })
    @Produces({
            "application/json", "application/xml"
    })
    public String convertAutoToManual(HttpContext context, @NotNull List<String> longIdList) throws ServiceException {
        LOGGER.warn("[MonitorInstance] IMPORT ROA: convertAutoToManual");
        return service.convertAutoToManual(context, longIdList);
    }

    /**
     * checkEventID
     *
     * @param userId userId
     * @param operIp operIp
     * @param eventID eventID
     */
    private void checkEventID(String userId, String operIp, String eventID) {
        // Writes the failed-import operation log before throwing, which the plain getEventID check
        // does not do.
        if (!EVENTID_CHAR_REGEX.matcher(eventID).matches()) {
            writeOperationLog(userId, operIp, MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
            throw new IllegalArgumentException("Invalid input");
        }
    }

    private int getPageCount(HttpServletRequest request) throws ServiceException {
        String pageCount = "pageCount";
        String count = request.getParameter(pageCount);
        // An absent parameter means a single page. A non-numeric value makes Integer.parseInt
        // throw NumberFormatException, which nothing here catches.
        if (null == count) {
            LOGGER.warn("[MonitorInstance] IMPORT ROA: pageCount is null");
            return 1;
        }

        return Integer.parseInt(count);
    }

    private int getPageNo(HttpServletRequest request) throws ServiceException {
        String pageNo = "pageNo";
        String no = request.getParameter(pageNo);
        if (null == no) {
            LOGGER.warn("[MonitorInstance] IMPORT ROA: pageNo is null");
            return 1;
        }

        return Integer.parseInt(no);
    }

    /**
     * Each rejection path writes a failed-import operation log first, so every rejected import
     * request leaves an entry.
     */
    private String getEventIAndWriteLog(String userId, String operIp, HttpServletRequest request) throws ServiceException {
        String eventID = request.getParameter("eventID");
        if (eventID == null) {
            LOGGER.warn("[MonitorInstance] IMPORT ROA: TimeStamp is null");
            writeOperationLog(userId, operIp, MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
            throw new ServiceException("app.monitorinstance.ImportError", ERROR_CODE);
        } else {
            checkEventID(userId, operIp, eventID);
            return eventID;
        }
    }

    /**
     * Builds an operation log with localized operation and target names at RISK level. Every call
     * in this class passes FAILURE with MonitorInstanceErrorConst.getErrorDesc(1) as the detail.
     */
    private static void writeOperationLog(String userId, String ip, String detailInfo, LogResult result) {
        OperLogInfo log = new OperLogInfo();
        String operationName = ResourceUtil.getMessage("useroperate.log.import");
        log.setOperation(operationName);
        String targetObject = ResourceUtil.getMessage("useroperate.log.monitorinstance");
        log.setTargetObj(targetObject);
        log.setDetail(detailInfo);
        log.setLevel(LogLevel.RISK.getValue());
        log.setResult(result.getValue());
        log.setUserId(userId);
        log.setTerminal(ip);
        CommonUtils.writeOperationLog(log);
    }
}
