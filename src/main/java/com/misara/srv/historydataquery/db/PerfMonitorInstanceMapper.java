package com.misara.srv.historydataquery.db;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 资源库接口
 *
 */
public interface PerfMonitorInstanceMapper {
    /**
     * 查询已经存在的实例
     *
     * @param map 需要查询的实例参数
     * @return 查询出的实例
     */
    List<Map<String, String>> queryInstance(Map<String, Object> map);

    /**
     * 查询所有已经存在的实例
     *
     * @param map 需要查询的实例参数
     * @return 查询出的实例
     */
    List<Map<String, String>> queryAllInstance(Map<String, Object> map);

    /**
     * 查询分区实例的总数量
     *
     * @param map 需要查询的实例参数
     * @return 查询出的实例总数量
     */
    Map<String, String> queryInsCount(Map<String, Object> map);

    /**
     * 查询所有分区实例的总数量
     *
     * @param map 需要查询的实例参数
     * @return 查询出的实例总数量
     */
    Map<String, String> queryAllInsCount(Map<String, Object> map);

    /**
     * 可监控对象初始化成功,保存已经采集成功的实例
     *
     * @param map 需要保存的的实例数据
     */
    void createInstance(Map<String, Object> map);

    /**
     * 变更实例状态
     *
     * @param map 需要变更的实例状态
     */
    void updateInstance(Map<String, Object> map);

    /**
     * 可监控对象初始化成功, 删除需要删除的实例
     *
     * @param map 需要删除的实例 并排除需要新建实例
     */
    void delInstance(Map<String, Object> map);

    /**
     * 计算删除的实例和未删除的实例数量
     *
     * @param map 需要删除的实例 并排除需要新建实例
     */
    Map<String, Object> delInstanceCount(Map<String, Object> map);

    /**
     * 获取数据库已经存在的实例
     *
     * @param resType 查询前缀
     * @return 资源id和resTypeIdx
     */
    List<Map<String, Object>> getInsResIdAndLongId(@Param("resId") String resType);

    /**
     * 通过resId获取neName
     *
     * @param resIds 查询resid
     * @return ne_name and state
     */
    List<Map<String, Object>> queryNeInfoByNeIds(Map<String, Object> resIds);

    /**
     * 通过resId获取neName & resType
     *
     * @param resIds 查询resId
     * @return ne_name & resType and state
     */
    List<Map<String, Object>> queryNeInfoByResIds(Map<String, Object> resIds);

    /**
     * 强制删除实例
     *
     * @param ins 需要删除的实例
     * @return 删除的实例数
     */
    int forceDelInstance(Map<String, Object> ins);
}
