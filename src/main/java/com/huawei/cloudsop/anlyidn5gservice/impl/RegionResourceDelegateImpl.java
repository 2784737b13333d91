/*
 * Assembles the region overview for the 5GIDN MobileCarrier view from two sources. getOverviewInfo
 * first counts non-base-station nodes and point-to-point links through the inventory service via
 * getNewModelInv. It then asks TimeUtil for the newest OLAP data time and stops early when there
 * is none. Otherwise it posts a one-day indicator query ending at the earlier of the requested and
 * newest times, and parseResponse fills base station, poor quality and problem class counts from
 * the last bucket, plus a poor quality proportion trend from every bucket. Inventory and druid
 * failures are logged and yield a partially filled OverviewInfo rather than an error.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.RegionResourceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.ClassifiedProblemStatics;
import com.huawei.cloudsop.anlyidn5gservice.model.OverviewInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.Pair;
import com.huawei.cloudsop.anlyidn5gservice.model.PoorQualityBaseStationStatics;
import com.huawei.cloudsop.anlyidn5gservice.model.ResourceStatics;
import com.huawei.cloudsop.anlyidn5gwebsite.model.InvQueryReq;
import com.huawei.cloudsop.anlyidn5gwebsite.model.InvQueryResp;
import com.huawei.cloudsop.anlyidn5gwebsite.model.LimitCondition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;
import com.huawei.cloudsop.anlyidn5gwebsite.util.TimeUtil;
import com.sqm.cbb.common.api.RestSender;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * description: region_resource
 */
@Component
public class RegionResourceDelegateImpl implements RegionResourceDelegate {

    private static final OssLog LOGGER = OssLogFactory.getLogger(RegionResourceDelegateImpl.class);

    /**
     * OLAP data type name, used both for the latest-data-time lookup and as the druid request
     * type, so both calls read the same dataset.
     */
    private static final String TINYF_OLAP_MOBILECARRIER_REGION_MIN1 = "TINYF_OLAP_MOBILECARRIER_REGION_MIN1";

    /**
     * Indicator names requested from druid, filled once in the static block and shared by every
     * request; fillOverviewInfo and parseResponse read values back by these same names.
     */
    private static final List<String> OVERVIEW_INFO = new ArrayList<>();

    private static final String URL_FOR_DRUID = "/rest/misara/svc-history/v2/datas/olap";

    private static final String APP_POOR_QUALITY_BASESTATION_NUM = "APP_POOR_QUALITY_BASESTATION_NUM";

    private static final String POOR_QUALITY_BASESTATION_PERCENT = "POOR_QUALITY_BASESTATION_PERCENT";

    /**
     * One day in milliseconds (86,400,000), which fits in an int; it sets the width of the druid
     * query window.
     */
    private static final int PER_TIME = 24 * 60 * 60 * 1000;

    static {
        OVERVIEW_INFO.add("BASESTATION_NUM");
        OVERVIEW_INFO.add("NE_NUM");
        OVERVIEW_INFO.add("LINK_NUM");
        OVERVIEW_INFO.add("POOR_QUALITY_BASESTATION_NUM");
        OVERVIEW_INFO.add(APP_POOR_QUALITY_BASESTATION_NUM);
        OVERVIEW_INFO.add("SIGNAL_POOR_QUALITY_BASESTATION_NUM");
        OVERVIEW_INFO.add("DEALY_OVER_THRESHOLD_BASESTATION_NUM");
        OVERVIEW_INFO.add("SHUTDOWN_OVER_THRESHOLD_BASESTATION_NUM");
        OVERVIEW_INFO.add("PACKET_LOSS_OVER_THRESHOLD_BASESTATION_NUM");
        OVERVIEW_INFO.add(POOR_QUALITY_BASESTATION_PERCENT);
    }

    private static final String URL_FOR_INVENTORY = "/rest/anlymodelservice/v1/res/inventory";

    /**
     * Example of the timestamp clamp: a request for 1,000,000 with latest data at 900,000 queries
     * the window ending at 900,000, while a request for 800,000 keeps 800,000. The returned time
     * field is set only when the druid call returns.
     */
    @Override
    public OverviewInfo getOverviewInfo(HttpContext httpContext, long timestamp) throws ServiceException {
        // 先查询概览信息
        InvQueryReq req = new InvQueryReq();
        req.setApp("5GIDN");
        req.setSolution("MobileCarrier");
        req.setQueryPropertyName(Arrays.asList("name"));
        LimitCondition limit = new LimitCondition();
        // A count of 1 keeps each inventory response to a single row, since only getTotalNum is
        // read.
        limit.setStartIndex(1);
        limit.setCount(1);
        req.setLimit(limit);
        // 查询网元数量
        req.setQueryObj("Node");
        req.setFilter("Node.deviceType != \"BASE_STATION\"");
        ResourceStatics resourceStatics = new ResourceStatics();
        resourceStatics.setNeNum(getNewModelInv(req).getTotalNum());
        // 查询链路数量
        req.setQueryObj("POINT2POINTLink");
        req.setFilter("all");
        resourceStatics.setLinkNum(getNewModelInv(req).getTotalNum());
        OverviewInfo overviewInfo = new OverviewInfo();
        overviewInfo.setResourceStatics(resourceStatics);
        // 查询druid 最新数据时间戳
        long timeOfLastestData = TimeUtil.getTimeOfLastestData(TINYF_OLAP_MOBILECARRIER_REGION_MIN1);
        // A latest time of 0 means no OLAP data exists; the overview then carries only the
        // inventory counts and no time.
        if (timeOfLastestData == 0) {
            LOGGER.warn("dont have any data");
            return overviewInfo;
        }
        // 判断druid最新数据跟查询时间的大小关系，取较小值做为本次查询druid的时间戳
        timestamp = timestamp - timeOfLastestData > 0 ? timeOfLastestData : timestamp;
        NewModelRequest requestEntity = createOverviewInfoRequestEntity(timestamp);
        NewModelResponse modelResponse = null;
        try {
            modelResponse = RestSender.postParamWithBody(URL_FOR_DRUID, requestEntity, NewModelResponse.class);
            parseResponse(modelResponse, timestamp, overviewInfo);
        } catch (ServiceException e) {
            LOGGER.error("query druid fail: {}", e.getMessage());
            return overviewInfo;
        }
        LOGGER.info("the overviewInfo is {}", JsonUtil.toJson(overviewInfo));
        return overviewInfo;
    }
    // 解析druid返回的数据
    private void parseResponse(NewModelResponse modelResponse,
                               long timestamp, OverviewInfo overviewInfo) {
        overviewInfo.setTime(timestamp);
        List<NewModelResult> resultSet = modelResponse.getResultSet();
        if (resultSet.isEmpty()) {
            LOGGER.warn("dont have any data.");
            return;
        }
        // Only the last bucket can hold the current figures, and only if its time equals the
        // clamped timestamp. An older last bucket leaves the summary counts unset, but the trend
        // below is still built.
        NewModelResult newModelResult = resultSet.get(resultSet.size() - 1);
        long time = newModelResult.getTime();
        // 判断返回结果结尾时间是否为最新查询的时间，如果是则取到概览信息
        if (time == timestamp) {
            List<NewModelRow> rows = newModelResult.getRows();
            NewModelRow newModelRow = rows.get(0);
            Map<String, Double> data = newModelRow.getData();
            // Dropping null values makes getOrDefault in fillOverviewInfo fall back to 0.0 instead
            // of returning null, which would make intValue throw.
            data.values().removeAll(Collections.singleton(null));
            fillOverviewInfo(data, overviewInfo);
        }
        // 填充劣质基站占比趋势信息
        List<Pair> poorQualityProportionTendency = new ArrayList<>(resultSet.size());
        for (NewModelResult result : resultSet) {
            Pair pair = new Pair();
            // Buckets other than the last keep their null values, so getOrDefault can still return
            // null here; the next line maps that case to 0.0.
            Double todayPoorQualityProportion = result.getRows().get(0).getData().getOrDefault(POOR_QUALITY_BASESTATION_PERCENT, 0.0);
            pair.setTimeId(result.getTime());
            pair.setValue(todayPoorQualityProportion == null ? 0.0 : todayPoorQualityProportion);
            poorQualityProportionTendency.add(pair);
        }
        overviewInfo.setPoorQualityProportionTendency(poorQualityProportionTendency);
    }

    // 创建概览信息druid查询请求体
    private NewModelRequest createOverviewInfoRequestEntity(long timestamp) {
        NewModelRequest requestEntity = new NewModelRequest();
        requestEntity.setType(TINYF_OLAP_MOBILECARRIER_REGION_MIN1);
        requestEntity.setIndicators(OVERVIEW_INFO);
        requestEntity.setStartTime(timestamp - PER_TIME);
        requestEntity.setEndTime(timestamp);
        return requestEntity;
    }

    // 填充概览信息
    private void fillOverviewInfo(Map<String, Double> map, OverviewInfo overviewInfo) {
        if (map == null) {
            return;
        }
        // 填充基站数
        ResourceStatics resourceStatics = overviewInfo.getResourceStatics();
        // intValue truncates the druid doubles, so 12.9 base stations becomes 12; the same holds
        // for every count below.
        resourceStatics.setBaseStationNum(map.getOrDefault("BASESTATION_NUM", 0.0 ).intValue());
        overviewInfo.setResourceStatics(resourceStatics);
        // 填充劣质基站分析数据
        PoorQualityBaseStationStatics poorQualityBaseStationStatics = new PoorQualityBaseStationStatics();
        poorQualityBaseStationStatics.setAppPoorQualityBastationNum(
                map.getOrDefault(APP_POOR_QUALITY_BASESTATION_NUM, 0.0).intValue());
        poorQualityBaseStationStatics.setSignalPoorQualityBastationNum(
                map.getOrDefault("SIGNAL_POOR_QUALITY_BASESTATION_NUM", 0.0).intValue());
        overviewInfo.setPoorQualityBaseStationStatics(poorQualityBaseStationStatics);
        // 填充分类问题统计
        ClassifiedProblemStatics classifiedProblemStatics = new ClassifiedProblemStatics();
        classifiedProblemStatics.setDelayProblemNum(
                map.getOrDefault("DEALY_OVER_THRESHOLD_BASESTATION_NUM", 0.0).intValue());
        classifiedProblemStatics.setShutdownProblemNum(
                map.getOrDefault("SHUTDOWN_OVER_THRESHOLD_BASESTATION_NUM", 0.0).intValue());
        classifiedProblemStatics.setPacketLossProblemNum(
                map.getOrDefault("PACKET_LOSS_OVER_THRESHOLD_BASESTATION_NUM", 0.0).intValue());
        overviewInfo.setClassifiedProblemStatics(classifiedProblemStatics);
        // 填充劣质基站占比数据
        overviewInfo.setPoorQualityBaseStationProportion(map.getOrDefault(POOR_QUALITY_BASESTATION_PERCENT, 0.0));
    }

    // 获取inventory的通用方法
    private InvQueryResp getNewModelInv (
            InvQueryReq invReq) {
        // Posts an inventory query and returns the response even when its status is FAIL, which is
        // only logged. On ServiceException it returns this freshly constructed InvQueryResp, so
        // callers read whatever defaults that object holds.
        InvQueryResp response = new InvQueryResp();
        try {
            response = RestSender
                    .postParamWithBody(URL_FOR_INVENTORY, invReq, InvQueryResp.class);
            if (response.getStatus().equals(InvQueryResp.StatusEnum.FAIL)) {
                LOGGER.warn("the response fail, errmsg {}", response.getErrMsg());
            }
        } catch (ServiceException e) {
            LOGGER.error("get nodeb info error: {}", e.getMessage());
        }
        return response;
    }
}
