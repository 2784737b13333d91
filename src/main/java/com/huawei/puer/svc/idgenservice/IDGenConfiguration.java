package com.huawei.puer.svc.idgenservice;

import com.huawei.puer.svc.idgenservice.cache.IDCache;
import com.huawei.puer.svc.idgenservice.dao.impl.IDGenDao;
import com.huawei.puer.svc.idgenservice.dao.inf.IIDGenDao;
import com.huawei.puer.svc.idgenservice.resource.IDGenDataResource;
import com.huawei.puer.svc.idgenservice.resource.IDGenResource;
import com.huawei.puer.svc.idgenservice.resource.IDGenV3Resource;
import com.huawei.puer.svc.idgenservice.service.impl.IDGenService;
import com.huawei.puer.svc.idgenservice.service.inf.IIDGenService;
import com.huawei.puer.svc.idgenservice.task.IDGenV4TaskProcess;
import com.misara.cbb.common.cache.api.ICacheFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The beans of the ID generation service and their wiring through the setters: the DAO (its
 * MapperManager is autowired), the Redis ID cache, the service over both, the resources over the
 * service, and the bulk task process over the DAO. The delegates and the REST classes are found
 * by the component scan.
 */
@Configuration
public class IDGenConfiguration {
    @Bean
    public IDGenDao idgenDao() {
        return new IDGenDao();
    }

    @Bean
    public IDCache idgenCache(ICacheFactory cacheFactory) {
        IDCache cache = new IDCache();
        cache.setFactory(cacheFactory);
        return cache;
    }

    @Bean
    public IDGenService idgenService(IIDGenDao idgenDao, IDCache idgenCache) {
        IDGenService service = new IDGenService();
        service.setIdgenDao(idgenDao);
        service.setCache(idgenCache);
        return service;
    }

    @Bean
    public IDGenResource idgenResource(IIDGenService idgenService) {
        IDGenResource resource = new IDGenResource();
        resource.setService(idgenService);
        return resource;
    }

    @Bean
    public IDGenV3Resource idgenV3Resource(IIDGenService idgenService) {
        IDGenV3Resource resource = new IDGenV3Resource();
        resource.setService(idgenService);
        return resource;
    }

    @Bean
    public IDGenV4TaskProcess idgenV4TaskProcess(IIDGenDao idgenDao) {
        IDGenV4TaskProcess process = new IDGenV4TaskProcess();
        process.setIdgenDao(idgenDao);
        return process;
    }

    @Bean
    public IDGenDataResource idgenDataResource(IIDGenService idgenService, IDGenV4TaskProcess idgenV4TaskProcess) {
        IDGenDataResource resource = new IDGenDataResource();
        resource.setService(idgenService);
        resource.setIdgenV4TaskProcess(idgenV4TaskProcess);
        return resource;
    }
}
