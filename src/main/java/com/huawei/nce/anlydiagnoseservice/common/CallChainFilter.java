/*
 * Servlet filter that wraps each HTTP request in a call-chain trace. Before the rest of the chain
 * runs, startTrack builds a tracker context from the x-trace-id, x-span-id, x-parent-id and
 * x-sampling request headers plus this process's name and address, and puts the resulting trace ID
 * into the logging MDC. After the chain returns or throws, finishTrack ends the trace with a
 * success flag taken from the response status and removes that MDC entry. Both steps run only
 * while the tracker manager reports tracking enabled, and requests of one custom request class get
 * the start step but not the finish step.
 */
package com.huawei.nce.anlydiagnoseservice.common;

import com.huawei.bsp.deploy.model.IpPortPair;
import com.huawei.bsp.deploy.util.AppVersionUtil;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.talc.api.AppPoint;
import com.huawei.talc.api.Tracker;
import com.huawei.talc.api.TrackerContext;
import com.huawei.talc.api.TrackerFactory;
import com.huawei.talc.api.TrackerManager;
import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.MDC;

/**
 * 调用链过滤器：从请求头读取 traceID、spanID、parentID、sampling 并开始跟踪，
 * 请求处理完成后根据响应状态结束跟踪。
 */
public class CallChainFilter implements Filter {
    private static final Logger LOG = LoggerFactory.getLogger(CallChainFilter.class);
    /**
     * Header names read in startTrack; the trace ID name also serves as the MDC key.
     */
    private static final String TRACE_ID = "x-trace-id";
    private static final String SPAN_ID = "x-span-id";
    private static final String PARENT_ID = "x-parent-id";
    private static final String SAMPLING = "x-sampling";

    /**
     * Statuses from 400 through 600 inclusive count as failed traces in finishTrack.
     */
    private static final int FAIL_RESPONSE = 400;
    private static final int NOHEADER_ERROR = 600;

    /**
     * Requests whose runtime class has exactly this name bypass the finally block in doFilter.
     */
    private static final String CLASS_PATH = "com.huawei.enterprise.naas.route.request.custom.CustomRequest";

    @Override
    public void init(FilterConfig filterConfig) {
        LOG.info("CallChainFilter init.");
    }

    @Override
    public void doFilter(ServletRequest processRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        // Non-HTTP requests return here before any tracker is created.
        if (!(processRequest instanceof HttpServletRequest)) {
            LOG.info("[CallChain] servletRequest NOT instanceof HttpServletRequest.");
            return;
        }

        TrackerManager trackerManager = TrackerFactory.getTrackerManager();
        // A tracker is created for every HTTP request, even when tracking is disabled and it is
        // not used afterwards.
        Tracker tracker = trackerManager.createTracker(false);

        HttpServletRequest request = (HttpServletRequest) processRequest;
        //启用调用链跟踪时开始跟踪
        if (trackerManager.enableTracker()) {
            startTrack(request, tracker);
        }
        // For this class, tracking may already have begun above, but no end call or MDC cleanup
        // follows.
        if (CLASS_PATH.equals(processRequest.getClass().getName())) {
            LOG.info("[CallChain] Skip CustomRequest {}.", processRequest);
            //跳过调用链log打印
            filterChain.doFilter(processRequest, servletResponse);
            return;
        }
        // The finally block ends the trace even when a later filter or the servlet throws.
        try {
            filterChain.doFilter(processRequest, servletResponse);
        } finally {
            if (trackerManager.enableTracker()) {
                finishTrack(servletResponse, tracker);
            }
        }
    }

    private void startTrack(HttpServletRequest request, Tracker tracker) {

        AppPoint appPoint = new AppPoint();
        String processName = DefaultEnvUtil.getProcessName();
        appPoint.setAppName(DefaultEnvUtil.getAppName());
        appPoint.setProcessName(processName);
        // When no address is known for the process, the app point carries only the app and process
        // names; parseInt throws NumberFormatException if the port text is not a decimal integer.
        IpPortPair pp = AppVersionUtil.getInstance().getProcessIRAddress(processName);
        if (pp != null) {
            appPoint.setMessageIP(pp.getIp());
            appPoint.setMessagePort(Integer.parseInt(pp.getPort()));
        }
        TrackerContext trackerContext = new TrackerContext();
        trackerContext.setTraceID(request.getHeader(TRACE_ID));
        trackerContext.setSpanID(request.getHeader(SPAN_ID));
        trackerContext.setParentID(request.getHeader(PARENT_ID));
        // A missing header yields a null ID, and parseBoolean gives true only for "true" in any
        // letter case, so a missing or other value turns sampling off.
        trackerContext.setSampling(Boolean.parseBoolean(request.getHeader(SAMPLING)));

        LOG.info("[CallChain] get into rest CallChain Filter!, the traceid is {}", trackerContext.getTraceID());
        // CHECKSTYLE:OFF
        tracker.begin(trackerContext, appPoint, request.getScheme(), request.getRequestURI(), request.getRequestURI(),
                request.getMethod());
        // The trace ID is read back from the tracking library's thread-local exchange after begin,
        // rather than taken from the raw header.
        TalcThreadCtxExchange ex = (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();
        LOG.info("[CallChain] traceId is {}.", ex.getTraceID());
        // String.valueOf turns a null trace ID into the text "null" instead of failing.
        MDC.put(TRACE_ID, String.valueOf(ex.getTraceID()));
        // CHECKSTYLE:ON
    }

    private void finishTrack(ServletResponse servletResponse, Tracker tracker) {
        // Responses that are not HTTP have no status, so the trace gets no end call.
        if (!(servletResponse instanceof HttpServletResponse)) {
            return;
        }
        HttpServletResponse httpServletResponse = (HttpServletResponse) servletResponse;
        int statusFlag = httpServletResponse.getStatus();
        boolean result;
        // Example: 200 or 302 gives true, 404 or 500 gives false, and 601 gives true again.
        if (statusFlag < FAIL_RESPONSE || statusFlag > NOHEADER_ERROR) {
            result = true;
        } else {
            result = false;
        }
        tracker.end(result, statusFlag);

        LOG.info("generate rest calchain log success! the result is {} !", result);
        // This literal equals TRACE_ID, the key set in startTrack.
        MDC.remove("x-trace-id");
    }

    @Override
    public void destroy() {
        LOG.info("CallChainFilter destroy.");
    }
}
