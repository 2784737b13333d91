package com.huawei.nce.analyzer.inv.db;

import com.huawei.nce.analyzer.inv.model.DomainPropertyInfo;
import com.huawei.nce.analyzer.inv.model.DomainSolution;
import com.huawei.nce.analyzer.inv.model.MIndiFormula;
import com.huawei.nce.analyzer.inv.model.MIndicator;
import com.huawei.nce.analyzer.inv.model.MPerfSolutionInfo;
import com.huawei.nce.analyzer.inv.model.MPerformanceSolution;
import com.huawei.nce.analyzer.inv.model.MProperty;
import com.huawei.nce.analyzer.inv.model.MResourceSpecification;
import com.misara.cbb.sysconfig.model.sdk.Indicator;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.exceptions.PersistenceException;

/**
 * 和模型相关的Mapper接口
 */
public interface AnlyModelMapper
{

    /**
     * @return 查询全体领域模型。
     */
    List<DomainSolution> queryAllDomainModel(String name);

    /**
     * 根据name查询模型。
     * @param name 模型name。
     * @return DomainSolution
     */
    DomainSolution queryByName(String name);

    /**
     * 根据name查询属性。
     * @param name 属性name。
     * @return DomainPropertyInfo
     */
    List<DomainPropertyInfo> queryPropertyByName(String name);

    /**
     * 新建属性。
     * @param propertys 属性。
     */
    void insertDomainProperty(@Param("propertys") List<DomainPropertyInfo> propertys);

    /**
     * 新建模型。
     * @param solution 模型。
     */
    void insert(DomainSolution solution);

    /**
     * 更新模型。
     * @param solution 模型。
     */
    void update(DomainSolution solution);

    /**
     * 根据表名获取领域模型中的所有属性
     */
    List<String> getDomainColumns(String tableName);
  
    /**
     * 根据表名获取表
     * @param tableName 表名
     * @return 查询结果
     */
    int findTableByTableName(@Param("tableName") String tableName);

    /**
     *  创建表
     */
    void createTable(@Param("tableName") String tableName, @Param("createExpress") String createExpress);

    /**
     * 查询某套餐下的详细的信息。
     * @param solution 套餐的信息。
     * @return 返回套餐的详细的信息。
     */
    MPerformanceSolution selectDetailPerfSolution(MPerformanceSolution solution);

    /**
     * 查询套餐。
     * @return 返回全体套餐信息。
     */
    List<MPerfSolutionInfo> selectPerfSolution();

    /**
     * 查询套餐下的specification信息。
     * @param resSpec 详细specification。
     * @return 返回specification信息。
     */
    MResourceSpecification selectResSpecification(MResourceSpecification resSpec);

    /**
     * 获取到套餐下的所有specification。
     * @param solution 套餐信息。
     * @return 返回specification列表。
     */
    List<MResourceSpecification> selectResSpecificationBySol(MPerformanceSolution solution);

    /**
     * 获取到specification下的所有属性。
     * @param resSpec specification。
     * @return 属性列表。
     */
    List<MProperty> selectProperty(MResourceSpecification resSpec);

    /**
     * 获取到specification下所有的指标列表。
     * @param resSpec specification。
     * @return 指标列表。
     */
    List<MIndicator> selectIndicator(MResourceSpecification resSpec);

    /**
     * 获取到指标的公式。
     * @param indicator 指标。
     * @return 指标的公式列表。
     */
    List<MIndiFormula> getIndiFormulas(MIndicator indicator);

    /**
     * 获取版本信息。
     * @param solution 详细的套餐信息。
     * @return 当前套餐的版本号。
     */
    String getVersionOfSolution(MPerformanceSolution solution);

    /**
     * 查询属性。
     * @return property列表。
     */
    List<MProperty> getProperties();

    /**
     * 添加RESOURSCE信息。
     * @param resSpec specification。
     */
    void insertResourceSpeciAttrbts(MResourceSpecification resSpec);

    /**
     * 添加属性信息。
     * @param property 属性信息。
     */
    void insertProperty(MProperty property);

    /**
     * CreateIndex.
     * @param tableName 表的名称。
     * @param columnName 字段的名称。
     * @param indexName 索引的名称。
     */
    void createIndex(@Param("tableName") String tableName, @Param("columnName") String columnName,
            @Param("indexName") String indexName);

    /**
     * @param indicator 指标的详细信息。
     * @throws PersistenceException e
     */
    void insertIndicator(MIndicator indicator) throws PersistenceException;

    /**
     * 添加指标的公式信息。
     * @param indiFormula 指标。
     * @throws PersistenceException e
     */
    void insertIndiFormula(MIndiFormula indiFormula) throws PersistenceException;

    /**
     * insertPerformanceSolution。
     * @param solution PerformanceSolution.
     */
    void insertPerformanceSolution(MPerformanceSolution solution);

    /**
     * 删除套餐表。
     * @param solution 当前删除的套餐信息。
     */
    void deletePerformanceSolution(MPerformanceSolution solution);

    /**
     * 删除当前套餐下所有的specification。
     * @param solution 套餐。
     */
    void deleteResourceSpecification(MPerformanceSolution solution);

    /**
     * 删除单个套餐时删除所有属性。
     * @param solution 套餐。
     */
    void deletePropertySpecification(MPerformanceSolution solution);

    /**
     * 删除当前套餐的所有指标。
     * @param solution 套餐。
     */
    void deleteIndicator(MPerformanceSolution solution);

    /**
     * 删除当前套餐下面的所有的公式。
     * @param solution 当前套餐。
     */
    void deleteIndiFormula(MPerformanceSolution solution);

    /**
     * 获取当前定制属性的最大的值。
     * @return 当前定制属性的最大的值。
     */
    int getMaxIdOfCustomProperty();

    /**
     * 获取当前发布的版本的版本号信息。
     * @param solution 当前获取的套餐信息。
     * @return 返回发布版本。
     */
    String getPublishVersion(MPerformanceSolution solution);

    /**
     * 获取当前定制化的版本。
     * @param solution 当前套餐的信息。
     * @return 返回当前套餐的版号。
     */
    String getCustomizedVersion(MPerformanceSolution solution);

    /**
     * 查询套餐中下的RESOURSCE信息。
     * @param solution 套餐的信息
     * @return 返回当前套餐的specification
     */
    List<MResourceSpecification> getAllResourceSpecification(MPerformanceSolution solution);

    /**
     * 获取当前条目下的所有的属性。
     * @param resSpec 条目信息。
     * @return 返回当前条目下的所有属性。
     */
    List<MProperty> getAllProperties(MResourceSpecification resSpec);

    /**
     * 获取所有者。
     * @param property 当前的属性。
     * @return 所有者。
     */
    int getOwner(MProperty property);

    /**
     * 更新属性。
     * @param property 当前的属性。
     * @return 更新的记录数。
     */
    int updateProperty(MProperty property);

    /**
     * 更新套餐的定制版本。
     * @param solution 套餐的信息。
     * @return 更新的记录数。
     */
    int updateCusomProperty(MPerformanceSolution solution);

    /**
     * 删除属性。
     * @param property 当前的属性。
     */
    void deleteProperty(MProperty property);

    /**
     * 查询定制的属性。
     * @param solution 套餐的信息。
     * @return 返回当前套餐的定制的属性。
     */
    List<MProperty> getCustomProperties(MPerformanceSolution solution);

    /**
     * 查询套餐下的specification的信息。
     * @param solutionId 详细套餐的ID
     * @return 返回套餐对应的specification的信息。
     */
    List<ResourceSpecification> selectResDetailsBySolution(int solutionId);

    /**
     * 查询以下的公式信息。
     * @param solutionId 详细套餐的ID
     * @return 返回套餐对应的公式的信息。
     */
    List<MIndiFormula> selectIndiFormulaBySol(int solutionId);

    /**
     * 查询以下的指标信息。
     * @param solutionId 详细套餐的ID
     * @return 返回套餐对应的指标的信息。
     */
    List<Indicator> selectIndicatorBySol(int solutionId);

    /**
     * 查询以下的属性信息。
     * @param solutionId 详细套餐的ID
     * @return 返回套餐对应的属性的信息。
     */
    List<MProperty> selectPropertyBySol(int solutionId);
}
