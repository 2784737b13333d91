/*
 * Reports an alarm by filling an AlarmInfo with the local host address, the enum constant's name,
 * the details, the current time and both module names. It serializes the alarm to JSON and POSTs
 * it synchronously through RestfulUtil to a fixed monitor path. Each failure (address lookup,
 * serialization, a null response or status false) is logged and returned as its own message.
 * "success" is returned only when the server reports status true.
 */
package com.huawei.nce.collector.common.util;

import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.collector.common.model.alarm.AlarmInfo;
import com.huawei.nce.collector.common.model.response.BaseResponse;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 告警相关工具
 *
 */
public final class UniCollectAlarmUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(UniCollectAlarmUtil.class);

    private static final UniCollectAlarmUtil INSTANCE = new UniCollectAlarmUtil();

    private UniCollectAlarmUtil() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static UniCollectAlarmUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 上报告警
     * @param unicollectAlarmEnum 告警枚举
     * @param alarmDetailInfo 详细信息
     * @param sourceModule 源组件（本组件为unicollect）
     * @param affectedModule 影响组件(组件名+采集Id，如：unicollect14）
     * @return 上报结果
     */
    public String alarm(UnicollectAlarmEnum unicollectAlarmEnum, String alarmDetailInfo, String sourceModule,
                        String affectedModule) {
        String hostAddress;
        try {
            // The address of the local host as resolved by the JVM; if it cannot be resolved, no
            // request is sent.
            hostAddress = Inet4Address.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            LOGGER.error("Failed to get localhost ip address", e);
            return "Failed to get localhost ip address";
        }
        AlarmInfo alarminfo = new AlarmInfo();
        alarminfo.setIpAddress(hostAddress);
        alarminfo.setAlarmType(unicollectAlarmEnum.name());
        alarminfo.setAlarmDetailInfo(alarmDetailInfo);
        // Occur time is epoch milliseconds taken when the report is built.
        long occurUtc = System.currentTimeMillis();
        alarminfo.setOccurTime(occurUtc);
        alarminfo.setSourceModule(sourceModule);
        alarminfo.setAffectedModule(affectedModule);
        String alarmInfoStr;
        try {
            alarmInfoStr = JacksonUtils.marshal(alarminfo);
        } catch (IOException e) {
            LOGGER.error("Failed marshal alarmInfo to string ", e);
            return "Failed marshal alarmInfo to string ";
        }

        RestfulParametes requestParams = new RestfulParametes();
        requestParams.setRawData(alarmInfoStr);
        RestfulOptions requestOptions = new RestfulOptions();
        // A 100-second timeout. No header is set, so RestfulUtil adds a JSON Content-Type.
        requestOptions.setRestTimeout(100000);

        // Null here covers a non-2xx status, an empty body or a body that is not valid
        // BaseResponse JSON, because RestfulUtil folds all of these into null.
        BaseResponse baseResponse =
                RestfulUtil.getResponseObject("/rest/unicollectopsmaintservice/v1/monitor/alarm", requestParams,
                        requestOptions, RestfulUtil.TYPE_POST, BaseResponse.class);

        if (baseResponse == null) {
            LOGGER.error("Response is null,report alarm fail ");
            return "Response is null,report alarm fail ";
        }
        // The server's error text goes only to the log; the caller receives a fixed message.
        if (!baseResponse.isStatus()) {
            LOGGER.error(baseResponse.getErrorMsg());
            return "Report alarm fail caused by Alarm server ";
        }


        return "success";
    }
}
