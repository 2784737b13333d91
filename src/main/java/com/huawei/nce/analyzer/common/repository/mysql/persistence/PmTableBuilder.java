/*
 * Turns changed entity metadata into inventory table models, asks the inventory collector service
 * to create the tables, then adds a fixed set of indexes to the inventory tables. handle converts
 * each EntityMetaInfo into an InventoryModel built from four sources: type properties, own
 * properties without the id, inline value-object properties and per-solution extension properties.
 * The injected ITableInfoConverter names and types every one of them. One single-thread scheduler
 * resends the models every 5 seconds until the response reports every table created or unchanged.
 * A second runs the index pass at once and then every 300 seconds until one pass completes. Both
 * setters must be injected before handle is called.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.IEntityMetaInfoChangeListener;
import com.huawei.nce.analyzer.common.model.metadata.PropertyMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.RelationMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.ValueObjectMetaInfo;
import com.huawei.nce.analyzer.common.repository.pm.ITableInfoConverter;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.ExecutorUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.UncategorizedSQLException;
import org.springframework.stereotype.Component;

/*
 * 创建inv表
 */
@Component
public class PmTableBuilder implements IEntityMetaInfoChangeListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(PmTableBuilder.class);

    /**
     * A failed response entry whose detail equals this text still counts as success in
     * allTableCreateSuccess, so a table whose version is unchanged or smaller does not keep the
     * resend loop running.
     */
    private static final String CREATE_INV_TABLE_DETAIL_MSG = "version has not changed or version numbers is smaller than the former";

    /**
     * Seconds between resends of the table models; the loop stops only after allTableCreateSuccess
     * returns true.
     */
    private static final int INV_PERIOD = 5; // /rest/trafficinvcollectorservice/v1/domain/storage/models 每隔5秒执行一次

    /**
     * Seconds between index passes; a pass that throws UncategorizedSQLException is repeated after
     * this delay.
     */
    private static final int PERIOD = 300; // 执行创建索引 每隔5分钟尝试执行一次

    /**
     * Runs the index pass; the task shuts this executor down itself once every index statement has
     * returned.
     */
    private final ScheduledExecutorService indexExecutor;

    /**
     * Runs the table-creation request; the task shuts this executor down itself once the response
     * is judged successful.
     */
    private final ScheduledExecutorService scheduledExecutor;

    private ITableInfoConverter mysqlTableInfoConverter;

    /**
     * Data source name handed to MapperManager when the index pass fetches its PmTableMapper.
     */
    private String dataSource = "trafficinvcollectordb";

    private MapperManager mapperMgr;

    protected PmTableBuilder() {
        // Each executor has one thread, so runs of the same periodic task never overlap, while the
        // two tasks run independently of each other.
        this.indexExecutor = ExecutorUtils.newScheduledThreadPool(1, "PmTableBuilderIndex");
        this.scheduledExecutor = ExecutorUtils.newScheduledThreadPool(1, "PmTableBuilder");
    }

    /**
     * Called with the entities whose metadata changed; conversion runs on the caller's thread,
     * while sending and indexing run later on the executors.
     */
    @Override
    public void handle(Collection<EntityMetaInfo> changedEntityMetaInfos) {
        createInventoryTables(changedEntityMetaInfos);
    }

    @Autowired
    public void setMysqlTableInfoConverter(ITableInfoConverter mysqlTableInfoConverter) {
        this.mysqlTableInfoConverter = mysqlTableInfoConverter;
    }

    protected final MapperManager getMapperMgr() {
        return this.mapperMgr;
    }

    @Autowired
    public void setMapperMgr(MapperManager mapperMgr) {
        this.mapperMgr = mapperMgr;
    }

    /**
     * When conversion yields no models, for example for an empty collection, nothing is scheduled
     * and neither executor is started or shut down.
     */
    private void createInventoryTables(Collection<EntityMetaInfo> changedEntityMetaInfos) {
        // 将数据进行转化
        Map<String, InventoryModel> name2InvDomainModels = toInvDomainModels(changedEntityMetaInfos);

        // 如果有更新表的操作
        if (AnlyMapUtils.isEmpty(name2InvDomainModels)) {
            return;
        }

        // 创建表
        send2Inventory(name2InvDomainModels);

        // 创建索引
        createIndex();
    }

    private void createIndex() {
        // Scheduled at delay zero, like the table request, so nothing orders this pass after table
        // creation; the 300-second repeat is what lets a failed pass run again.
        Runnable indexRunnable = () -> {
            try {
                LOGGER.warn("createIndex begin");
                // Each key is an index name and each value is the table name followed by its
                // column list, passed as indexDetail. In a HashMap the statements run in no fixed
                // order.
                Map<String, String> indexes = new HashMap<>(16);
                indexes.put("index_interface_parentId",
                    " tbl_domain_inv_interface (status,parentId)");
                indexes.put("index_interface_FDNID",
                    " tbl_domain_inv_interface (begin_time,end_time,MobileCarrier_FDNID)");
                indexes.put("index_interface_nativeName",
                    " tbl_domain_inv_interface (MobileCarrier_nativeName,status)");
                indexes.put("index_interface_nodeid_ifindex_begin_end",
                    " tbl_domain_inv_interface (nodeid,ifindex,begin_time,end_time)");
                indexes.put("index_tunnel_srcNodeId",
                    " tbl_domain_inv_tunnel (begin_time,end_time,srcNodeId,ifindex)");
                indexes.put("index_tunnel_resInsId",
                    "  tbl_domain_inv_tunnel (begin_time,end_time,res_ins_id)");
                indexes.put("index_link_node_src_uuid_dst_restype",
                    "  tbl_domain_link_node (src_uuid,dst_restype)");

                PmTableMapper mapper = mapperMgr.getMapper(PmTableMapper.class, dataSource);
                indexes.forEach((indexName, indexDetail) -> {
                    LOGGER.warn("createIndex,indexName={},indexDetail={}", indexName, indexDetail);
                    mapper.createInvTablesIndex(indexName, indexDetail);
                    LOGGER.warn("createIndex done,indexName={},indexDetail={}", indexName, indexDetail);
                });
                // Reached only when every createInvTablesIndex call returned; a failure on any
                // index skips this, and the next pass repeats all seven statements, including
                // those that already ran.
                indexExecutor.shutdown();
            } catch (UncategorizedSQLException e) {
                // Catching keeps the periodic task alive, since an exception escaping a
                // scheduleAtFixedRate task suppresses all later runs; any other exception type
                // ends the retries.
                LOGGER.error("create Inv Index UncategorizedSQLException.");
            }
        };

        // 当表都创建成功后，后面就可以创建其它索引了
        indexExecutor.scheduleAtFixedRate(indexRunnable, 0, PERIOD, TimeUnit.SECONDS);
    }

    /**
     * Schedules the request at once and then every INV_PERIOD seconds, resending the whole model
     * collection each time until the response passes allTableCreateSuccess. Protected, so a
     * subclass can replace how the models are delivered.
     */
    protected void send2Inventory(Map<String, InventoryModel> name2InvDomainModels) {
        Runnable invRunnable = () -> {
            try {
                Collection<InventoryModel> invDomainModels = name2InvDomainModels.values();
                LOGGER.info("start createInventoryTable, url={}, req={}",
                    "/rest/trafficinvcollectorservice/v1/domain/storage/models", JsonUtils.toJson(invDomainModels));
                // The third argument is a null cast to Integer so that the intended overload of
                // postParamWithBody is chosen.
                String rsp = HttpRestClient.postParamWithBody("/rest/trafficinvcollectorservice/v1/domain/storage/models",
                    invDomainModels, (Integer) null);
                LOGGER.info("end createInventoryTable, rsp={}", rsp);
                // Shutting down from inside the running task lets the current run finish and
                // prevents any further runs.
                if (allTableCreateSuccess(rsp)) {
                    scheduledExecutor.shutdown();
                }
                LOGGER.warn("scheduledExecutor shutdown!");
            } catch (AnlyServiceException e) {
                // Logged and swallowed, so the periodic task stays scheduled and the request is
                // retried 5 seconds later.
                LOGGER.error("send createInventoryTable ex.", e);
            }
        };

        scheduledExecutor.scheduleAtFixedRate(invRunnable, 0, INV_PERIOD, TimeUnit.SECONDS);
    }

    /**
     * 转化成inv的模型
     *
     * @param entityMetaInfos 实体元信息
     * @return 模型名到inv模型的映射
     */
    Map<String, InventoryModel> toInvDomainModels(Collection<EntityMetaInfo> entityMetaInfos) {
        // Keyed by the entity class's simple name, so two entities with the same simple name in
        // different packages leave only the later model.
        Map<String, InventoryModel> name2InvDomainModels = new HashMap<>();
        for (EntityMetaInfo entityMetaInfo : entityMetaInfos) {
            String objectTypeName = entityMetaInfo.getObjectType().getSimpleName();
            InventoryModel inventoryModel = new InventoryModel(objectTypeName, entityMetaInfo.getVersion());
            name2InvDomainModels.put(objectTypeName, inventoryModel);

            // The order of the four init calls fixes the order in which properties are added: type
            // properties, own properties, inline value-object properties, then extension
            // properties.
            initPropertyByTypePropertyNames(entityMetaInfo, inventoryModel);

            initProperties(entityMetaInfo, inventoryModel);

            initPropertyByValueObjects(entityMetaInfo, inventoryModel);

            initPropertyByExProperties(entityMetaInfo, inventoryModel);
        }
        return name2InvDomainModels;
    }


    /**
     * Extension properties are grouped by solution key. The two-argument toColumnName receives
     * that key together with each column name, so the converter decides the column name from both.
     */
    private void initPropertyByExProperties(EntityMetaInfo entityMetaInfo, InventoryModel invDomainModel) {
        Map<String, Collection<PropertyMetaInfo>> solution2MetaInfos = entityMetaInfo.getExPropertyMetaInfos();
        for (Map.Entry<String, Collection<PropertyMetaInfo>> solution2MetaInfo : solution2MetaInfos.entrySet()) {
            String solution = solution2MetaInfo.getKey();
            Collection<PropertyMetaInfo> exPropertyMetaInfos = solution2MetaInfo.getValue();
            for (PropertyMetaInfo exPropertyMetaInfo : exPropertyMetaInfos) {
                String columnName = mysqlTableInfoConverter.toColumnName(solution, exPropertyMetaInfo.getColumnName());
                String columnType = mysqlTableInfoConverter.toColumnType(exPropertyMetaInfo.getType());
                invDomainModel.addProperty(new InventoryProperty(columnName, columnType, exPropertyMetaInfo.getLength()
                    , exPropertyMetaInfo.getPrecision()));
            }
        }
    }

    /**
     * Skips the property whose column name equals the entity's id name and adds every other one
     * with its converted name and type, length and precision. getIdName must not return null here.
     */
    private void initProperties(EntityMetaInfo entityMetaInfo, InventoryModel inventoryModel) {
        String idName = entityMetaInfo.getIdName();
        Collection<PropertyMetaInfo> propertyMetaInfos = entityMetaInfo.getPropertyMetaInfos();
        for (PropertyMetaInfo propertyMetaInfo : propertyMetaInfos) {
            if (idName.equals(propertyMetaInfo.getColumnName())) {
                continue;
            }

            String columnName = mysqlTableInfoConverter.toColumnName(propertyMetaInfo.getColumnName());
            String columnType = mysqlTableInfoConverter.toColumnType(propertyMetaInfo.getType());
            inventoryModel.addProperty(
                new InventoryProperty(columnName, columnType, propertyMetaInfo.getLength(), propertyMetaInfo.getPrecision()));
        }
    }

    /**
     * Adds every type property, with no id check, using the same name and type conversion as
     * initProperties.
     */
    private void initPropertyByTypePropertyNames(EntityMetaInfo entityMetaInfo, InventoryModel inventoryModel) {
        Collection<PropertyMetaInfo> typePropertyNames = entityMetaInfo.getTypePropertyNames();
        for (PropertyMetaInfo typePropertyName : typePropertyNames) {
            String columnName = mysqlTableInfoConverter.toColumnName(typePropertyName.getColumnName());
            String columnType = mysqlTableInfoConverter.toColumnType(typePropertyName.getType());
            inventoryModel
                .addProperty(new InventoryProperty(columnName, columnType, typePropertyName.getLength(), typePropertyName.getPrecision()));
        }
    }

    /**
     * Copies the properties of value objects that are not self-saved into the entity's model. Each
     * column name is built by the converter from the value-object class and the property's own
     * column name.
     */
    private void initPropertyByValueObjects(EntityMetaInfo entityMetaInfo, InventoryModel inventoryModel) {
        Collection<Map<RelationMetaInfo, ValueObjectMetaInfo>> rela2MetaInfos =
            entityMetaInfo.getRelationValueObjects();
        for (Map<RelationMetaInfo, ValueObjectMetaInfo> relation2MetaInfos : rela2MetaInfos) {
            for (Map.Entry<RelationMetaInfo, ValueObjectMetaInfo> rela2MetaInfo : relation2MetaInfos.entrySet()) {
                ValueObjectMetaInfo valueObjectMetaInfo = rela2MetaInfo.getValue();
                // valueObject的数据保存在自己表中，就不拷贝其属性到entity表中
                if (valueObjectMetaInfo.isSelfSave()) {
                    continue;
                }

                Class<?> valueObjectType = valueObjectMetaInfo.getObjectType();
                Collection<PropertyMetaInfo> propertyMetaInfos = valueObjectMetaInfo.getPropertyMetaInfos();
                for (PropertyMetaInfo propertyMetaInfo : propertyMetaInfos) {
                    String columnName =
                        mysqlTableInfoConverter.toValueObjectColumnName(valueObjectType, propertyMetaInfo.getColumnName());
                    String columnType = mysqlTableInfoConverter.toColumnType(propertyMetaInfo.getType());
                    inventoryModel.addProperty(new InventoryProperty(columnName, columnType, propertyMetaInfo
                        .getLength(), propertyMetaInfo.getPrecision()));
                }
            }
        }
    }

    /**
     * Parses the response as a JSON list of InventoryModelRsp. It returns false for a null or
     * empty list, or when any entry has status false with a detail other than
     * CREATE_INV_TABLE_DETAIL_MSG. For example, one entry with status true plus one with status
     * false and that message gives true.
     */
    private boolean allTableCreateSuccess(String rsp) {
        List<InventoryModelRsp> invDomainModelRsps =
            JsonUtils.fromJson(rsp, new TypeReference<List<InventoryModelRsp>>() {
            });

        if (AnlyCollectionUtils.isEmpty(invDomainModelRsps)) {
            LOGGER.error("invDomainModelRsps is:{}", invDomainModelRsps);
            return false;
        }

        for (InventoryModelRsp invDomainModelRsp : invDomainModelRsps) {
            if (!invDomainModelRsp.isStatus() && !invDomainModelRsp.getDetail().equals(CREATE_INV_TABLE_DETAIL_MSG)) {
                LOGGER.error("create inv table ex");
                return false;
            }
        }

        return true;
    }

    /**
     * Takes effect on the next index pass, because each pass reads the field when it runs.
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
