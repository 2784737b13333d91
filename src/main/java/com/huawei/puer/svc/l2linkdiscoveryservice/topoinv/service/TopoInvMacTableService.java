/*
 * Accepts MAC and VLAN resource lists reported for a network element, stores them in the
 * background, and drives a remote upload-scheduling REST service. refresh parses the request body
 * into a typed list chosen by resource name and removes duplicates. It then hands the list to a
 * two-thread pool, where TopoInvTask resolves the element through a read/write-locked cache and
 * saves through MacTableDao. The cache is bulk-loaded on first use and filled from InventoryDao on
 * a miss. The upload-task methods build URLs under /rest/svc/uploadschd/v2/tasks; syncAll chains
 * createUploadTask into startUploadTask, and these methods log ServiceExceptions instead of
 * rethrowing them.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.RequestInputStream;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadResult;
import com.huawei.cloudsop.l2linkdiscoveryservice.model.UploadStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.MacTableDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InfUser;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.LswVlanAndMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.OltInfMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.PTNVSI;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.model.QueryStatusParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.model.UploadParam;
import com.puer.framework.base.thread.SQMExecutors;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * mact refresh service
 */
@Service
public class TopoInvMacTableService implements ITopoInvService {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopoInvMacTableService.class);

    /**
     * Maps each accepted resource name to the Jackson type its body is parsed into; validResName
     * also uses its key set as the list of supported names.
     */
    private static final Map<String,TypeReference> RES_NAME_MAP = new HashMap<>();
    /**
     * Passed to the pool factory in init. Under CallerRunsPolicy, a task the pool rejects runs on
     * the thread that called execute, which is the refresh caller.
     */
    private static final int QUEUE_SIZE = 50;
    
    @Autowired
    private MacTableDao macTableDao;
    @Autowired
    private InventoryDao inventoryDao;

    private ExecutorService topoInvExecutor;
    /**
     * Stays null until the first getNeById call. It is first filled by loadCache, and later
     * entries are keyed by NE uuid, so a lookup by meId hits only when meId equals that uuid.
     */
    private Map<String,NetworkElement> neCache; //uuid->NE
    /**
     * Guards neCache: loadCache and setNe write under the write lock, and getNeById reads under
     * the read lock.
     */
    private final ReentrantReadWriteLock READ_WRITE_LOCK = new ReentrantReadWriteLock();

    static {
        // Each anonymous TypeReference keeps its generic element type, so Jackson builds the
        // concrete model classes. parseData later casts the result to List<DbResource>.
        RES_NAME_MAP.put("OltInfMac",new TypeReference<List<OltInfMac>>() {});
        RES_NAME_MAP.put("LSWVlanAndMac",new TypeReference<List<LswVlanAndMac>>() {});
        RES_NAME_MAP.put("PTNVSI",new TypeReference<List<PTNVSI>>() {});
        RES_NAME_MAP.put("InfUser",new TypeReference<List<InfUser>>(){});
    }

    @PostConstruct
    public void init(){
        // Two worker threads mean at most two saves run at once; the rest wait in the queue or run
        // on the caller once rejected.
        topoInvExecutor = SQMExecutors.newFixedThreadPool(2,QUEUE_SIZE,"TopoInvExecutor",new ThreadPoolExecutor.CallerRunsPolicy());
    }
    @Override
    public void refresh(String meId, String resName, RequestInputStream inputStream) throws ServiceException {
        try {
            List<DbResource> resources = parseData(resName,inputStream);
            TopoInvTask topoInvTask = new TopoInvTask(meId,resName,resources);
            topoInvExecutor.execute(topoInvTask);
        }catch(IOException e) {
            throw new ServiceException("refresh failed");
        }
    }

    @Override
    public String createUploadTask() {
        LOGGER.info("[TopoInvService]: start createUploadTask.");
        UploadParam uploadParam = new UploadParam();
        uploadParam.setCategory("topoinvCategory");
        uploadParam.setColPhysicalInv(true);
        uploadParam.setColServiceData(true);
        uploadParam.setNetRange(null);
        uploadParam.setServices(null);
        uploadParam.setUploadAllServices(true);
        uploadParam.setWholeNetRange(true);
        // 设置header信息
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        // 将UploadParam转换成字符串
        restfulParametes.setRawData(JsonUtil.toJson(uploadParam));
        RestfulResponse response = null;
        String taskRootUrlStr = null;
        String  createUploadTaskUrl = "/rest/svc/uploadschd/v2/tasks";
        try {
            Restful restful = RestfulBackendProxy.getRestful();
            response = (new RestAdapter(restful)).post(createUploadTaskUrl, restfulParametes);
            // A status other than 201 is only logged; the body is still read and returned, so
            // callers must check its form themselves.
            if (201 != response.getStatus()) {
                LOGGER.info("[TopoInvService]: HttpServletResponse.SC_CREATED != response.getStatus().");
            }
            taskRootUrlStr = response.getResponseContent();
            LOGGER.info("[TopoInvService]: createUploadTask taskRootUrlStr:" + taskRootUrlStr);
        } catch (ServiceException e) {
            LOGGER.error("[TopoInvService]: " + e.getMessage());
        }
        LOGGER.info("[TopoInvService]: end createUploadTask.");
        return taskRootUrlStr;
    }

    @Override
    public void startUploadTask(String taskId) {
        LOGGER.info("[TopoInvService]: start startUploadTask.");
        RestfulParametes restfulParametes = new RestfulParametes();

        String startUploadTaskUrl = "/rest/svc/uploadschd/v2/tasks/{taskid}/status/startup";
        try {
            if (null == taskId) {
                LOGGER.info("[TopoInvService]: taskId is null, createUploadTask first.");
                return;
            }
            //将taskId拷贝到startUploadTaskUrl中去
            startUploadTaskUrl = startUploadTaskUrl.replace("{taskid}", taskId);
            LOGGER.info("[TopoInvService]: startUploadTaskUrl = " + startUploadTaskUrl);
            Restful restful = RestfulBackendProxy.getRestful();
            RestAdapter restAdapter =  new RestAdapter(restful);
            restAdapter.put(startUploadTaskUrl, restfulParametes);
        } catch (ServiceException e) {
            LOGGER.error("[TopoInvService]: " + e.getMessage());
        }
        LOGGER.info("[TopoInvService]: end startUploadTask.");
    }

    @Override
    public UploadStatus queryUploadTaskStatus(QueryStatusParam queryStatusParam) {
        LOGGER.info("[TopoInvService]: start queryUploadTaskStatus.");
        RestfulParametes restfulParametes = new RestfulParametes();
        RestfulResponse response = null;
        UploadStatus uploadStatus = null;
        String queryUploadTaskStatusUrl = "/rest/svc/uploadschd/v2/tasks/{taskid}/status";
        try {
            if (null == queryStatusParam.getTaskId()) {
                LOGGER.info("[TopoInvService]: taskId is null, createUploadTask first.");
                return null;
            }
            //将taskId拷贝到queryUploadTaskStatusUrl中去
            queryUploadTaskStatusUrl = queryUploadTaskStatusUrl.replace("{taskid}", queryStatusParam.getTaskId());
            //将param拷贝到queryUploadTaskStatusUrl中去
            queryUploadTaskStatusUrl = queryUploadTaskStatusUrl + "?1=1";
            // echoOn is added only when true, so false is sent by leaving the parameter out.
            if (queryStatusParam.isEchoOn())
            {
                queryUploadTaskStatusUrl = queryUploadTaskStatusUrl + "&echoOn=" + queryStatusParam.isEchoOn();
            }
            if (null !=queryStatusParam.getPosition())
            {
                queryUploadTaskStatusUrl = queryUploadTaskStatusUrl + "&position=" + queryStatusParam.getPosition();
            }
            //获取http客户端
            Restful restful = RestfulBackendProxy.getRestful();
            //Http发送的适配器
            RestAdapter restAdapter =  new RestAdapter(restful);
            //执行get请求 并且返回
            response = restAdapter.get(queryUploadTaskStatusUrl, restfulParametes);
            //数据转换为UploadStatus
            uploadStatus = JsonUtil.fromJson(response.getResponseContent(),
                    UploadStatus.class);
        } catch (ServiceException e) {
            LOGGER.error("[TopoInvService]: {}", e.getMessage());
        }
        return uploadStatus;
    }

    @Override
    public UploadResult queryUploadTaskResult(String taskId) {
        LOGGER.info("[TopoInvService]: start queryUploadTaskResult.");
        RestfulParametes restfulParametes = new RestfulParametes();
        RestfulResponse response = null;
        UploadResult uploadResult = null;
        String queryUploadTaskResultUrl = "/rest/svc/uploadschd/v2/tasks/{taskid}/result";
        try {
            if (null == taskId) {
                LOGGER.info("[TopoInvService]: taskId is null, createUploadTask first.");
                return null;
            }
            //将URI中的taskid填充上去
            queryUploadTaskResultUrl = queryUploadTaskResultUrl.replace("{taskid}", taskId);
            //使用客户端获取Restful对象
            Restful restful = RestfulBackendProxy.getRestful();
            //中间适配器
            RestAdapter restAdapter =  new RestAdapter(restful);
            response = restAdapter.get(queryUploadTaskResultUrl, restfulParametes);
           //response转换为UploadResult
            uploadResult = JsonUtil.fromJson(response.getResponseContent(),
                    UploadResult.class);
        } catch (ServiceException e) {
            LOGGER.error("[TopoInvService]: {}", e.getMessage());
        }
        LOGGER.info("[TopoInvService]: end queryUploadTaskResult.");
        return uploadResult;
    }

    @Override
    public void deleteUploadTask(String taskId) {
        LOGGER.info("[TopoInvService]: start deleteUploadTask.");
        RestfulParametes restfulParametes = new RestfulParametes();
        String deleteUploadTaskUrl = "/rest/svc/uploadschd/v2/tasks/{taskid}";
        try {
            if (null == taskId) {
                LOGGER.info("[TopoInvService]: taskId is null, createUploadTask first.");
                return;
            }
            //将TaskId拷贝到deleteUploadTaskUrl中去
            deleteUploadTaskUrl = deleteUploadTaskUrl.replace("{taskid}", taskId);
            //获取http客户端
            Restful restful = RestfulBackendProxy.getRestful();
            //中间适配器
            RestAdapter restAdapter =  new RestAdapter(restful);
            //发送delete请求
            restAdapter.delete(deleteUploadTaskUrl, restfulParametes);
        } catch (ServiceException e) {
            LOGGER.error("[TopoInvService]: " + e.getMessage());
        }
        LOGGER.info("[TopoInvService]: end deleteUploadTask.");
    }

    @Override
    public List<String> queryUploadTaskByCategory(String category) {
        LOGGER.info("[TopoInvService]: start queryUploadTaskByCategory.");
        RestfulParametes restfulParametes = new RestfulParametes();
        RestfulResponse response = null;
        List<String> uploadTaskIdList = new ArrayList<String>();
        String queryUploadTaskByCategoryUrl = "/rest/svc/uploadschd/v2/tasks";
        try {
            if (null == category) {
                LOGGER.info("[TopoInvService]: category is null, will return null.");
                return null;
            }
            //将category拷贝到queryUploadTaskByCategoryUrl中去
            queryUploadTaskByCategoryUrl += "?category=" + category;
            //获取http客户端
            Restful restful = RestfulBackendProxy.getRestful();
            //中间适配器
            RestAdapter restAdapter =  new RestAdapter(restful);
            //发送get请求并将返回的response转换为List<String>
            response = restAdapter.get(queryUploadTaskByCategoryUrl, restfulParametes);
            // The element type comes from JsonUtil's plain List parse and is unchecked; the cast
            // does not convert the elements to String.
            uploadTaskIdList = (List<String>) JsonUtil.fromJson(response.getResponseContent(), List.class);
        } catch (ServiceException e) {
            LOGGER.error("[TopoInvService]: {}", e.getMessage());
        }
        LOGGER.info("[TopoInvService]: end queryUploadTaskByCategory.");
        return uploadTaskIdList;
    }

    @Override
    public void syncAll() {
        // 1、创建上传任务
        String taskRootUrlStr = createUploadTask();
        LOGGER.info("[TopoInvService]: taskRootUrlStr: " + taskRootUrlStr + ".");
        if(taskRootUrlStr == null) {
            return;
        }
        boolean ifContains = false;
        ifContains = taskRootUrlStr.contains("/rest/svc/uploadschd/v2/tasks/");
        if (ifContains) {
            LOGGER.info("[TopoInvService]: createUploadTask success.");// 分离任务号
            // replace removes every occurrence of the prefix, not only the leading one.
            String taskId = taskRootUrlStr.replace("/rest/svc/uploadschd/v2/tasks/", "");
            startUploadTask(taskId);
        }
        else {
            LOGGER.error("[TopoInvService]: createUploadTask failed.");
        }
    }

    /**
     * Validates the name first, so RES_NAME_MAP.get always returns a type reference here. The
     * whole body is read as a string and parsed by a fresh ObjectMapper.
     */
    private List<DbResource> parseData(String resourceName, RequestInputStream inputStream) throws IOException,ServiceException{
        if(!validResName(resourceName)) {
            throw new ServiceException("Unsupported resType "+resourceName);
        }

        String urlBody = inputStream.getBodyStr();
        ObjectMapper objectMapper = new ObjectMapper();
        List<DbResource> resources = (List<DbResource>)objectMapper.readValue(urlBody,RES_NAME_MAP.get(resourceName));
        // Jackson returns null when the body is the JSON literal null; that case becomes an empty
        // list.
        if(resources==null){
            return Collections.emptyList();
        }
        // Duplicates are removed through a HashSet, which relies on the model classes' equals and
        // hashCode. The original order is not kept.
        return new ArrayList<>(new HashSet<DbResource>(resources));
    }
    private boolean validResName(String resName){
        // Blank names are rejected before the key lookup.
        return !StringUtils.isBlank(resName)&&RES_NAME_MAP.containsKey(resName);
    }

    /**
     * Resolves a network element from the cache or, on a miss, from InventoryDao, adding it to the
     * cache. It throws ServiceException when the element is in neither, which makes the task skip
     * the save.
     */
    private NetworkElement getNeById(String meId) throws ServiceException {
        NetworkElement ne;
        // 读锁不能升级为写锁,需在持有读锁前加载缓存
        if(neCache==null){
            // The null check runs outside the lock; loadCache checks again under the write lock,
            // so concurrent first callers load only once.
            loadCache();
        }
        Lock readLock = READ_WRITE_LOCK.readLock();
        readLock.lock();
        try {
            if(neCache!=null){
                ne=neCache.get(meId);
                if(ne!=null){
                    return ne;
                }
            }
        } finally {
            readLock.unlock();
        }
        //在cache中未命中的话,尝试去梳理实体库查询
        ne = inventoryDao.queryMeById(meId);
        if(ne==null){
            throw new ServiceException(meId+" NE not in DB");
        }
        // Done after the read lock is released, since setNe takes the write lock.
        setNe(ne); //将未命中的缓存到cache
        return ne;
    }
    /**
     * A null neCache is left alone, so this adds nothing until loadCache has run.
     */
    private void setNe(NetworkElement ne){
        Lock writeLock = READ_WRITE_LOCK.writeLock();
        writeLock.lock();
        try {
            if(neCache!=null){
                neCache.put(ne.getUuid(),ne);
            }
        }finally {
            writeLock.unlock();
        }
    }

    /**
     * Fills the cache only with elements whose source is "thirdparty"; other elements come in one
     * by one through getNeById misses. If the query throws, neCache stays null and the next lookup
     * tries again.
     */
    private void loadCache() throws ServiceException {
        Lock writeLock = READ_WRITE_LOCK.writeLock();
        writeLock.lock();
        try {
            if(neCache==null){
                Collection<NetworkElement> nes = inventoryDao.queryMesBySources(Arrays.asList("thirdparty"));
                neCache=DiscoveryUtils.toUuidMap(nes);
                LOGGER.warn("load {} NEs done!",nes.size());
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * A non-static inner class, so it uses the enclosing service's DAO and cache; the inputs are
     * fixed at construction in refresh.
     */
    class TopoInvTask implements Runnable{
        private final String RES_NAME;
        private final String ME_ID;
        private final List<DbResource> RESOURCES;
        TopoInvTask(String meId,String resName,List<DbResource> resources){
            ME_ID=meId;
            RES_NAME=resName;
            RESOURCES=resources;
        }
        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            try {
                NetworkElement ne = getNeById(ME_ID);
                try {
                    macTableDao.saveByNe(ne, RESOURCES, RES_NAME);
                }finally {
                    if(LOGGER.isWarnEnabled()){
                        LOGGER.warn("{}({}) save {} cost {}s",ne.getShowName(),ne.getIp(),RES_NAME,(System.currentTimeMillis()-startTime)/1000.0);
                    }
                }
            } catch (ServiceException e) {
                LOGGER.error("TopoInvTask exec failed due to exception ",e);
            }
        }
    }
}
