package com.huawei.nce.analyzer.inventory.query.mapper;

import com.huawei.bsp.as.util.Pair;
import com.huawei.nce.analyzer.common.repository.Pageable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DefinedInvQueryMapper {
    /**
     * 1. 根据管理Ip获取对应的nodeModelId
     * 2. 如果管理ip找不到， 就用componentId去查
     * @param ip
     * @param time
     * @return
     */
    public String getNodeIdByManagementIp(@Param("ip") String ip, @Param("time") long time);

    /**
     * 获取设备对应实例下的接口id
     * @param nodeId
     * @param ifIndex
     * @return
     */
    String getIfcIdByIfIndex(@Param("nodeId") String nodeId, @Param("ifIndex") String ifIndex);

    /**
     *  设备实例id， 接口索引在一个接口下，获取对应接口的id
     *  list中包含pair<nodeId, ifIndex>
     * @param nodeIdAndIfIndexList 对应格式：(("RTU31/00", "7"), ("RTU31/00", "9"), ("RTU31/00", "8")) 含两个参数pair相当于sql中的two values
     * @return 对应格式：[{key=RTU31/00, ifcIds=1024,1025,8192}]
     */
    List<Map<String, Object>> getIfcIdsByNodeIdAndIfIndexList(@Param("nodeIdAndIfIndexList") List<Pair<String, String>> nodeIdAndIfIndexList);

    /**
     * 批量获取节点信息
     * @param nodeIds
     * @return
     */
    List<Map<String,Object>> getNodesByNodeIds(@Param("nodeIds") List<String> nodeIds);

    /**
     * 修改命令,增加反向版本属性，原commands字段只存顺向版本，
     * 由于反向差异参数是模板指标ID对应实例指标ID的映射关系，所以要传模板KEY,
     * 目前反向参数是业务自定义，传一个null
     * @param nowCommand
     * @param replaceCommand
     * @param flowIds
     */
    void reverseCommand(@Param("nowCommand") String nowCommand, @Param("replaceCommand") String replaceCommand, @Param("flowIds") Collection<String> flowIds);

    /**
     * 根据flowid查询是否有差异化字符='{key='，有的话保留一份原始数据到originCommands
     * @param param
     */
    void reverseCommandWithParam(@Param("nowCommand") String nowCommand, @Param("replaceCommand") String replaceCommand, @Param("flowId") String flowId, @Param("param") String param);


    /**
     * 查询命令
     * @param flowIds
     * @return
     */
    List<Map<String, String>> queryCommands(@Param("flowIds") Collection<String> flowIds);

    /**
     * 查询命令
     * @return
     */
    List<Map<String, String>> queryAllHopByHopCommands();

    /**
     * 查询所有的逐跳id
     * @return
     */
    List<String> qureyAllHopByHopId();

    /**
     * 删除E2Emonflow
     * @param flowIds
     */
    void deleteCommand(@Param("flowIds") List<String> flowIds);

    /**
     * 对存在差异化老化器的数据升级
     */
    void upgradedCommand();

  /**
     * 分页获取E2E监控流
     * @param pageable
     * @return
     */
    List<String> queryAllEsqFlow(@Param("pageable") Pageable pageable);


    /**
     * 获取E2Emonflow总量
     *
     * @return
     */
    Integer queryEsqFlowCount();

    /**
     * 删除同步esqmflow表格
     * @param flowIds
     */
    void deleteEsqmFlow(@Param("flowIds") List<String> flowIds);

    /**
     * 插入esqmflow表格
     * @param flowIds
     */
    void insertEsqmFlow(@Param("flowIds") List<String> flowIds);

}
