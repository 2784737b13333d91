package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo;

import java.io.Serializable;

/**
 * A remote task that a scheduler step follows: the task's URL (null until the task is created),
 * whether it has finished, the share of the whole progress it carries (weight, out of 100) and the
 * echo position reached so far.
 */
@SuppressWarnings("serial")
public class QueryTaskPojo implements Serializable {
    private String url;

    private boolean finished;

    private int weight;

    private String position;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
