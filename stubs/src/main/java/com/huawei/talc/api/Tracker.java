// Stand-in for the call-chain tracing (TALC) SDK's span tracker (outside platform code): begin()
// takes the incoming trace context into the thread, end() writes the finished span as JSON to the
// "com.huawei.talc" trace log and clears the thread's context.
package com.huawei.talc.api;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.talc.bean.Annotation;
import com.huawei.talc.bean.BinaryAnnotation;
import com.huawei.talc.bean.HostInfo;
import com.huawei.talc.bean.TalcData;
import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;
import com.huawei.talc.save.IDFactory;
import com.huawei.talc.save.filesave.TalcLoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class Tracker {
    private static final Logger TRACE_LOG = TalcLoggerFactory.getLogger("com.huawei.talc");

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final boolean client;

    private TalcThreadCtxExchange exchange;

    private AppPoint appPoint;

    private String protocol;

    private String url;

    private String name;

    private String method;

    private long startTime;

    Tracker(boolean client) {
        this.client = client;
    }

    public void begin(TrackerContext context, AppPoint point, String protocol, String url, String name,
        String method) {
        long traceId = parseId(context == null ? null : context.getTraceID());
        long parentId = parseId(context == null ? null : context.getSpanID());
        this.exchange = new TalcThreadCtxExchange(traceId == 0L ? IDFactory.generateTraceID() : traceId,
            IDFactory.generateTraceID(), parentId, context != null && context.isSampling());
        this.appPoint = point;
        this.protocol = protocol;
        this.url = url;
        this.name = name;
        this.method = method;
        this.startTime = System.currentTimeMillis();
        TalcMgr.getInstance().getThreadLocal().set(exchange);
    }

    public void end(boolean success, int resultCode) {
        if (exchange == null) {
            return;
        }
        TalcData data = new TalcData();
        data.setTraceId(exchange.getTraceID());
        data.setId(exchange.getSpanID());
        data.setParentId(exchange.getParentID());
        String app = appPoint == null ? null : appPoint.getAppName();
        data.setName(app + ":" + name);
        HostInfo host = new HostInfo();
        if (appPoint != null) {
            host.setIp(appPoint.getMessageIP());
            host.setPort(String.valueOf(appPoint.getMessagePort()));
        }
        List<Annotation> annotations = new ArrayList<>();
        annotations.add(annotation(startTime, client ? "cs" : "sr", host));
        annotations.add(annotation(System.currentTimeMillis(), client ? "cr" : "ss", host));
        data.setAnnotations(annotations);
        List<BinaryAnnotation> append = new ArrayList<>();
        append.add(binary("protocol", protocol));
        append.add(binary("url", url));
        append.add(binary("method", method));
        append.add(binary("result", success ? "0" : "1"));
        append.add(binary("resultCode", String.valueOf(resultCode)));
        data.setAppend(append);
        try {
            TRACE_LOG.info(MAPPER.writeValueAsString(data));
        } catch (JsonProcessingException e) {
            TRACE_LOG.warn("trace record not written: {}", e.getMessage());
        }
        TalcMgr.getInstance().getThreadLocal().remove();
        exchange = null;
    }

    private static Annotation annotation(long time, String value, HostInfo host) {
        Annotation annotation = new Annotation();
        annotation.setTimestamp(time);
        annotation.setValue(value);
        annotation.setHost(host);
        return annotation;
    }

    private static BinaryAnnotation binary(String key, String value) {
        BinaryAnnotation annotation = new BinaryAnnotation();
        annotation.setKey(key);
        annotation.setValue(value);
        annotation.setAnnotationType("STRING");
        return annotation;
    }

    private static long parseId(String text) {
        if (text == null || text.isBlank()) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            try {
                return Long.parseUnsignedLong(text.trim(), 16);
            } catch (NumberFormatException ex) {
                return 0L;
            }
        }
    }
}
