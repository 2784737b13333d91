package com.huawei.nce.tools.networkdataingestionservice.common.config;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the service's MyBatis mappers as beans, over the program's SqlSessionFactory, for the
 * components that have them injected (SFTPConfigMapper). The DAOs reach the same mappers through
 * DaoHelper.
 */
@Configuration
@MapperScan("com.huawei.nce.tools.networkdataingestionservice.dao.mapper")
public class MapperConfiguration {
}
