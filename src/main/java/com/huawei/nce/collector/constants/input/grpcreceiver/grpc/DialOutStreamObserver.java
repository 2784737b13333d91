/*
 * Receives the messages of one dial-out stream and turns each one into a TelemetryPreParseTask
 * tagged with the device address. A marker with request id -1, injected by DeviceIPInterceptor,
 * sets that address, and later messages carry it. Tasks run inline when noPool is set; otherwise
 * they are queued on the PreProcessorThreadPool shared by the server. A stream error raises a
 * disconnect alarm that names the address.
 */
package com.huawei.nce.collector.constants.input.grpcreceiver.grpc;

import com.huawei.nce.collector.common.alarm.UnicollectAlarmEnum;
import com.huawei.nce.collector.common.util.UniCollectAlarmUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.input.grpcreceiver.preprocess.PreProcessorThreadPool;
import com.huawei.nce.collector.constants.input.grpcreceiver.preprocess.TelemetryPreParseTask;
import com.huawei.nce.collector.utils.TrafficStatic;

import huawei_dialout.HuaweiGrpcDialout;

import io.grpc.stub.StreamObserver;

import org.apache.commons.lang3.StringUtils;

/**
 * Dial out stream observer
 */
public class DialOutStreamObserver implements StreamObserver<HuaweiGrpcDialout.serviceArgs> {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DialOutStreamObserver.class);

    /**
     * On error alarm module
     */
    private static final String ALARM_MODULE = "OnError";

    private String sourceIP = "127.0.0.1";
    /**
     * Fixed at construction from GrpcServer.noPool, so a later change to that flag affects only
     * streams opened afterwards.
     */
    private final boolean noPool;
    private final PreProcessorThreadPool preProcessorThreadPool;

    public DialOutStreamObserver(boolean noPool, PreProcessorThreadPool preProcessorThreadPool) {
        LOGGER.info("The stream observer for server has been created, listening the incoming data.");
        this.noPool = noPool;
        this.preProcessorThreadPool = preProcessorThreadPool;
    }

    @Override
    public void onNext(HuaweiGrpcDialout.serviceArgs serviceArgs) {
        LOGGER.debug("Receive data...");
        long startParseTime = 0;
        if (TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
            startParseTime = System.nanoTime();
            LOGGER.info("DialOutStreamObserver.onNext start: {}", startParseTime);
        }

        if (serviceArgs == null) {
            LOGGER.warn("Data invalid, the data is null.");
            return;
        }
        // Marker from DeviceIPInterceptor: store the address and return without counting a
        // received package or creating a task.
        if (serviceArgs.getReqId() == -1) {
            this.sourceIP = serviceArgs.getErrors();
            return;
        }
        TelemetryPreParseTask preParseTask = new TelemetryPreParseTask(serviceArgs.getReqId(), serviceArgs.getData(),
                serviceArgs.getErrors(), this.sourceIP);

        if (TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
            long endParseTime = System.nanoTime();
            // The logged cost covers only the null and marker checks and the task creation, not
            // the preprocessing itself.
            long parseCost = endParseTime - startParseTime;
            LOGGER.info("DialOutStreamObserver.onNext end : {};cost : {}", endParseTime, parseCost);
        }

        TrafficStatic.getInstance().addRecivePackage();
        // The inline path runs the preprocessing on the gRPC executor thread that delivered this
        // message.
        if (noPool) {
            preParseTask.preProcess();
        } else {
            preProcessorThreadPool.addTask(preParseTask);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LOGGER.error("The stream observer occurs error, error message {}", throwable);
        String alarmMessage = "AlarmMessage=Disconnect from device,DeviceIp=" + sourceIP;
        String errorMessage = UniCollectAlarmUtil.getInstance()
                .alarm(UnicollectAlarmEnum.DISCONNECT_FROM_DEVICE_ALARM, alarmMessage, ALARM_MODULE, ALARM_MODULE);
        // The alarm utility's return text is logged as an error unless it is exactly "success".
        if (!StringUtils.equals("success", errorMessage)) {
            LOGGER.error(errorMessage);
        }
    }

    @Override
    public void onCompleted() {
        LOGGER.info("The stream observer has completed.");
    }
}
