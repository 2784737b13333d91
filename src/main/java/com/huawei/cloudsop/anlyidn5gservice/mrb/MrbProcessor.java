/*
 * Singleton front end to the message proxy. Callers build a MSGHead with getMSGHead, optionally
 * carrying the caller's bspsession cookie as the token, and then call sendMessage. sendMessage and
 * addMessageListener both look up the proxy for the default process on every call.
 * addMessageListener binds a receiver to a command code, as AddListenerTask does for each
 * NotifyListener.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.communicate.core.Configuration;
import com.huawei.communicate.core.MSGHead;
import com.huawei.communicate.proxy.IProxyService;
import com.huawei.communicate.proxy.MsgProxy;
import com.huawei.communicate.util.receive.ILiteReceiver;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import net.commustru.fstru.FStruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息通信实现类<br>
 *
 */
public final class MrbProcessor {
    private static final Logger LOGGER = LoggerFactory.getLogger(MrbProcessor.class);

    private static final MrbProcessor INSTANCE = new MrbProcessor();

    public static MrbProcessor getInstance() {
        return INSTANCE;
    }


    /**
     * Sets only the command code, receiver module, receiver process id and message type on a new
     * head; other fields keep MSGHead's defaults.
     */
    public MSGHead getMSGHead(int cmdCode, char serverProcessId, byte serverModuleId, byte msgType) {
        MSGHead head = new MSGHead();
        head.cmdCode = cmdCode;
        head.receiverModule = serverModuleId;
        head.receiverProcID = serverProcessId;
        head.msgType = msgType;
        return head;
    }

    /**
     * Same as the plain overload, plus the session cookie as a UTF-8 token; without that cookie,
     * no token is set here.
     */
    public MSGHead getMSGHead(HttpContext context, int cmdCode, char serverProcessId, byte serverModuleId,
            byte msgType) {
        MSGHead head = getMSGHead(cmdCode, serverProcessId, serverModuleId, msgType);

        String session = getSessionFromServlet(context);
        if (session != null) {
            head.setToken(session.getBytes(StandardCharsets.UTF_8));
        }

        return head;
    }

    public FStruct sendMessage(MSGHead msgHead, FStruct request, FStruct response) throws ServiceException {
        // 默认60s超时
        return sendMessage(msgHead, request, response, 60);
    }

    /**
     * The proxy's response code is only logged. The method returns the response object that was
     * passed in, so when no proxy exists that object comes back unchanged by this method and no
     * exception is raised.
     */
    public FStruct sendMessage(MSGHead msgHead, FStruct request, FStruct response, int timeOut)
            throws ServiceException {
        com.huawei.communicate.core.info.ProcessInfo progress = Configuration.getInstance().getDefaultProcessInfo();
        IProxyService proxy = MsgProxy.getProxyService(progress);
        if (Objects.nonNull(proxy)) {
            int respCode = proxy.sendMessage(msgHead, request, response, timeOut);
            LOGGER.warn("process code:{}, respCode:{}", msgHead.cmdCode, respCode);
        }
        return response;
    }

    /**
     * When no proxy exists, the registration is dropped after a warning, so callers must retry
     * themselves, as AddListenerTask does by checking for the proxy first.
     */
    public void addMessageListener(int cmdCode, ILiteReceiver listener) {
        com.huawei.communicate.core.info.ProcessInfo progress = Configuration.getInstance().getDefaultProcessInfo();
        IProxyService proxy = MsgProxy.getProxyService(progress);
        if (proxy == null) {
            LOGGER.warn("addMessageListener failed proxy null");
            return;
        }
        proxy.addMessageListener(cmdCode, listener);
        LOGGER.warn("addMessageListener success for cmdcode {}", cmdCode);
    }

    /**
     * Returns the value of the first cookie named bspsession, or null when the request has no
     * cookies or none of them matches.
     */
    public String getSessionFromServlet(HttpContext context) {
        HttpServletRequest reqServlet;
        reqServlet = context.getHttpServletRequest();
        Cookie[] cookies = reqServlet.getCookies();
        if (cookies == null) {
            return null;
        }

        for (Cookie cookieTmp : cookies) {
            if ("bspsession".equals(cookieTmp.getName())) {
                return cookieTmp.getValue();
            }
        }
        return null;
    }
}
