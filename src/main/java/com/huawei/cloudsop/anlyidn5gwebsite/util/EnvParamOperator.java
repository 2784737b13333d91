/*
 * Wraps REST calls to the system-configuration and environment-parameter services. accessUrl sends
 * a GET or POST through HttpRestClient and returns the response body, or an empty string on a
 * non-200 status, a blank body or a ServiceException. The other methods build parameters, call
 * accessUrl and interpret that string. getDomainType reads the license domain list,
 * updateEnvParams posts one SysCfgPara as JSON, and queryEnvParamsAndSetIfNotExist fetches and
 * parses a parameter list.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.bsp.util.JsonUtil;
import com.huawei.cloudsop.anlyidn5gwebsite.model.AccessMethodEnum;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.misara.cbb.pubbean.para.SysCfgPara;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class EnvParamOperator {
    /**
     * Value that accessUrl returns for failures; callers compare against it to detect errors.
     */
    static final String EMPTY_RESPONSE = "";

    static final String QUERY_IFIT_SCALE_URL = "/rest/misara/env-parameter/v1/env-p";

    static final String QUERY_IFIT_FLOW_CONTROL_GROUP_CONFIG_INIT_URL =
            "/rest/misara/svc-sysconfig/v1/paraconfig/secname";

    static final String IFIT_FLOW_CONTROL_GROUP_CONFIG_URL = "/rest/misara/svc-sysconfig/v1/paraconfig";

    static final String ENV_PARAM_FUN_FLOW_CONTROL = "FLOW_CONTROL";

    private static final Logger LOGGER = LoggerFactory.getLogger(EnvParamOperator.class);

    private static final String QUERY_DOAMINTYPE_URL = "/rest/misara/app-sysconfig/v1/license/domain/selectlist";

    private static final int STATUS_SUCCESS = 200;

    /**
     * @param url            访问路径
     * @param restparametes  参数数据
     * @param method         调用的接口方式
     */
    String accessUrl(String url, RestfulParametes restparametes, String method) {
        RestfulResponse response;
        String resContent = EMPTY_RESPONSE;
        try {
            // The method string is mapped through AccessMethodEnum. An unrecognized string makes
            // requireNonNull throw NullPointerException, which is not caught here. Methods other
            // than GET and POST get a new RestfulResponse, whose status is then checked like any
            // other.
            switch (Objects.requireNonNull(AccessMethodEnum.getMethod(method))) {
                case GET:
                    response = HttpRestClient.get(url, restparametes);
                    break;
                case POST:
                    response = HttpRestClient.post(url, restparametes);
                    break;
                default:
                    response = new RestfulResponse();
                    break;
            }
            // A non-200 status or a blank body is logged and leaves the result empty; only a 200
            // response with content is returned.
            if (response != null) {
                if (response.getStatus() != STATUS_SUCCESS) {
                    LOGGER.error("{} failed ,the restfulresponse status is {}", url, response.getStatus());
                } else if (StringUtils.isBlank(response.getResponseContent())) {
                    LOGGER.error("{} failed , restfulresponse getResponseContent() is null.", url);
                } else {
                    resContent = response.getResponseContent();
                }
            }
            return resContent;
        } catch (ServiceException e) {
            LOGGER.error("{} access error", url);
            return EMPTY_RESPONSE;
        }
    }

    /**
     * Returns the first domain from the license domain list for the mobilecarrier solution. It
     * returns "all" when the call fails, the list is empty, or the list holds exactly two entries.
     */
    public String getDomainType() {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put("solutionType", "mobilecarrier");
        String resContent = accessUrl(QUERY_DOAMINTYPE_URL, restfulParametes, AccessMethodEnum.GET.getMethod());
        if (resContent.equals(EnvParamOperator.EMPTY_RESPONSE)) {
            return "all";
        }
        List<String> list = JsonUtil.parseJsonToJavaList(resContent, String.class);
        if (!CollectionUtils.isEmpty(list) && list.size() != 2) {
            return list.get(0);
        }
        return "all";
    }

    /**
     * Posts a one-element SysCfgPara array as UTF-8 JSON. It reports success only when accessUrl
     * returns a non-empty body, which means a 200 response with content.
     */
    boolean updateEnvParams(String fun, String name, String value, String url) {
        SysCfgPara[] params = new SysCfgPara[1];
        params[0] = new SysCfgPara();
        params[0].setFun(fun);
        params[0].setName(name);
        params[0].setValue(value);
        RestfulParametes restParams = new RestfulParametes();
        restParams.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restParams.setRawData(com.misara.cbb.common.util.JsonUtil.toJson(params));
        return StringUtils.isNotEmpty(accessUrl(url, restParams, AccessMethodEnum.POST.getMethod()));
    }

    /**
     * 通过名称查询对应环境参数返回值
     *
     * @param fun             模块标识
     * @param groupName       环境参数组名
     * @param defaultValue    默认控制值
     * @param url             访问路径
     * @return 查询到的环境参数列表
     */
    List<SysCfgPara> queryEnvParamsAndSetIfNotExist(String fun, String groupName, String defaultValue, String url) {
        // Sends fun, name and initvalue as GET parameters. A failed call returns an empty list;
        // otherwise the body is parsed as a JSON list of SysCfgPara.
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put("fun", fun);
        restfulParametes.put("name", groupName);
        restfulParametes.put("initvalue", defaultValue);
        String resContent = accessUrl(url, restfulParametes, AccessMethodEnum.GET.getMethod());
        List<SysCfgPara> configs = new ArrayList<>();
        if (!resContent.equals(EnvParamOperator.EMPTY_RESPONSE)) {
            configs = JsonUtil.parseJsonToJavaList(resContent, SysCfgPara.class);
        }
        return configs;
    }
}
