/*
 * Reads and writes the performance-solution model through AnlyModelMapper, and ModelAdapter
 * converts between the mapper's M-types and the SDK types. The model covers solutions, resource
 * specifications, indicators with their formulas, and properties. A static read-write lock lets
 * reads run side by side and makes writes exclusive, but the methods from
 * getAllResourceSpecifications onward call the mapper without it. getSupportedSolutionDetails,
 * getModelbySolutionID and getResSpecificationDetailsbyID catch PersistenceException, log it, and
 * return whatever they had built so far, so callers see no exception. getModelbySolutionID
 * assembles a whole solution from per-solution queries joined in memory by resource-specification
 * ID.
 */
package com.huawei.nce.analyzer.inv.db;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.model.MIndiFormula;
import com.huawei.nce.analyzer.inv.model.MIndicator;
import com.huawei.nce.analyzer.inv.model.MPerfSolutionInfo;
import com.huawei.nce.analyzer.inv.model.MPerformanceSolution;
import com.huawei.nce.analyzer.inv.model.MProperty;
import com.huawei.nce.analyzer.inv.model.MResourceSpecification;
import com.huawei.nce.analyzer.inv.model.ModelAdapter;
import com.huawei.nce.analyzer.inv.modelmgr.util.LocalServiceContext;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.misara.cbb.sysconfig.model.sdk.Indicator;
import com.misara.cbb.sysconfig.model.sdk.PerfSolutionInfo;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.ibatis.exceptions.PersistenceException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 和模型相关的Dao类
 */
@Component
public class AnlyModelDao
{

    private static final Logger LOGGER = OssLogFactory.getLogger(AnlyModelDao.class);

    private static final String DOMAIN_SOLUTION = "perfinv_domainsolution";

    /**
     * Being static, the lock is shared by every instance in the JVM. Because
     * ReentrantReadWriteLock is reentrant, a thread holding the write lock can take it again,
     * which insertIndicator relies on.
     */
    private static final ReadWriteLock LOCK = new ReentrantReadWriteLock();

    /**
     * Supplies the mapper for each call and the connection returned by getConnection.
     */
    @Autowired
    private AnlyInvMapperMgr dao;

    /**
     *
     * @return 返回mapper。
     */
    private AnlyModelMapper getMapper()
    {
        // The mapper is requested from the manager on each call; nothing is cached in this class.
        return dao.getMapper(AnlyModelMapper.class);
    }

    /**
     * 获取套餐的信息
     * @return 返回套餐信息列表。
     */
    public List<PerfSolutionInfo> getSupportedSolutionDetails()
    {
        // here if synch status is not true then we will not return the solution details ..
        if (!LocalServiceContext.getLocalServiceContext().isSynchStatus())
        {
            // This path returns a new, modifiable empty list and never touches the lock.
            return new ArrayList<PerfSolutionInfo>();
        }

        List<PerfSolutionInfo> lstSolution = Lists.newArrayList();
        Lock readLock = LOCK.readLock();
        try
        {
            readLock.lock();
            List<MPerfSolutionInfo> mapperSolution = getMapper().selectPerfSolution();

            // A null result from the mapper becomes an empty list. Returning from inside try still
            // runs the finally block, so the lock is released.
            if (null == mapperSolution)
            {
                return new ArrayList<PerfSolutionInfo>();
            }
            // The list is sized to the query result, since exactly one adapted entry is added per
            // row.
            lstSolution = new ArrayList<PerfSolutionInfo>(mapperSolution.size());

            for (MPerfSolutionInfo persof : mapperSolution)
            {
                lstSolution.add(ModelAdapter.adaptPerfSolutionInfo(persof));
            }
        }
        catch (PersistenceException e)
        {
            LOGGER.error("[ServiceException]: MisaRaModelDBOperator : Exception thrown in getSupportedSolutionDetails {}", e.getMessage());

            // The list is returned as built so far; it is empty if the query itself failed.
            return lstSolution;
        }
        finally
        {
            readLock.unlock();

        }

        return lstSolution;
    }

    /**
     * 查询某套餐下的ResourceSpecurification信息
     * @param nSolutionID 套餐的ID。
     * @return 返回套餐下的ResourceSpecurification信息。
     */
    public PerformanceSolution getModelbySolutionID(int nSolutionID)
    {

        // perfSolution is returned on every path, so a caller gets at least a shell carrying the
        // requested ID rather than null.
        PerformanceSolution perfSolution = null;
        Lock readLock = LOCK.readLock();
        // The lock is taken before try, so the finally unlock always matches a lock that is held.
        readLock.lock();
        AnlyModelMapper mapper = getMapper();
        try
        {
            perfSolution = new PerformanceSolution();
            perfSolution.setID(nSolutionID);
            // A throwaway solution carrying only the ID is converted to serve as the query key.
            MPerformanceSolution mperfSolution = mapper.selectDetailPerfSolution(ModelAdapter.adaptToMPerformanceSolution(perfSolution));
            if (null == mperfSolution)
            {
                LOGGER.warn("[NULL], Failed to getModelbySolutionID {}", nSolutionID);
                // When no row is found, the caller gets the shell with only the ID set, not null,
                // so absence cannot be detected by a null check.
                return perfSolution;
            }
            // The shell is replaced by the adapted database row; the steps below fill in its
            // resource specifications.
            perfSolution = ModelAdapter.adaptToPerformanecSolution(mperfSolution);

            List<ResourceSpecification> lstResSpec = mapper.selectResDetailsBySolution(nSolutionID);
            // Properties are adapted right away, but they are used only after the specification
            // check below.
            List<MProperty> lstMPropertyDetails = mapper.selectPropertyBySol(nSolutionID);
            List<Property> lstPropertyDetails = ModelAdapter.adaptProperties(lstMPropertyDetails);

            // Without specifications, indicators and properties have nothing to attach to, so the
            // solution is returned as adapted, and the indicator and formula queries are skipped.
            if (CollectionUtils.isEmpty(lstResSpec))
            {
                LOGGER.warn("[NULL], Setting the ResourceSpecification length to zero");
                return perfSolution;
            }

            // Specifications are indexed by ID so indicators and properties can be attached in one
            // pass. If an ID appears twice, the later row replaces the earlier one.
            Map<Integer, ResourceSpecification> mapResourceSpec = new HashMap<>();
            lstResSpec.forEach(resSpec -> {
                mapResourceSpec.put(resSpec.getID(), resSpec);
            });
            List<MIndiFormula> lstIndiFormulaDetails = mapper.selectIndiFormulaBySol(nSolutionID);
            List<Indicator> lstIndicatorDetail = mapper.selectIndicatorBySol(nSolutionID);
            if (CollectionUtils.isNotEmpty(lstIndicatorDetail))
            {
                // An indicator whose specification ID is not in the map is dropped. This step
                // needs getIndicatorSpecification to return a modifiable, non-null list.
                lstIndicatorDetail.stream().filter(indiInfo -> mapResourceSpec.containsKey(indiInfo.getResourceSpecificationID()))
                        .forEach(indicator -> mapResourceSpec.get(indicator.getResourceSpecificationID()).getIndicatorSpecification().add(indicator));
            }

            if (CollectionUtils.isNotEmpty(lstPropertyDetails))
            {
                // Properties are attached the same way, and those without a matching specification
                // are ignored.
                lstPropertyDetails.stream().filter(propertyInfo -> mapResourceSpec.containsKey(propertyInfo.getResourceSpecificationID()))
                        .forEach(pro -> mapResourceSpec.get(pro.getResourceSpecificationID()).getPropertySpecification().add(pro));
            }

            // Formulas are attached after the indicators were placed into specifications. This
            // still works because the same Indicator objects are shared, so the formulas show up
            // in each specification's list.
            if (CollectionUtils.isNotEmpty(lstIndiFormulaDetails) && null != lstIndicatorDetail)
            {
                for (Indicator indicator : lstIndicatorDetail)
                {
                    for (MIndiFormula mIndiFormula : lstIndiFormulaDetails)
                    {
                        // A formula matches only when both the indicator ID and the specification
                        // ID agree. For example, indicator 5 of specification 2 takes a formula
                        // with id 5 and resSpecID 2, but not one with id 5 and resSpecID 3.
                        if (indicator.getID() == mIndiFormula.getId()
                                && indicator.getResourceSpecificationID() == mIndiFormula.getResSpecID())
                        {
                            indicator.getIndicatorFormula().add(mIndiFormula.getIndicatorFormula());
                        }
                    }
                }
            }

            // The order of the returned specifications follows HashMap iteration, not the order of
            // the query.
            List<ResourceSpecification> resSpecToReturn = new ArrayList<>(mapResourceSpec.values());
            perfSolution.setResSpecifications(resSpecToReturn);

        }
        catch (PersistenceException e)
        {
            LOGGER.error("[ServiceException]: Exception thrown in getSupportedSolutionDetails for nSolutionID {}" + System.lineSeparator()
                    + " exp is {}", nSolutionID, e.getMessage());

            // On failure, the result is whatever was assigned last: the ID-only shell, or the
            // adapted solution without its specifications.
            return perfSolution;
        }
        finally
        {
            readLock.unlock();

        }

        return perfSolution;
    }

    /**
     * 查询套餐下的specification的详细信息
     * @param nResSpecID specification的ID。
     * @return 返回套餐下的specification的详细信息
     */
    public ResourceSpecification getResSpecificationDetailsbyID(int nResSpecID)
    {
        // The ID-only object is both the query key and the fallback result if nothing is found or
        // a query fails.
        ResourceSpecification resSpec = new ResourceSpecification();
        resSpec.setID(nResSpecID);
        Lock readLock = LOCK.readLock();
        readLock.lock();
        AnlyModelMapper mapper = getMapper();
        try
        {
            LOGGER.warn("[Commoninfo]: MisaRaModelDBOperator : getResSpecificationDetailsbyID start for ResSpecID {}", nResSpecID);
            MResourceSpecification mresSpec = mapper.selectResSpecification(ModelAdapter.adaptToMResourceSpecification(resSpec));
            if (null == mresSpec)
            {
                LOGGER.warn("[NULL], Failed to get the resource specification details for ResSpecID : {}", nResSpecID);
                return resSpec;
            }
            resSpec = ModelAdapter.adaptToResourceSpecification(mresSpec);

            // The adapted M-object from the database is passed back as the key for the indicator
            // and property queries.
            List<MIndicator> mlstIndicatorlstIndicator = mapper.selectIndicator(mresSpec);
            if (null == mlstIndicatorlstIndicator)
            {
                // When the indicator list is null, the method returns without loading properties
                // either.
                return resSpec;
            }
            List<Indicator> lstIndicator = ModelAdapter.adaptIndicators(mlstIndicatorlstIndicator);
            for (Indicator indicator : lstIndicator)
            {
                // Each indicator runs its own formula query, so the number of queries grows with
                // the number of indicators.
                List<MIndiFormula> formulaLst = mapper.getIndiFormulas(ModelAdapter.adapt(indicator));
                if (null != formulaLst && !formulaLst.isEmpty())
                {
                    for (MIndiFormula mindiformula : formulaLst)
                    {
                        indicator.getIndicatorFormula().add(mindiformula.getIndicatorFormula());
                    }
                }
            }

            LOGGER.warn("[Commoninfo]: Indicator size for Res spec ID {} is  {}", nResSpecID, lstIndicator.size());
            resSpec.setIndicatorSpecification(lstIndicator);
            List<MProperty> mlstProperty = mapper.selectProperty(mresSpec);
            List<Property> lstProperty = ModelAdapter.adaptProperties(mlstProperty);

            // A null property list is replaced by an empty one, so the specification never ends up
            // holding null.
            if (null == lstProperty)
            {
                lstProperty = new ArrayList<>(0);
                LOGGER.warn("[NULL], Setting the Property length to zero");
            }
            LOGGER.warn("[Commoninfo]: Property size for Res spec ID {} is {}", nResSpecID, lstProperty.size());
            resSpec.setPropertySpecification(lstProperty);

        }
        catch (PersistenceException e)
        {
            LOGGER.error("[ServiceException]: Exception thrown in getResSpecificationDetailsbyID {}", e.getMessage());
            // The returned object may be the ID-only shell or a partly filled specification,
            // depending on which query failed.
            return resSpec;
        }
        finally
        {
            readLock.unlock();
        }

        return resSpec;
    }

    /**
     * 添加ResourceSpecification的信息。
     * @param resSpec specification信息。
     */
    public void insertResourceSpeciAttrbts(ResourceSpecification resSpec)
    {
        Lock writeLock = LOCK.writeLock();
        try
        {
            // The write lock blocks all readers and writers in this class until the insert
            // finishes.
            writeLock.lock();
            getMapper().insertResourceSpeciAttrbts(ModelAdapter.adaptToMResourceSpecification(resSpec));
        }
        finally
        {
            writeLock.unlock();
        }
    }

    /**
     * 添加PROPERTY。
     * @param property PROPERTY信息。
     */
    public void insertProperty(Property property)
    {
        Lock writeLock = LOCK.writeLock();
        try
        {
            writeLock.lock();
            getMapper().insertProperty(ModelAdapter.adapt(property));
        }
        finally
        {
            writeLock.unlock();
        }
    }

    /**
     * insertIndicator。
     * @param indicator 指标信息。
     */
    public void insertIndicator(Indicator indicator)
    {
        Lock writeLock = LOCK.writeLock();
        try
        {
            writeLock.lock();
            getMapper().insertIndicator(ModelAdapter.adapt(indicator));
            // The indicator row is inserted before its formulas. The nested call takes the write
            // lock again on the same thread, which is allowed because the lock is reentrant.
            this.insertIndicatorFormula(indicator);
        }
        finally
        {
            writeLock.unlock();

        }

    }

    /**
     * insertIndicatorFormula。
     * @param indicator 指标信息。
     */
    public void insertIndicatorFormula(Indicator indicator)
    {
        Lock writeLock = LOCK.writeLock();
        try
        {
            writeLock.lock();
            // Each formula is inserted with a separate mapper call, so a failure part-way leaves
            // the earlier rows written unless an enclosing transaction rolls them back.
            List<MIndiFormula> indiFormulaList = ModelAdapter.adaptIndiFormula(indicator);
            for (MIndiFormula indiFormula : indiFormulaList)
            {
                getMapper().insertIndiFormula(indiFormula);
            }
        }
        finally
        {
            writeLock.unlock();
        }

    }

    /**
     * 导入SOLUTION的时候需要调用的方法。
     * @param ps PerformanceSolution。
     */
    public void insertPerformanceSolution(PerformanceSolution ps)
    {
        Lock writeLock = LOCK.writeLock();
        try
        {
            writeLock.lock();
            getMapper().insertPerformanceSolution(ModelAdapter.adaptToMPerformanceSolution(ps));
        }
        finally
        {
            writeLock.unlock();
        }
    }

    /**
     * 删除SOL。
     * @param perfSol PerformanceSolution。
     */
    public void deletePerformanceSolution(PerformanceSolution perfSol)
    {
        Lock writeLock = LOCK.writeLock();
        try
        {
            writeLock.lock();
            getMapper().deletePerformanceSolution(ModelAdapter.adaptToMPerformanceSolution(perfSol));
        }
        finally
        {
            writeLock.unlock();
        }
    }

    /**
     * deleteResourceSpecification。
     * @param perfSol PerformanceSolution。
     */
    public void deleteResourceSpecification(PerformanceSolution perfSol)
    {
        Lock writeLock = LOCK.writeLock();
        try
        {
            writeLock.lock();
            getMapper().deleteResourceSpecification(ModelAdapter.adaptToMPerformanceSolution(perfSol));
        }
        finally
        {
            writeLock.unlock();
        }
    }

    /**
     * deletePropertySpecification。
     * @param perfSol PerformanceSolution。
     */
    public void deletePropertySpecification(PerformanceSolution perfSol)
    {
        Lock writeLock = LOCK.writeLock();
        try
        {
            writeLock.lock();
            getMapper().deletePropertySpecification(ModelAdapter.adaptToMPerformanceSolution(perfSol));
        }
        finally
        {
            writeLock.unlock();

        }
    }

    /**
     * 删除套餐下的指标及其公式。
     * @param perfSol PerformanceSolution。
     */
    public void deleteIndicator(PerformanceSolution perfSol)
    {
        Lock writeLock = LOCK.writeLock();
        try
        {
            writeLock.lock();
            AnlyModelMapper mapper = getMapper();
            // Indicators and then their formulas are removed under a single write lock, both keyed
            // by the same solution.
            mapper.deleteIndicator(ModelAdapter.adaptToMPerformanceSolution(perfSol));
            mapper.deleteIndiFormula(ModelAdapter.adaptToMPerformanceSolution(perfSol));
        }
        finally
        {
            writeLock.unlock();

        }

    }

    /**
     * 获取定制属性的最大ID。
     * @return 返回定制属性的最大ID
     */
    public int getMaxIdOfCustomProperty()
    {
        Lock readLock = LOCK.readLock();
        try
        {
            readLock.lock();
            // The value is read inside try, and the lock is released in finally after it has been
            // computed.
            return getMapper().getMaxIdOfCustomProperty();
        }
        finally
        {
            readLock.unlock();
        }
    }

    /**
     * 导入SOL需要调用的方法. 获取当前运行的版本号
     * @param ps PerformanceSolution
     * @return 返回发布版本号
     */
    public String getPublishVersion(PerformanceSolution ps)
    {
        Lock readLock = LOCK.readLock();
        // Unlike most methods above, these getters take the lock before entering try.
        readLock.lock();
        try
        {
            return getMapper().getPublishVersion(ModelAdapter.adaptToMPerformanceSolution(ps));
        }
        finally
        {
            readLock.unlock();
        }

    }

    /**
     * 导入SOL需要调用的方法 到取现有的套餐的定制版本。
     * @param ps PerformanceSolution。
     * @return 如果返回空，则没有导入过更新包，
     */
    public String getCustomizedVersion(PerformanceSolution ps)
    {
        String customizedVersion = "";
        Lock readLock = LOCK.readLock();
        readLock.lock();
        try
        {
            customizedVersion = getMapper().getCustomizedVersion(ModelAdapter.adaptToMPerformanceSolution(ps));
        }
        finally
        {
            readLock.unlock();

        }
        return customizedVersion;
    }

    /**
     * 查询套餐中下的RESOURSCE信息。
     * @param solutionId 套餐的ID。
     * @return specifications。
     */
    public List<ResourceSpecification> getAllResourceSpecifications(List<Integer> solutionId)
    {
        List<ResourceSpecification> resspecs = new ArrayList<ResourceSpecification>();
        // Each solution ID runs its own query, and the results are joined in the order of the
        // input IDs. An empty list yields an empty result.
        for (Integer solid : solutionId)
        {
            List<ResourceSpecification> ressp = getAllResourceSpecifications(solid.intValue());
            resspecs.addAll(ressp);
            LOGGER.warn("ResourceSpecifications size for solution ID :{},  is :{} ", solid, ressp.size());
        }
        return resspecs;
    }

    /**
     * 查询套餐下的RESOURSCE信息。
     * @param solutionId 套餐的ID。
     * @return 返回套餐下的RESOURSCE信息。
     */
    public List<ResourceSpecification> getAllResourceSpecifications(int solutionId)
    {
        PerformanceSolution ps = new PerformanceSolution();
        ps.setID(solutionId);
        AnlyModelMapper mapper = getMapper();
        // No lock is taken here, so this read can overlap a write that holds the lock.
        List<MResourceSpecification> mresspec = mapper.getAllResourceSpecification(ModelAdapter.adaptToMPerformanceSolution(ps));

        return ModelAdapter.adaptToResourceSpecification(mresspec);

    }

    /**
     * getAllProperties
     * @param resSpecId 条目的信息
     * @return properties
     */
    public List<Property> getAllProperties(int resSpecId) throws MisaRaException
    {
        ResourceSpecification rs = new ResourceSpecification();
        rs.setID(resSpecId);
        AnlyModelMapper mapper = getMapper();
        List<MProperty> mprops = mapper.getAllProperties(ModelAdapter.adaptToMResourceSpecification(rs));

        return ModelAdapter.adaptProperties(mprops);

    }

    /**
     * 获取属性的所有者。
     * @param property Property.
     * @return owner
     */
    public int getOwner(Property property)
    {
        return getMapper().getOwner(ModelAdapter.adapt(property));

    }

    /**
     * 更新属性。
     * @param property Property.
     */
    public void updateProperty(Property property)
    {
        // The count of updated rows returned by the mapper is discarded, so an update that matches
        // no row goes unnoticed.
        getMapper().updateProperty(ModelAdapter.adapt(property));

    }

    /**
     * updateCustomVersion
     * @param ps PerformanceSolution
     */
    public void updateCustomVersion(PerformanceSolution ps)
    {
        // The mapper's updated-row count is discarded here as well.
        getMapper().updateCusomProperty(ModelAdapter.adaptToMPerformanceSolution(ps));
    }

    /**
     * deleteProperty
     * @param property Property
     */
    public void deleteProperty(Property property)
    {
        getMapper().deleteProperty(ModelAdapter.adapt(property));
    }

    /**
     * getCustomProperties
     * @param ps PerformanceSolution
     * @return 返回套餐的定制属性列表
     */
    public List<Property> getCustomProperties(PerformanceSolution ps)
    {
        List<MProperty> mproperties = getMapper().getCustomProperties(ModelAdapter.adaptToMPerformanceSolution(ps));
        // A null result is replaced by an empty list before adaptation.
        if (null == mproperties)
        {
            mproperties = new ArrayList<MProperty>(0);
        }
        return ModelAdapter.adaptProperties(mproperties);
    }

    /**
     * 获取连接
     * @return 返回获取连接
     * @throws SQLException 获取连接失败
     */
    public Connection getConnection() throws SQLException
    {
        // Delegates to the manager, which gives the connection of the Spring-bound session for
        // this database.
        return dao.getConnection();
    }

}
