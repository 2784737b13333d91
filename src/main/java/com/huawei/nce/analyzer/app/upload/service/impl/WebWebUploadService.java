/*
 * Creates and starts upload tasks through UploadService, registers each with WebUploadProcessor
 * for status polling, and records operation-log entries describing what was uploaded. The
 * context-aware createTask builds an UploadParam from the request, creates and starts the task,
 * writes the operation log in a finally block whether or not that worked, then stores the user's
 * name and address under the task's scheduler URI and wakes the poller. The returned URL is the
 * app-level path with the same task ID. The other createTask overload follows the same creation
 * and registration steps without logging or user details.
 */
package com.huawei.nce.analyzer.app.upload.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.upload.pojo.TaskRequest;
import com.huawei.nce.analyzer.app.upload.pojo.UserInfo;
import com.huawei.nce.analyzer.app.upload.service.inf.IWebUploadService;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.huawei.nce.analyzer.model.NetRange;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.UploadService;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperLogInfo;
import com.puer.framework.base.log.OperationLogUtils;
import com.misara.cbb.common.util.HttpContextUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
 * 上送任务服务实现
 */
@Service
public class WebWebUploadService implements IWebUploadService {
    /**
     * Range type for which operation-log details are built; compared case-insensitively.
     */
    private static final String TYPE_ME = "ME";
    
    @Autowired
    private UploadService uploadService;
    
    private static final Logger LOGGER = OssLogFactory
            .getLog(WebWebUploadService.class);

    /**
     * 创建并启动上送任务，记录操作日志
     * 
     * @param request request
     * @param userID userID
     * @param context context
     * @return String return
     * @throws ServiceException 服务异常
     */
    @Override
    public String createTask(TaskRequest request, final String userID,
            HttpContext context) throws ServiceException {
        // Starts as FAILURE and becomes SUCCESSFUL only after both create and start return, so the
        // finally-block log records failure when either throws; the exception then propagates and
        // the task is not registered for polling.
        LogResult successful = LogResult.FAILURE;
        String uri = "";
        try {
            UploadParam up = generateUp(request, userID);
            up.setIsFullSync(false);
            // 创建上送任务
            String taskId = uploadService.createTask(up);
            // This scheduler URI becomes the key in the poller's map; the poller later reduces it
            // to its last segment to query status.
            uri = "/rest/svc/uploadschd/v2/tasks/" + taskId;
            // 启动任务
            uploadService.startTask(taskId);
            RestfulParametes param = new RestfulParametes();
            param.put("k", "discoveryAlgorithm");
            param.put("v", up.getDiscoveryAlgorithm());
            param = new RestfulParametes();
            param.put("k", "isCommonNeSupported");
            param.put("v", String.valueOf(up.getIsCommonNeSupported()));
            successful = LogResult.SUCCESSFUL;
        } finally {
            writeOperationLog(request, context, successful);
        }
        
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(
                HttpContextUtil.getUserName(context.getHttpServletRequest()));
        userInfo.setIpAddress(
                HttpContextUtil.getLoginAddress(context.getHttpServletRequest()));
        
        LOGGER.warn("create upload task success, start task polling.");
        
        WebUploadProcessor.getInstance().putTaskAuthorInfo(uri, userInfo);
        // 通知任务轮询线程
        WebUploadProcessor.getInstance().notifyWorker();
        // Only the trailing ID is reused: task ID "42" gives "/rest/app/upload/v2/tasks/42".
        return "/rest/app/upload/v2/tasks/" + getTaskID(uri);
    }

    @Override
    public String createTask(TaskRequest request) throws ServiceException {
        String uri = "";
        // Uses the fixed user ID "1" as category, leaves the full-sync flag unset, writes no
        // operation log and registers an empty UserInfo.
        UploadParam up = generateUp(request, "1");
        // 创建上送任务
        String taskId = uploadService.createTask(up);
        uri = "/rest/svc/uploadschd/v2/tasks/" + taskId;
        // 启动任务
        uploadService.startTask(taskId);
        WebUploadProcessor.getInstance().putTaskAuthorInfo(uri, new UserInfo());
        WebUploadProcessor.getInstance().notifyWorker();
        return "/rest/app/upload/v2/tasks/" + getTaskID(uri);
        
    }
    
    /**
     * 生成uploadparam
     * @param req postTaskReq
     * @param userID userID
     * @return UploadParam
     */
    private UploadParam generateUp(TaskRequest req,
            String userID) {
        UploadParam up = new UploadParam();
        // The user ID is stored as the task category.
        up.setCategory(userID);
        up.setColPhysicalInv(req.isColPhysicalInv());
        up.setColServiceData(req.isColServiceData());
        up.setNetRange(req.getNetRange());
        up.setServices(req.getServices());
        up.setUploadAllServices(req.isUploadAllServices());
        up.setWholeNetRange(req.isWholeNetRange());
        // 发现算法
        up.setDiscoveryAlgorithm(req.getDiscoveryAlgorithm());
        up.setManualUpload(req.isManualUpload());
        // 兼容通用网元标识
        up.setIsCommonNeSupported(req.isCommonNeSupported());
        return up;
        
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
        
        String temp = restURI;
        if (restURI.endsWith("/")) {
            temp = restURI.substring(0, restURI.length() - 1);
        }
        String[] paths = temp.split("/");
        return paths[paths.length - 1];
    }
    
    private void writeOperationLog(TaskRequest request,
            HttpContext context, LogResult isSuccess) {
        // A whole-network request produces one entry with a fixed localized detail; otherwise the
        // detail lists the names of the requested ME elements.
        if (request.isWholeNetRange()) {
            String detail = ResourceUtil
                    .getMessage("com.puer.app.upload.detail.all");
            writeOperationLog(context, detail, isSuccess);
        } else {
            String type = "";
            List<NetRange> netRangeList = request.getNetRange();
            Map<String, Set<String>> typeUuidMap = new HashMap<>();
            for (NetRange netRange : netRangeList) {
                type = netRange.getType();
                Set<String> ids = new HashSet<>();
                ids.addAll(netRange.getIds());
                // Any range whose type is not ME ends the method without writing any entry, even
                // if ME ranges came before; with several ME ranges each put replaces the previous
                // set, so only the last range's IDs are looked up.
                if (TYPE_ME.equalsIgnoreCase(type)) {
                    typeUuidMap.put(TYPE_ME, ids);
                } else {
                    return;
                }
            }
            
            Map<String, String> idNameMap = InvUtils
                    .queryMeShowNameByIds(typeUuidMap.get(TYPE_ME));
            List<String> nameList = new ArrayList<>();
            nameList.addAll(idNameMap.values());
            Map<Integer, List<String>> nameGroup = groupNameList(nameList);
            
            // After the loop, type is the last range's type; "ME" gives the key
            // com.puer.app.upload.detail.me.
            String typeStr = ResourceUtil
                    .getMessage(
                            "com.puer.app.upload.detail." + type.toLowerCase(Locale.getDefault()));
            String uploadStr = ResourceUtil
                    .getMessage("com.puer.app.upload.detail.upload");
            
            String indexStr = ResourceUtil.getMessage("com.puer.app.upload.detail.index");
            
            // One entry is written per group of up to 50 names; with no names nameGroup is empty
            // and nothing is written. Entry order follows HashMap iteration.
            for (Map.Entry<Integer, List<String>> entry : nameGroup.entrySet()) {
                int index = entry.getKey();
                StringBuffer sb = new StringBuffer();
                sb.append(String.format(uploadStr, typeStr));
                if (nameGroup.size() > 1) {
                    // The group number is added only when the names span more than one group.
                    sb.append(String.format(indexStr, index));
                }
                sb.append('{');
                List<String> list = entry.getValue();
                for (String name : list) {
                    sb.append(name).append(',');
                }
                // Each name is followed by a comma, so the last character is cut before the brace
                // is closed: names a and b give "...{a,b}".
                String detail = sb.substring(0, sb.length() - 1);
                writeOperationLog(context, detail + "}", isSuccess);
            }
        }
    }
    
    // 将名称列表按每组50个分组，组号从1开始
    private Map<Integer, List<String>> groupNameList(List<String> nameList) {
        int step = 50;
        int toIndex = 0;
        int listIndex = 0;
        int size = nameList.size();
        Map<Integer, List<String>> nameGroup = new HashMap<>();
        
        // Each pass takes the next 50 names or whatever remains: 120 names give groups 1 = [0,50),
        // 2 = [50,100), 3 = [100,120); exactly 50 give one group. The lists are subList views of
        // nameList.
        for (int beginIndex = 0; beginIndex < size; beginIndex = toIndex) {
            if (size > beginIndex + step) {
                toIndex = beginIndex + step;
            } else {
                toIndex = size;
            }
            listIndex++;
            nameGroup.put(listIndex, nameList.subList(beginIndex, toIndex));
        }
        
        return nameGroup;
    }
    
    private void writeOperationLog(HttpContext request, String detail,
            LogResult status) {
        // The log texts use the system locale, not the request's; the user field gets the login
        // user name and the terminal the login address, both read from the HTTP context.
        Locale loc = SysEnvironment.getLocale();
        
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(LogLevel.MINOR.getValue());
        log.setTargetObj(ResourceUtil.getMessage("com.puer.app.upload.group", loc));
        log.setOperation(
                ResourceUtil.getMessage("com.puer.app.upload.task.start", loc));
        log.setSource(
                ResourceUtil.getMessage("com.puer.app.upload", loc));
        log.setDetail(detail);
        log.setResult(status.getValue());
        log.setTerminal(HttpContextUtil.getLoginAddress(request));
        log.setUserId(HttpContextUtil.getUserName(request));
        OperationLogUtils.writeLog(log);
    }

}
