/*
 * Prepares a non-gateway element configuration VO before it is stored. handle checks that the
 * config and its password exist, replaces the plaintext password in place with its encrypted form,
 * then looks the element up in the inventory service over REST and copies its display name into
 * the VO. The order matters: checkConfig runs first so encrypt sees a non-empty password, and
 * fillInfo runs last, so a failed lookup throws after the caller's object already holds the
 * encrypted password. filter separately blanks the password on the plain config bean.
 */
package com.huawei.nce.analyzer.app.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.app.nescan.SqmSecurityUtils;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.nce.analyzer.model.NonGatewayNEConfigVo;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 非网关网元配置的校验、密码加密及网元信息填充.
 * 
 */
public final class NonGatewayNEConfigUtils {

    private NonGatewayNEConfigUtils() {

    }

    private static final Logger LOGGER = LoggerFactory.getLogger(NonGatewayNEConfigUtils.class);

    /**
     * Overwrites the VO's password in place with the no-exception encryption of its characters; a
     * null VO or null password throws ServiceException instead.
     */
    static void encrypt(NonGatewayNEConfigVo terminalAccessProtocalParam) throws ServiceException {
        if (terminalAccessProtocalParam == null || terminalAccessProtocalParam.getPassword() == null) {
            throw new ServiceException("terminalAccessProtocolParam is null.");
        }

        // password
        terminalAccessProtocalParam.setPassword(
                SqmSecurityUtils.encryptWithNoException(terminalAccessProtocalParam.getPassword().toCharArray()));
    }

    /**
     * 清除配置中的密码.
     * 
     * @param terminalAccessProtocalParam TerminalAccessProtocalParam
     */
    public static void filter(final NonGatewayNEConfig terminalAccessProtocalParam) {
        // A null config is only logged, so filter never throws.
        if (null == terminalAccessProtocalParam) {
            LOGGER.error("terminalAccessProtocolParam is null.");
            return;
        }
        terminalAccessProtocalParam.setPassword(null);
    }

    /**
     * 入口函数,处理类所有业务.
     * 
     * @param terminalAccessProtocalParam TerminalAccessProtocalParamVO
     * @throws ServiceException RecordExistException
     */
    public static void handle(NonGatewayNEConfigVo terminalAccessProtocalParam) throws ServiceException {
        checkConfig(terminalAccessProtocalParam);
        encrypt(terminalAccessProtocalParam);
        fillInfo(terminalAccessProtocalParam);
    }

    private static void fillInfo(NonGatewayNEConfigVo terminalAccessProtocalParam) throws ServiceException {
        String neId = terminalAccessProtocalParam.getNeId();
        // Requires a neId of 1 to 36 word characters or hyphens; the regex alone allows zero
        // characters, but the isEmpty check rules out the empty string.
        if (StringUtils.isEmpty(neId) || !neId.matches("[\\w-]{0,36}")) {
            throw new ServiceException("neId is error. pls check!");
        }

        RestfulParametes restparametes = new RestfulParametes();
        RestAdapter adapter = new RestAdapter(RestfulBackendProxy.getRestful());

        RestfulResponse resp;
        // Fetches the element record from the inventory datasync endpoint by appending the checked
        // neId to the path.
        resp = adapter.get("/rest/invdcservice/v1/datasync/NetworkElement/" + terminalAccessProtocalParam.getNeId(),
                restparametes);
        InvResp rsp = (InvResp) JsonUtil.fromJson(resp.getResponseContent(), InvResp.class);
        // A body that parses to nothing, or one with no data field, becomes a ServiceException
        // naming the element.
        if (rsp == null || rsp.getData() == null) {
            throw new ServiceException("get me failed " + terminalAccessProtocalParam.getNeId());
        }
        List<Map<String, Object>> list = ModelUtils.transferObject(rsp.getData(),
                new TypeReference<List<Map<String, Object>>>() {
                });

        // Takes SHOWNAME from the first record only; an empty data list makes list.get(0) throw
        // IndexOutOfBoundsException.
        String name = (String) list.get(0).get("SHOWNAME");
        terminalAccessProtocalParam.setNeName(name);
    }

    private static void checkConfig(NonGatewayNEConfigVo terminalAccessProtocalParam) throws ServiceException {
        if (null == terminalAccessProtocalParam) {
            throw new ServiceException("terminalAccessProtocolParam is null.");
        }
        // 检查密码不能为空
        if (StringUtils.isEmpty(terminalAccessProtocalParam.getPassword())) {
            // An empty password raises IllegalArgumentException, not ServiceException, so it
            // passes through callers that catch only ServiceException.
            throw new IllegalArgumentException("string  is Empty");
        }
    }

}
