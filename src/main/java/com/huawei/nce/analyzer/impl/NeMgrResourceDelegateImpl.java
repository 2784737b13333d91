/*
 * Checks and forwards requests to read and update the terminal login parameters of network
 * elements. Values cross between the API model and a protocol-layer model with the same simple
 * name using ModelUtils.transferObject. view checks the neId, fetches the record and blanks both
 * passwords before conversion. update checks the login-type rules for username and password, the
 * IP list, forbidden characters and the password's length and content, then encrypts the passwords
 * before passing the converted model on with the context. The local checks throw ServiceException
 * code 1032004 with HTTP 400.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.nescan.SqmSecurityUtils;
import com.huawei.nce.analyzer.app.service.inf.INeMgrService;
import com.huawei.nce.analyzer.app.util.Utils;
import com.huawei.nce.analyzer.delegate.NeMgrResourceDelegate;
import com.huawei.nce.analyzer.model.TerminalAccessProtocolParam;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.misara.cbb.common.util.UUIDUtils;
import com.misara.cbb.common.validator.IPVerify;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NeMgrResourceDelegateImpl implements NeMgrResourceDelegate {
    @Autowired
    private INeMgrService service;

    @Override
    public TerminalAccessProtocolParam view(HttpContext context, String neId, String loginType) throws ServiceException {
        checkParamNull(neId);
        // neId may hold several comma-separated ids; each part is passed to UUIDUtils.checkUuids.
        UUIDUtils.checkUuids(neId.split(",")); // 校验入参neId

        com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.TerminalAccessProtocolParam terminalAccessProtocolParam = this.service.view(neId, loginType);

        // The passwords are cleared only when the service found a record.
        if (terminalAccessProtocolParam != null) {
            terminalAccessProtocolParam.setPassword("");
            terminalAccessProtocolParam.setSuperPassword("");
        }

        return ModelUtils.transferObject(terminalAccessProtocolParam, TerminalAccessProtocolParam.class);
    }

    /**
     * 全量更新设备登录信息
     */
    @Override
    public String update(HttpContext context, TerminalAccessProtocolParam param) throws ServiceException {
        // This check must come first, because it alone rejects a null param and every later line
        // dereferences param.
        checkUserNameAndPassword(param);
        verifyIP(param);
        Utils.verifyForbiddenchar(param.getUserName());
        Utils.verifyForbiddenchar(param.getId());
        Utils.verifyForbiddenchar(param.getNeId());

        // An empty password skips both the content check and encryption, so it reaches the service
        // as given.
        if (!StringUtils.isEmpty(param.getPassword())) {
            checkPassWorld(param);

            // 加密密码
            param.setPassword(SqmSecurityUtils.encryptWithNoException(param.getPassword().toCharArray()));
        }

        // The super password is encrypted only when super mode is ENABLED and the value is
        // non-empty; otherwise it goes on unchanged.
        if (TerminalAccessProtocolParam.EnableSuperEnum.ENABLED == param.getEnableSuper() && !StringUtils.isEmpty(param.getSuperPassword())) {
            // 加密超级密码
            param.setSuperPassword(SqmSecurityUtils.encryptWithNoException(param.getSuperPassword().toCharArray()));
        }

        return this.service.update(ModelUtils.transferObject(param, com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.TerminalAccessProtocolParam.class), context);
    }

    @Override
    public Integer getDefaultPortForLoginType(HttpContext context, String loginType) throws ServiceException {
        checkParamNull(loginType);
        return this.service.getDefaultPortForLoginType(loginType);
    }

    private void verifyIP(TerminalAccessProtocolParam tp) throws ServiceException {
        IPVerify ipVerify = new IPVerify();
        if (!(StringUtils.isEmpty(tp.getIp()))) {
            String[] ips = StringUtils.split(tp.getIp() , ",");
            if (ips != null) {
                for (String ip : ips) {
                    if (!(ipVerify.verify(ip))) {
                        ServiceException e = new ServiceException("1032004", "ip address is not right");
                        e.setHttpCode(400);
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * A non-empty password must be 1 to 31 characters long and contain no CR or LF anywhere, since
     * matches() needs the whole string to fit the pattern; a 32-character password is rejected.
     */
    private void checkPassWorld(TerminalAccessProtocolParam tp) throws ServiceException {
        if (!StringUtils.isEmpty(tp.getPassword())) {
            if ((tp.getPassword().length() < 1) || (tp.getPassword().length() >= 32) || (!match("[^\\r\\n]+", tp.getPassword()))) {
                ServiceException e = new ServiceException("1032004", "param is not right");
                e.setHttpCode(400);
                throw e;
            }
        }
    }

    /**
     * The pattern is compiled on each call, and matches() succeeds only when the entire string
     * fits it.
     */
    private static boolean match(String regex,String str) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * A null param or a null login type is rejected. SSH then needs both fields, while TELNET only
     * caps their lengths, and other login types get no username or password check here.
     */
    private void checkUserNameAndPassword(TerminalAccessProtocolParam tp) throws ServiceException {
        if ((tp == null) || (tp.getLoginType() == null)) {
            ServiceException e = new ServiceException("1032004", "arguments is not right");
            e.setHttpCode(400);
            throw e;
        }else if(TerminalAccessProtocolParam.LoginTypeEnum.SSH.equals(tp.getLoginType())){
            checkSSHTypeOfUserNameAndPassword(tp);
        }

        if (TerminalAccessProtocolParam.LoginTypeEnum.TELNET.equals(tp.getLoginType())) {
            checkTelnetTypeOfUserNameAndPassword(tp);
        }
    }

    /**
     * For SSH, both username and password must be non-empty and at most 255 characters long; 256
     * characters fails.
     */
    private void checkSSHTypeOfUserNameAndPassword(TerminalAccessProtocolParam tp) throws ServiceException {
        if (StringUtils.isEmpty(tp.getUserName()) || StringUtils.isEmpty(tp.getPassword()) || tp.getUserName().length() > 255 || tp.getPassword().length() > 255) {
            ServiceException e = new ServiceException("1032004", "arguments is not right");
            e.setHttpCode(400);
            throw e;
        }
    }

    private void checkTelnetTypeOfUserNameAndPassword(TerminalAccessProtocolParam tp)
            throws ServiceException {
        // For TELNET, empty fields are allowed, but any value that is given may not exceed 255
        // characters.
        if (((!StringUtils.isEmpty(tp.getUserName())) && (tp.getUserName().length() > 255)) || ((!StringUtils.isEmpty(tp.getPassword())) && (tp.getPassword().length() > 255))) {
            ServiceException e = new ServiceException("1032004", "arguments is not right");
            e.setHttpCode(400);
            throw e;
        }
    }

    /**
     * Rejects both null and empty strings with the same 400 error.
     */
    private void checkParamNull(String param) throws ServiceException {
        if (null == param || StringUtils.isEmpty(param)) {
            ServiceException e = new ServiceException("1032004", "param is not right");
            e.setHttpCode(400);
            throw e;
        }
    }
}
