/*
 * Reads resource specifications and id/name mappings through AnlyModelMapper on the data source
 * set up by AnlyInvMapperMgr. The list overload calls the single-id overload once per solution id
 * and concatenates the results in input order. The single-id overload wraps the id in a
 * PerformanceSolution, converts it with ModelAdapter into the mapper's model, runs the query and
 * converts the rows back. A mapper is fetched from the manager on every call rather than kept in a
 * field.
 */
package com.huawei.nce.analyzer.inv.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.dao.mapper.AnlyModelMapper;
import com.huawei.nce.analyzer.inv.model.MResourceSpecification;
import com.huawei.nce.analyzer.inv.model.ModelAdapter;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AnlyModelDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(AnlyModelDao.class);

    @Autowired
    private AnlyInvMapperMgr dao;

    private AnlyModelMapper getMapper() {
        return dao.getMapper(AnlyModelMapper.class);
    }

    /**
     * @param solutionId
     * @return list resource specifications
     */
    public List<ResourceSpecification> getAllResourceSpecifications(List<Integer> solutionId) {
        // An empty id list yields an empty list; a duplicate id is queried again and its
        // specifications appear twice in the result.
        List<ResourceSpecification> resspecs = new ArrayList<>();
        for (Integer solid : solutionId) {
            List<ResourceSpecification> ressp = getAllResourceSpecifications(solid);
            resspecs.addAll(ressp);
            LOGGER.warn("ResourceSpecifications size for solution ID :{},  is :{} ", solid, ressp.size());
        }
        return resspecs;
    }

    /**
     * @param solutionId
     * @return list resource specifications
     */
    public List<ResourceSpecification> getAllResourceSpecifications(int solutionId) {
        PerformanceSolution ps = new PerformanceSolution();
        // Only the ID is set on the solution before it is adapted and passed to the query.
        ps.setID(solutionId);
        AnlyModelMapper mapper = getMapper();
        List<MResourceSpecification> mresspec = mapper
                .getAllResourceSpecification(ModelAdapter.adaptToMPerformanceSolution(ps));
        return ModelAdapter.adaptToResourceSpecification(mresspec);
    }

    /**
     * @param id
     * @return name mapped to the id
     */
    public String getIdNameMapById(int id) {
        AnlyModelMapper mapper = getMapper();
        return mapper.getIdNameMapById(id);
    }

    /**
     * @param name
     * @return id mapped to the name
     */
    public Integer getIdNameMapByName(String name) {
        AnlyModelMapper mapper = getMapper();
        return mapper.getIdNameMapByName(name);
    }

}
