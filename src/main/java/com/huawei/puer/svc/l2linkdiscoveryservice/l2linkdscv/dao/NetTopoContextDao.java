/*
 * Reads and updates the network topology context parameters. Each call fetches the mapper afresh
 * from the mapper manager for the configured data source, so setMapper and setDataSource must be
 * set before either call.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.bean.NetContextPara;

import java.util.List;

@SuppressWarnings({"rawtypes","unchecked"})
public class NetTopoContextDao {
    private String dataSource;

    private MapperManager mapper;
    
    public void updateTopoContext(NetContextPara conextpara) {
        // The mapper is looked up on every call rather than cached, so changes to the data source
        // or manager take effect on the next call.
        INetTopoContextDao topoContextDao = mapper.getMapper(INetTopoContextDao.class, dataSource);
        topoContextDao.updateTopoContext(conextpara);
    }

    public List<NetContextPara> getTopoContext()
    {
        INetTopoContextDao topoContextDao = mapper.getMapper(INetTopoContextDao.class, dataSource);
        return topoContextDao.getTopoContext();
    }

    public String getDataSource() {
        return dataSource;
    }

    public MapperManager getMapper() {
        return mapper;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }
    
}
