/*
 * Runs four history performance queries, QoS queue discards and CRC-type packet counts, each in an
 * IPRAN and a PTN variant. Every public method logs its inputs and fills a fresh ReqBuilder with
 * the interface ids and time window. It then sets a resource type, filter key, indicators and
 * properties, and hands the built Request to sendRequest, which issues a GET to one fixed REST
 * path. The IPRAN variants use literal codes, while the PTN variants take theirs from QosPri and
 * Ethernetport. Calls share no state apart from the logger.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljquery;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljmodel.ptn.Ethernetport;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljmodel.ptn.QosPri;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.misara.cbb.common.api.RestSender;
import com.misara.cbb.dataquery.history.req.Request;
import com.misara.cbb.dataquery.history.resp.Response;

import java.util.List;

/**
 * The history performance data query util.
 */
public final class LjQueryUtil {
    /**
     * Single endpoint for every query in this class; changing it redirects all four.
     */
    private static final String QUERY_HISTORY_PERF_DATA_URL_V1 = "/rest/misara/svc-history/v1/datas/olap";

    private static final Logger LOGGER = LoggerFactory.getLogger(LjQueryUtil.class);

    /**
     * Private because only static methods are offered.
     */
    private LjQueryUtil() {

    }

    /**
     * queryXqosIfQueueDiscardedIpran
     *
     * @param ifcIds    ifcIds
     * @param startTime startTime
     * @param endTime   endTime
     * @return Response
     */
    public static Response queryXqosIfQueueDiscardedIpran(List<String> ifcIds, long startTime, long endTime) {
        LOGGER.info("Begin to queryQos interfaceIds = {} startTime = {} endTime = {}", ifcIds, startTime,
                endTime);
        // 配置queryRes basic
        final ReqBuilder reqBuilder = new ReqBuilder();
        // A new builder per call keeps ids and indicators from leaking between queries, since
        // ReqBuilder's setters add to sets rather than replace them.
        reqBuilder.setKeyIds(ifcIds).setStartTime(startTime).setEndTime(endTime);

        // 设置具体查询资源对象
        reqBuilder.setResName("2101").setKey("1009");

        // 设置指标
        reqBuilder.setIndicator("10041").setIndicator("10042")
                .setIndicator("10043").setIndicator("10044")
                .setIndicator("10045").setIndicator("10046")
                .setIndicator("10047").setIndicator("10048");

        // 设置属性
        reqBuilder.setProperty("1009").setProperty("1004");

        // Indicators and properties are held in sets, so the eight indicators reach the Request in
        // no fixed order and any repeats collapse.
        return sendRequest(reqBuilder.build());
    }

    /**
     * queryXqosIfQueueDiscardedPtn
     *
     * @param ifcIds    ifcIds
     * @param startTime startTime
     * @param endTime   endTime
     * @return Response
     */
    public static Response queryXqosIfQueueDiscardedPtn(List<String> ifcIds, long startTime, long endTime) {
        LOGGER.info("Begin to queryQos interfaceIds = {} startTime = {} endTime = {}", ifcIds, startTime,
                endTime);
        // 配置queryRes basic
        final ReqBuilder reqBuilder = new ReqBuilder();
        // The ids end up in an 'in' filter on the key set next, e.g. ids [p1] give P_PORT_ID in
        // ('p1').
        reqBuilder.setKeyIds(ifcIds).setStartTime(startTime).setEndTime(endTime);

        // 设置具体查询资源对象
        reqBuilder.setResName(QosPri.RES_ID).setKey(QosPri.P_PORT_ID);

        // 设置指标
        reqBuilder.setIndicator(QosPri.I_QOS_PRI_DROP_PPS);

        // 设置属性
        reqBuilder.setProperty(QosPri.P_PORT_ID).setProperty(QosPri.P_QUEUE);

        return sendRequest(reqBuilder.build());
    }

    /**
     * queryCrcPacketInSumIpran
     *
     * @param ifcIds    ifcIds
     * @param startTime startTime
     * @param endTime   endTime
     * @return Response
     */
    public static Response queryCrcPacketInSumIpran(List<String> ifcIds, long startTime, long endTime) {
        LOGGER.info("Begin to queryCrc by ifcIds = {} startTime = {} endTime = {}", ifcIds, startTime, endTime);
        // 配置queryRes basic
        final ReqBuilder reqBuilder = new ReqBuilder();
        reqBuilder.setKeyIds(ifcIds).setStartTime(startTime).setEndTime(endTime);

        // 设置具体查询资源对象
        reqBuilder.setResName("2080").setKey("1004");

        // 设置指标
        reqBuilder.setIndicator("10058");

        // 设置属性
        reqBuilder.setProperty("1004");

        // The key and the sole property are both "1004", so the field filtered on is also the one
        // returned.
        return sendRequest(reqBuilder.build());
    }

    /**
     * queryCrcPacketInSumPtn
     *
     * @param ifcIds    ifcIds
     * @param startTime startTime
     * @param endTime   endTime
     * @return Response
     */
    public static Response queryCrcPacketInSumPtn(List<String> ifcIds, long startTime, long endTime) {
        LOGGER.info("Begin to queryCrc by ifcIds = {} startTime = {} endTime = {}", ifcIds, startTime, endTime);
        // 配置queryRes basic
        final ReqBuilder reqBuilder = new ReqBuilder();
        reqBuilder.setKeyIds(ifcIds).setStartTime(startTime).setEndTime(endTime);

        // 设置具体查询资源对象
        reqBuilder.setResName(Ethernetport.RES_ID).setKey(Ethernetport.P_UUID);

        // 设置指标
        reqBuilder.setIndicator(Ethernetport.I_ETHERNETPORT_ETHFCS_AVERAGE_FRAME)
                .setIndicator(Ethernetport.I_ETHERNETPORT_ETHFRG_AVERAGE_PKT)
                .setIndicator(Ethernetport.I_ETHERNETPORT_ETHJAB_AVERAGE_PKT)
                .setIndicator(Ethernetport.I_ETHERNETPORT_ETHUNDER_AVERAGE_PKT);

        // 设置属性
        reqBuilder.setProperty(Ethernetport.P_UUID);

        // Requests four Ethernetport indicators, filtered and returned by P_UUID, whereas the
        // IPRAN variant asks for a single indicator.
        return sendRequest(reqBuilder.build());
    }

    /**
     * 调用rest接口query历史性能数据
     *
     * @param request request
     * @return Response
     */
    private static Response sendRequest(Request request) {
        // Starts from an empty Response so that a failed call still returns a non-null object.
        Response response = new Response();
        try {
            // RestSender.get maps the reply to Response; a ServiceException skips the debug log
            // below.
            response = RestSender.get(QUERY_HISTORY_PERF_DATA_URL_V1, request, Response.class);
            LOGGER.debug(response.toString());
        } catch (ServiceException e) {
            // Errors are logged, not rethrown: callers get the empty Response from above and see
            // no exception.
            LOGGER.error("sendRequest failed = ", e);
        }
        return response;
    }
}
