/*
 * Base type for one interface entry, parsed from delimited text or from a ready property array;
 * subclasses supply the separators and read the fields. Parsing runs from the constructor through
 * initByProperties, and a failure is recorded in isBuildSuccess rather than thrown, so callers
 * filter on it. Static helpers build lists of a chosen subclass by reflection from one string, and
 * narrow mixed lists or maps down to one subclass.
 */
package com.huawei.nce.analyzer.common.model.loader.consts;

import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public abstract class Ifc {

    /**
     * Position constants 0 to 11 for subclasses that read the property array.
     */
    protected static final int INDEX_0 = 0;
    protected static final int INDEX_1 = 1;
    protected static final int INDEX_2 = 2;
    protected static final int INDEX_3 = 3;
    protected static final int INDEX_4 = 4;
    protected static final int INDEX_5 = 5;
    protected static final int INDEX_6 = 6;
    protected static final int INDEX_7 = 7;
    protected static final int INDEX_8 = 8;
    protected static final int INDEX_9 = 9;
    protected static final int INDEX_10 = 10;
    protected static final int INDEX_11 = 11;

    private static final Logger LOGGER = LoggerFactory.getLogger(Ifc.class);

    /**
     * Starts true; the constructor or initByProperties set it to false when the input is unusable.
     */
    protected boolean isBuildSuccess = true;
    protected String nodeId;
    protected String ifcId;
    protected String direction;

    protected Ifc(String ifcStr) {
        if (StringUtils.isEmpty(ifcStr)) {
            LOGGER.error("ifcStr is empty");
            isBuildSuccess = false;
            return;
        }
        // splitPreserveAllTokens keeps empty fields, so "a,,b" gives three properties and field
        // positions stay fixed.
        String[] properties = StringUtils.splitPreserveAllTokens(ifcStr, getIfcPropertySeparator());
        // initByProperties runs inside this constructor, before any subclass field initializers. A
        // subclass field with an initializer would therefore overwrite the value parsed here.
        postInitByProperties(properties);
    }

    protected Ifc(String[] properties) {
        postInitByProperties(properties);
    }

    private void postInitByProperties(String[] properties) {
        initByProperties(properties);
    }

    public static <T extends Ifc> List<T> buildIfcs(String flowIfcStr, Class<T> ifcClass) {
        // The separator is passed to String.split, so it is read as a regular expression.
        String[] ifcStrs = flowIfcStr.split(getInterfaceSeparator(ifcClass));
        List<T> ifcs = new ArrayList<>(ifcStrs.length);
        try {
        // Each subclass built this way needs a public constructor that takes one String.
        Constructor<?> constructor = ifcClass.getConstructor(String.class);
        for (String ifcStr : ifcStrs) {
                T ifc = (T) constructor.newInstance(ifcStr);
                if (ifc.isBuildSuccess()) {
                    ifcs.add(ifc);
                }
            }
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LOGGER.error("buildIfcs error", e);
        }
        return ifcs;
    }

    protected static String getInterfaceSeparator(Class tclass) {
        if (tclass == IpranIfc.class) {
            return IpranIfc.getIfcSeparator();
        } else if (tclass == R19IpranIfc.class) {
            return R19IpranIfc.getIfcSeparator();
        } else if (tclass == PtnIfc.class) {
            return PtnIfc.getIfcSeparator();
        } else if (tclass == PtnVllIfc.class) {
            return PtnVllIfc.getIfcSeparator();
        } else {
            // Any class not listed above falls back to PtnTtlIfc's separator.
            return PtnTtlIfc.getIfcSeparator();
        }
    }

    public abstract boolean isIngress();

    public abstract boolean isSrcIngress();

    public abstract boolean isSpe();

    public abstract boolean isEgress();

    public abstract boolean isDstEgress();

    protected abstract int getPropertySize();

    protected abstract void initByProperties(String[] properties);

    protected abstract String getIfcPropertySeparator();

    public boolean isBuildSuccess() {
        return isBuildSuccess;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getIfcId() {
        return ifcId;
    }

    public String getDirection() {
        return direction;
    }

    public static <T extends Ifc> Map<String, List<T>> toChildIfcs(Map<String, List<? extends Ifc>> flowId2Ifcs, Class<T> tClass) {
        if (AnlyMapUtils.isEmpty(flowId2Ifcs)) {
            return Collections.emptyMap();
        }
        Map<String, List<T>> ptnFlowId2Ifcs = Maps.newHashMapWithExpectedSize(flowId2Ifcs.size());
        flowId2Ifcs.forEach((flowId, ifcs) -> {
            // isAssignableFrom also keeps instances of subclasses of tClass. Every flow id stays
            // in the result, possibly with an empty list.
            ptnFlowId2Ifcs.put(flowId, ifcs.stream().filter(ifc -> tClass.isAssignableFrom(ifc.getClass()))
                    .map(ifc -> (T) ifc)
                    .collect(Collectors.toList()));
        });
        return ptnFlowId2Ifcs;
    }

    public static <T extends Ifc> List<T> toChildIfcs(List<? extends Ifc> ifcs, Class<T> tClass) {
        if (AnlyCollectionUtils.isEmpty(ifcs)) {
            return Collections.emptyList();
        }
        return ifcs.stream().filter(ifc -> tClass.isAssignableFrom(ifc.getClass()))
                .map(ifc -> (T) ifc)
                .collect(Collectors.toList());
    }

    public static <T extends Ifc> Map<String, T> toMapChildIfcs(Map<String, ? extends Ifc> ifcs, Class<T> tClass) {
        if (AnlyMapUtils.isEmpty(ifcs)) {
            return Collections.emptyMap();
        }
        Map<String, T> resultIfcs = Maps.newHashMapWithExpectedSize(ifcs.size());
        ifcs.forEach((key, ifc) -> {
            // Entries of other types are dropped, so the result can have fewer keys than the
            // input.
            if (tClass.isAssignableFrom(ifc.getClass())) {
                resultIfcs.put(key, (T) ifc);
            }
        });
        return resultIfcs;
    }
}
