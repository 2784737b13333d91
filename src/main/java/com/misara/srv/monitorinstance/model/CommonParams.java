/*
 * Holds the task, resource types, network-element identity and polling period used by a monitoring
 * call. Lombok @Data generates the accessors, and the copy constructor clones another instance
 * field by field.
 */
package com.misara.srv.monitorinstance.model;

import lombok.Data;

/**
 * @ClassName CommonParams
 */
@Data
public class CommonParams {

    private String resTypeId;

    private String taskId;

    private String invTypeId;

    private String neId;

    private String neIp;


    private long period;

    private String neResType;

    /**
     * Copies all seven fields one by one; a null argument throws NullPointerException.
     */
    public CommonParams(CommonParams commonParams) {
        this.neId = commonParams.getNeId();
        this.neIp =commonParams.getNeIp();
        this.invTypeId=commonParams.getInvTypeId();
        this.neResType=commonParams.getNeResType();
        this.period=commonParams.getPeriod();
        this.taskId=commonParams.getTaskId();
        this.resTypeId=commonParams.getResTypeId();
    }

    /**
     * Must be declared explicitly, because declaring the copy constructor removes Java's implicit
     * no-argument constructor.
     */
    public CommonParams() {
    }
}
