/*
 * Mutable bean for a task's status: a finished flag, an integer progress, a position string and an
 * echo list of ErrInfoReturn entries, each read and written only through plain accessors with no
 * checks.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model;

import java.util.List;

public class ColTaskStatus {
    private boolean finished;
    private int progress;
    private String position;
    /**
     * Each ErrInfoReturn here carries its own ErrInfo list, so errors nest two levels: a result
     * per object, then per-code details.
     */
    private List<ErrInfoReturn> echo;

    public ColTaskStatus() {
    }

    public boolean isFinished() {
        return this.finished;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getPosition() {
        return this.position;
    }

    public List<ErrInfoReturn> getEcho() {
        return this.echo;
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

    /**
     * The list reference is stored as given, so later changes the caller makes to it show through
     * getEcho.
     */
    public void setEcho(List<ErrInfoReturn> echo) {
        this.echo = echo;
    }

}
