/*
 * Holds one row of the network issue recommendation table: a group tag and name, an item tag and
 * name, a domain, an id and a creation time. NetworkIssueRecommendMapper inserts lists of these
 * rows and returns them from its tag-based, filtered and full-table selects. Setters return the
 * instance, so a row can be built in one chained expression. Equality and hashing depend on the
 * two tags alone.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 网络问题智能推荐实体类
 *
 */
public class NetworkIssueRecommendInfo implements Serializable {
    private static final long serialVersionUID = -7687630268680742671L;

    private String id;

    private String domain;

    private String groupTag;

    private String groupName;

    private String itemTag;

    private String itemName;

    private Long createTime;


    @Override
    public int hashCode() {
        // Only groupTag and itemTag feed the hash, matching equals, so records that differ only in
        // id, names, domain or createTime hash alike. For example, two rows with groupTag "g" and
        // itemTag "i" but ids "1" and "2" collapse to one entry in a HashSet.
        return Objects.hash(groupTag, itemTag);
    }

    @Override
    public boolean equals(Object currentObj) {
        if (currentObj == this) {
            return true;
        }
        if (null == currentObj) {
            return false;
        }
        if (!(currentObj instanceof NetworkIssueRecommendInfo)) {
            return false;
        }
        NetworkIssueRecommendInfo that = (NetworkIssueRecommendInfo) currentObj;
        // Objects.equals treats two null tags as equal, so rows whose tags are both unset compare
        // equal to each other.
        return Objects.equals(this.groupTag, that.groupTag)
                && Objects.equals(this.itemTag, that.itemTag);
    }

    public String getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getItemTag() {
        return itemTag;
    }

    public String getItemName() {
        return itemName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * Each setter returns this, which allows calls such as new
     * NetworkIssueRecommendInfo().setGroupTag(g).setItemTag(i).
     */
    public NetworkIssueRecommendInfo setId(String id) {
        this.id = id;
        return this;
    }

    public NetworkIssueRecommendInfo setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public NetworkIssueRecommendInfo setGroupTag(String groupTag) {
        this.groupTag = groupTag;
        return this;
    }

    public NetworkIssueRecommendInfo setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public NetworkIssueRecommendInfo setItemTag(String itemTag) {
        this.itemTag = itemTag;
        return this;
    }

    public NetworkIssueRecommendInfo setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public NetworkIssueRecommendInfo setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    @Override
    public String toString() {
        return "NetworkIssueRecommendInfo(" +
                "id=" + getId() +
                ", domain=" + getDomain() +
                ", groupTag=" + getGroupTag() +
                ", groupName=" + getGroupName() +
                ", itemTag=" + getItemTag() +
                ", itemName=" + getItemName() +
                ", createTime=" + getCreateTime() +
                ")";
    }
}
