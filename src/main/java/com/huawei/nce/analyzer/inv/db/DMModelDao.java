/*
 * Gives callers access to domain-solution records and their property lists through a
 * DMModelMapper, which it fetches from the injected AnlyInvMapperMgr on each call. insert and
 * update copy only the name and version from the request into a DomainSolution. They report status
 * true once the mapper call returns; a failure shows up as an exception rather than a false
 * status.
 */
package com.huawei.nce.analyzer.inv.db;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.model.DomainPropertyInfo;
import com.huawei.nce.analyzer.inv.model.DomainSolution;
import com.huawei.nce.analyzer.model.DomainProproty;
import com.huawei.nce.analyzer.model.InvDomainModelRequest;
import com.huawei.nce.analyzer.model.InvDomainModelResponse;
import com.misara.cbb.common.util.JsonUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DMModelDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(DMModelDao.class);
    /**
     * Table name passed to queryAllDomainModel.
     */
    private static final String DOMAIN_SOLUTION = "perfinv_domainsolution";
    private static final ReadWriteLock LOCK = new ReentrantReadWriteLock();

    @Autowired
    private AnlyInvMapperMgr dao;

    /**
     * Looks the mapper up from the manager on every call instead of keeping it in a field.
     */
    private DMModelMapper getMapper() {
        return dao.getMapper(DMModelMapper.class);
    }

    public DomainSolution queryByName(String name) {
        return getMapper().queryByName(name);
    }

    public List<DomainPropertyInfo> queryPropertyByName(String name) {
        return getMapper().queryPropertyByName(name);
    }

    /**
     * Strips the "TBL_DOMAIN_INV_" prefix to get the domain name, so "TBL_DOMAIN_INV_FOO" files
     * each property under "FOO"; a name without the prefix is used unchanged. All properties are
     * written in a single mapper call.
     */
    public void insertProperty(List<DomainProproty> propertys, String tableName) {
        List<DomainPropertyInfo> propertyInfos = Lists.newArrayList();
        String name = tableName.replace("TBL_DOMAIN_INV_", "");
        propertys.forEach(property -> {
            propertyInfos.add(new DomainPropertyInfo(name, property.getName(), property.getType()));
        });
        LOGGER.info("property : {}", JsonUtil.toJson(propertyInfos));
        getMapper().insertDomainProperty(propertyInfos);
    }

    /**
     * Upper-cases with Locale.US so the result does not depend on the default locale, for example
     * "tbl_x" becomes "TBL_X".
     */
    public List<String> getDomainColumns(String tableName) {
        return getMapper().getDomainColumns(tableName.toUpperCase(Locale.US));
    }

    /**
     * Only the name and version from the request are stored.
     */
    public InvDomainModelResponse insert(InvDomainModelRequest invDomainModelRequest) {
        InvDomainModelResponse insertResponse = new InvDomainModelResponse();
        DomainSolution domainSolution = new DomainSolution();
        domainSolution.setName(invDomainModelRequest.getName());
        domainSolution.setVersion(invDomainModelRequest.getVersion());
        getMapper().insert(domainSolution);
        insertResponse.setStatus(true);
        return insertResponse;
    }

    public InvDomainModelResponse update(InvDomainModelRequest invDomainModelRequest) {
        InvDomainModelResponse updateResponse = new InvDomainModelResponse();
        DomainSolution domainSolution = new DomainSolution();
        domainSolution.setName(invDomainModelRequest.getName());
        domainSolution.setVersion(invDomainModelRequest.getVersion());
        getMapper().update(domainSolution);
        updateResponse.setStatus(true);
        return updateResponse;
    }

    public List<DomainSolution> queryAllDomainModel() {
        return getMapper().queryAllDomainModel(DOMAIN_SOLUTION);
    }

    /**
     * Passes through the manager's JDBC connection for callers that need direct access.
     */
    public Connection getConnection() throws SQLException {
        return dao.getConnection();
    }
}
