/*
 * Holds one alarm record as a flat, mutable bean that Jackson binds to and from JSON. Incoming
 * properties are written straight into the private fields, and outgoing JSON is read through the
 * getters, which carry explicit property names. Scalar properties start out null, while the
 * changed-field list and the extension map start out empty, so a key missing from the input leaves
 * a null for the former and an empty collection for the latter. No method reads or changes more
 * than one field, so related state (clear, acknowledge and occurrence data, merge and aggregation
 * ids) stays consistent only if callers set it together, and setters may be called in any order.
 */
package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class Record {
    /**
     告警唯一标识
     **/
    @JsonProperty("csn")
    @Valid
    private Integer csn = null;

    /**
     告警db状态
     1001-new 未清除、未确认、发生
     3001-histed 未清除、确认、发生
     3002-histed 清除、未确认、发生
     3003-histed 清除、确认、发生
     **/
    @JsonProperty("category")
    @Valid
    private Integer category = null;

    /**
     告警版本号
     **/
    @JsonProperty("version")
    @Valid
    private Long version = null;

    /**
     告警变化标记
     0:默认，不处理
     1:新建
     2:属性变化
     3:故障上报告警变化
     4:故障清除告警变化
     5:属性变化告警变化
     6:OSC确认状态告警变化
     7:OSC合并组告警变化
     8:OSC次级告警变化
     **/
    @JsonProperty("changeFlag")
    @Valid
    private Integer changeFlag = null;

    /**
     次级告警个数（自身不在次级告警列表中）
     **/
    @JsonProperty("count")
    @Valid
    private Integer count = null;

    /**
     当前告警的合并组标识,即与当前告警在一个合并组中的所有告警的csn相同，最小csn为org
     **/
    @JsonProperty("mergeGroupId")
    @Valid
    private Integer mergeGroupId = null;

    /**
     当前告警是否次告警，merged>0是次告警，告警名_merged030如果为030,则mergedFmid为告警名
     **/
    @JsonProperty("merged")
    @Valid
    private Integer merged = null;

    /**
     当前告警是否已被清除
     **/
    @JsonProperty("cleared")
    @Valid
    private Integer cleared = null;

    /**
     清除人
     **/
    @JsonProperty("clearUser")
    @Valid
    private String clearUser = null;

    /**
     清除时间
     **/
    @JsonProperty("clearUtc")
    @Valid
    private Long clearUtc = null;

    /**
     清除时间
     **/
    @JsonProperty("clearTime")
    @Valid
    private Long clearTime = null;

    /**
     清除时间是否夏令时
     **/
    @JsonProperty("clearDst")
    @Valid
    private Integer clearDst = null;

    /**
     清除分类 :
     1 : 自身清除
     2 : 级联清除
     3 : 手工清除  人工清除
     4 : 级联清除  OneTunnelRax级联
     5 : 级联清除  Hring.2411  commonfm告警协同关联
     **/
    @JsonProperty("clearCategory")
    @Valid
    private Integer clearCategory = null;

    /**
     确认状态,0:未确认，1：已确认
     **/
    @JsonProperty("acked")
    @Valid
    private Integer acked = null;

    /**
     确认人
     **/
    @JsonProperty("ackUser")
    @Valid
    private String ackUser = null;

    /**
     确认时间
     **/
    @JsonProperty("ackUtc")
    @Valid
    private Long ackUtc = null;

    /**
     首次发生时间
     **/
    @JsonProperty("firstOccurUtc")
    @Valid
    private Long firstOccurUtc = null;

    /**
     首次发生时间的协调世界时
     **/
    @JsonProperty("firstOccurTime")
    @Valid
    private Long firstOccurTime = null;

    /**
     首次发生时间是否夏令时
     **/
    @JsonProperty("firstOccurDst")
    @Valid
    private Integer firstOccurDst = null;

    /**
     发生时间
     **/
    @JsonProperty("occurUtc")
    @Valid
    private Long occurUtc = null;

    /**
     发生时间的协调世界时
     **/
    @JsonProperty("occurTime")
    @Valid
    private Long occurTime = null;

    /**
     发生时间是夏令时
     **/
    @JsonProperty("occurDst")
    @Valid
    private Integer occurDst = null;

    /**
     告警到达北向时间
     **/
    @JsonProperty("arriveUtc")
    @Valid
    private Long arriveUtc = null;

    /**
     最近发生时间
     **/
    @JsonProperty("latestOccurUtc")
    @Valid
    private Long latestOccurUtc = null;

    /**
     最近的发生时间的协调世界时
     **/
    @JsonProperty("latestOccurTime")
    @Valid
    private Long latestOccurTime = null;

    /**
     最近的发正时间是否夏令时
     **/
    @JsonProperty("latestOccurDst")
    @Valid
    private Integer latestOccurDst = null;

    /**
     清除匹配规则
     **/
    @JsonProperty("matchKey")
    @Valid
    private String matchKey = null;

    /**
     主亲合并KEY
     **/
    @JsonProperty("mergeKey")
    @Valid
    private String mergeKey = null;

    /**
     ME的标识，由EMS管理范围 domain+name 不保证全局唯一；
     北向API \u8FD9\u4E2A\u5B57\u6BB5\u6CA1\u6709指向，用OriginSystem+meIdentifier表示该告警的发送ME
     **/
    @JsonProperty("nativeMeDn")
    @Valid
    private String nativeMeDn = null;

    /**
     MO的标识，由EMS管理范围 domain+address 不保证全局唯一；
     北向API \u8FD9\u4E2A\u5B57\u6BB5没有指向,用OriginSystem+sourceIdentifier表示该告警的告警源
     **/
    @JsonProperty("nativeMoDn")
    @Valid
    private String nativeMoDn = null;

    /**
     告警源的名称，由EMS管理范围 domain+address 不保证全局唯一；
     北向API \u8FD9\u4E2A\u5B57\u6BB5没有指向,用OriginSystem+sourceIdentifier表示该告警的告警源
     **/
    @JsonProperty("nativeMoName")
    @Valid
    private String nativeMoName = null;

    /**
     ME的名称，由EMS管理范围 domain+name 不保证全局唯一；
     北向API \u8FD9\u4E2A\u5B57\u6BB5没有指向 ，获取方法：
     1.SPL创建对象模型，查询逻辑资源关系表，获取逻辑资源
     2.SPL通过NS_Domain（domainSubnetDict）和Address（oscMeNameParse.so）解析获取
     **/
    @JsonProperty("nativeMeName")
    @Valid
    private String nativeMeName = null;

    /**
     安全域+ME名字+存储信息，路由接口规格说明中的meDn，SPL进行规格转义处理
     **/
    @JsonProperty("meDn")
    @Valid
    private String meDn = null;

    /**
     网元名称，路由接口规格说明中的meName，SPL进行规格转义处理
     **/
    @JsonProperty("meName")
    @Valid
    private String meName = null;

    /**
     告警源的类｜Agent传递
     **/
    @JsonProperty("moc")
    @Valid
    private String moc = null;

    /**
     告警源的种类，SPL通过myDriverInfo解析
     **/
    @JsonProperty("meCategory")
    @Valid
    private String meCategory = null;

    /**
     告警源的类型，SPL通过myDriverInfo解析
     **/
    @JsonProperty("meType")
    @Valid
    private String meType = null;

    /**
     产品名（Agent nativeMeType解析？）
     **/
    @JsonProperty("productName")
    @Valid
    private String productName = null;

    /**
     告警组Id,SPL进行逻辑
     **/
    @JsonProperty("alarmGroupId")
    @Valid
    private String alarmGroupId = null;

    /**
     源系统类型，路由接口规格说明中的originSystemType，SPL进行规格转义处理
     **/
    @JsonProperty("originSystemType")
    @Valid
    private String originSystemType = null;

    /**
     源系统媒介标识，SPL进行规格转义处理
     **/
    @JsonProperty("originSystemId")
    @Valid
    private String originSystemId = null;

    /**
     源系统地址，SPL进行规格转义处理
     **/
    @JsonProperty("originSystem")
    @Valid
    private String originSystem = null;

    /**
     源系统名,路由接口规格说明中的originSystemName，SPL进行规格转义处理
     **/
    @JsonProperty("originSystemName")
    @Valid
    private String originSystemName = null;

    /**
     租户
     **/
    @JsonProperty("tenant")
    @Valid
    private String tenant = null;

    /**
     租户Id
     **/
    @JsonProperty("tenantId")
    @Valid
    private String tenantId = null;

    /**
     区域Id
     **/
    @JsonProperty("regionId")
    @Valid
    private String regionId = null;

    /**
     分片id
     **/
    @JsonProperty("shardId")
    @Valid
    private Long shardId = null;

    /**
     区域
     **/
    @JsonProperty("region")
    @Valid
    private String region = null;

    /**
     Data center ID：表名来自于哪个数据中心
     路由接口规格说明中的dcId，SPL进行规格转义处理
     **/
    @JsonProperty("dcId")
    @Valid
    private String dcId = null;

    /**
     Data center name：来自哪个数据中心
     **/
    @JsonProperty("dcName")
    @Valid
    private String dcName = null;

    /**
     服务组ID，SPL处理
     **/
    @JsonProperty("svcGroupId")
    @Valid
    private String svcGroupId = null;

    /**
     厂商,SPL处理（Agent 还没有传）
     **/
    @JsonProperty("manufacturer")
    @Valid
    private String manufacturer = null;

    /**
     安全域, SPL处理
     **/
    @JsonProperty("domain")
    @Valid
    private String domain = null;

    /**
     告警源的地址
     **/
    @JsonProperty("address")
    @Valid
    private String address = null;

    /**
     MO Instance：告警源的唯一标识，一般用作反向定位
     路由接口规格说明中的moi，SPL进行规格转义处理
     **/
    @JsonProperty("moi")
    @Valid
    private String moi = null;

    /**
     备份状态，0：未备份；1:未备份
     **/
    @JsonProperty("backupStatus")
    @Valid
    private Integer backupStatus = null;

    /**
     1001：录入+
     2001：修改+
     3001：历史告警+
     4001：历史告警+(追加）
     5003：反馈清除-
     5001：反馈清除成功+
     5002：反馈清除失败+
     6003：直接清除
     6001：级联清除成功
     6002：级联清除失败
     7001：updateTime+
     专注网络即时告警的清除同步 。 录入 、直接清除 （源清除） 、反馈清除（同步告警） 、 \u7EA7联清除
     **/
    @JsonProperty("identifier")
    @Valid
    private Integer identifier = null;

    /**
     当前只用作新建告警分配的唯一标识
     **/
    @JsonProperty("subCsn")
    @Valid
    private Long subCsn = null;

    /**
     事件类型：
     1：安全告警
     2：故障告警
     3：门限告警
     0：未知
     5：变化通知
     6：操作通知
     8：关联告警
     9：意见扩展
     201:事件告警
     **/
    @JsonProperty("eventType")
    @Valid
    private Integer eventType = null;

    /**
     告警名的标识ID， char(60)，路由接口规格说明中的SENDERALARMID，SPL进行处理
     另：对应“512 Vendor alarm”D.6.2 Vendor alarm Table
     **/
    @JsonProperty("alarmId")
    @Valid
    private String alarmId = null;

    /**
     告警名称
     路由接口规格说明中的name，SPL进行处理
     另：对应“512 Vendor alarm”D.6.2 Vendor alarm Table
     **/
    @JsonProperty("alarmName")
    @Valid
    private String alarmName = null;

    /**
     告警级别，符合北向规格的告警级别：
     2：提示; 3：警告; 4：次要; 5：主要; 6：严重
     **/
    @JsonProperty("severity")
    @Valid
    private Integer severity = null;

    /**
     告警可能的故障原因编码
     成熟网转换成南向标准化名词,北向规格的原因名（不是NAT）：
     如:0：无故障原因;9：断电;10：电源故障;16：电池故障;18：电池断开,
     另：对应“415 Probable cause ”A.1.1.1 Probable cause string table
     **/
    @JsonProperty("probableCause")
    @Valid
    private String probableCause = null;

    /**
     各成熟网具体告警原因对应的编码
     路由接口规格说明中的probableCause（NAT），SPL进行规格转义处理
     **/
    @JsonProperty("reasonId")
    @Valid
    private Integer reasonId = null;

    /**
     影响服务类型：0,4,5,6
     **/
    @JsonProperty("serviceAffectedType")
    @Valid
    private Integer serviceAffectedType = null;

    /**
     故障影响的服务
     **/
    @JsonProperty("affectedService")
    @Valid
    private String affectedService = null;

    /**
     根因告警ID
     体现定义：0 非根因；1 疑似根因；2 根因
     **/
    @JsonProperty("rootCsn")
    @Valid
    private String rootCsn = null;

    /**
     根因告警ID的二级
     **/
    @JsonProperty("subRootCsn")
    @Valid
    private String subRootCsn = null;

    /**
     告警补充参数
     **/
    @JsonProperty("additionalInformation")
    @Valid
    private String additionalInformation = null;

    /**
     用户数据
     **/
    @JsonProperty("userData")
    @Valid
    private String userData = null;

    /**
     注释
     **/
    @JsonProperty("comment")
    @Valid
    private String comment = null;

    /**
     告警特性：
     0:“实告”  1:“预留？？”
     **/
    @JsonProperty("specialAlarmStatus")
    @Valid
    private Integer specialAlarmStatus = null;

    @JsonProperty("corrGroupId")
    @Valid
    private String corrGroupId = null;

    /**
     * The work-order properties are independent fields. Setting workOrderId does not fill
     * workOrderSender, workOrderUtc or workOrderStatus, so a caller recording a work order sets
     * each one it needs.
     */
    @JsonProperty("workOrderId")
    @Valid
    private String workOrderId = null;

    /**
     * Stored exactly as given, so null and an empty string remain different values and are written
     * out differently.
     */
    @JsonProperty("workOrderSender")
    @Valid
    private String workOrderSender = null;

    /**
     * workOrderUtc is a boxed Long like the other timestamp-style fields here, so it can be null;
     * check for null before reading it into a primitive long.
     */
    @JsonProperty("workOrderUtc")
    @Valid
    private Long workOrderUtc = null;

    /**
     工单状态
     **/
    @JsonProperty("workOrderStatus")
    @Valid
    private String workOrderStatus = null;

    /**
     告警失效标志，对应state display中的的故障上报告警
     **/
    @JsonProperty("invalidated")
    @Valid
    private Integer invalidated = null;

    /**
     告警来源标识：Mapping软删除，由用户ID+ID来唯一标识对应一个用户名称
     **/
    @JsonProperty("ownerUID")
    @Valid
    private String ownerUID = null;

    /**
     告警聚合组号=从1开始分配，不管页面显示是否111关联需求下每条次级告警会有id返回
     **/
    @JsonProperty("aggrGroupId")
    @Valid
    private String aggrGroupId = null;

    /**
     主聚合规则不能有循环链，查询唯一次级告警id=rootCsn的即可
     **/
    @JsonProperty("aggrRootCsn")
    @Valid
    private String aggrRootCsn = null;

    /**
     聚合状态=根据上述情况定义（0-非聚合源头 1-聚合源头）
     **/
    @JsonProperty("aggrStatus")
    @Valid
    private Integer aggrStatus = null;

    /**
     聚合规则名称=针对当前聚合告警的出中主聚合规则的名称
     **/
    @JsonProperty("ruleName")
    @Valid
    private String ruleName = null;

    /**
     可用区ID
     **/
    @JsonProperty("azoneId")
    @Valid
    private String azoneId = null;

    /**
     可用区名称
     **/
    @JsonProperty("azoneName")
    @Valid
    private String azoneName = null;

    /**
     逻辑区域ID
     **/
    @JsonProperty("logicalRegionId")
    @Valid
    private String logicalRegionId = null;

    /**
     逻辑区域名称
     **/
    @JsonProperty("logicalRegionName")
    @Valid
    private String logicalRegionName = null;

    /**
     资源池ID
     **/
    @JsonProperty("resPoolId")
    @Valid
    private String resPoolId = null;

    /**
     资源池名称
     **/
    @JsonProperty("resPoolName")
    @Valid
    private String resPoolName = null;

    /**
     资源组ID
     **/
    @JsonProperty("resGroupId")
    @Valid
    private String resGroupId = null;

    /**
     VDC ID
     **/
    @JsonProperty("vdcId")
    @Valid
    private String vdcId = null;

    /**
     VDC名称
     **/
    @JsonProperty("vdcName")
    @Valid
    private String vdcName = null;

    /**
     设备厂家+系列+型号
     **/
    @JsonProperty("deviceTypeId")
    @Valid
    private String deviceTypeId = null;

    /**
     告警清除类型：0未清除、1：手工清除、3：源端自动清除、2:平台自动清除、4：EMS中该告警被删除
     **/
    @JsonProperty("clearType")
    @Valid
    private Integer clearType = null;

    /**
     确认时间是否夏令时：1：是、0：否
     **/
    @JsonProperty("ackDst")
    @Valid
    private Integer ackDst = null;

    /**
     数据是否已备份源端设备(0,1)：0代表未备份(默认)，1:代表已备份
     **/
    @JsonProperty("backedupOnSource")
    @Valid
    private Integer backedupOnSource = null;

    /**
     CK表中遗留，保留
     **/
    @JsonProperty("ckSource")
    @Valid
    private Integer ckSource = null;

    /**
     定位信息发送加工
     1->准备发送， 2->无法找到安全域 ，3->告警源网元名为空 ，4->入金服务内部错误
     **/
    @JsonProperty("locParseFlag")
    @Valid
    private Integer locParseFlag = null;

    /**
     注释更新时间
     **/
    @JsonProperty("commentUtc")
    @Valid
    private Long commentUtc = null;

    /**
     注释更新人
     **/
    @JsonProperty("commentUser")
    @Valid
    private String commentUser = null;

    /**
     改变字段
     **/
    @JsonProperty("changedFields")
    @Valid
    private List<String> changedFields = new ArrayList<>();

    /**
     安全域子网
     **/
    @JsonProperty("domainSubnetId")
    @Valid
    private String domainSubnetId = null;

    /**
     是否上报北向
     **/
    @JsonProperty("reportNorth")
    @Valid
    private Integer reportNorth = null;

    /**
     清除匹配策略：串行、精确、模糊、NLG_TYPE等
     **/
    @JsonProperty("clearMatchStrategy")
    @Valid
    private Integer clearMatchStrategy = null;

    /**
     告警源MO实例标识
     **/
    @JsonProperty("moDn")
    @Valid
    private String moDn = null;

    /**
     告警结束时间
     **/
    @JsonProperty("endUtc")
    @Valid
    private Long endUtc = null;

    /**
     扩展字段
     **/
    @JsonProperty("extParams")
    @Valid
    private Map<String, String> extParams = new HashMap<>();

    /**
     * 告警唯一标识
     **/
    @JsonProperty("csn")
    public Integer getCsn() {
        // Returns the stored Integer unchanged. It is null when the input lacked csn or carried an
        // explicit null, so unboxing at a call site (for example int id = record.getCsn()) throws
        // NullPointerException in that case.
        return csn;
    }

    public void setCsn(Integer csn) {
        this.csn = csn;
    }

    /**
     * 告警db状态  1001-new 未清除、未确认、发生  3001-histed 未清除、确认、发生  3002-histed 清除、未确认、发生  3003-histed 清除、确认、发生
     **/
    @JsonProperty("category")


    public Integer getCategory() {
        // category is not tied to cleared or acked in this class. Calling setCleared(1) on a
        // record whose category is 1001 leaves category at 1001 until a caller also changes it, so
        // code that moves an alarm between the listed states has to update both.
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * 告警版本号
     **/
    @JsonProperty("version")


    public Long getVersion() {
        // version is a plain Long that this class never increments or compares. A null version has
        // to be handled before any numeric comparison.
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * 告警变化标记  0:默认，不处理  1:新建  2:属性变化  3:故障上报告警变化  4:故障清除告警变化  5:属性变化告警变化  6:OSC确认状态告警变化  7:OSC合并组告警变化  8:OSC次级告警变化
     **/
    @JsonProperty("changeFlag")


    public Integer getChangeFlag() {
        // changeFlag holds one code and changedFields holds a list of names, but neither setter
        // touches the other. A record can therefore carry flag 2 with an empty changedFields list,
        // or the reverse.
        return changeFlag;
    }

    public void setChangeFlag(Integer changeFlag) {
        this.changeFlag = changeFlag;
    }

    /**
     * 次级告警个数（自身不在次级告警列表中）
     **/
    @JsonProperty("count")


    public Integer getCount() {
        // count is set independently of merged and mergeGroupId. When secondaries join or leave a
        // group, nothing here recomputes it, so the caller adjusts it alongside the membership
        // change.
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * 当前告警的合并组标识,即与当前告警在一个合并组中的所有告警的csn相同，最小csn为org
     **/
    @JsonProperty("mergeGroupId")


    public Integer getMergeGroupId() {
        // mergeGroupId and csn are both Integer, so compare them with equals. The == operator
        // compares the boxes, and outside the range the JVM caches (-128 to 127), two Integers
        // each holding 1000 can compare unequal.
        return mergeGroupId;
    }

    public void setMergeGroupId(Integer mergeGroupId) {
        this.mergeGroupId = mergeGroupId;
    }

    /**
     * 当前告警是否次告警，merged>0是次告警，告警名_merged030如果为030,则mergedFmid为告警名
     **/
    @JsonProperty("merged")


    public Integer getMerged() {
        // Because merged is boxed, a test such as getMerged() > 0 unboxes and throws
        // NullPointerException when the value was never set. Check for null before comparing.
        return merged;
    }

    public void setMerged(Integer merged) {
        this.merged = merged;
    }

    /**
     * 当前告警是否已被清除
     **/
    @JsonProperty("cleared")


    public Integer getCleared() {
        // cleared is an Integer flag rather than a boolean, so 0, 1 and null are three distinct
        // states that also serialize differently.
        return cleared;
    }

    public void setCleared(Integer cleared) {
        this.cleared = cleared;
    }

    /**
     * 清除人
     **/
    @JsonProperty("clearUser")


    public String getClearUser() {
        // The clear-related values (clearUser, clearUtc, clearTime, clearDst, clearCategory,
        // clearType) are separate fields. setCleared fills none of them, so a caller clearing an
        // alarm sets each one it needs.
        return clearUser;
    }

    public void setClearUser(String clearUser) {
        this.clearUser = clearUser;
    }

    /**
     * 清除时间
     **/
    @JsonProperty("clearUtc")


    public Long getClearUtc() {
        // clearUtc and clearTime share the same Javadoc but are stored separately. Neither setter
        // derives or updates the other, so the two disagree if only one of them is set.
        return clearUtc;
    }

    public void setClearUtc(Long clearUtc) {
        this.clearUtc = clearUtc;
    }

    /**
     * 清除时间
     **/
    @JsonProperty("clearTime")


    public Long getClearTime() {
        return clearTime;
    }

    public void setClearTime(Long clearTime) {
        this.clearTime = clearTime;
    }

    /**
     * 清除时间是否夏令时
     **/
    @JsonProperty("clearDst")


    public Integer getClearDst() {
        // Boxed flag: null here means the input carried no value, which differs from an explicit
        // 0.
        return clearDst;
    }

    public void setClearDst(Integer clearDst) {
        this.clearDst = clearDst;
    }

    /**
     * 清除分类 :     1 : 自身清除      2 : 级联清除      3 : 手工清除  人工清除         4 : 级联清除  OneTunnelRax级联        5 : 级联清除  Hring.2411  commonfm告警协同关联
     **/
    @JsonProperty("clearCategory")


    public Integer getClearCategory() {
        // clearCategory and clearType are independent Integers with different code lists. Changing
        // one leaves the other as it was.
        return clearCategory;
    }

    public void setClearCategory(Integer clearCategory) {
        this.clearCategory = clearCategory;
    }

    /**
     * 确认状态,0:未确认，1：已确认
     **/
    @JsonProperty("acked")


    public Integer getAcked() {
        // acked is independent of category. Setting it to 1 neither moves category to an
        // acknowledged code nor fills ackUser or ackUtc.
        return acked;
    }

    public void setAcked(Integer acked) {
        this.acked = acked;
    }

    /**
     * 确认人
     **/
    @JsonProperty("ackUser")


    public String getAckUser() {
        return ackUser;
    }

    public void setAckUser(String ackUser) {
        this.ackUser = ackUser;
    }

    /**
     * 确认时间
     **/
    @JsonProperty("ackUtc")


    public Long getAckUtc() {
        // ackUtc's companion flag ackDst is declared further down rather than beside it. The two
        // are read and set separately.
        return ackUtc;
    }

    public void setAckUtc(Long ackUtc) {
        this.ackUtc = ackUtc;
    }

    /**
     * 首次发生时间
     **/
    @JsonProperty("firstOccurUtc")


    public Long getFirstOccurUtc() {
        // firstOccurUtc, occurUtc and latestOccurUtc are three independent Longs. Nothing here
        // keeps first <= occur <= latest, so a record read from JSON holds whatever order the
        // producer sent.
        return firstOccurUtc;
    }

    public void setFirstOccurUtc(Long firstOccurUtc) {
        this.firstOccurUtc = firstOccurUtc;
    }

    /**
     * 首次发生时间的协调世界时
     **/
    @JsonProperty("firstOccurTime")


    public Long getFirstOccurTime() {
        // The Time variants sit beside their Utc counterparts but are not computed from them. Each
        // pair is filled by separate setter calls or separate JSON keys.
        return firstOccurTime;
    }

    public void setFirstOccurTime(Long firstOccurTime) {
        this.firstOccurTime = firstOccurTime;
    }

    /**
     * 首次发生时间是否夏令时
     **/
    @JsonProperty("firstOccurDst")


    public Integer getFirstOccurDst() {
        return firstOccurDst;
    }

    public void setFirstOccurDst(Integer firstOccurDst) {
        this.firstOccurDst = firstOccurDst;
    }

    /**
     * 发生时间
     **/
    @JsonProperty("occurUtc")


    public Long getOccurUtc() {
        return occurUtc;
    }

    public void setOccurUtc(Long occurUtc) {
        this.occurUtc = occurUtc;
    }

    /**
     * 发生时间的协调世界时
     **/
    @JsonProperty("occurTime")


    public Long getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    /**
     * 发生时间是夏令时
     **/
    @JsonProperty("occurDst")


    public Integer getOccurDst() {
        return occurDst;
    }

    public void setOccurDst(Integer occurDst) {
        this.occurDst = occurDst;
    }

    /**
     * 告警到达北向时间
     **/
    @JsonProperty("arriveUtc")


    public Long getArriveUtc() {
        // arriveUtc is not stamped when a Record is built or read; it stays null unless the input
        // or a caller supplies it.
        return arriveUtc;
    }

    public void setArriveUtc(Long arriveUtc) {
        this.arriveUtc = arriveUtc;
    }

    /**
     * 最近发生时间
     **/
    @JsonProperty("latestOccurUtc")


    public Long getLatestOccurUtc() {
        // As with the other occurrence times, a later latestOccurUtc is not propagated to occurUtc
        // or latestOccurTime.
        return latestOccurUtc;
    }

    public void setLatestOccurUtc(Long latestOccurUtc) {
        this.latestOccurUtc = latestOccurUtc;
    }

    /**
     * 最近的发生时间的协调世界时
     **/
    @JsonProperty("latestOccurTime")


    public Long getLatestOccurTime() {
        return latestOccurTime;
    }

    public void setLatestOccurTime(Long latestOccurTime) {
        this.latestOccurTime = latestOccurTime;
    }

    /**
     * 最近的发正时间是否夏令时
     **/
    @JsonProperty("latestOccurDst")


    public Integer getLatestOccurDst() {
        return latestOccurDst;
    }

    public void setLatestOccurDst(Integer latestOccurDst) {
        this.latestOccurDst = latestOccurDst;
    }

    /**
     * 清除匹配规则
     **/
    @JsonProperty("matchKey")


    public String getMatchKey() {
        // matchKey and mergeKey are Strings, so key matching has to use equals. A key left null by
        // absent input must be checked before equals is called on it.
        return matchKey;
    }

    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }

    /**
     * 主亲合并KEY
     **/
    @JsonProperty("mergeKey")


    public String getMergeKey() {
        return mergeKey;
    }

    public void setMergeKey(String mergeKey) {
        this.mergeKey = mergeKey;
    }

    /**
     * ME的标识，由EMS管理范围 domain+name 不保证全局唯一； 北向API 这个字段没有指向，用OriginSystem+meIdentifier表示该告警的发送ME
     **/
    @JsonProperty("nativeMeDn")


    public String getNativeMeDn() {
        // The native identifiers are kept as received and are not derived from meDn, meName,
        // domain or address. The lookups named in the Javadoc are not performed by this class.
        return nativeMeDn;
    }

    public void setNativeMeDn(String nativeMeDn) {
        this.nativeMeDn = nativeMeDn;
    }

    /**
     * MO的标识，由EMS管理范围 domain+address 不保证全局唯一； 北向API 这个字段没有指向,用OriginSystem+sourceIdentifier表示该告警的告警源
     **/
    @JsonProperty("nativeMoDn")


    public String getNativeMoDn() {
        return nativeMoDn;
    }

    public void setNativeMoDn(String nativeMoDn) {
        this.nativeMoDn = nativeMoDn;
    }

    /**
     * 告警源的名称，由EMS管理范围 domain+address 不保证全局唯一； 北向API 这个字段没有指向,用OriginSystem+sourceIdentifier表示该告警的告警源
     **/
    @JsonProperty("nativeMoName")


    public String getNativeMoName() {
        return nativeMoName;
    }

    public void setNativeMoName(String nativeMoName) {
        this.nativeMoName = nativeMoName;
    }

    /**
     * ME的名称，由EMS管理范围 domain+name 不保证全局唯一； 北向API 这个字段没有指向 ，获取方法：1.SPL创建对象模型，查询逻辑资源关系表，获取逻辑资源 2.SPL通过NS_Domain（domainSubnetDict）和Address（oscMeNameParse.so）解析获取
     **/
    @JsonProperty("nativeMeName")


    public String getNativeMeName() {
        return nativeMeName;
    }

    public void setNativeMeName(String nativeMeName) {
        this.nativeMeName = nativeMeName;
    }

    /**
     * 安全域+ME名字+存储信息，路由接口规格说明中的meDn，SPL进行规格转义处理
     **/
    @JsonProperty("meDn")


    public String getMeDn() {
        // meDn and meName are separate Strings. Setting meName does not rebuild meDn, and the
        // reverse holds too.
        return meDn;
    }

    public void setMeDn(String meDn) {
        this.meDn = meDn;
    }

    /**
     * 网元名称，路由接口规格说明中的meName，SPL进行规格转义处理
     **/
    @JsonProperty("meName")


    public String getMeName() {
        return meName;
    }

    public void setMeName(String meName) {
        this.meName = meName;
    }

    /**
     * 告警源的类｜Agent传递
     **/
    @JsonProperty("moc")


    public String getMoc() {
        // moc, meCategory, meType and productName are stored verbatim. Their setters apply no
        // parsing or normalisation, so case and whitespace are kept as given.
        return moc;
    }

    public void setMoc(String moc) {
        this.moc = moc;
    }

    /**
     * 告警源的种类，SPL通过myDriverInfo解析
     **/
    @JsonProperty("meCategory")


    public String getMeCategory() {
        return meCategory;
    }

    public void setMeCategory(String meCategory) {
        this.meCategory = meCategory;
    }

    /**
     * 告警源的类型，SPL通过myDriverInfo解析
     **/
    @JsonProperty("meType")


    public String getMeType() {
        return meType;
    }

    public void setMeType(String meType) {
        this.meType = meType;
    }

    /**
     * 产品名（Agent nativeMeType解析？）
     **/
    @JsonProperty("productName")


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 告警组Id,SPL进行逻辑
     **/
    @JsonProperty("alarmGroupId")


    public String getAlarmGroupId() {
        return alarmGroupId;
    }

    public void setAlarmGroupId(String alarmGroupId) {
        this.alarmGroupId = alarmGroupId;
    }

    /**
     * 源系统类型，路由接口规格说明中的originSystemType，SPL进行规格转义处理
     **/
    @JsonProperty("originSystemType")


    public String getOriginSystemType() {
        // The four origin-system fields are independent Strings. These setters apply no escaping
        // or format conversion, so any escaping the Javadoc mentions must already be present in
        // the value passed in.
        return originSystemType;
    }

    public void setOriginSystemType(String originSystemType) {
        this.originSystemType = originSystemType;
    }

    /**
     * 源系统媒介标识，SPL进行规格转义处理
     **/
    @JsonProperty("originSystemId")


    public String getOriginSystemId() {
        return originSystemId;
    }

    public void setOriginSystemId(String originSystemId) {
        this.originSystemId = originSystemId;
    }

    /**
     * 源系统地址，SPL进行规格转义处理
     **/
    @JsonProperty("originSystem")


    public String getOriginSystem() {
        return originSystem;
    }

    public void setOriginSystem(String originSystem) {
        this.originSystem = originSystem;
    }

    /**
     * 源系统名,路由接口规格说明中的originSystemName，SPL进行规格转义处理
     **/
    @JsonProperty("originSystemName")


    public String getOriginSystemName() {
        return originSystemName;
    }

    public void setOriginSystemName(String originSystemName) {
        this.originSystemName = originSystemName;
    }

    /**
     * 租户
     **/
    @JsonProperty("tenant")


    public String getTenant() {
        // Names and ids (tenant/tenantId, region/regionId, dcName/dcId) are stored separately and
        // never cross-checked, so they can refer to different entities if set inconsistently.
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    /**
     * 租户Id
     **/
    @JsonProperty("tenantId")


    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * 区域Id
     **/
    @JsonProperty("regionId")


    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * 分片id
     **/
    @JsonProperty("shardId")


    public Long getShardId() {
        // shardId is a Long, while tenantId, regionId and dcId are Strings. Code that builds a
        // composite key from them has to convert it explicitly.
        return shardId;
    }

    public void setShardId(Long shardId) {
        this.shardId = shardId;
    }

    /**
     * 区域
     **/
    @JsonProperty("region")


    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Data center ID：表名来自于哪个数据中心 路由接口规格说明中的dcId，SPL进行规格转义处理
     **/
    @JsonProperty("dcId")


    public String getDcId() {
        return dcId;
    }

    public void setDcId(String dcId) {
        this.dcId = dcId;
    }

    /**
     * Data center name：来自哪个数据中心
     **/
    @JsonProperty("dcName")


    public String getDcName() {
        return dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    /**
     * 服务组ID，SPL处理
     **/
    @JsonProperty("svcGroupId")


    public String getSvcGroupId() {
        return svcGroupId;
    }

    public void setSvcGroupId(String svcGroupId) {
        this.svcGroupId = svcGroupId;
    }

    /**
     * 厂商,SPL处理（Agent 还没有传）
     **/
    @JsonProperty("manufacturer")


    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * 安全域, SPL处理
     **/
    @JsonProperty("domain")


    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * 告警源的地址
     **/
    @JsonProperty("address")


    public String getAddress() {
        // address is free text here; the setter does not validate its format.
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * MO Instance：告警源的唯一标识，一般用作反向定位 路由接口规格说明中的moi，SPL进行规格转义处理
     **/
    @JsonProperty("moi")


    public String getMoi() {
        return moi;
    }

    public void setMoi(String moi) {
        this.moi = moi;
    }

    /**
     * 备份状态，0：未备份；1:未备份
     **/
    @JsonProperty("backupStatus")


    public Integer getBackupStatus() {
        // backupStatus and backedupOnSource are separate Integer flags. Neither is derived from
        // the other, so they can hold different values.
        return backupStatus;
    }

    public void setBackupStatus(Integer backupStatus) {
        this.backupStatus = backupStatus;
    }

    /**
     * 1001：录入+  2001：修改+  3001：历史告警+  4001：历史告警+(追加）  5003：反馈清除-  5001：反馈清除成功+  5002：反馈清除失败+  6003：直接清除  6001：级联清除成功  6002：级联清除失败  7001：updateTime+  专注网络即时告警的清除同步 。 录入 、直接清除 （源清除） 、反馈清除（同步告警） 、 级联清除
     **/
    @JsonProperty("identifier")


    public Integer getIdentifier() {
        // identifier accepts any Integer. Values outside the listed codes are stored and
        // serialized unchanged, and nothing here maps a code to an action.
        return identifier;
    }

    public void setIdentifier(Integer identifier) {
        this.identifier = identifier;
    }

    /**
     * 当前只用作新建告警分配的唯一标识
     **/
    @JsonProperty("subCsn")


    public Long getSubCsn() {
        // subCsn is a Long while csn is an Integer, so copying one into the other needs an
        // explicit conversion, and values above Integer.MAX_VALUE do not fit in csn.
        return subCsn;
    }

    public void setSubCsn(Long subCsn) {
        this.subCsn = subCsn;
    }

    /**
     * 事件类型：  1：安全告警  2：故障告警  3：门限告警  0：未知  5：变化通知  6：操作通知  8：关联告警  9：意见扩展  201:事件告警
     **/
    @JsonProperty("eventType")


    public Integer getEventType() {
        // eventType is not validated against the listed codes; an unlisted number round-trips
        // unchanged.
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    /**
     * 告警名的标识ID， char(60)，路由接口规格说明中的SENDERALARMID，SPL进行处理 另：对应“512 Vendor alarm”D.6.2 Vendor alarm Table
     **/
    @JsonProperty("alarmId")


    public String getAlarmId() {
        // The Javadoc gives a 60-character width, but the setter neither truncates nor checks
        // length. A longer string is kept and serialized as is.
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    /**
     * 告警名称 路由接口规格说明中的name，SPL进行处理 另：对应“512 Vendor alarm”D.6.2 Vendor alarm Table
     **/
    @JsonProperty("alarmName")


    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    /**
     * 告警级别，符合北向规格的告警级别：  2：提示; 3：警告; 4：次要; 5：主要; 6：严重
     **/
    @JsonProperty("severity")


    public Integer getSeverity() {
        // No range check: a severity such as 7 or 0 is stored and written out unchanged, so
        // consumers that index by severity must bound it themselves.
        return severity;
    }

    public void setSeverity(Integer severity) {
        this.severity = severity;
    }

    /**
     * 告警可能的故障原因编码 成熟网转换成南向标准化名词,北向规格的原因名（不是NAT）：  如:0：无故障原因;9：断电;10：电源故障;16：电池故障;18：电池断开,  另：对应“415 Probable cause ”A.1.1.1 Probable cause string table
     **/
    @JsonProperty("probableCause")


    public String getProbableCause() {
        // probableCause is a String code while reasonId is an Integer, so the two cannot be
        // compared without converting one of them.
        return probableCause;
    }

    public void setProbableCause(String probableCause) {
        this.probableCause = probableCause;
    }

    /**
     * 各成熟网具体告警原因对应的编码 路由接口规格说明中的probableCause（NAT），SPL进行规格转义处理
     **/
    @JsonProperty("reasonId")


    public Integer getReasonId() {
        return reasonId;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    /**
     * 影响服务类型：0,4,5,6
     **/
    @JsonProperty("serviceAffectedType")


    public Integer getServiceAffectedType() {
        // serviceAffectedType is a boxed Integer; values other than those listed are accepted.
        return serviceAffectedType;
    }

    public void setServiceAffectedType(Integer serviceAffectedType) {
        this.serviceAffectedType = serviceAffectedType;
    }

    /**
     * 故障影响的服务
     **/
    @JsonProperty("affectedService")


    public String getAffectedService() {
        return affectedService;
    }

    public void setAffectedService(String affectedService) {
        this.affectedService = affectedService;
    }

    /**
     * 根因告警ID 体现定义：0 非根因；1 疑似根因；2 根因
     **/
    @JsonProperty("rootCsn")


    public String getRootCsn() {
        // rootCsn and subRootCsn are Strings, unlike the Integer csn. Matching a root against
        // another record needs a conversion such as
        // String.valueOf(other.getCsn()).equals(rootCsn), where a null csn becomes the text "null"
        // and matches nothing numeric.
        return rootCsn;
    }

    public void setRootCsn(String rootCsn) {
        this.rootCsn = rootCsn;
    }

    /**
     * 根因告警ID的二级
     **/
    @JsonProperty("subRootCsn")


    public String getSubRootCsn() {
        return subRootCsn;
    }

    public void setSubRootCsn(String subRootCsn) {
        this.subRootCsn = subRootCsn;
    }

    /**
     * 告警补充参数
     **/
    @JsonProperty("additionalInformation")


    public String getAdditionalInformation() {
        // additionalInformation, userData and comment are free-form Strings with no length limit
        // or structure imposed here.
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    /**
     * 用户数据
     **/
    @JsonProperty("userData")


    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    /**
     * 注释
     **/
    @JsonProperty("comment")


    public String getComment() {
        // setComment does not touch commentUtc or commentUser. A caller editing the comment sets
        // those as well if it wants them to track the change.
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 告警特性：  0:“实告”  1:“预留？？”
     **/
    @JsonProperty("specialAlarmStatus")


    public Integer getSpecialAlarmStatus() {
        // specialAlarmStatus accepts any Integer, including null.
        return specialAlarmStatus;
    }

    public void setSpecialAlarmStatus(Integer specialAlarmStatus) {
        this.specialAlarmStatus = specialAlarmStatus;
    }

    @JsonProperty("corrGroupId")


    public String getCorrGroupId() {
        return corrGroupId;
    }

    public void setCorrGroupId(String corrGroupId) {
        this.corrGroupId = corrGroupId;
    }

    @JsonProperty("workOrderId")


    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    @JsonProperty("workOrderSender")


    public String getWorkOrderSender() {
        return workOrderSender;
    }

    public void setWorkOrderSender(String workOrderSender) {
        this.workOrderSender = workOrderSender;
    }

    @JsonProperty("workOrderUtc")


    public Long getWorkOrderUtc() {
        return workOrderUtc;
    }

    public void setWorkOrderUtc(Long workOrderUtc) {
        this.workOrderUtc = workOrderUtc;
    }

    /**
     * 工单状态
     **/
    @JsonProperty("workOrderStatus")


    public String getWorkOrderStatus() {
        // workOrderStatus is a String, not a code, so any text the producer sends is kept.
        return workOrderStatus;
    }

    public void setWorkOrderStatus(String workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    /**
     * 告警失效标志，对应state display中的的故障上报告警
     **/
    @JsonProperty("invalidated")


    public Integer getInvalidated() {
        // invalidated is an Integer flag; null, 0 and 1 are all distinct here.
        return invalidated;
    }

    public void setInvalidated(Integer invalidated) {
        this.invalidated = invalidated;
    }

    /**
     * 告警来源标识：Mapping软删除，由用户ID+ID来唯一标识对应一个用户名称
     **/
    @JsonProperty("ownerUID")


    public String getOwnerUID() {
        // ownerUID is stored as given; the setter imposes no format on it.
        return ownerUID;
    }

    public void setOwnerUID(String ownerUID) {
        this.ownerUID = ownerUID;
    }

    /**
     * 告警聚合组号=从1开始分配，不管页面显示是否111关联需求下每条次级告警会有id返回
     **/
    @JsonProperty("aggrGroupId")


    public String getAggrGroupId() {
        // aggrGroupId is a String while mergeGroupId is an Integer. The two grouping schemes use
        // different types and are not linked by this class.
        return aggrGroupId;
    }

    public void setAggrGroupId(String aggrGroupId) {
        this.aggrGroupId = aggrGroupId;
    }

    /**
     * 主聚合规则不能有循环链，查询唯一次级告警id=rootCsn的即可
     **/
    @JsonProperty("aggrRootCsn")


    public String getAggrRootCsn() {
        // The Javadoc forbids cycles among aggregation roots, but nothing here checks it. Code
        // that follows aggrRootCsn from record to record has to stop on revisits itself.
        return aggrRootCsn;
    }

    public void setAggrRootCsn(String aggrRootCsn) {
        this.aggrRootCsn = aggrRootCsn;
    }

    /**
     * 聚合状态=根据上述情况定义（0-非聚合源头 1-聚合源头）
     **/
    @JsonProperty("aggrStatus")


    public Integer getAggrStatus() {
        // aggrStatus is independent of aggrGroupId and aggrRootCsn. Setting one does not update
        // the others.
        return aggrStatus;
    }

    public void setAggrStatus(Integer aggrStatus) {
        this.aggrStatus = aggrStatus;
    }

    /**
     * 聚合规则名称=针对当前聚合告警的出中主聚合规则的名称
     **/
    @JsonProperty("ruleName")


    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * 可用区ID
     **/
    @JsonProperty("azoneId")


    public String getAzoneId() {
        // Zone, logical region, resource pool and VDC ids are each paired with a name, and the
        // pairs are stored and set independently.
        return azoneId;
    }

    public void setAzoneId(String azoneId) {
        this.azoneId = azoneId;
    }

    /**
     * 可用区名称
     **/
    @JsonProperty("azoneName")


    public String getAzoneName() {
        return azoneName;
    }

    public void setAzoneName(String azoneName) {
        this.azoneName = azoneName;
    }

    /**
     * 逻辑区域ID
     **/
    @JsonProperty("logicalRegionId")


    public String getLogicalRegionId() {
        return logicalRegionId;
    }

    public void setLogicalRegionId(String logicalRegionId) {
        this.logicalRegionId = logicalRegionId;
    }

    /**
     * 逻辑区域名称
     **/
    @JsonProperty("logicalRegionName")


    public String getLogicalRegionName() {
        return logicalRegionName;
    }

    public void setLogicalRegionName(String logicalRegionName) {
        this.logicalRegionName = logicalRegionName;
    }

    /**
     * 资源池ID
     **/
    @JsonProperty("resPoolId")


    public String getResPoolId() {
        return resPoolId;
    }

    public void setResPoolId(String resPoolId) {
        this.resPoolId = resPoolId;
    }

    /**
     * 资源池名称
     **/
    @JsonProperty("resPoolName")


    public String getResPoolName() {
        return resPoolName;
    }

    public void setResPoolName(String resPoolName) {
        this.resPoolName = resPoolName;
    }

    /**
     * 资源组ID
     **/
    @JsonProperty("resGroupId")


    public String getResGroupId() {
        return resGroupId;
    }

    public void setResGroupId(String resGroupId) {
        this.resGroupId = resGroupId;
    }

    /**
     * VDC ID
     **/
    @JsonProperty("vdcId")


    public String getVdcId() {
        return vdcId;
    }

    public void setVdcId(String vdcId) {
        this.vdcId = vdcId;
    }

    /**
     * VDC名称
     **/
    @JsonProperty("vdcName")


    public String getVdcName() {
        return vdcName;
    }

    public void setVdcName(String vdcName) {
        this.vdcName = vdcName;
    }

    /**
     * 设备厂家+系列+型号
     **/
    @JsonProperty("deviceTypeId")


    public String getDeviceTypeId() {
        // deviceTypeId is a single String; the setter does not split or check its parts.
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    /**
     * 告警清除类型：0未清除、1：手工清除、3：源端自动清除、2:平台自动清除、4：EMS中该告警被删除
     **/
    @JsonProperty("clearType")


    public Integer getClearType() {
        // clearType is not derived from cleared. A record can hold cleared 1 with clearType 0 if
        // callers set only one of them.
        return clearType;
    }

    public void setClearType(Integer clearType) {
        this.clearType = clearType;
    }

    /**
     * 确认时间是否夏令时：1：是、0：否
     **/
    @JsonProperty("ackDst")


    public Integer getAckDst() {
        // ackDst is set separately from ackUtc and acked.
        return ackDst;
    }

    public void setAckDst(Integer ackDst) {
        this.ackDst = ackDst;
    }

    /**
     * 数据是否已备份源端设备(0,1)：0代表未备份(默认)，1:代表已备份
     **/
    @JsonProperty("backedupOnSource")


    public Integer getBackedupOnSource() {
        // backedupOnSource defaults to null here, not 0; the default described in the Javadoc must
        // be applied by whoever builds the record.
        return backedupOnSource;
    }

    public void setBackedupOnSource(Integer backedupOnSource) {
        this.backedupOnSource = backedupOnSource;
    }

    /**
     * CK表中遗留，保留
     **/
    @JsonProperty("ckSource")


    public Integer getCkSource() {
        // ckSource accepts any Integer and has no effect on other fields.
        return ckSource;
    }

    public void setCkSource(Integer ckSource) {
        this.ckSource = ckSource;
    }

    /**
     * 定位信息发送加工 1->准备发送， 2->无法找到安全域 ，3->告警源网元名为空 ，4->入金服务内部错误
     **/
    @JsonProperty("locParseFlag")


    public Integer getLocParseFlag() {
        // locParseFlag is stored as given; values outside the listed codes are not rejected.
        return locParseFlag;
    }

    public void setLocParseFlag(Integer locParseFlag) {
        this.locParseFlag = locParseFlag;
    }

    /**
     * 注释更新时间
     **/
    @JsonProperty("commentUtc")


    public Long getCommentUtc() {
        // commentUtc and commentUser are independent of comment and of each other.
        return commentUtc;
    }

    public void setCommentUtc(Long commentUtc) {
        this.commentUtc = commentUtc;
    }

    /**
     * 注释更新人
     **/
    @JsonProperty("commentUser")


    public String getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(String commentUser) {
        this.commentUser = commentUser;
    }

    /**
     * 改变字段
     **/
    @JsonProperty("changedFields")


    public List<String> getChangedFields() {
        // Returns the live list, not a copy. Adding to it changes this record and what is
        // serialized next. It is null if setChangedFields(null) was called or the JSON held an
        // explicit null.
        return changedFields;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show up
     * in this record. Passing null replaces the empty default, after which
     * getChangedFields().add(...) throws NullPointerException.
     */
    public void setChangedFields(List<String> changedFields) {
        this.changedFields = changedFields;
    }

    /**
     * 安全域子网
     **/
    @JsonProperty("domainSubnetId")


    public String getDomainSubnetId() {
        // domainSubnetId is independent of domain; changing the domain does not clear or recompute
        // it.
        return domainSubnetId;
    }

    public void setDomainSubnetId(String domainSubnetId) {
        this.domainSubnetId = domainSubnetId;
    }

    /**
     * 是否上报北向
     **/
    @JsonProperty("reportNorth")


    public Integer getReportNorth() {
        // reportNorth is a boxed flag, so a null must be handled before treating it as on or off.
        return reportNorth;
    }

    public void setReportNorth(Integer reportNorth) {
        this.reportNorth = reportNorth;
    }

    /**
     * 清除匹配策略：串行、精确、模糊、NLG_TYPE等
     **/
    @JsonProperty("clearMatchStrategy")


    public Integer getClearMatchStrategy() {
        // clearMatchStrategy is an Integer code; the mapping from codes to the strategies named in
        // the Javadoc is not defined in this class.
        return clearMatchStrategy;
    }

    public void setClearMatchStrategy(Integer clearMatchStrategy) {
        this.clearMatchStrategy = clearMatchStrategy;
    }

    /**
     * 告警源MO实例标识
     **/
    @JsonProperty("moDn")


    public String getMoDn() {
        // moDn and nativeMoDn are separate fields; setting one leaves the other unchanged.
        return moDn;
    }

    public void setMoDn(String moDn) {
        this.moDn = moDn;
    }

    /**
     * 告警结束时间
     **/
    @JsonProperty("endUtc")


    public Long getEndUtc() {
        // endUtc is independent of clearUtc and the occurrence times; nothing orders them.
        return endUtc;
    }

    public void setEndUtc(Long endUtc) {
        this.endUtc = endUtc;
    }

    /**
     * 扩展字段
     **/
    @JsonProperty("extParams")


    public Map<String, String> getExtParams() {
        // Returns the live map, not a copy, so callers can add extension entries in place. It is
        // null if a null was set or arrived as an explicit JSON null.
        return extParams;
    }

    /**
     * Stores the given map by reference; the caller's later edits to that map are visible here. A
     * null argument replaces the empty default.
     */
    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }


}
