/*
 * Adapts a gRPC server to the collector's receiver and whitelist interfaces. initialize stores the
 * parser connector in the shared proxy, reads port, authentication type, thread count and bind
 * address from the parameter map with fallbacks to defaults, and builds the server. start must
 * come after initialize: it runs the server on one background thread and waits for the startup
 * result. stop shuts both the server and that thread down. Whitelist queries go to the server,
 * while update notifications go to the general whitelist manager.
 */
package com.huawei.nce.collector.input.receiver;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.ConnectorProxy;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.common.util.udp.AuthenType;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.constants.input.CollectorWhitelist;
import com.huawei.nce.collector.constants.input.grpcreceiver.grpc.GrpcServer;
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
import java.util.regex.Pattern;

public class GrpcRecevier implements CollectorDataReceiver, CollectorWhitelist
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GrpcRecevier.class);
    private GrpcServer server;
    private int port;
    private String ip;
    private AuthenType authenType;
    private int threadPoolSize;
    private ExecutorService launchServerService;

    /**
     * Defaults kept when initialize finds no usable parameter: port 9443, the loopback address, no
     * authentication and 15 server threads.
     */
    public GrpcRecevier() {
        this.port = 9443;
        this.ip = "127.0.0.1";
        this.authenType = AuthenType.NO_AUTHEN;
        this.threadPoolSize = 15;
    }

    @Override
    public void initialize(final Map<String, String> params, final DataParserPoolConnector connector) {

        // 将连接器保存在GRPC连接器代理中，供后续GRPC连接流程使用
        ConnectorProxy.getInstance().setConnector(connector);

        // grpcServer 相关参数初始化
        initGrpcServerParam(params);

        //加载白名单
        boolean whitelist = Boolean.valueOf(params.getOrDefault("whitelist","false"));

        // Boolean.valueOf gives true only for a case-insensitive "true", so a value such as "yes"
        // builds the server without the whitelist flag.
        if(whitelist)
        {
            this.server = new GrpcServer(this.ip, this.port, this.threadPoolSize,whitelist,this.authenType);
        }
        else
        {
            this.server = new GrpcServer(this.ip, this.port, this.threadPoolSize,this.authenType);
        }

        // Parsed the same way as the whitelist flag, and false when the key is absent.
        boolean noPool = Boolean.valueOf(params.getOrDefault("noPool","false"));
        this.server.setNoPool(noPool);
        LOGGER.info("Grpc server create successfully.");
    }

    private void initGrpcServerParam(Map<String, String> params) {
        // 解析端口号
        if (params.get("port") != null) {
            try {
                // A non-numeric value keeps the earlier port, 9443 by default. The number's range
                // is not checked here.
                this.port = Integer.parseInt(params.get("port"));
            } catch (NumberFormatException e) {
                LOGGER.warn("The input port param for the grpc server is invalid, will launch server on default port");
            }
        }

        // 解析认证类型
        if(params.get("authenType") != null) {
            try {
                int authen = Integer.parseInt(params.get("authenType"));
                // An unparsable value keeps NO_AUTHEN. Which number maps to which type is decided
                // by AuthenType.getInstance.
                this.authenType = AuthenType.getInstance(authen);
            } catch (NumberFormatException e) {
                LOGGER.warn("The input port param for the grpc server is invalid, will launch server on default port");
            }
        }

        // 解析线程池数量
        if (params.get("threadPoolSize") != null) {
            try {
                int threadSize = Integer.parseInt(params.get("threadPoolSize"));
                // Any integer is accepted as parsed, including zero or negative values, and is
                // passed to the server constructor.
                this.threadPoolSize = threadSize;
            } catch (NumberFormatException e) {
                LOGGER.warn("The input thread pool size param is invalid, will launch server on default thread pool size");
            }
        }

        // 解析IP
        if (params.get("ip") != null && Pattern.matches(
                "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)", params.get("ip"))) {
            this.ip = params.get("ip");
        }else{
            LOGGER.warn("The input ip param for the grpc server is invalid, will launch server on default ip");
        }
    }

    @Override
    public void start() throws TaskRunException {
        // Without a prior initialize there is no server, and start returns without throwing.
        if (this.server == null) {
            LOGGER.error("gRPC server is null, start fail.");
            return;
        }
        LOGGER.info("Start gRPC server");
        // A capacity-one queue carries the startServer result from the launch thread back to this
        // caller, so start blocks until startup has been attempted.
        BlockingQueue<Integer> grpcServerQueue = new ArrayBlockingQueue<>(1);
        Runnable serverTask = () -> {
            try {
                // The result is put before blockUntilShutdown, which keeps the launch thread
                // occupied for as long as the server runs.
                grpcServerQueue.put(this.server.startServer());
            } catch (InterruptedException e1) {
                LOGGER.error("GrpcServer Queue Put InterruptedException");
                Thread.currentThread().interrupt();
            }
            this.server.blockUntilShutdown();
        };
        // A single thread with a one-slot work queue; the thread factory names the thread and logs
        // any uncaught exception.
        this.launchServerService = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(1),
                new ThreadFactoryBuilder()
                        .setUncaughtExceptionHandler((t, e1) -> LOGGER.error("unexpected exceptions: ", e1))
                        .setNameFormat("launchServerService-%d").build());
        this.launchServerService.execute(serverTask);
        try {
            // Only a positive startServer result counts as success, and zero or a negative value
            // raises TaskRunException. If this thread is interrupted while waiting, start returns
            // without either outcome.
            if (grpcServerQueue.take() > 0) {
                LOGGER.info("GrpcServer start successfully!");
            } else {
                throw new TaskRunException("GrpcServer start failed!");
            }
        } catch (InterruptedException e) {
            LOGGER.error("GrpcServer Queue Take InterruptedException");
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void stop()
    {
        if(this.server!=null)
        {
            // The server is stopped first; shutdownNow then interrupts the launch thread if it is
            // still running.
            this.server.stopServer();
        }

        if(this.launchServerService!=null)
        {
            this.launchServerService.shutdownNow();
        }
    }

    @Override
    public Map<String, Long> getStatistics()
    {
        // Returns fixed zero counters, because nothing in this class counts packages or
        // throughput.
        Map<String,Long> map = new HashMap<>();
        map.put("packageCount",0L);
        map.put("throughput",0L);
        return map;
    }


    @Override
    public void updateWhitelist(Whitelist whitelistContent) throws TaskRunException {
        // Requires initialize to have run first, since the server is created there.
        this.server.updateWhitelist(whitelistContent);
    }

    @Override
    public int getWhitelistHashcode() {
        return this.server.getWhitelistHashcode();
    }

    @Override
    public void update(Object notifyObject) throws TaskRunException {
        // Other notification types are ignored. Request items update the shared whitelist manager,
        // not the server's own whitelist.
        if (notifyObject instanceof RequestItem) {
            GeneralWhiteListManager.getInstance().updateWhiteList((RequestItem) notifyObject);
        }
    }
}
