/*
 * Finds a network element's inventory record by IP, reads its resource id, queries that element's
 * communication parameters over REST and turns them into a CLI protocol config. The steps are
 * separate static calls whose outputs fit the next step's inputs: the IP query result yields the
 * resource id, which together with a remark and a type feeds the REST query, whose response feeds
 * the conversion. Conversion checks user name, password and port before handing the parameter to
 * the shared converter, whose parsing assumes those checks passed.
 */
package com.huawei.nce.collector.common.handler;

import com.google.common.collect.Lists;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.nce.collector.common.converters.NeCliProtocolFromCommuParamConverter;
import com.huawei.nce.collector.common.model.CommuParamTypeEnum;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.NeCommuParam;
import com.huawei.nce.collector.common.model.NeCommuParamsResponse;
import com.huawei.nce.collector.common.model.ivnres.IvnResQueryResult;
import com.huawei.nce.collector.common.model.ivnres.IvnResSourceParam;
import com.huawei.nce.collector.common.model.protocol.NeCliProtocolConfig;
import com.huawei.nce.collector.common.util.RestfulUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 描述：网元通信参数handler类
 */
public final class NeCommuParamsHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NeCommuParamsHandler.class);
    private static final String FIXED_NETWORK_ELEMENT = "FixedNetworkElement";
    private static final String RES_ID = "resId";
    private static final String URL_FOR_NE_COMMUNICATION_PARAMS =
            "/rest/neresmgmtservice/v1/necommuparams?resids={RES_ID}&commuparam-type={PROTOCOL}&commuparam-remark={REMARK}";
    /**
     * Placeholders in the URL, replaced in order by the resource id, the protocol name and the
     * remark.
     */
    private static final String[] COMMU_QUERY_CONDITIONS = {"{RES_ID}", "{PROTOCOL}", "{REMARK}"};
    /**
     * One converter with no per-call state is shared by all calls.
     */
    private static final NeCliProtocolFromCommuParamConverter NE_CLI_PROTOCOL_CONVERTER = new NeCliProtocolFromCommuParamConverter();
    /**
     * Matches a whole port text from 0 to 65535 without leading zeros. For example, "22" and
     * "65535" pass, while "65536" and "022" fail.
     */
    private static final Pattern PORT_PATTERN = Pattern.compile("([0-9]|[1-9]\\d{1,3}|[1-5]\\d{4}|6[0-4]\\d{3"
            + "}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5])");
    private NeCommuParamsHandler() {
    }

    /**
     * 根据网元IP查询网元资源信息
     * @param deviceIp - 网元IP
     * @return 网元资源信息
     */
    public static IvnResQueryResult queryIvnResByNeIp(String deviceIp) {
        // Filters the inventory by ipAddress for the single given IP. The selector is null, so no
        // content selector parameter is sent.
        IvnResSourceParam ivnResSourceParam = new IvnResSourceParam();
        ivnResSourceParam.setQueryIdentification("ipAddress");
        ivnResSourceParam.setNeedFilter(true);
        return QueryInvResHandler.getInstance().queryIvnRes(Lists.newArrayList(deviceIp), FIXED_NETWORK_ELEMENT, null,
                ivnResSourceParam);
    }

    /**
     * 从invres中查询nenativeid
     * @return neNativeId
     */
    public static String getNeNativeIdFromInvRes(IvnResQueryResult ivnResQueryResult) {
        // Takes the resId of the first object only. With no objects, the empty string is returned
        // rather than null.
        if (CollectionUtils.isNotEmpty(ivnResQueryResult.getObjList())) {
            return (String) ivnResQueryResult.getObjList().get(0).get(RES_ID);
        }
        return "";
    }

    /**
     * 调用公共接口查询当前网元的通信参数
     * @param neUuid - 网元资源id
     * @param remark - 通信参数别名
     * @param protocol - 协议类型
     * @return 通信参数
     */
    public static NeCommuParamsResponse queryCommuParamByNeUuid(String neUuid, String remark, CommuParamTypeEnum protocol) {
        RestfulParametes requestParams = new RestfulParametes();
        RestfulOptions requestOptions = new RestfulOptions();

        // protocol must be non-null because its name() is read. For example, id abc, type QX and
        // remark main give resids=abc&commuparam-type=QX&commuparam-remark=main.
        String[] queryConditionsValue = {neUuid, protocol.name(), remark};
        String urlWithParams = StringUtils.replaceEach(URL_FOR_NE_COMMUNICATION_PARAMS, COMMU_QUERY_CONDITIONS, queryConditionsValue);
        return RestfulUtil.getResponseObject(urlWithParams, requestParams, requestOptions, "get", NeCommuParamsResponse.class);
    }

    /**
     * 将公共返回的通信资源结构转化成CliProtocolConfig对象
     * @return cli通信协议配置对象
     */
    public static Optional<NeCliProtocolConfig> convertNeCommuResToNeCliProtocolConfig(NeCommuParamsResponse neCommuParamsResponse,
                                                                                       EnumProtocol protocol) {
        // A response with no parameters gives an empty Optional. Only the first is converted.
        if (CollectionUtils.isEmpty(neCommuParamsResponse.getNeCommuParams())) {
            LOGGER.error("commu params from common is empty");
            return Optional.empty();
        }
        NeCommuParam neCommuParam = neCommuParamsResponse.getNeCommuParams().get(0);
        Map<String, Object> paramContent = neCommuParam.getCommuParamContent();
        if (MapUtils.isEmpty(paramContent)) {
            LOGGER.error("param content from common is empty");
            return Optional.empty();
        }

        // This check must run before conversion, because the converter reads the fields unguarded
        // and parses the port with Integer.parseInt.
        if (isInvalidParamContent(paramContent)) {
            LOGGER.error("failed to get param content, value is invalid");
            return Optional.empty();
        }

        // convert cannot return null here, since the parameter was already dereferenced above. The
        // converter never sets the type, so it is filled in afterwards from the requested
        // protocol.
        NeCliProtocolConfig result = NE_CLI_PROTOCOL_CONVERTER.convert(neCommuParam);
        result.setType(protocol);
        return Optional.of(result);
    }

    /**
     *  校验config信息是否为空或端口是否非法
     * @param paramContent - 网元信息
     * @return 校验结果
     */
    private static boolean isInvalidParamContent(Map<String, Object> paramContent) {
        // First stage: an absent key or a null value for any of the three fields makes the content
        // invalid.
        boolean isNullParam = paramContent.get("userName") == null || paramContent.get("pwd") == null || paramContent.get("port") == null;
        if (isNullParam) {
            return true;
        }

        // Second stage: values whose text form is empty, such as an empty string, are also
        // rejected.
        isNullParam = StringUtils.isEmpty(String.valueOf(paramContent.get("userName"))) || StringUtils.isEmpty(String.valueOf(paramContent.get("pwd")))
                || StringUtils.isEmpty(String.valueOf(paramContent.get("port")));

        // Last, the port's text must match PORT_PATTERN. For example, an Integer 8080 passes as
        // "8080", while "-1" or "70000" fail.
        return isNullParam || !PORT_PATTERN.matcher(String.valueOf(paramContent.get("port"))).matches();
    }
}
