/*
 * Validates data source requests, calls DataSourceDao, and wraps each outcome in a DataSourceRes
 * from DataSourceUtils.newResponse with an OK or ERROR result. A blank name, a duplicate name or a
 * missing row comes back as an ERROR response rather than an exception. Creation assigns a rising,
 * time-based id from a JVM-wide counter before inserting. Delete and modify run in transactions
 * and rethrow DAO failures as DataSourceException so they roll back. Queries page and count by
 * name and sort their results by source name.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.dao.DataSourceDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.exception.DataSourceException;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.utils.DataSourceUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSource;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSourceIdRequest;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSourceNameVo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSourcePagination;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSourceQueryReq;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSourceRes;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据源服务实现
 */
@Component
public class DataSourceService {
    private static final Logger LOGGER = OssLogFactory.getLogger(DataSourceService.class);

    private static final int ZERO = 0;
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final int DEFAULT_PAGE_NO = 1;

    /**
     * Static, so every instance in this JVM shares it; it starts at 0, which makes the first id
     * simply the time-based candidate.
     */
    private static final AtomicLong LAST_DATA_SOURCE_ID = new AtomicLong();

    @Autowired
    private DataSourceDao dataSourceDao;

    /**
     * 创建数据源
     *
     * @param dataSource 数据源信息
     * @return 创建结果
     */
    public DataSourceRes createDataSource(DataSource dataSource) {
        LOGGER.info("Begin to create dataSource");
        if (StringUtils.isBlank(dataSource.getSourceName())) {
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR, "DataSource Name is empty");
        }

        // A count above zero means the name is taken, and the request is refused before any id is
        // generated.
        int effectNum = dataSourceDao.existDataSource(dataSource.getSourceName());
        if (effectNum > 0) {
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR, "DataSource already exists.");
        }

        // The id is set on the caller's object before the insert, so that object holds it whether
        // or not the insert succeeds.
        dataSource.setId(generateDataSourceId().toString());
        int resultCount = dataSourceDao.createDataSource(dataSource);

        // Zero affected rows from the DAO is reported as an ERROR response; no exception is
        // thrown.
        if (resultCount == ZERO) {
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR, "Failed to create datasource");
        }

        return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.OK, "create datasource successfully");
    }

    /**
     * Current millis plus a random 0 to 99, raised when needed so each id exceeds the last one issued.
     * For example, 1000 ms usually gives an id from 1000 to 1099.
     */
    private Long generateDataSourceId() {
        long currentTime = System.currentTimeMillis();
        long candidate = currentTime + new SecureRandom().nextInt(100);
        // updateAndGet applies the max atomically, so threads landing in the same millisecond
        // still get distinct, rising ids; e.g. last 1050 with candidate 1040 gives 1051.
        return LAST_DATA_SOURCE_ID.updateAndGet(last -> Math.max(last + 1, candidate));
    }

    /**
     * 删除数据源
     *
     * @param request dataSourceId
     * @return 删除结果
     */
    @Transactional(rollbackFor = DataSourceException.class)
    public DataSourceRes deleteDataSource(DataSourceIdRequest request) {
        LOGGER.info("Begin to delete dataSource");
        // Uses isEmpty, not isBlank, so an id of only spaces passes on to the existence check.
        if (StringUtils.isEmpty(request.getId())) {
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR, "Failed to delete dataSource. "
                + "The dataSourceId is empty");
        }

        int effectNum = dataSourceDao.existDataSourceById(request.getId());
        if (effectNum == 0) {
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR, "DataSource does not exists.");
        }

        // Any DAO exception is logged and rethrown as DataSourceException, so the caller sees an
        // exception, not an ERROR response.
        try {
            dataSourceDao.deleteDataSource(request.getId());
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.OK, "delete datasource successfully");
        } catch (Exception e) {
            LOGGER.error("Failed to delete dataSource:{} from database.", request.getId(), e.getMessage());
            throw new DataSourceException("Failed to delete dataSource.");
        }
    }

    /**
     * 修改数据源
     *
     * @param dataSource 数据源信息
     * @return 修改结果
     */
    @Transactional(rollbackFor = DataSourceException.class)
    public DataSourceRes modifyDataSource(DataSource dataSource) {
        LOGGER.info("Begin to modify dataSource");
        if (StringUtils.isBlank(dataSource.getSourceName())) {
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR, "DataSource Name is empty");
        }

        // Existence is checked by name only, so the name must already exist; which row the update
        // touches is decided by the mapper statement from the object passed.
        int effectNum = dataSourceDao.existDataSource(dataSource.getSourceName());
        if (effectNum == 0) {
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR, "DataSource does not exists.");
        }

        try {
            dataSourceDao.updateDataSource(dataSource);
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.OK, "modify datasource successfully");
        } catch (Exception e) {
            LOGGER.error("Failed to modify dataSource:{} from database.", dataSource.getId(), e.getMessage());
            throw new DataSourceException("Failed to modify dataSource.");
        }
    }

    /**
     * 查询数据源
     *
     * @param request 查询参数
     * @return 查询结果
     */
    public DataSourceRes queryDataSource(DataSourceQueryReq request) {
        LOGGER.info("Begin to query dataSource");

        int pageNo = request.getPageNo();
        int pageSize = request.getPageSize();
        // Non-positive values fall back to the defaults; e.g. pageNo 0 and pageSize -5 become page
        // 1 of size 10, giving offset 0.
        if (pageNo <= 0) {
            pageNo = DEFAULT_PAGE_NO;
        }
        if (pageSize <= 0) {
            pageSize = DEFAULT_PAGE_SIZE;
        }

        int offset = (pageNo - 1) * pageSize;
        int limit = pageSize;

        // The count and the page use the same name filter, so total covers all matches; e.g. 25
        // matches at size 10 gives total 25 and at most 10 rows.
        int count = dataSourceDao.getDataSourceCount(request.getSoureName());
        List<DataSource> dataSourceList = dataSourceDao.getDataSource(request.getSoureName(), offset, limit);
        // Sorting runs after paging, so it orders only the rows on this page; the database
        // statement decides which rows land on which page.
        dataSourceList.sort(Comparator.comparing(DataSource::getSourceName));

        DataSourcePagination paginationVo = new DataSourcePagination();
        paginationVo.setDataSourceList(dataSourceList);
        paginationVo.setTotal(count);
        return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.OK, "Query dataSource successfully.", paginationVo);
    }

    public DataSourceRes queryDataSourceById(DataSourceIdRequest request) {
        LOGGER.info("Begin to query dataSourceById");
        // An empty id is rejected, but there is no existence check, so OK carries whatever the DAO
        // returns.
        if (StringUtils.isEmpty(request.getId())) {
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR,
                "Failed to query dataSource. The dataSourceId is empty");
        }

        try {
            DataSource dataSource = dataSourceDao.queryDataSourceById(request.getId());
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.OK, "Query dataSource successfully.",
                dataSource);
        } catch (Exception e) {
            // Unlike delete and modify, a failure here becomes an ERROR response and is not
            // rethrown.
            LOGGER.error("Failed to query dataSource.", e.getMessage());
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR, "Failed to query dataSource.");
        }
    }

    /**
     * 获取数据源id和数据源名称信息
     * @return 查询结果
     */
    public DataSourceRes getDataSourceNames() {
        LOGGER.info("Begin to get dataSourceNames");
        List<DataSource> dataSources = dataSourceDao.getDataSources();
        // A null or empty list yields ERROR, so an OK response always carries at least one entry.
        if (CollectionUtils.isEmpty(dataSources)) {
            return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.ERROR, "Failed to get dataSourceName.");
        }

        // Keeps only id and name for each source, then sorts the copies by name; e.g. sources
        // named b and a come out as a, b.
        List<DataSourceNameVo> dataSourceNameVoList = dataSources.stream().map(dataSource -> {
            DataSourceNameVo dataSourceNameVo = new DataSourceNameVo();
            dataSourceNameVo.setId(dataSource.getId());
            dataSourceNameVo.setSourceName(dataSource.getSourceName());
            return dataSourceNameVo;
        }).sorted(Comparator.comparing(DataSourceNameVo::getSourceName)).collect(Collectors.toList());

        return DataSourceUtils.newResponse(DataSourceRes.ResultEnum.OK, "Get dataSourceName successfully.",
            dataSourceNameVoList);
    }
}
