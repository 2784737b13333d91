/*
 * Holds the stored state of one collection task as a flat record. Lombok's @Data generates its
 * accessors, equals and hashCode. The fields marked with @Column carry a name and an order for
 * that annotation's mapping. The SFTP settings, the schedule and the item parameters carry no
 * @Column and are held only in the object.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import com.huawei.baize.resource.excel.annotation.Column;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.ParamDetail;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigTaskInfo;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * Because of chain = true, each generated setter returns this, so calls can be chained, for
 * example new CollectTaskPO().setName(n).setScene(s).
 */
@Data
@Accessors(chain = true)
@ToString(includeFieldNames = true)
public class CollectTaskPO {
    @Column(name = "id", order = 1)
    private Long id;

    @Column(name = "uuid", order = 2)
    private String uuid;

    @Column(name = "name", order = 3)
    private String name;

    @Column(name = "scene", order = 4)
    private CollectSceneEnum scene;

    @Column(name = "templateUuid", order = 5)
    private String templateUuid;

    /**
     * The Long fields start as null rather than zero, so a caller reading collectDuration or the
     * times must allow for an unset value.
     */
    @Column(name = "collectDuration", order = 6)
    private Long collectDuration;

    @Column(name = "status", order = 7)
    private CollectStatusEnum status;

    @Column(name = "onceProcess", order = 8)
    private Long onceProcess;

    @Column(name = "periodProcess", order = 9)
    private Long periodProcess;

    @Column(name = "collectProcess", order = 10)
    private Long collectProcess;

    @Column(name = "createTime", order = 12)
    private Long createTime;

    @Column(name = "startTime", order = 13)
    private Long startTime;

    @Column(name = "endTime", order = 14)
    private Long endTime;

    /**
     * Primitive booleans default to false, and Lombok names their getters isImmediately,
     * isContinues and so on rather than get.
     */
    @Column(name = "immediately", order = 15)
    private boolean immediately;

    @Column(name = "continues", order = 16)
    private boolean continues;

    @Column(name = "manualStopped", order = 17)
    private boolean manualStopped;

    @Column(name = "strategyUuid", order = 18)
    private String strategyUuid;

    @Column(name = "lastUpdatedTime", order = 19)
    private Long lastUpdatedTime;

    @Column(name = "userId", order = 20)
    private String userId;

    @Column(name = "userName", order = 21)
    private String userName;

    @Column(name = "resContent", order = 22)
    private String resContent;

    private SFTPConfigTaskInfo sftpConfigTaskInfo;

    private TaskSchedulePO taskSchedulePO;

    private List<ParamDetail> itemParams;

    @Column(name = "failed", order = 23)
    private boolean failed;

    @Column(name = "wrap", order = 24)
    private boolean wrap;
}
