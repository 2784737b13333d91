/*
 * MyBatis mapper for auto-delete message rows; @Param names queryRhmMsg's argument "instanceType",
 * and the other two methods take a parameter map.
 */
package com.misara.srv.monitorinstance.db;

import com.misara.app.monitorinstance.pon.mgr.deployer.model.RhmMsgInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Instance info Temp mapper
 */
public interface InstanceAutoDeleteMsgMapper {
    List<RhmMsgInfo> queryRhmMsg(@Param("instanceType") Integer instanceType);

    long insertRhmMsg(Map<String, Object> map);

    long deleteRhmMsg(Map<String, Object> ParamMap);
}
