/*
 * Stores and reads plugin records by sending each call to the PluginMapper that the DaoHelper
 * singleton hands out at call time. Both write paths stamp the record's update time with the
 * current epoch milliseconds first; reads pass straight through.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.PluginMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.PluginPO;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PluginDao {
    public boolean insert(PluginPO record) {
        long currentTime = System.currentTimeMillis();
        // The caller's record is changed in place, so after the call it holds the same update time
        // that was written.
        record.setUpdateTime(currentTime);
        return DaoHelper.getInstance().getMapper(PluginMapper.class).insert(record);
    }

    public PluginPO selectByPluginID(String pluginID){
        return DaoHelper.getInstance().getMapper(PluginMapper.class).selectByPluginID(pluginID);
    }

    public List<PluginPO> listPlugins() {
        return DaoHelper.getInstance().getMapper(PluginMapper.class).listPlugins();
    }

    public void update(long id, PluginPO packageInfo) {
        // The id argument replaces any id already set on packageInfo, so the update targets the
        // row named by id and not by the object's own id.
        packageInfo.setId(id);
        packageInfo.setUpdateTime(System.currentTimeMillis());
        DaoHelper.getInstance().getMapper(PluginMapper.class).update(packageInfo);
    }
}
