package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.TaskBase;

import java.util.List;

/**
 * 任务dao接口
 */
public interface ILLCTaskDao {

    /**
     * 获得任务
     * 
     * @param appName 应用名称
     * @return 任务列表
     * @throws LLCException LLC异常
     */
    List<TaskBase> getAllTask(String appName) throws LLCException;

    /**
     * 获得多个任务
     * 
     * @param appName 应用名称
     * @param category 任务种类
     * @return 任务列表
     * @throws LLCException LLC异常
     */
    List<TaskBase> getTaskByCategory(String appName, String category) throws LLCException;

    /**
     * 获得任务数量
     * 
     * @param appName 应用名称
     * @return 任务数量
     * @throws LLCException LLC异常
     */
    int getTaskCount(String appName) throws LLCException;

    /**
     * 是否存在任务
     * 
     * @param taskId 任务ID
     * @return 是否存在
     * @throws LLCException LLC异常
     */
    boolean taskExists(String taskId) throws LLCException;

    /**
     * 获得任务
     * 
     * @param taskId 任务ID
     * @return 任务
     * @throws LLCException LLC异常
     */
    TaskBase getTask(String taskId) throws LLCException;

    /**
     * 新增任务
     * 
     * @param taskId 任务ID
     * @param task 任务
     * @return LLCECode
     */
    LLCECode insertTask(String taskId, TaskBase task);

    /**
     * 更新任务
     * 
     * @param task 任务
     * @return LLCECode
     */
    LLCECode updateTask(TaskBase task);

    /**
     * 删除任务
     * 
     * @param taskId 任务ID
     * @return LLCECode
     */
    LLCECode removeTask(String taskId);

    /**
     * 获得任务参数
     * 
     * @param taskId 任务ID
     * @return 任务参数
     * @throws LLCException LLC异常
     */
    String getParam(String taskId) throws LLCException;

    /**
     * 更新任务参数
     * 
     * @param taskId 任务ID
     * @param param 任务参数
     * @return LLCECode
     */
    LLCECode updateParam(String taskId, String param);

    /**
     * 获得任务状态
     * 
     * @param taskId 任务ID
     * @return 任务状态
     * @throws LLCException LLC异常
     */
    String getStatus(String taskId) throws LLCException;

    /**
     * 更新任务状态
     * 
     * @param taskId 任务ID
     * @param status 任务状态
     * @return LLCECode
     */
    LLCECode updateStatus(String taskId, String status);

    /**
     * 获得任务结果
     * 
     * @param taskId 任务ID
     * @return 任务结果
     * @throws LLCException LLC异常
     */
    String getResult(String taskId) throws LLCException;

    /**
     * 更新任务结果
     * 
     * @param taskId 任务ID
     * @param result 任务结果
     * @return LLCECode
     */
    LLCECode updateResult(String taskId, String result);

    /**
     * 获得任务扩展数据
     * 
     * @param taskId 任务ID
     * @param exkey 扩展数据key
     * @return 任务扩展数据
     * @throws LLCException LLC异常
     */
    String getExData(String taskId, String exkey) throws LLCException;

    /**
     * 更新任务扩展数据
     * 
     * @param taskId 任务ID
     * @param exkey 扩展数据key
     * @param exdata 扩展数据
     * @return LLCECode
     */
    LLCECode updateExData(String taskId, String exkey, String exdata);

    /**
     * 获得任务回音数量
     * 
     * @param taskId 任务ID
     * @return 任务回音数量
     * @throws LLCException LLC异常
     */
    int getEchoCount(String taskId) throws LLCException;

    /**
     * 获得任务回音
     * 
     * @param taskId 任务ID
     * @param offset 偏移量
     * @param limit 表单中限制的数量
     * @return 任务回音
     * @throws LLCException LLC异常
     */
    List<String> getEcho(String taskId, int offset, int limit) throws LLCException;

    /**
     * 新增任务回音
     * 
     * @param taskId 任务ID
     * @param echo 任务回音
     * @return LLCECode
     */
    LLCECode appendEcho(String taskId, List<String> echo);

    /**
     * 清除任务回音
     * 
     * @param taskId 任务ID
     * @return LLCECode
     */
    LLCECode clearEcho(String taskId);

}
