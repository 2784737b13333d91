/*
 * Wraps a gRPC server that devices dial out to and stream gNMI subscription responses into, and
 * exposes it through the collector's receiver and whitelist interfaces. initialize checks the
 * parameter map, registers the parser connector with the shared ConnectorProxy and builds an
 * OcGrpcServer without binding it. start then launches that server on a dedicated thread and waits
 * for its start result, and stop tears both down. Calls must come in that order, since start does
 * nothing while no server exists and the whitelist methods delegate straight to the server.
 * Received data reaches the connector through ConnectorProxy, not through this class.
 */
package com.huawei.nce.collector.input.ocgrpcreceiver;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.baize.web.base.ipaddress.AddressCheckUtils;
import com.huawei.nce.collector.ConnectorProxy;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.common.util.udp.AuthenType;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.constants.input.CollectorWhitelist;
import com.huawei.nce.collector.input.ocgrpcreceiver.constant.OcGrpcConstants;
import com.huawei.nce.collector.input.ocgrpcreceiver.ocgrpc.OcGrpcServer;
import com.huawei.nce.collector.model.whitelist.Whitelist;
import com.huawei.nce.collector.request.RequestItem;
import com.huawei.nce.collector.whitekist.GeneralWhiteListManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * oc grpc receiver
 *
 */
public class OcGrpcReceiver implements CollectorDataReceiver, CollectorWhitelist {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OcGrpcReceiver.class);
    private OcGrpcServer server;
    /**
     * Single-thread executor whose only task keeps the server running; it is kept in a field so
     * stop can interrupt it.
     */
    private ExecutorService launchServerService;

    @Override
    public void initialize(Map<String, String> params, DataParserPoolConnector connector) throws TaskRunException {
        // isNumeric is false for null or empty strings and rejects signs, so a missing port or
        // authenType, or a value like "-1", leads to TaskRunException; the ip must be an IPv4
        // literal.
        if (AddressCheckUtils.checkIpv4(params.get("ip")) && StringUtils.isNumeric(
                params.get("port")) && StringUtils.isNumeric(
                params.get(OcGrpcConstants.AUTHEN_TYPE))) {
            String ip = params.get("ip");
            int port = Integer.parseInt(params.get("port"));
            AuthenType authenType = AuthenType.getInstance(Integer.parseInt(params.get(OcGrpcConstants.AUTHEN_TYPE)));
            int threadPoolSize = OcGrpcConstants.DEFAULT_THREAD_POOL_NUM;
            // The pool size is optional: when it is absent or not all digits, it stays at the
            // default of 15 threads.
            if (StringUtils.isNumeric(params.get(OcGrpcConstants.PARAMS_KEY_THREADPOOL_SIZE))) {
                threadPoolSize = Integer.parseInt(params.get(OcGrpcConstants.PARAMS_KEY_THREADPOOL_SIZE));
            }
            // parseBoolean gives true only for "true" ignoring case, so "TRUE" enables the
            // whitelist while "yes" or a missing key disables it.
            boolean whitelist = Boolean.parseBoolean(params.getOrDefault(OcGrpcConstants.PARAM_WHITELIST_KEY, "false"));
            ConnectorProxy connectorProxy = ConnectorProxy.getInstance();
            // Stream observers fetch the connector from this singleton for every message, so it
            // must be set before the server can receive data.
            connectorProxy.setConnector(connector);
            server = new OcGrpcServer(ip, port, whitelist, authenType, threadPoolSize);
            LOGGER.info("Oc grpc server init success.");
        } else {
            LOGGER.error("Initialize params are invalid.");
            throw new TaskRunException("Incorrect params.");
        }
    }

    @Override
    public void start() throws TaskRunException {
        if (server == null) {
            LOGGER.error("OcGrpcServer is null, start failed.");
            return;
        }
        LOGGER.info("Start open config grpc receiver.");
        // use for start server success or not
        BlockingQueue<Integer> grpcServerQueue = new ArrayBlockingQueue<>(1);
        // The runnable for grpc server run
        Runnable serverTask = () -> {
            try {
                // server.start returns 1 once bound and 0 on failure. The value is handed to the
                // waiting start caller before this thread parks in blockUntilShutdown, which holds
                // the single pool thread until the server terminates.
                grpcServerQueue.put(server.start());
            } catch (InterruptedException e1) {
                LOGGER.error("OcGrpcServer Queue Put InterruptedException.");
                Thread.currentThread().interrupt();
            }
            // Server threads are running in the background.
            server.blockUntilShutdown();
        };
        // One core thread, one maximum thread and a one-slot queue; only this one task is ever
        // submitted.
        launchServerService = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(1),
                new ThreadFactoryBuilder().setUncaughtExceptionHandler(
                        (thread, exception) -> LOGGER.error("unexpected exceptions: ", exception))
                        .setNameFormat("launchServerService-%d").build());
        launchServerService.execute(serverTask);
        try {
            // Blocks the caller until the server task reports its result, and a result of 0
            // becomes TaskRunException. If the wait is interrupted, the interrupt flag is restored
            // and start returns without an exception.
            if (grpcServerQueue.take() <= 0) {
                throw new TaskRunException("OcGrpcServer start failed!");
            } else {
                LOGGER.info("OcGrpcServer start successfully!");
            }
        } catch (InterruptedException e) {
            LOGGER.error("OcGrpcServer Queue Take InterruptedException");
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void stop() throws TaskRunException {
        LOGGER.info("Stop open config grpc receiver.");
        if (server != null) {
            // Shutting the server down makes awaitTermination return, which ends the launch task;
            // shutdownNow then interrupts that thread in case it is still waiting.
            server.stop();
        }
        if (launchServerService != null) {
            launchServerService.shutdownNow();
        }
    }

    @Override
    public Map<String, Long> getStatistics() {
        // Fixed zero values; the stream observers count packets through TrafficStatic, and those
        // counts are not reported here.
        Map<String, Long> map = new HashMap<>();
        map.put("packageCount", 0L);
        map.put("throughput", 0L);
        return map;
    }

    @Override
    public void update(Object notifyObject) throws TaskRunException {
        // Only RequestItem notifications update the shared whitelist manager; any other object is
        // ignored.
        if (notifyObject instanceof RequestItem) {
            GeneralWhiteListManager.getInstance().updateWhiteList((RequestItem) notifyObject);
        }
    }

    @Override
    public void updateWhitelist(Whitelist whitelistContent) throws TaskRunException {
        // Applies to the server's whitelist interceptor, which is only in the call chain when the
        // whitelist flag was true at initialize.
        server.updateWhitelist(whitelistContent);
    }

    @Override
    public int getWhitelistHashcode() {
        return server.getWhitelistHashcode();
    }
}
