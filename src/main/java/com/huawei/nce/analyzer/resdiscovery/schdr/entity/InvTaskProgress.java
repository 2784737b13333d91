/*
 * Tracks a task through a finished flag, a progress value, a position string and a list of
 * ErrInfoReturn outcomes held in echo. A new instance is not finished, has progress 0, and has
 * null position and echo. The setters are independent, so this class does not keep finished and
 * progress in step; callers must set each one.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class InvTaskProgress {

    /**     true 表示已经完成     */
    private boolean finished = false;

    /** 0 - 100     */
    private int progress = 0;

    /**  任务进入到如果在执行中，则返回任务进入到哪个位置 如果任务执行完成则返回finish    */
    private String position = null;

    /**  当progress为100时，表示完成。 如果失败，返回执行失败信息。如果成功此字段为null   */
    private List<ErrInfoReturn> echo = null;

    public boolean isFinished() {
        return finished;
    }

    public int getProgress() {
        return progress;
    }

    public String getPosition() {
        return position;
    }

    public List<ErrInfoReturn> getEcho() {
        return echo;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setEcho(List<ErrInfoReturn> echo) {
        this.echo = echo;
    }
}
