/*
 * Keeps device role data in sync: at start-up and on each role-update notification it queues a
 * sync job on a single-thread executor. Each job fetches the full device-role list with up to five
 * immediate attempts and replaces the cache in DevRoleQueryUtil. It then regroups the entries into
 * a role-to-device-ID map and hands that map to every injected notify service, retrying each with
 * ten-second pauses. Jobs run one at a time in arrival order.
 */
package com.huawei.nce.anlydiagnoseservice.common.northbound;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect.DevRoleUpdateNotifyService;
import com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect.DeviceRoleInfo;
import com.huawei.nce.anlydiagnoseservice.common.util.DevRoleQueryUtil;
import com.huawei.nce.anlydiagnoseservice.delegate.DeviceRoleServiceDelegate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 设备角色更新服务实现
 */
@Component
public class DeviceRoleServiceDetectionImpl implements DeviceRoleServiceDelegate {
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceRoleServiceDetectionImpl.class);

    /**
     * One core and one maximum thread keep sync jobs strictly sequential, so two refreshes never
     * overlap.
     */
    private static final int CORE_THREAD_COUNT = 1;

    private static final int MAX_THREAD_COUNT = 1;

    private static final long IDLE_ALIVE_TIME = 10L;

    /**
     * Up to 100 jobs wait behind the running one; beyond that, LogRejectedExecutionHandler
     * receives the job and it is dropped after logging.
     */
    private static final int WORK_QUEUE_SIZE = 100;

    /**
     * 刷新角色信息线程池
     */
    private final ThreadPoolExecutor syncDevRolesExecutor = new ThreadPoolExecutor(CORE_THREAD_COUNT,
            MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingDeque<>(WORK_QUEUE_SIZE),
            new SyncDevRolesThreadFactory(), new LogRejectedExecutionHandler());

    private static final int QUERY_DEVICE_ROLES_RETRY_TIMES = 5;

    /**
     * Seconds slept after each failed notify attempt; with NOTIFY_RETRY_TIMES it bounds one
     * service to 20 calls and about 200 seconds of waiting.
     */
    private static final int NOTIFY_RETRY_TIME_INTERVAL = 10;

    private static final int NOTIFY_RETRY_TIMES = 20;

    // 角色更新通知服务
    @Autowired
    private List<DevRoleUpdateNotifyService> devRoleUpdateNotifyServices;

    @PostConstruct
    public void init() {
        LOGGER.info("Init roles update.");
        syncDevRolesExecutor.execute(this::syncDevRoles);
    }

    @Override
    public void roleUpdateNotification(HttpContext httpContext) throws ServiceException {
        LOGGER.info("Receive roles update notification.");
        // 收到角色更新通知，异步执行更新
        syncDevRolesExecutor.execute(this::syncDevRoles);
    }

    private void syncDevRoles() {
        LOGGER.info("Do sync dev roles start.");
        // 通过 query-ne-role 接口 获取全量的网元ID与网元角色的对应关系
        List<DeviceRoleInfo> deviceRolesInfo = doQueryDeviceRolesInfo();
        // An empty list here means all query attempts failed; the cache then keeps its old
        // contents and no service is notified.
        if (CollectionUtils.isNotEmpty(deviceRolesInfo)) {
            // 刷新本地的网元 - 角色关联关系缓存
            DevRoleQueryUtil.refreshDevRoleMap(deviceRolesInfo);
            // 解析出“角色 - 网元列表”数据，通知给使用方
            Map<String, List<String>> roleDevMap = Maps.newHashMap();
            // Groups device IDs by role in list order, e.g. (A,core),(B,core),(C,edge) gives
            // {core=[A,B], edge=[C]}.
            deviceRolesInfo.forEach(deviceRoleInfo -> {
                if (roleDevMap.containsKey(deviceRoleInfo.getRole())) {
                    roleDevMap.get(deviceRoleInfo.getRole()).add(deviceRoleInfo.getResInsId());
                } else {
                    roleDevMap.put(deviceRoleInfo.getRole(), Lists.newArrayList(deviceRoleInfo.getResInsId()));
                }
            });
            // Services are notified one after another, so one that keeps failing delays those
            // after it by its full retry time.
            devRoleUpdateNotifyServices.forEach(service -> doDevRoleUpdateNotify(service, roleDevMap));
            LOGGER.info("Do sync dev roles end.");
        } else {
            LOGGER.error("sync device roles failed for empty info, return.");
        }
    }

    /**
     * 同步网元角色，有失败立马尝试多次(默认NOTIFY_RETRY_TIME_INTERVAL * NOTIFY_RETRY_TIMES的超时时间)
     *
     * @param service 同步使用服务
     * @param roleDevMap 下发的使用数据
     */
    private synchronized void doDevRoleUpdateNotify(DevRoleUpdateNotifyService service,
            Map<String, List<String>> roleDevMap) {
        // Success ends the loop at once; each ServiceException is logged and followed by a
        // ten-second sleep, even after the twentieth attempt, before the loop moves on. Other
        // exception types are not caught and end the sync job.
        int index = 1;
        while (index <= NOTIFY_RETRY_TIMES) {
            int nextIndex = index + 1;
            try {
                service.deviceRoleUpdateNotify(roleDevMap);
                break;
            } catch (ServiceException serviceException) {
                LOGGER.error("retry doDeviceRoleUpdateNotify for next index {}. ", nextIndex, serviceException);
                try {
                    TimeUnit.SECONDS.sleep(NOTIFY_RETRY_TIME_INTERVAL);
                } catch (InterruptedException interruptedException) {
                    // An interrupted sleep is only logged; the loop goes on to the next attempt
                    // without further waiting.
                    LOGGER.error("do sleep when retry doDeviceRoleUpdateNotify for next index {}. ", nextIndex,
                            interruptedException);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * 查询网元角色
     *
     * @return List<DeviceRoleInfo>
     */
    private List<DeviceRoleInfo> doQueryDeviceRolesInfo() {
        List<DeviceRoleInfo> deviceRolesInfo = Lists.newArrayList();
        // No pause between attempts; if all five fail, the initial empty list is returned.
        int index = 1;
        while (index <= QUERY_DEVICE_ROLES_RETRY_TIMES) {
            try {
                LOGGER.info("Do query dev roles {} time.", index);
                deviceRolesInfo = DevRoleQueryUtil.queryDeviceRoleInfos();
                break;
            } catch (ServiceException serviceException) {
                LOGGER.error("sync dev roles failed", serviceException);
                index++;
            }
        }
        return deviceRolesInfo;
    }

    /**
     * Names threads DevRoles-Update-1, -2 and so on and gives each the logging exception handler;
     * a higher number shows the pool replaced a worker that died.
     */
    private static class SyncDevRolesThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "DevRoles-Update-";

        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("Sync dev roles process using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);
            thread.setUncaughtExceptionHandler(new SyncDevRolesExceptionHandler());
            return thread;
        }
    }

    /**
     * Gets exceptions that escape a sync job, since execute() lets them end the worker thread, and
     * only logs them with the thread name.
     */
    private static class SyncDevRolesExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable tx) {
            LOGGER.error("UncaughtException happened in SyncDevRoles, threadName={}.", thread.getName(), tx);
        }
    }

    /**
     * The rejected job is neither run nor retried, only logged.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }
}
