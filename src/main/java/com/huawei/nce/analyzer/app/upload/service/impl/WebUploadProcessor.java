/*
 * Keeps a shared map from task URIs to the creating user's details and, on one background thread,
 * polls each task's status every five seconds until it reports finished or error, then drops it.
 * Callers register a task with putTaskAuthorInfo and then call notifyWorker, which starts the
 * polling loop only when none is running. The single instance is created lazily through a holder
 * class, and the map is concurrent so registrations can arrive while the loop iterates it.
 */
package com.huawei.nce.analyzer.app.upload.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.upload.pojo.UserInfo;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.UploadService;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;

/** 
 * 上送任务状态轮询处理器
 */
public class WebUploadProcessor {

    // 用于保存任务ID和用户信息的对应关系
    private ConcurrentHashMap<String, UserInfo> taskAuthorInfo = new ConcurrentHashMap<>();

    // 单线程池，用于执行轮询任务
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Handle of the submitted polling loop; checked and replaced inside notifyWorker's LOCK block,
     * where null or done means no loop is running.
     */
    private Future future = null;

    private static final Object LOCK = new Object();
    
    @Autowired
    private UploadService uploadService;
    
    private static final Logger LOGGER = OssLogFactory
            .getLog(WebUploadProcessor.class);

    // 通过私有化构造函数，禁止外部构造该类
    private WebUploadProcessor() {
    }

    /**
     * 开启线程轮询任务状态
     * 
     */
    private void init() {

        LOGGER.warn("begin to run task polling");
        // The executor has one thread, so a second submission would queue behind the running loop
        // rather than run beside it.
        future = executor.submit(generateRun());

    }

    /**
     * <p>
     * 通过静态内部类的方式实现单例模式
     * </p>
     * 
     */
    private static class InstanceHandler {
        /**
         * Created when the JVM initializes this holder on the first getInstance call; class
         * initialization runs once.
         */
        private static WebUploadProcessor instance = new WebUploadProcessor();
    }

    /**
     * <获取实例对象>
     * 
     * @return WebUploadProcessor
     */
    public static WebUploadProcessor getInstance() {
        return InstanceHandler.instance;
    }

    /**
     * 存储任务和用户信息
     * 
     * @param taskID taskID
     * @param user user
     */
    public void putTaskAuthorInfo(String taskID, UserInfo user) {
        taskAuthorInfo.put(taskID, user);
    }

    /**
     * 获取任务创建者
     * 
     * @param taskID taskID
     * @return UserInfo
     */
    public UserInfo getTaskAuthorInfo(String taskID) {
        return taskAuthorInfo.get(taskID);
    }

    /**
     * 在创建新任务后通知该类开启任务状态轮询线程
     */
    public void notifyWorker() {
            synchronized (LOCK) {
                // The loop ends only on interruption or an uncaught exception, so once tasks drain
                // it keeps running and later notifications do not resubmit it.
                if (null == future || Boolean.TRUE == future.isDone()) {
                    this.init();
                }
            }
    }

    /**
     * <生成Runnable适配器>
     * 
     * @return java.lang.Runnable
     */
    private Runnable generateRun() {
        return new Runnable() {

            @Override
            public void run() {
                LOGGER.info("Upload thread entered");
                // 线程开启后一直轮询任务列表
                do {
                    // ConcurrentHashMap iterators are weakly consistent: tasks added by other
                    // threads during a pass may or may not be seen, and no
                    // ConcurrentModificationException is thrown.
                    Iterator<Map.Entry<String, UserInfo>> entries = taskAuthorInfo
                            .entrySet().iterator();
                    while (entries.hasNext()) {
                        String status;
                        Map.Entry<String, UserInfo> entry = entries.next();
                        status = queryUploadTask(entry.getKey());
                        // 调用接口获取状态信息并判断
                        if ("finished".equals(status) || "error".equals(status)) {
                            // 如果任务结束或者执行异常则移除该任务
                            entries.remove();
                            LOGGER.info("job finished, remove it, task: {}",
                                    getTaskID(entry.getKey()));
                        }
                    }

                    // Interruption during the pause ends the loop and leaves the future done, so
                    // the next notifyWorker starts a new one.
                    try {
                        // 每5秒轮询一次
                        TimeUnit.MILLISECONDS.sleep(5000);
                    } catch (InterruptedException e) {
                        LOGGER.error("Upload thread interrupted",e);
                        return;
                    }
                } while (true);
            }
        };
    }
    
    /**
     * 查询上送任务状态
     * 
     * @param taskID taskID
     * @return String 
     */
    private String queryUploadTask(String taskID) {
        String taskID1 = taskID;
            try {
                taskID1 = getTaskID(taskID1);
                // The key is a URI, so its last path segment is taken as the ID; a null status or
                // a ServiceException both become "error", which makes the loop drop the task.
                UploadStatus status = uploadService.getTaskStatus(taskID1,"",false);
                if (status == null) {
                    LOGGER.error("queryUploadTask query task status is null.");
                    return "error";
                }
                return status.getStatus();
            } catch (ServiceException e) {
                LOGGER.error("query task status error.");
                return "error";
            }
    }
    
    /**
     * 根据request的URI来获取任务ID
     * 
     * @param restURI URI
     * @return 任务ID
     */
    private static String getTaskID(String restURI) {
        if (restURI == null || restURI.isEmpty()) {
            return "";
        }
        String trimmedUri = restURI;
        // Trims one trailing slash, then returns the last path segment:
        // "/rest/svc/uploadschd/v2/tasks/42/" yields "42"; null or empty input yields an empty
        // string.
        if (trimmedUri.endsWith("/")) {
            trimmedUri = trimmedUri.substring(0, trimmedUri.length() - 1);
        }
        String[] paths = trimmedUri.split("/");
        return paths[paths.length - 1];
    }
}
