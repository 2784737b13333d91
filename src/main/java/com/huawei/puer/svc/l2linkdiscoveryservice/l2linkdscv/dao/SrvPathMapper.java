/*
 * Declares MyBatis queries that return MacForwardingTable rows looked up by MAC, NE, port, port
 * list, NE with VSI, or NE with PW key, plus queries for ports that have MACs, VLAN ids and
 * repeated MACs. Each @Param name binds its argument to that name in the mapped SQL, and most
 * lookups take the list of table names to search.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.MacForwardingTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.PwKey;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public abstract interface SrvPathMapper
{
  public abstract List<MacForwardingTable> getMacByMac(@Param("tableNames") List<String> tableNames, @Param("mac") String mac);

  public abstract List<MacForwardingTable> getMacByNe(@Param("tableNames") List<String> tableNames, @Param("neId") String neId);

  public abstract List<MacForwardingTable> getMacByPort(@Param("tableNames") List<String> tableNames, @Param("portId") String portId);
  
  public abstract List<MacForwardingTable> getMacByPorts(@Param("tableNames") List<String> tableNames,@Param("portIds") List<String> portIds);
  
  /**
   * This query and the next take no table list, so the tables they read are fixed in the mapped
   * SQL.
   */
  public abstract List<MacForwardingTable> getMacByNeAndVsi(@Param("neId") String neId,@Param("vsi") String  vsi);
  
  public abstract List<MacForwardingTable> getMacByNeAndPW(@Param("neId") String neId,@Param("pwkey") PwKey  pwkey);


  /**
   * Takes a single table name, not a list.
   */
  public abstract List<String> getPortsHasmac(@Param("tableName")String tableName);
  
  public abstract List<Map<String, String>> getVlanIds(@Param("tableNames") List<String> tableNames);
  
  public abstract List<String> getRepeatMac();
  
  /**
   * Removes the given MAC values from the single named table.
   */
  public abstract void deleteRepeatMac(@Param("tableName")String tableName,@Param("repeatMacs")List<String> repeatMacs);
}
