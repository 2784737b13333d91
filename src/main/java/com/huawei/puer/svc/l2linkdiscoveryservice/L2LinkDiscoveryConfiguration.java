/*
 * Builds the Spring beans that the discovery services run on and wires them to each other. Each
 * DAO that talks to the database gets the shared MapperManager and the DATA_SOURCE name. The three
 * L2 task services and the IP link task service each get their own LLC task storage from taskDao,
 * plus a Redis cache bean. Each resource bean wraps the one service passed to it. Singleton beans
 * are built once and shared by every caller, while prototype beans are built anew on every lookup;
 * the container creates a bean only after the beans named by its parameters.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl.EchoDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl.KvpDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl.TaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.DefaultTaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;
import com.huawei.puer.svc.iplinkdiscoveryservice.dao.DBConstant;
import com.huawei.puer.svc.iplinkdiscoveryservice.remote.IDGenClient;
import com.huawei.puer.svc.iplinkdiscoveryservice.remote.InvDataClient;
import com.huawei.puer.svc.iplinkdiscoveryservice.resource.IPLinkDscvResource;
import com.huawei.puer.svc.iplinkdiscoveryservice.service.impl.IPLinkDscvService;
import com.huawei.puer.svc.iplinkdiscoveryservice.service.thread.IPLinkDscvRunnable;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.cache.RedisCache;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao.ResourceDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InterfaceDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.L2LinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.LldpAbnormalLinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.LldpLinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.LswLinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.MacTableDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.NetTopoContextDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.TopologyDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.resource.L2LinkDscvResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.resource.L2LinkDynamicCollectResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.resource.TopoNetContextResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.CollectIpAndArpRelation;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.CollectIpSegmentRelation;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.CollectMacTableRelation;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.CollectorProxy;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.DCNDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkCalculator;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDscvBase;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDscvJob;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDscvPolicy;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDscvService;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDscvTaskProcessor;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDynamicCollectJob;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDynamicCollectService;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDynamicCollectTaskProcessor;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkJobRecorder;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2ManageSeparateDiscovery;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.LldpLinkDscvJob;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.SeparatedSubnetRecorder;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.SubnetDispatchRelation;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.TopoNetContextService;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.TopologyLinkService;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.path.LswVlanifPath;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.path.VplsPath;
import com.huawei.puer.svc.l2linkdiscoveryservice.ping.service.impl.PingService;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao.AbnormalLinkIncDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao.L2LinkSrvPathIncDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao.SrvPathInventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.resource.SrvPathResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service.ArrangeCollectedData;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service.SrvPathDscvJob;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service.SrvPathDscvService;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service.SrvPathDscvTaskProcessor;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service.SubnetMerge;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service.SubnetsDivider;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service.TopoReduction;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service.VirtualNodeMerge;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.resource.TopoInvResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.topoinv.service.ITopoInvService;
import com.misara.cbb.common.cache.api.ICacheFactory;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

/**
 * The beans of the L2 link, dynamic collection, service path and IP link discovery services and
 * their wiring: the DAOs over the program's MapperManager (data source l2linkdiscoverydb), the
 * Redis caches, the task services over their processors and the LLC task storage, the resources
 * that the delegates inject by name, and the per-task jobs, incremental DAOs and path calculators
 * (prototypes, taken from the context once per task). The delegates, the REST classes,
 * TopoInvMacTableService and DynamicCollectProxy are found by the component scan.
 */
@Configuration
public class L2LinkDiscoveryConfiguration {
    /**
     * Every DAO built below with setDataSource, and ArrangeCollectedData too, gets this one name,
     * so through the shared MapperManager they all reach the same data source.
     */
    private static final String DATA_SOURCE = DBConstant.DB_NAME;

    /**
     * The LLC task storage of one task service: the discovery scheduler's task, echo and
     * name/value DAOs. Each service keeps its tasks apart by its own service name.
     */
    private ILLCTaskDao taskDao(MapperManager mapperManager) {
        // A new TaskDao and EchoDao are built on every call, so each task service that calls this
        // gets task and echo storage objects of its own.
        TaskDao task = new TaskDao();
        task.setMapperManager(mapperManager);
        EchoDao echo = new EchoDao();
        echo.setMapperManager(mapperManager);
        // DefaultTaskDao only combines the three DAOs it is given; the task, echo and name/value
        // parts must all be set before the storage is passed to a service constructor.
        DefaultTaskDao dao = new DefaultTaskDao();
        dao.setTask(task);
        dao.setEcho(echo);
        // The name/value DAO is the one part every task storage has in common. The call is made on
        // the configuration class, which Spring proxies in full @Configuration mode, so every call
        // returns the single container-managed KvpDao rather than a new object.
        dao.setKvp(l2linkKvpDao());
        return dao;
    }

    /**
     * The name/value DAO of the task storages, a bean so that its transactional update runs in a
     * transaction; not injected by type, the resource discovery has its own.
     */
    @Bean(autowireCandidate = false)
    public KvpDao l2linkKvpDao() {
        return new KvpDao();
    }

    @Bean
    public TopologyDao l2linkTopologyDao(MapperManager mapperManager) {
        // The mapper and data source name are set right after construction, before the container
        // hands the DAO out, so no caller ever sees it without them; the same two setters recur in
        // each database DAO below.
        TopologyDao dao = new TopologyDao();
        dao.setMapper(mapperManager);
        dao.setDataSource(DATA_SOURCE);
        return dao;
    }

    @Bean
    public MacTableDao l2linkMacTableDao(MapperManager mapperManager) {
        MacTableDao dao = new MacTableDao();
        dao.setMapper(mapperManager);
        dao.setDataSource(DATA_SOURCE);
        return dao;
    }

    @Bean
    public InterfaceDao l2linkInterfaceDao(MapperManager mapperManager) {
        InterfaceDao dao = new InterfaceDao();
        dao.setMapper(mapperManager);
        dao.setDataSource(DATA_SOURCE);
        return dao;
    }

    @Bean
    public NetTopoContextDao l2linkNetTopoContextDao(MapperManager mapperManager) {
        NetTopoContextDao dao = new NetTopoContextDao();
        dao.setMapper(mapperManager);
        dao.setDataSource(DATA_SOURCE);
        return dao;
    }

    /**
     * This is the L2 ResourceDao; the IP link ResourceDao further down is a different class, so
     * matching either one by type finds exactly the matching bean here.
     */
    @Bean
    public ResourceDao l2linkL2ResourceDao(MapperManager mapperManager) {
        ResourceDao dao = new ResourceDao();
        dao.setMapper(mapperManager);
        dao.setDataSource(DATA_SOURCE);
        return dao;
    }

    /**
     * Built with the no-argument constructor only, unlike the mapper-backed DAOs around it.
     */
    @Bean
    public InventoryDao l2linkL2InventoryDao() {
        return new InventoryDao();
    }

    @Bean
    public DCNDao l2linkDcnDao(MapperManager mapperManager) {
        DCNDao dao = new DCNDao();
        dao.setMapper(mapperManager);
        dao.setDataSource(DATA_SOURCE);
        return dao;
    }

    @Bean
    public RedisCache l2linkL2LinkCache(ICacheFactory cacheFactory) {
        // setFactory creates the Redis cache at once, so the cache is requested while the context
        // starts. If the factory returns no cache, the error is only logged and every later cache
        // call tries to create it again.
        RedisCache cache = new RedisCache();
        cache.setFactory(cacheFactory);
        return cache;
    }

    @Bean
    public com.huawei.puer.svc.iplinkdiscoveryservice.cache.RedisCache l2linkIpLinkCache(ICacheFactory cacheFactory) {
        com.huawei.puer.svc.iplinkdiscoveryservice.cache.RedisCache cache =
            new com.huawei.puer.svc.iplinkdiscoveryservice.cache.RedisCache();
        cache.setFactory(cacheFactory);
        return cache;
    }

    @Bean
    public com.huawei.puer.svc.iplinkdiscoveryservice.dao.InventoryDao l2linkIpInventoryDao() {
        return new com.huawei.puer.svc.iplinkdiscoveryservice.dao.InventoryDao();
    }

    @Bean
    public com.huawei.puer.svc.iplinkdiscoveryservice.dao.ResourceDao l2linkIpResourceDao() {
        return new com.huawei.puer.svc.iplinkdiscoveryservice.dao.ResourceDao();
    }

    @Bean
    public InvDataClient l2linkInvDataClient() {
        return new InvDataClient();
    }

    @Bean
    public IDGenClient l2linkIdGenClient() {
        return new IDGenClient();
    }

    @Bean
    public IPLinkDscvService l2linkIpLinkDscvService(MapperManager mapperManager,
        com.huawei.puer.svc.iplinkdiscoveryservice.cache.RedisCache ipLinkCache) {
        // taskDao is called anew here, so the IP link service shares no task or echo DAO objects
        // with the L2 services; only the name/value DAO is common to all of them.
        IPLinkDscvService service = new IPLinkDscvService(taskDao(mapperManager));
        // The cache is set after the constructor has run, but before the container hands the
        // service to any other bean.
        service.setCache(ipLinkCache);
        return service;
    }

    @Bean
    public IPLinkDscvResource ipLinkDscvResource(IPLinkDscvService ipLinkDscvService) {
        // The bean name is the method name. The delegates inject this resource by that name, so
        // renaming the method alone breaks their injection.
        IPLinkDscvResource resource = new IPLinkDscvResource();
        resource.setService(ipLinkDscvService);
        return resource;
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public IPLinkDscvRunnable l2linkIpLinkDscvRunnable() {
        return new IPLinkDscvRunnable();
    }

    @Bean
    public L2LinkDscvTaskProcessor l2linkL2LinkDscvTaskProcessor() {
        // The processor is a singleton and is passed to the service constructor below, so this one
        // instance handles every L2 link discovery task.
        return new L2LinkDscvTaskProcessor();
    }

    @Bean
    public L2LinkDscvService l2linkL2LinkDscvService(MapperManager mapperManager, L2LinkDscvTaskProcessor processor,
        RedisCache l2LinkCache) {
        // Each of the three L2 task services gets its own task storage but the same L2 RedisCache
        // bean, so keys written by any of them go to one shared cache.
        L2LinkDscvService service = new L2LinkDscvService(taskDao(mapperManager), processor);
        service.setCache(l2LinkCache);
        return service;
    }

    @Bean
    public L2LinkDscvResource l2LinkDscvResource(L2LinkDscvService l2LinkDscvService) {
        // Named without the l2link prefix, like the other resources, because the delegates look it
        // up by this name.
        L2LinkDscvResource resource = new L2LinkDscvResource();
        resource.setService(l2LinkDscvService);
        return resource;
    }

    @Bean
    public L2LinkDynamicCollectTaskProcessor l2linkL2LinkDynamicCollectTaskProcessor() {
        return new L2LinkDynamicCollectTaskProcessor();
    }

    @Bean
    public L2LinkDynamicCollectService l2linkL2LinkDynamicCollectService(MapperManager mapperManager,
        L2LinkDynamicCollectTaskProcessor processor, RedisCache l2LinkCache) {
        // Built the same way as the L2 link discovery service; only the processor and the task
        // storage instance differ.
        L2LinkDynamicCollectService service = new L2LinkDynamicCollectService(taskDao(mapperManager), processor);
        service.setCache(l2LinkCache);
        return service;
    }

    @Bean
    public L2LinkDynamicCollectResource l2LinkDynamicCollectResource(
        L2LinkDynamicCollectService l2LinkDynamicCollectService) {
        // Wraps the singleton dynamic collect service, so every request through this resource
        // reaches the same task manager.
        L2LinkDynamicCollectResource resource = new L2LinkDynamicCollectResource();
        resource.setService(l2LinkDynamicCollectService);
        return resource;
    }

    @Bean
    public SrvPathDscvTaskProcessor l2linkSrvPathDscvTaskProcessor() {
        return new SrvPathDscvTaskProcessor();
    }

    @Bean
    public SrvPathDscvService l2linkSrvPathDscvService(MapperManager mapperManager, SrvPathDscvTaskProcessor processor,
        RedisCache l2LinkCache) {
        // The service path service also gets the L2 cache bean, not the IP link one. The parameter
        // type selects which of the two cache beans is used.
        SrvPathDscvService service = new SrvPathDscvService(taskDao(mapperManager), processor);
        service.setCache(l2LinkCache);
        return service;
    }

    @Bean
    public SrvPathResource srvPathDscvResource(SrvPathDscvService srvPathDscvService) {
        SrvPathResource resource = new SrvPathResource();
        resource.setService(srvPathDscvService);
        return resource;
    }

    @Bean
    public TopoNetContextService l2linkTopoNetContextService(NetTopoContextDao netTopoContextDao) {
        // The context DAO passed in is the singleton l2linkNetTopoContextDao bean, matched by its
        // type.
        TopoNetContextService service = new TopoNetContextService();
        service.setNetTopoContextDao(netTopoContextDao);
        return service;
    }

    @Bean
    public TopoNetContextResource topoNetContextResource(TopoNetContextService topoNetContextService) {
        TopoNetContextResource resource = new TopoNetContextResource();
        resource.setService(topoNetContextService);
        return resource;
    }

    @Bean
    public TopoInvResource topoInvResource(ITopoInvService topoInvService) {
        // ITopoInvService is not built in this class. Exactly one bean of that type must exist in
        // the context, or the container cannot create this resource and startup fails.
        TopoInvResource resource = new TopoInvResource();
        resource.setService(topoInvService);
        return resource;
    }

    @Bean
    public TopologyLinkService l2linkTopologyLinkService() {
        return new TopologyLinkService();
    }

    @Bean
    public PingService l2linkPingService() {
        return new PingService();
    }

    @Bean
    public CollectorProxy l2linkCollectorProxy() {
        return new CollectorProxy();
    }

    @Bean
    public L2LinkDscvBase l2linkL2LinkDscvBase() {
        return new L2LinkDscvBase();
    }

    @Bean
    public L2LinkCalculator l2linkL2LinkCalculator() {
        return new L2LinkCalculator();
    }

    @Bean
    public L2LinkJobRecorder l2linkL2LinkJobRecorder() {
        return new L2LinkJobRecorder();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public L2LinkDscvJob l2linkL2LinkDscvJob() {
        return new L2LinkDscvJob();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public LldpLinkDscvJob l2linkLldpLinkDscvJob() {
        return new LldpLinkDscvJob();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public L2LinkDynamicCollectJob l2linkL2LinkDynamicCollectJob() {
        // Every new dynamic collect job has its thread limit set to 1 before the container hands
        // it out; changing it later on one job affects only that instance.
        L2LinkDynamicCollectJob job = new L2LinkDynamicCollectJob();
        job.setMaxThreads(1);
        return job;
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public L2LinkDscvPolicy l2linkL2LinkDscvPolicy() {
        return new L2LinkDscvPolicy();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public SubnetDispatchRelation l2linkSubnetDispatchRelation() {
        return new SubnetDispatchRelation();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public CollectIpSegmentRelation l2linkCollectIpSegmentRelation() {
        return new CollectIpSegmentRelation();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public CollectIpAndArpRelation l2linkCollectIpAndArpRelation() {
        return new CollectIpAndArpRelation();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public CollectMacTableRelation l2linkCollectMacTableRelation() {
        return new CollectMacTableRelation();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public L2ManageSeparateDiscovery l2linkL2ManageSeparateDiscovery() {
        // Prototype like the collectors above; two tasks that look it up at the same time get two
        // separate objects.
        return new L2ManageSeparateDiscovery();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public SeparatedSubnetRecorder l2linkSeparatedSubnetRecorder() {
        return new SeparatedSubnetRecorder();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public L2LinkIncrementalDao l2linkL2LinkIncrementalDao() {
        return new L2LinkIncrementalDao();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public LldpLinkIncrementalDao l2linkLldpLinkIncrementalDao() {
        return new LldpLinkIncrementalDao();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public LldpAbnormalLinkIncrementalDao l2linkLldpAbnormalLinkIncrementalDao() {
        return new LldpAbnormalLinkIncrementalDao();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public LswLinkIncrementalDao l2linkLswLinkIncrementalDao() {
        return new LswLinkIncrementalDao();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public LswVlanifPath l2linkLswVlanifPath() {
        return new LswVlanifPath();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public VplsPath l2linkVplsPath() {
        return new VplsPath();
    }

    @Bean
    public SrvPathInventoryDao l2linkSrvPathInventoryDao() {
        // The service path inventory DAO is a singleton and is built with no mapper or data source
        // set here.
        return new SrvPathInventoryDao();
    }

    @Bean
    public ArrangeCollectedData l2linkArrangeCollectedData(MapperManager mapperManager) {
        // Wired like the database DAOs above, with the shared mapper and the same data source
        // name, although it is placed among the service path steps.
        ArrangeCollectedData data = new ArrangeCollectedData();
        data.setMapper(mapperManager);
        data.setDataSource(DATA_SOURCE);
        return data;
    }

    @Bean
    public VirtualNodeMerge l2linkVirtualNodeMerge() {
        return new VirtualNodeMerge();
    }

    @Bean
    public AbnormalLinkIncDao l2linkAbnormalLinkIncDao() {
        // Unlike the incremental DAOs of the L2 link jobs, this one and the next are singletons,
        // so a single instance serves every service path task.
        return new AbnormalLinkIncDao();
    }

    @Bean
    public L2LinkSrvPathIncDao l2linkL2LinkSrvPathIncDao() {
        return new L2LinkSrvPathIncDao();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public SubnetsDivider l2linkSubnetsDivider() {
        return new SubnetsDivider();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public SubnetMerge l2linkSubnetMerge() {
        return new SubnetMerge();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public TopoReduction l2linkTopoReduction() {
        return new TopoReduction();
    }

    @Bean
    @Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public SrvPathDscvJob l2linkSrvPathDscvJob() {
        return new SrvPathDscvJob();
    }
}
