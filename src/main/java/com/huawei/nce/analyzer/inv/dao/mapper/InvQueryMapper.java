package com.huawei.nce.analyzer.inv.dao.mapper;

import com.huawei.nce.analyzer.inv.model.InvQuerySelector;
import com.huawei.nce.analyzer.inv.model.InventorySelector;
import com.huawei.nce.analyzer.inv.model.LinkQuerySelector;
import com.huawei.nce.analyzer.inv.model.RelationalSelector;
import com.huawei.nce.analyzer.inv.model.TreeObjectQueryModel;

import java.util.List;
import java.util.Map;

/**
 * Most list queries pair with a count query that takes the same selector type: getInventory and
 * getInvCount, getRelData and getRelCount, getInvQuery and getInvQueryCount, and the two
 * tree-object list and total pairs. getInventory and getInventoryByFile share InventorySelector.
 * Rows from getRelData hold only String values; the other list queries return Object values. The
 * Integer counts are boxed and need a null check, while the tree-object totals are primitive int.
 */
public interface InvQueryMapper {
    /**
     * 查询资源资源
     * @param selector selector
     * @return 结果
     */
    List<Map<String, Object>> getInventory(InventorySelector selector);
    /**
     * 查询资源资源
     * @param selector selector
     * @return 结果
     */
    List<Map<String, Object>> getInventoryByFile(InventorySelector selector);
    /**
     * 查询关系数据
     * @param relationalSelector 参数
     * @return 结果
     */
    List<Map<String, String>> getRelData(RelationalSelector relationalSelector);
    /**
     * 查询资源资源
     * @param selector selector
     * @return 结果
     */
    Integer getInvCount(InventorySelector selector);
    /**
     * 查询关系数据
     * @param relationalSelector 参数
     * @return 结果
     */
    Integer getRelCount(RelationalSelector relationalSelector);
    /**
     * 查询资源数据
     * @param invQuerySelector 参数
     * @return 结果
     */
    List<Map<String, Object>> getInvQuery(InvQuerySelector invQuerySelector);
    /**
     * 查询资源数据总数
     * @param invQuerySelector 参数
     * @return 结果
     */
    Integer getInvQueryCount(InvQuerySelector invQuerySelector);
    /**
     * 查询链路数据
     * @param linkQuerySelector 链路查询参数
     * @return 结果
     */
    List<Map<String, Object>> getLinkQuery(LinkQuerySelector linkQuerySelector);
    /**
     * 分页查询树形对象列表
     * @param params
     * (1)[params.objNodCode] 对象节点编码
     * (2)[params.pageIndex] 查询的页码
     * (3)[params.pageSize] 查询的页面大小
     * @return 结果
     */
    List<Map<String, Object>> getTreeObjectList(Map<String, Object> params);    
    /**
     * 分页查询树形对象列表
     * @param treeObjectQueryModel 查询包含查询字符串的对象列表的入参
     * @return 结果
     */
    List<Map<String, Object>> getTreeObjectListWithSearchInfo(TreeObjectQueryModel treeObjectQueryModel);    
    /**
     * 查询树形对象数量
     * @param params 查询树形对象总数的入参
     * @return 结果
     */
    int getTotalTreeObject(Map<String, Object> params);    
    /**
     * 查询树形对象数量
     * @param treeObjectQueryModel 查询树形对象包含查询字符串的总数的入参
     * @return 结果
     */
    int getTotalTreeObjectWithSearchInfo(TreeObjectQueryModel treeObjectQueryModel);   
}
