package com.huawei.nce.uniconnectorhwtransservice.collector.services.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.collector.common.connector.model.ConnectorNeInfo;

/**
 * 建立连接的参数：采集侧 ConnectorConnectionUtil 发送的网元信息（基本信息、协议、通信参数场景），
 * 连接器按网元 uuid 向管理服务查询该协议的登录参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectionArgs extends ConnectorNeInfo {
}
