/*
 * Wires the resource discovery beans by hand in a Spring configuration. Plain DAOs are created
 * with no arguments. Services, handlers and resources are built and then filled through setters
 * with the beans Spring injects by type into each method's parameters. Data flows from DAO to
 * handler or service to resource: the task, echo and kvp DAOs feed DefaultTaskDao, which backs
 * DiscoveryService and UploadService, and the collection DAOs feed five handlers that
 * ColSchdrService gathers. A parameter typed by interface, such as ITaskDao or IColTaskDao,
 * resolves only while exactly one bean of that type exists, so adding a second implementation
 * needs a qualifier.
 */
package com.huawei.nce.analyzer.resdiscovery;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.analyzer.app.service.impl.SnmpProtocolParaService;
import com.huawei.nce.analyzer.app.upload.resource.UploadRes;
import com.huawei.nce.analyzer.app.upload.service.impl.WebUploadProcessor;
import com.huawei.nce.analyzer.app.upload.service.inf.IWebUploadService;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl.EchoDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl.KvpDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl.TaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf.IEchoDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf.IKvpDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf.ITaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.DefaultTaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.reset.ClearDataDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.resource.DiscoveryResource;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.resource.UploadResource;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.DiscoveryService;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.UploadService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.RegcronService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.MeDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.SNMPProtocolParaDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.SearchDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.SearchIpPairDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.SearchRecordDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.TerminalAccessProtocolParamDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.TerminalAccessProtocolTemplateDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.VendorDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.impl.KVDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.impl.NonGatewayNEConfigDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.LoginInfoService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.MeDetailService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.SNMPProtocolParaService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.SearchDetailService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.SearchIPPairService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.SearchRecordService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.VendorService;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl.ColAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl.ColProgressDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl.ColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl.ColTaskAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl.ColTaskDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl.ColTaskModelDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl.CollectorDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColProgressDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskModelDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.ICollectorDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.remote.InvDataProxy;
import com.huawei.nce.analyzer.resdiscovery.schdr.resource.ColSchdrResource;
import com.huawei.nce.analyzer.resdiscovery.schdr.runtask.TaskContainerProductor;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.TaskAssignHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.TaskCreateHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.TaskFinishHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.TaskProgressHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.handler.ValidateCommonHandler;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.impl.ColSchdrService;
import com.huawei.nce.anly.collector.run.tsmac.impl.TSMacService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * The beans of the resource discovery service that carry no annotation of their own: the DAOs, the
 * services behind the delegates (under the names the delegates ask for), the task schedulers of
 * the discovery and upload tasks (svc/discovery/v2, svc/uploadschd/v2) and the collection
 * scheduler (svc/invcolschd/v2), each given the DAOs and handlers their setters take.
 */
@Configuration
public class ResDiscoveryConfiguration {
    // ---------------------------------------------------------------- discovery and upload tasks

    @Bean
    public TaskDao llcTaskRowDao() {
        // Bean names come from method names, so this DAO is registered as llcTaskRowDao, apart
        // from the llcTaskDao composite built below.
        return new TaskDao();
    }

    @Bean
    public EchoDao llcEchoDao() {
        return new EchoDao();
    }

    @Bean
    public KvpDao llcKvpDao() {
        return new KvpDao();
    }

    @Bean
    public DefaultTaskDao llcTaskDao(ITaskDao task, IEchoDao echo, IKvpDao kvp) {
        // Builds the composite task store from three DAOs matched by interface type. All three
        // setters run before the bean is returned, so DiscoveryService and UploadService receive
        // it already filled through their ILLCTaskDao parameter.
        DefaultTaskDao dao = new DefaultTaskDao();
        dao.setTask(task);
        dao.setEcho(echo);
        dao.setKvp(kvp);
        return dao;
    }

    @Bean
    public ClearDataDao clearDataDao(MapperManager mapperManager) {
        // Takes the MapperManager bean directly, so the context must hold one. Among these beans,
        // only uploadService takes the resulting DAO.
        ClearDataDao dao = new ClearDataDao();
        dao.setMapperManager(mapperManager);
        return dao;
    }

    @Bean
    public DiscoveryService discoveryService(ILLCTaskDao llcTaskDao) {
        // Spring beans are singletons by default, so this service and UploadService share one
        // ILLCTaskDao instance.
        return new DiscoveryService(llcTaskDao);
    }

    @Bean
    public DiscoveryResource discoveryResource(DiscoveryService discoveryService) {
        DiscoveryResource resource = new DiscoveryResource();
        // The resource is not built by scanning, so this setter call is the only place it gets its
        // service.
        resource.setService(discoveryService);
        return resource;
    }

    @Bean
    public UploadService uploadService(ILLCTaskDao llcTaskDao, ClearDataDao clearDataDao) {
        // Upload tasks use the same task store as discovery and also receive ClearDataDao.
        return new UploadService(llcTaskDao, clearDataDao);
    }

    @Bean
    public UploadResource uploadResource(UploadService uploadService) {
        UploadResource resource = new UploadResource();
        resource.setService(uploadService);
        return resource;
    }

    // ---------------------------------------------------------------- resource discovery service

    @Bean
    public MeDetailDao meDetailDao() {
        return new MeDetailDao();
    }

    @Bean
    public SNMPProtocolParaDao resSnmpProtocolParaDao() {
        // These DAO bean names carry a res prefix, so injection by name must use
        // resSnmpProtocolParaDao and the like. Injection by type is unaffected.
        return new SNMPProtocolParaDao();
    }

    @Bean
    public SearchDetailDao resSearchDetailDao() {
        return new SearchDetailDao();
    }

    @Bean
    public SearchIpPairDao resSearchIpPairDao() {
        return new SearchIpPairDao();
    }

    @Bean
    public SearchRecordDao resSearchRecordDao() {
        return new SearchRecordDao();
    }

    @Bean
    public TerminalAccessProtocolParamDao terminalAccessProtocolParamDao() {
        return new TerminalAccessProtocolParamDao();
    }

    @Bean
    public TerminalAccessProtocolTemplateDao terminalAccessProtocolTemplateDao() {
        return new TerminalAccessProtocolTemplateDao();
    }

    @Bean
    public VendorDao vendorDao() {
        return new VendorDao();
    }

    @Bean
    public KVDao kvDao() {
        return new KVDao();
    }

    @Bean
    public NonGatewayNEConfigDao nonGatewayNEConfigDao() {
        return new NonGatewayNEConfigDao();
    }

    @Bean
    public LoginInfoService loginInfoService(TerminalAccessProtocolParamDao dao) {
        // Each service below is built the same way: a no-argument constructor, then one setter for
        // its DAO. The parameters use concrete DAO classes, so Spring matches them by class, not
        // by interface.
        LoginInfoService service = new LoginInfoService();
        service.setTerminalAccessProtocolParamDao(dao);
        return service;
    }

    @Bean
    public MeDetailService meDetailService(MeDetailDao dao) {
        MeDetailService service = new MeDetailService();
        service.setMeDetailDao(dao);
        return service;
    }

    /**
     * The explicit name SNMPProtocolParaService replaces the default method name
     * snmpProtocolParaService, so lookups by name must use the capitalized form.
     */
    @Bean(name = "SNMPProtocolParaService")
    public SNMPProtocolParaService snmpProtocolParaService(SNMPProtocolParaDao dao) {
        SNMPProtocolParaService service = new SNMPProtocolParaService();
        service.setSnmpParaDao(dao);
        return service;
    }

    @Bean
    public SearchDetailService searchDetailService(SearchDetailDao dao) {
        SearchDetailService service = new SearchDetailService();
        service.setDetailDao(dao);
        return service;
    }

    @Bean
    public SearchIPPairService searchIPPairService(SearchIpPairDao dao) {
        SearchIPPairService service = new SearchIPPairService();
        service.setIpPairDao(dao);
        return service;
    }

    @Bean
    public SearchRecordService searchRecordService(SearchRecordDao dao) {
        SearchRecordService service = new SearchRecordService();
        service.setRecordDao(dao);
        return service;
    }

    @Bean
    public VendorService vendorService(VendorDao dao) {
        VendorService service = new VendorService();
        service.setVendorDao(dao);
        return service;
    }

    /**
     * The periodic message of the cron runs the full-collection tasks queued for the NE collector.
     */
    @Bean
    public RegcronService regcronService() {
        RegcronService service = new RegcronService();
        // TSMacService and its TaskContainerProductor are created inline, not as beans, so no
        // other bean shares them and Spring does not manage their lifecycle.
        service.setTaskMacService(new TSMacService(new TaskContainerProductor()));
        return service;
    }

    // ---------------------------------------------------------------- collection scheduler

    @Bean
    public ColTaskDao colTaskDao() {
        // The seven collection DAOs below take no dependencies. The handlers and ColSchdrService
        // receive them through their I-prefixed interfaces, so each interface needs exactly one
        // matching bean.
        return new ColTaskDao();
    }

    @Bean
    public ColTaskAssignDao colTaskAssignDao() {
        return new ColTaskAssignDao();
    }

    @Bean
    public ColTaskModelDao colTaskModelDao() {
        return new ColTaskModelDao();
    }

    @Bean
    public ColTaskAttributeDao colTaskAttributeDao() {
        return new ColTaskAttributeDao();
    }

    @Bean
    public ColProgressDao colProgressDao() {
        return new ColProgressDao();
    }

    @Bean
    public CollectorDao collectorDao() {
        return new CollectorDao();
    }

    @Bean
    public ColAttributeDao colAttributeDao() {
        return new ColAttributeDao();
    }

    @Bean
    public TaskAssignHandler taskAssignHandler(IColTaskAssignDao colTaskAssignDao, IColTaskModelDao colTaskModelDao,
        IColTaskAttributeDao colTaskAttributeDao, IColAttributeDao colAttributeDao) {
        // The handler gets the assignment, model, task attribute and attribute DAOs, all set
        // before it is handed on to ColSchdrService.
        TaskAssignHandler handler = new TaskAssignHandler();
        handler.setColTaskAssignDao(colTaskAssignDao);
        handler.setColTaskModelDao(colTaskModelDao);
        handler.setColTaskAttributeDao(colTaskAttributeDao);
        handler.setColAttributeDao(colAttributeDao);
        return handler;
    }

    @Bean
    public TaskCreateHandler taskCreateHandler(IColTaskAssignDao colTaskAssignDao,
        IColTaskAttributeDao colTaskAttributeDao, IColTaskDao colTaskDao, IColTaskModelDao colTaskModelDao,
        IColAttributeDao colAttributeDao) {
        TaskCreateHandler handler = new TaskCreateHandler();
        handler.setColTaskAssignDao(colTaskAssignDao);
        handler.setColTaskAttributeDao(colTaskAttributeDao);
        handler.setColTaskDao(colTaskDao);
        handler.setColTaskModelDao(colTaskModelDao);
        handler.setColAttributeDao(colAttributeDao);
        // InvDataProxy is created inline, so this handler holds its own instance rather than a
        // shared bean.
        handler.setInvDataProxy(new InvDataProxy());
        return handler;
    }

    @Bean
    public TaskFinishHandler taskFinishHandler(IColProgressDao colProgressDao, IColTaskAssignDao colTaskAssignDao) {
        // The finish and progress handlers take the same two DAOs and so share those singleton
        // instances.
        TaskFinishHandler handler = new TaskFinishHandler();
        handler.setColProgressDao(colProgressDao);
        handler.setColTaskAssignDao(colTaskAssignDao);
        return handler;
    }

    @Bean
    public TaskProgressHandler taskProgressHandler(IColProgressDao colProgressDao, IColTaskAssignDao colTaskAssignDao) {
        TaskProgressHandler handler = new TaskProgressHandler();
        handler.setColProgressDao(colProgressDao);
        handler.setColTaskAssignDao(colTaskAssignDao);
        return handler;
    }

    @Bean
    public ValidateCommonHandler validateCommonHandler(ICollectorDao collectorDao, IColTaskDao colTaskDao,
        IColTaskAssignDao colTaskAssignDao) {
        // Validation reads collectors, tasks and assignments, so it receives all three DAOs.
        ValidateCommonHandler handler = new ValidateCommonHandler();
        handler.setCollectorDao(collectorDao);
        handler.setColTaskDao(colTaskDao);
        handler.setColTaskAssignDao(colTaskAssignDao);
        return handler;
    }

    @Bean
    public ColSchdrService colSchdrService(ICollectorDao collectorDao, IColAttributeDao colAttributeDao,
        TaskAssignHandler taskAssignHandler, TaskProgressHandler taskProgressHandler,
        TaskFinishHandler taskFinishHandler, ValidateCommonHandler validateCommonHandler,
        TaskCreateHandler taskCreateHandler) {
        // Every handler is a method parameter here, so Spring creates all five before this method
        // runs. That fixes the construction order without any explicit ordering.
        ColSchdrService service = new ColSchdrService();
        service.setCollectorDao(collectorDao);
        service.setColAttributeDao(colAttributeDao);
        service.setTaskAssignHandler(taskAssignHandler);
        service.setTaskProgressHandler(taskProgressHandler);
        service.setTaskFinishHandler(taskFinishHandler);
        service.setValidateCommonHandler(validateCommonHandler);
        service.setTaskCreateHandler(taskCreateHandler);
        return service;
    }

    /**
     * Hands the service to the full-collection executor as soon as the resource exists.
     */
    @Bean(initMethod = "registerColSchdrService")
    public ColSchdrResource colSchdrResource(ColSchdrService colSchdrService) {
        ColSchdrResource resource = new ColSchdrResource();
        // setService must run here, because Spring calls the init method registerColSchdrService
        // right after this method returns.
        resource.setService(colSchdrService);
        return resource;
    }

    // ---------------------------------------------------------------- web side

    @Bean
    public SnmpProtocolParaService webSnmpProtocolParaService() {
        // This is a different class from the SNMPProtocolParaService bean above, and it is
        // registered as webSnmpProtocolParaService.
        return new SnmpProtocolParaService();
    }

    @Bean
    public UploadRes uploadRes(IWebUploadService webUploadService) {
        // Takes the upload service by its IWebUploadService interface, so the context needs
        // exactly one bean of that type.
        UploadRes resource = new UploadRes();
        resource.setService(webUploadService);
        return resource;
    }

    /**
     * The one task-status poller of the web upload service, given the upload service it polls.
     */
    @Bean
    public WebUploadProcessor webUploadProcessor() {
        // Registers the object that getInstance returns, rather than constructing a new one.
        return WebUploadProcessor.getInstance();
    }

    /**
     * The threads that scan the devices of a search (NE scan).
     */
    @Bean
    public ThreadPoolTaskExecutor searchNeExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setThreadNamePrefix("search-ne-");
        // Tasks first run on up to 4 threads. Once those are busy they queue, up to 10000. Only
        // when the queue is full does the pool grow toward 16 threads. With 16 busy threads and a
        // full queue, the default abort policy rejects the next task by throwing. Threads are
        // named search-ne-1, search-ne-2 and so on.
        executor.setCorePoolSize(4);
        executor.setMaxPoolSize(16);
        executor.setQueueCapacity(10000);
        return executor;
    }
}
