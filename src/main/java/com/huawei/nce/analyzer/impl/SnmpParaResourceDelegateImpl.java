/*
 * Reads and writes per-network-element SNMP and SSH key parameters through the injected
 * ISnmpParaSevice, validating request models before they reach the service. The read path converts
 * the service result to the API SnmpProtocolPara and blanks the password and community fields
 * before returning it. update converts the API model to the protocol library's SnmpProtocolPara
 * and checks required fields, UUIDs, version-specific credentials and forbidden characters. It
 * then encrypts the model with SqmSecurityUtils and hands it to the service. updateSshKeys checks
 * the list size and each entry's key format, required ids and NE id format before making one
 * batched service call.
 */
package com.huawei.nce.analyzer.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.base.Strings;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.nescan.SqmSecurityUtils;
import com.huawei.nce.analyzer.app.service.inf.ISnmpParaSevice;
import com.huawei.nce.analyzer.app.util.Utils;
import com.huawei.nce.analyzer.delegate.SnmpParaResourceDelegate;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.SSHKeyInput;
import com.huawei.nce.analyzer.model.SSHKeyParam;
import com.huawei.nce.analyzer.model.SnmpProtocolPara;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpVersion;
import com.misara.cbb.common.util.UUIDUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 网元Snmp参数配置接口实现类
 *
 */
@Component
public class SnmpParaResourceDelegateImpl implements SnmpParaResourceDelegate {

    /**
     * Upper limit on SSH key entries accepted by one updateSshKeys call; 200 entries pass and 201
     * are rejected.
     */
    private static final int MAX_SIZE = 200;

    @Autowired
    private ISnmpParaSevice service;

    /**
     * get the  SnmpProtocolPara paras include neId list
     *
     * @param context httpcontext
     * @param neId String uuid list
     *
     * @return SnmpProtocolPara
     */
    public SnmpProtocolPara getSnmpProtocolParam(final HttpContext context, final String neId)
        throws ServiceException {
        // neId may hold several comma-separated UUIDs, and each must pass UUIDUtils.checkUuids
        // before the lookup. The unsplit string is then passed to service.get.
        UUIDUtils.checkUuids(neId.split(","));
        SnmpProtocolPara snmp = ModelUtils.transferObject(service.get(neId), SnmpProtocolPara.class);
        // set the app secure type param clear in client for encrypt string
        if (null != snmp) {
            snmp.setAuthPassword("");
            snmp.setEncryptPassword("");
            snmp.setGetCommunity("");
            snmp.setSetCommunity("");
        }
        return snmp;
    }

    /**
     * config the  SnmpProtocolPara paras
     *
     * @param context httpcontext
     * @param snmp SnmpProtocolPara
     */
    @Override
    public OperationResult update(final HttpContext context, final SnmpProtocolPara snmp) throws ServiceException {
        com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara dstSnmp =
            ModelUtils.transferObject(snmp, com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara.class);
        // checkNull must run first, because the following steps call getNeId and would fail on a
        // null model or a null NE id.
        checkNull(dstSnmp);

        // 校验是否是合法UUID
        UUIDUtils.checkUuids(dstSnmp.getNeId().split(","));
        // The credential and forbidden-character checks run before SqmSecurityUtils.encrypt, so an
        // invalid request is rejected before encryption and before service.update.
        checkSecureUserName(dstSnmp);
        Utils.verifyForbiddenchar(dstSnmp.getSecureUserName());

        SqmSecurityUtils.encrypt(dstSnmp);
        service.update(dstSnmp, context);

        return null;
    }

    /**
     * Type reference naming the app-bean SSHKeyInput, the type the service's updateSshKey accepts,
     * as the conversion target.
     */
    static class SshKeyType extends TypeReference<com.huawei.nce.analyzer.app.bean.SSHKeyInput> {
    }

    @Override
    public OperationResult updateSshKeys(HttpContext context, SSHKeyInput sshkeys)
        throws ServiceException {
        com.huawei.nce.analyzer.app.bean.SSHKeyInput snmpData = ModelUtils.transferObject(sshkeys, new SshKeyType());
        // A missing entry list on the converted input is rejected with code 1032004 and HTTP 400
        // before any entry is inspected.
        if (snmpData.getSshdata() == null) {
            ServiceException e = new ServiceException("1032004", "arguments is not right");
            e.setHttpCode(400);
            throw e;
        }
        // This pass reads the original request entries and rejects any entry whose snmp id, NE key
        // or user key is exactly ".".
        for (SSHKeyParam sshKeyParam : sshkeys.getSshdata()) {
            if (".".equals(sshKeyParam.getSnmpId()) || ".".equals(sshKeyParam.getNeSshKey()) || ".".equals(
                sshKeyParam.getUserSshKey())) {
                ServiceException e = new ServiceException("1032004", "arguments is not right");
                e.setHttpCode(400);
                throw e;
            }
        }
        // The 200-entry limit is checked on the converted list, after the dot check has run.
        checkMaxLength(snmpData.getSshdata().size());
        List<com.huawei.nce.analyzer.app.bean.SSHKeyParam> snmp = snmpData.getSshdata();
        int len = snmp.size();
        for (int i = 0; i < len; i++) {
            com.huawei.nce.analyzer.app.bean.SSHKeyParam param = snmp.get(i);
            String key = param.getUserSshKey();
            // The key format is checked only when a key is present; a null key is still rejected
            // by the required-field check below. The format allows 0 to 255 hex digits, colons,
            // dots and hyphens, so "ab:cd:ef" passes and "ab cd" fails.
            if (null != key) {
                validateSshKey(key);
            }

            // 校验是否非空
            if (null == param.getNeId() || param.getNeId().isEmpty() || null == param.getSnmpId() || param.getSnmpId()
                .isEmpty() || null == key) {
                ServiceException e = new ServiceException("1032004", "arguments is not right");
                e.setHttpCode(400);
                throw e;
            }

            // 判断网元ID是否为合法UUID
            checkNeId(param.getNeId());

        }
        // Entries are sent together only after every entry has passed, and the request's confirmed
        // flag is passed along with them.
        service.updateSshKey(snmp, snmpData.isConfirmed(), context);
        return new OperationResult();
    }

    /**
     * 校验SNMP参数合法性,当SNMP版本为v3时，SecureUserName不能为空
     * 当SNMP版本为v2c时，SnmpReadCommunity不能为空
     *
     */
    private void checkSecureUserName(com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara snmp)
        throws ServiceException {

        // SNMP v3 requires a secure user name and v2c requires a read community; any other version
        // passes both checks.
        if (EnumSnmpVersion.SNMP_VERSION_V3.equals(snmp.getVersionID()) && Strings
            .isNullOrEmpty(snmp.getSecureUserName())) {
            ServiceException e = new ServiceException("1032004", "SecureUserName should not be empty");
            e.setHttpCode(400);
            throw e;
        }
        if (EnumSnmpVersion.SNMP_VERSION_V2C.equals(snmp.getVersionID()) && Strings
            .isNullOrEmpty(snmp.getGetCommunity())) {
            ServiceException e = new ServiceException("1032004", "ReadCommunity should not be empty");
            e.setHttpCode(400);
            throw e;
        }
    }

    /**
     * 入参非空校验
     *
     */
    private void checkNull(com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara snmp) throws ServiceException {
        if (snmp == null || snmp.getId() == null || snmp.getNeId() == null) {
            ServiceException e = new ServiceException("1032004", "arguments is not right");
            e.setHttpCode(400);
            throw e;
        }
    }

    /**
     * isHexString
     *
     */
    private void validateSshKey(String sshKey) throws ServiceException {
        // The pattern also accepts an empty string, because the length range starts at 0.
        if (!sshKey.matches("^[A-Fa-f0-9:.-]{0,255}$")) {
            ServiceException e = new ServiceException("1032004", "string format is not right");
            e.setHttpCode(400);
            throw e;
        }
    }

    private void checkMaxLength(int length) throws ServiceException {
        // The comparison is strictly greater than, so exactly 200 entries are allowed.
        if (length > MAX_SIZE) {
            ServiceException e = new ServiceException("1032004", "Max Data size is 200");
            e.setHttpCode(400);
            throw e;
        }
    }

    private void checkNeId(String neId) throws ServiceException {
        // commons-lang3 split drops empty tokens, so "a,,b" checks only a and b. Each id may
        // contain only lowercase hex digits and hyphens, up to 36 characters, so an uppercase UUID
        // is rejected.
        String[] ids = StringUtils.split(neId, ",");
        for (String id : ids) {
            if (!id.matches("^[a-f0-9-]{0,36}$")) {
                ServiceException e = new ServiceException("1032004", "arguments is not right");
                e.setHttpCode(400);
                throw e;
            }
        }
    }
}
