/*
 * Builds a collect-instance request from a build parameter and a list of network-element base
 * infos, then normalizes and checks each element, serializes the request to JSON and hands it to
 * Request2ManagerDispatcher, parsing the reply into a CollectionOperResult. Stopping an instance
 * and reading per-element detail statuses go straight to the same dispatcher. Normalization edits
 * the given NeBaseInfo objects in place, using the maps loaded by NeVersionAdapter and
 * ProductTypeAdapter. It runs before marshalling, so the JSON carries the rewritten values.
 */
package com.huawei.nce.tools.networkdataingestionservice.collector;

import com.google.common.base.Preconditions;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.networkdataingestionservice.constant.EnumServiceErrorType;
import com.huawei.nce.tools.networkdataingestionservice.dispatcher.Request2ManagerDispatcher;
import com.huawei.nce.tools.networkdataingestionservice.model.BuildInstanceParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectInstanceParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectionOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.DetailStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeInfoWithProtocol;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Collect instance support.
 */
public final class CollectInstanceSupport {
    private static final Logger LOGGER = NICLogFactory.getLogger(CollectInstanceSupport.class);

    /**
     * Private so the class is used only through its static methods.
     */
    private CollectInstanceSupport() {
    }

    /**
     * stopInstance
     *
     * @param instanceId instance id
     * @return CollectionOperResult
     * @throws ServiceException ServiceException
     */
    public static CollectionOperResult stopInstance(String instanceId) throws ServiceException {
        return Request2ManagerDispatcher.stopInstance(instanceId);
    }

    /**
     * Returns the dispatcher's detail statuses for the instance unchanged, and any
     * ServiceException from the dispatcher reaches the caller.
     */
    public static List<DetailStatus> getNeDetailStatuses(String instanceId) throws ServiceException {
        return Request2ManagerDispatcher.getAllDetailStatus(instanceId);
    }

    /**
     * create Collect Instance
     *
     * @param param build instance param
     * @param neInfoSubList ne base infos
     * @return CollectionOperResult
     * @throws ServiceException           ServiceException
     * @throws IllegalAccessException     IllegalAccessException
     * @throws InvocationTargetException InvocationTargetException
     */
    public static CollectionOperResult createCollectInstance(BuildInstanceParam param,
                                                             List<NeBaseInfo> neInfoSubList)
            throws ServiceException, InvocationTargetException, IllegalAccessException {
        CollectInstanceParam instanceParam = new CollectInstanceParam();
        // BeanUtils.copyProperties(dest, orig) copies each readable property of param onto the
        // writable property of the same name in instanceParam, so only matching names carry over;
        // setNeInfos below overwrites whatever that property held.
        BeanUtils.copyProperties(instanceParam, param);
        List<NeInfoWithProtocol> neInfoWithProtocols = new ArrayList<>();
        // Each base info is wrapped with no protocol details set; an empty sub-list gives an empty
        // list, which verifyInstanceParam only logs, and the request is still sent.
        for (NeBaseInfo neBaseInfo : neInfoSubList) {
            NeInfoWithProtocol neInfoWithProtocol = new NeInfoWithProtocol();
            neInfoWithProtocol.setBaseInfo(neBaseInfo);
            neInfoWithProtocols.add(neInfoWithProtocol);
        }
        instanceParam.setNeInfos(neInfoWithProtocols);
        // Must run before marshal, because it rewrites product type and version inside the same
        // NeBaseInfo objects that get serialized.
        verifyInstanceParam(instanceParam);
        String rawData;
        try {
            rawData = JsonUtil.marshal(instanceParam);
            LOGGER.debug("post mangerservice rawData: {}", rawData);
        } catch (IOException e) {
            // A marshalling failure is turned into a ServiceException carrying the create-instance
            // error code, so callers handle one exception type for this step.
            LOGGER.error("fail to assemble param {}", e.getMessage());
            throw new ServiceException(EnumServiceErrorType.COLLECTOR_MGR_CREATEINST_ERROR.name(),
                    "fail to assemble param");
        }
        RestfulResponse managerResp = Request2ManagerDispatcher.buildInstanceParam(rawData);
        CollectionOperResult instanceResult = new CollectionOperResult();
        // With a null response the caller gets a fresh, empty CollectionOperResult instead of
        // null.
        if (managerResp != null) {
            LOGGER.info("createInstance :{}", managerResp.getResponseContent());
            // The third argument is the message handed to JsonFormatParser for a parse failure.
            instanceResult =
                    JsonFormatParser.unMarshal(managerResp.getResponseContent(), CollectionOperResult.class,
                            "fail to parse build instance param.");
        }
        return instanceResult;
    }

    /**
     * Normalizes product type and version of every element, then validates it; nothing here
     * rejects the request.
     */
    private static void verifyInstanceParam(CollectInstanceParam instanceParam) {
        // This log reads collect metric, pipeline config and neInfos before the emptiness check,
        // so all three must be set when the method is called.
        LOGGER.info("collectMetric: {}, pipelineConfig: {}, neInfoSize: {}",
                instanceParam.getCollectMetric().getNames(), instanceParam.getPipelineConfig().getContext(),
                instanceParam.getNeInfos().size());
        List<NeInfoWithProtocol> neInfos = instanceParam.getNeInfos();
        if (CollectionUtils.isEmpty(neInfos)) {
            LOGGER.error("no neInfos");
            return;
        }
        // Both maps come from singletons loaded once at class initialization and are only read
        // here.
        Map<String, String> neVersion = NeVersionAdapter.getInstance().getNeVersion();
        Map<String, String> productType = ProductTypeAdapter.getInstance().getProductType();
        for (NeInfoWithProtocol neInfo : neInfos) {
            NeBaseInfo neBaseInfo = neInfo.getBaseInfo();
            String neType = neBaseInfo.getProductType();
            // Upper-casing with Locale.ENGLISH makes the prefix test case-insensitive and
            // independent of the default locale; on a match every space in the type is removed,
            // not only the one after the prefix.
            if (StringUtils.isNotEmpty(neType) && neType.toUpperCase(Locale.ENGLISH).startsWith("ATN ")) {
                neBaseInfo.setProductType(neType.replaceAll(" ", ""));
            }
            // The version is replaced only when it is a key of the version map; any other value is
            // kept as is.
            if (neVersion.containsKey(neBaseInfo.getProductVersion())) {
                neBaseInfo.setProductVersion(neVersion.get(neBaseInfo.getProductVersion()));
            }
            // This lookup uses the product type after space removal, so map keys for types with
            // that prefix must be written without spaces.
            if (productType.containsKey(neBaseInfo.getProductType())) {
                neBaseInfo.setProductType(productType.get(neBaseInfo.getProductType()));
            }
            // A failed check only logs a warning; the element stays in the list and is still sent
            // to the manager.
            try {
                validateNeInfo(neInfo);
            } catch (IllegalArgumentException e) {
                LOGGER.warn("validateNeInfo : {}", e.getMessage());
            }
        }
    }

    /**
     * Throws IllegalArgumentException for the first missing field, checked in the order base info,
     * IP, vendor, product type; Preconditions.checkArgument throws that same type with the given
     * message.
     */
    private static void validateNeInfo(NeInfoWithProtocol neInfo) {
        if (neInfo.getBaseInfo() == null) {
            throw new IllegalArgumentException("neBase info is null or empty");
        }
        Preconditions.checkArgument(StringUtils.isNotEmpty(neInfo.getBaseInfo().getIp()), "ne ip is null or empty");
        // Vendor is tested for null first, so name() is only called on a present vendor.
        Preconditions.checkArgument(neInfo.getBaseInfo().getVendor() != null
                && StringUtils.isNotEmpty(neInfo.getBaseInfo().getVendor().name()),
                "ne vendor is null or empty");
        Preconditions.checkArgument(StringUtils.isNotEmpty(neInfo.getBaseInfo().getProductType()),
                "ne ProductType is null or empty");
    }
}
