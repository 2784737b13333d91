/*
 * Turns a collected chain record into a TalcData trace entry that carries its ids, two timed
 * annotations, a fixed list of tags and, when given, error details. buildTalcData drives the flow:
 * it calls buildAnnotations for the timed pair and buildAppend for the tags, and it flattens an
 * ExtInfo into binary annotations. The public buildExtInfo(Exception) overload builds that ExtInfo
 * from a caught exception. The helpers hold no state, and the name helpers and newId supply values
 * that callers use to fill chain records.
 */
package com.huawei.nce.collector.common.monitor.helper;

import com.huawei.nce.collector.common.monitor.bean.ChainTalcData;
import com.huawei.nce.collector.common.util.CommonUtils;
import com.huawei.talc.bean.Annotation;
import com.huawei.talc.bean.BinaryAnnotation;
import com.huawei.talc.bean.HostInfo;
import com.huawei.talc.bean.TalcData;
import com.huawei.talc.save.IDFactory;
import com.huawei.talc.woodpecker.model.ExtInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class TalcBuilderHelper {

    /**
     * Type tag for string-valued binary annotations; the two-argument builder uses it as the
     * default.
     */
    private static final String TYPE_STRING = "STRING";

    private TalcBuilderHelper() {

    }

    /**
     * Copies id, name, trace id and parent id straight from the chain record, then adds the timed
     * annotations and the tag list; extinfo is set only when extInfo is non-null, so a null leaves
     * it unset rather than empty.
     */
    public static TalcData buildTalcData(ChainTalcData restChainTalcData, ExtInfo extInfo) {
        TalcData clientTalc = new TalcData();
        clientTalc.setId(restChainTalcData.getId());
        clientTalc.setName(restChainTalcData.getName());
        clientTalc.setTraceId(restChainTalcData.getTraceId());
        clientTalc.setParentId(restChainTalcData.getParentId());
        clientTalc.setAnnotations(buildAnnotations(restChainTalcData));
        clientTalc.setAppend(buildAppend(restChainTalcData.getRequestMethod(), restChainTalcData.getCode()));
        if (extInfo != null) {
            clientTalc.setExtinfo(buildExtInfo(extInfo));
        }
        return clientTalc;
    }

    /**
     * Reads only the top stack frame (index 0) for method, class and line, so the exception must
     * carry a non-empty stack trace; errCode and opsStatus are both fixed at "500", and the thread
     * name comes from the calling thread, not necessarily the one that threw.
     */
    public static ExtInfo buildExtInfo(Exception exception) {
        StackTraceElement stackTraceElement = exception.getStackTrace()[0];
        return ExtInfo.builder()
                .method(stackTraceElement.getMethodName())
                .errDesc(exception.getMessage())
                .errCode("500")
                .lineNum(stackTraceElement.getLineNumber())
                .opsStatus("500")
                .className(stackTraceElement.getClassName())
                .threadName(Thread.currentThread()
                        .getName())
                .build();
    }

    /**
     * Fixed fields come first in a set order, then the annotation map entries; addList drops any
     * field whose value is null or empty, so an exception without a message yields no errDesc
     * entry, and a map key equal to a fixed field name adds a second annotation rather than
     * replacing it.
     */
    private static List<BinaryAnnotation> buildExtInfo(ExtInfo extInfo) {
        LinkedList<BinaryAnnotation> extInfoList = new LinkedList<>();
        addList(extInfoList, buildBinaryAnnotation("opsStatus", extInfo.getOpsStatus()));
        addList(extInfoList, buildBinaryAnnotation("errCode", extInfo.getErrCode()));
        addList(extInfoList, buildBinaryAnnotation("errDesc", extInfo.getErrDesc()));
        addList(extInfoList, buildBinaryAnnotation("threadName", extInfo.getThreadName()));
        addList(extInfoList, buildBinaryAnnotation("lineNum", String.valueOf(extInfo.getLineNum())));
        addList(extInfoList, buildBinaryAnnotation("className", extInfo.getClassName()));
        addList(extInfoList, buildBinaryAnnotation("method", extInfo.getMethod()));
        if (!CommonUtils.isEmptyMap(extInfo.getAnnotationMap())) {
            for (Map.Entry<String, String> en : extInfo.getAnnotationMap()
                    .entrySet()) {
                addList(extInfoList, buildBinaryAnnotation(en.getKey(), en.getValue()));
            }
        }
        return extInfoList;
    }

    /**
     * Joins appName, appLogName and the current thread id with colons and puts a slash before the
     * id: "app", "log" on thread 12 gives "app:log:/12".
     */
    public static String getTalcDataName(String appName, String appLogName) {
        StringBuilder builder = new StringBuilder();
        builder.append(appName)
                .append(":")
                .append(appLogName)
                .append(":")
                .append("/" + Thread.currentThread()
                        .getId());
        return builder.toString();
    }

    /**
     * Same layout, but the URL takes the thread-id slot: ("app", "log", "/a/b") gives
     * "app:log:/a/b".
     */
    public static String getTalcDataName(String appName, String appLogName, String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(appName)
                .append(":")
                .append(appLogName)
                .append(":")
                .append(url);
        return builder.toString();
    }

    public static long newId() {
        return IDFactory.generateTraceID();
    }

    /**
     * Picks the annotation pair by role: a client record gets "cs" at its start time and "cr" at
     * its end time, otherwise "sr" and "ss"; both annotations use the record's ip and port as
     * host.
     */
    private static List<Annotation> buildAnnotations(ChainTalcData data) {
        return data.isClient() ? buildAnnotations(data, "cs", "cr")
                : buildAnnotations(data, "sr", "ss");
    }

    private static List<Annotation> buildAnnotations(ChainTalcData data, String startVal, String endVal) {
        List<Annotation> list = new LinkedList<>();
        list.add(buildAnnotation(data.getStartTime(), startVal, data.getIp(), data.getPort()));
        list.add(buildAnnotation(data.getEndTime(), endVal, data.getIp(), data.getPort()));
        return list;
    }

    /**
     * Seven tags in a fixed order; "type", "result", "async" and "resultCode" are typed "i4" and
     * the rest STRING, and only requestMethod and code vary per call.
     */
    private static List<BinaryAnnotation> buildAppend(String requestMethod, String code) {
        List<BinaryAnnotation> annotations = new ArrayList<>();
        annotations.add(buildBinaryAnnotation("type", "1", "i4"));
        annotations.add(buildBinaryAnnotation("append", requestMethod, TYPE_STRING));
        annotations.add(buildBinaryAnnotation("result", "0", "i4"));
        annotations.add(buildBinaryAnnotation("async", "0", "i4"));
        annotations.add(buildBinaryAnnotation("env", "UniCollectService/OMGlobal/NCE", TYPE_STRING));
        annotations.add(buildBinaryAnnotation("stage", "Product", TYPE_STRING));
        annotations.add(buildBinaryAnnotation("resultCode", code, "i4"));
        return annotations;
    }

    private static Annotation buildAnnotation(long timeTamp, String value, String host, String port) {
        Annotation annotation = new Annotation();
        annotation.setTimestamp(timeTamp);
        annotation.setValue(value);
        HostInfo hostInfo = new HostInfo();
        hostInfo.setIp(host);
        hostInfo.setPort(port);
        annotation.setHost(hostInfo);
        return annotation;
    }

    private static void addList(List<BinaryAnnotation> list, BinaryAnnotation binaryAnnotation) {
        if (binaryAnnotation != null) {
            list.add(binaryAnnotation);
        }
    }

    /**
     * Returns null when the key or value is empty so that addList can skip the entry.
     */
    private static BinaryAnnotation buildBinaryAnnotation(String key, String val, String type) {
        if (CommonUtils.isEmptyStr(key) || CommonUtils.isEmptyStr(val)) {
            return null;
        }
        BinaryAnnotation extInfo = new BinaryAnnotation();
        extInfo.setKey(key);
        extInfo.setValue(val);
        extInfo.setAnnotationType(type);
        return extInfo;
    }

    private static BinaryAnnotation buildBinaryAnnotation(String key, String val) {
        return buildBinaryAnnotation(key, val, TYPE_STRING);
    }
}
