/*
 * Receives messages that the message communication service delivers over HTTP. GET and POST both
 * pass the request and response directly to RestMsgProxy.recvMrbMessage.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import com.huawei.communicate.proxy.RestMsgProxy;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息通信的 Servlet<br>
 *
 */
public class MrbMsgServlet extends HttpServlet {
    /**
     * A fixed serialization id, needed because HttpServlet is Serializable.
     */
    private static final long serialVersionUID = 8L;

    private static final Logger LOGGER = LoggerFactory.getLogger(MrbMsgServlet.class);

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        LOGGER.info("MRB Message Servlet get request");
        // 接收来自消息通信服务的消息
        RestMsgProxy.recvMrbMessage(req, resp);
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        LOGGER.info("MRB Message Servlet Post request");
        // 接收来自消息通信服务的消息
        RestMsgProxy.recvMrbMessage(req, resp);
    }
}
