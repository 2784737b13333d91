/*
 * Sync outcome of one feature, written as one database row. setParameters binds thirteen values to
 * a statement built from INSERT_PREPARED_STATEMENT. The text diffs come from the attached
 * DiffJson. Each of the four string collections is trimmed by buildFeatureResult and turned into
 * bytes with Java object serialisation. errorMessages and affectedFeatures start as empty lists
 * that the add methods append to, while failedReasons and failedDetail start as null.
 */
package com.huawei.nce.common.aocframeworkstarter.sync.entity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class DiffShowFeature {
    /**
     * 表名：tab_sync_ecs_DiffShowFeature<br/>
     * UUID：diffShowId<br/>
     * 功能Id：featureId<br/>
     * 完整配置：diff<br/>
     * 引用配置：refDiff <br/>
     * NOE2E: noe2ediff <br/>
     * ECS包: ecsDiff<br/>
     * 错误信息：errorMessages<br/>
     * 相关特性：affectedFeatures<br/>
     * 同步结果：operResultType<br/>
     * 失败原因：failedReasons<br/>
     * 失败详情：failedDetail<br/>
     * 结果差异的存储<br/>
     * diffMerXml<br/>
     * diffDelXml<br/>
     */
    public static final String INSERT_PREPARED_STATEMENT = "insert into tab_sync_ecs_DiffShowFeature"
            + "(diffShowId, featureId, diff, refDiff, noe2ediff, ecsDiff, errorMessages, affectedFeatures, "
            + "operResultType, failedReasons, failedDetail, diffMerXml, diffDelXml) "
            + "values (?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Cap on the total number of characters kept from one collection before it is serialised.
     */
    private static final int LIMITED_SIZE = 3980;
    private String featureId;
    private DiffJson diffJson;
    /**
     * addErrorMessages appends to this list, so setting it to null makes a later add throw
     * NullPointerException.
     */
    private Collection<String> errorMessages = new ArrayList<String>();
    private Collection<String> affectedFeatures = new ArrayList<String>();
    private OperResultType operResultType;

    /**
     * Null by default; getStringArray encodes null as a zero-length byte array.
     */
    private Collection<String> failedReasons;
    // 驱动失败时的详细信息
    private Collection<String> failedDetail;

    /**
     * A null input gives zero bytes with no stream header. Otherwise the filtered set is written
     * as a String[], in HashSet iteration order rather than input order, and only
     * ObjectInputStream can read the bytes back.
     */
    private static byte[] getStringArray(Collection<String> input) throws IOException {
        if (null == input) {
            return new byte[0];
        }
        Set<String> filteredInput = buildFeatureResult(input);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(filteredInput.toArray(new String[filteredInput.size()]));
        return baos.toByteArray();
    }

    public void setAffectedFeatures(Collection<String> affectedFeatures) {
        this.affectedFeatures = affectedFeatures;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public DiffJson getDiffJson() {
        return diffJson;
    }

    public void setDiffJson(DiffJson diff) {
        this.diffJson = diff;
    }

    public Collection<String> getErrorMessages() {
        return errorMessages;
    }

    public void setErrorMessages(Collection<String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void addErrorMessages(Set<String> inErrorMessages) {
        errorMessages.addAll(inErrorMessages);
    }

    public void addAffectedFeatures(Set<String> inAffectedFeatures) {
        affectedFeatures.addAll(inAffectedFeatures);
    }

    public OperResultType getOperResultType() {
        return operResultType;
    }

    public void setOperResultType(OperResultType operResultType) {
        this.operResultType = operResultType;
    }

    public Collection<String> getFailedReasons() {
        return failedReasons;
    }

    public void setFailedReasons(Collection<String> failedReasons) {
        this.failedReasons = failedReasons;
    }

    public Collection<String> getFailedDetail() {
        return failedDetail;
    }

    public void setFailedDetail(Collection<String> failedDetail) {
        this.failedDetail = failedDetail;
    }

    @Override
    public String toString() {
        return "DiffShowFeature{"
                + "featureId='" + featureId + '\''
                + ", diffJson=" + diffJson
                + ", errorMessages=" + errorMessages
                + ", affectedFeatures=" + affectedFeatures
                + ", operResultType=" + operResultType
                + ", failedReasons=" + failedReasons
                + ", failedDetail=" + failedDetail
                + '}';
    }

    /**
     * 插入到数据库中
     * @param statement
     * @param diffShowId
     */
    public void setParameters(PreparedStatement statement, String diffShowId) throws SQLException, IOException {
        // The bind order must match the column order in INSERT_PREPARED_STATEMENT; moving or
        // adding a column means changing both together.
        int index = 1;
        statement.setString(index ++, diffShowId);
        statement.setString(index ++, featureId);
        // When diffJson is absent, all four diff columns get SQL null rather than the empty
        // strings DiffJson would supply.
        statement.setString(index ++, diffJson == null ? null : diffJson.getDiff());
        statement.setString(index ++, diffJson == null ? null : diffJson.getRefDiff());
        statement.setString(index ++, diffJson == null ? null : diffJson.getNoe2ediff());
        statement.setString(index ++, diffJson == null ? null : diffJson.getEcsDiff());
        // Each of these four collections becomes a serialised byte array through getStringArray.
        statement.setBytes(index ++, getStringArray(errorMessages));
        statement.setBytes(index ++, getStringArray(affectedFeatures));
        // The result type is stored by name, or as null when unset.
        statement.setString(index ++, null == operResultType ? null : operResultType.name());
        statement.setBytes(index ++, getStringArray(failedReasons));
        statement.setBytes(index ++, getStringArray(failedDetail));
        // diffMerXml and diffDelXml always receive empty text from this method.
        statement.setString(index ++, "");
        statement.setString(index ++, "");
    }

    /**
     * 获取集合的子集，超过<code>LIMITED_SIZE</code>的部分会被过滤
     * @param results 原始集合
     * @return 处理后的集合
     */
    private static Set<String> buildFeatureResult(Collection<String> results) {
        // A HashSet drops duplicate messages, but each duplicate still counts toward the character
        // total.
        Set<String> messages = new HashSet<>();
        int cnt = 0;

        for (String str : results) {
            if (str == null || str.isEmpty()) {
                continue;
            }
            // With strings of 2000, 1500 and 1000 characters, the first two bring cnt to 3500, the
            // third exceeds 3980, so only its first 480 characters are kept and the loop stops. If
            // cnt is already exactly 3980, the next non-empty string adds an empty entry.
            if (cnt + str.length() > LIMITED_SIZE) {
                messages.add(str.substring(0, LIMITED_SIZE - cnt));
                break;
            }
            cnt += str.length();
            messages.add(str);
        }
        return messages;
    }
}
