package com.huawei.cloudsop.anlymodelservice.service;

import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstanceCommonParam;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Command 入库接口类
 */
public interface ICommandInterfaceService {
    /**
     * 查询需要清除的命令行
     *
     * @param keyPrefix query keyPrefix
     * @return result
     */
    List<String> queryNeedClearCommand(String keyPrefix);

    /**
     * only query command counts
     * @param commonParam implement this interface and contain keyPrefix and instanceId
     * @return count
     */
    long queryCommandCount(MonitorInstanceCommonParam commonParam);

    /**
     * 保存开启的命令行到库中
     *
     * @param command command
     */
    void saveCommand(CommandPm command);

    /**
     * 下发删除命令
     *
     * @param keyPrefix keyPrefix
     * @param instanceId instanceId
     * @param commands commands
     */
    void reverseCommand(String keyPrefix, String instanceId, Collection<String> commands);

    /**
     * 下发删除命令
     *
     * @param keyPrefix keyPrefix
     * @param solutionId solutionId
     * @param commandMap command map
     */
    void reverseCommand(String keyPrefix, String solutionId, Map<String, String> commandMap);

    /**
     * 根据命令ID查询命令详细列表
     *
     * @param ids 命令ID列表
     * @return 命令列表
     */
    List<Map<String, String>> queryCommands(Collection<String> ids);

    /**
     * only 查询所有命令行 不做校验
     *
     * @return 命令列表
     */
    List<Map<String, String>> queryAllCommands();

    /**
     * 删除命令
     * @param commandIds command ids
     */
    void deleteCommand(List<String> commandIds);
}
