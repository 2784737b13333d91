/*
 * Holds the details of one fault linked to an issue as a mutable bean: sixteen private fields,
 * each with a plain getter and setter, plus value-based equals, hashCode and toString. Nothing is
 * validated and the setters may be called in any order, so every field except affectBusinessNum
 * may be null. equals and hashCode read the same sixteen fields through the getters, so two
 * objects that compare equal always produce the same hash. Changing a field after the object has
 * gone into a HashSet or become a HashMap key changes its hash and leaves it in the wrong bucket,
 * so it can no longer be found there.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.util;

// 故障关联的issue信息
public class IssueFaultInfo {
    /**
     * All sixteen fields take part in equals, hashCode and toString, so a field added here must be
     * added to all three, or two objects that differ only in that field will compare equal.
     */
    private String faultName;
    /**
     * Plain String fields like this one are compared with String.equals, which is case-sensitive,
     * and an empty string is a real value distinct from null in both equals and hashCode.
     */
    private String faultType;
    /**
     * The time and status values are boxed Longs, so null means unset; equals compares them by
     * value with Long.equals, never by reference.
     */
    private Long occurTime;
    private String diagnoseAdvise;
    /**
     * affectBusinessNum is a primitive int, so an unset count is 0 and cannot be told apart from a
     * real count of zero in equals or hashCode.
     */
    private int affectBusinessNum;
    /**
     * Held as a Long rather than a boolean or enum, so any numeric value is accepted and equals
     * tells values apart only by number; null and 0L count as different.
     */
    private Long serviceResumeStatus;
    private Long serviceResumeTime;
    private String cause;
    /**
     * Like the other Long fields, null and 0L are different values here, both in equals and in the
     * hash, where null adds 43 and 0L adds 0.
     */
    private Long status;
    private String issueId;
    private String taskId;
    private String faultLocation;
    /**
     * No ordering between occurTime and diagEndTime is checked; either may be null, or earlier
     * than the other, and the object is still built and compared normally.
     */
    private Long diagEndTime;
    private String area;
    private String diagnoseResult;
    private String faultSubType;

    public String getFaultLocation() {
        return faultLocation;
    }

    public String getFaultName() {
        return faultName;
    }

    public String getFaultType() {
        return faultType;
    }

    public Long getOccurTime() {
        return occurTime;
    }

    public String getDiagnoseAdvise() {
        return diagnoseAdvise;
    }

    /**
     * Returns 0 for an object whose count was never set, since the primitive field starts at zero.
     */
    public int getAffectBusinessNum() {
        return affectBusinessNum;
    }

    public Long getServiceResumeStatus() {
        return serviceResumeStatus;
    }

    public Long getServiceResumeTime() {
        return serviceResumeTime;
    }

    public String getCause() {
        return cause;
    }

    public Long getStatus() {
        return status;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getTaskId() {
        return taskId;
    }

    public Long getDiagEndTime() {
        return diagEndTime;
    }

    public String getArea() {
        return area;
    }

    public String getDiagnoseResult() {
        return diagnoseResult;
    }

    public String getFaultSubType() {
        return faultSubType;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    /**
     * Passing null clears the value; after that, getOccurTime returns null and equals treats the
     * field as matching only another null.
     */
    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    public void setDiagnoseAdvise(String diagnoseAdvise) {
        this.diagnoseAdvise = diagnoseAdvise;
    }

    /**
     * No range check is made, so negative counts are stored and compared like any other int.
     */
    public void setAffectBusinessNum(int affectBusinessNum) {
        this.affectBusinessNum = affectBusinessNum;
    }

    public void setServiceResumeStatus(Long serviceResumeStatus) {
        this.serviceResumeStatus = serviceResumeStatus;
    }

    public void setServiceResumeTime(Long serviceResumeTime) {
        this.serviceResumeTime = serviceResumeTime;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * The value is stored as given, with no check against any set of allowed codes.
     */
    public void setStatus(Long status) {
        this.status = status;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setFaultLocation(String faultLocation) {
        this.faultLocation = faultLocation;
    }

    public void setDiagEndTime(Long diagEndTime) {
        this.diagEndTime = diagEndTime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDiagnoseResult(String diagnoseResult) {
        this.diagnoseResult = diagnoseResult;
    }

    public void setFaultSubType(String faultSubType) {
        this.faultSubType = faultSubType;
    }

    /**
     * Two objects are equal only when every field matches. A null field matches only a null field,
     * and a non-null field is compared with its own equals.
     */
    @Override
    public boolean equals(final Object o) {
        // Comparing an object with itself returns at once, which keeps equals reflexive without
        // walking the sixteen fields.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here instead of throwing.
        if (!(o instanceof IssueFaultInfo)) {
            return false;
        }
        // The cast cannot fail, because the instanceof test above has already passed.
        final IssueFaultInfo other = (IssueFaultInfo) o;
        // Asking the other object's canEqual keeps equals symmetric: a subclass that overrides
        // canEqual to reject this class makes both a.equals(b) and b.equals(a) false.
        if (!other.canEqual(this)) {
            return false;
        }
        // Values are read through the getters rather than the fields, so a subclass that overrides
        // a getter changes what equals compares.
        final Object this$faultName = this.getFaultName();
        final Object other$faultName = other.getFaultName();
        // Each labeled block breaks out to the next field on a match. Falling through to return
        // false covers a value mismatch and the case where exactly one side is null.
        faultNameCheck: {
            if (this$faultName == null) {
                if (other$faultName == null) {
                    break faultNameCheck;
                }
            }
            else if (this$faultName.equals(other$faultName)) {
                break faultNameCheck;
            }
            return false;
        }
        // Same pattern as faultName: both null matches, one null fails, otherwise the first
        // value's equals decides.
        final Object this$faultType = this.getFaultType();
        final Object other$faultType = other.getFaultType();
        faultTypeCheck: {
            if (this$faultType == null) {
                if (other$faultType == null) {
                    break faultTypeCheck;
                }
            }
            else if (this$faultType.equals(other$faultType)) {
                break faultTypeCheck;
            }
            return false;
        }
        // Long.equals returns true only for another Long with the same numeric value, so two
        // separate boxes holding 5L match here.
        final Object this$occurTime = this.getOccurTime();
        final Object other$occurTime = other.getOccurTime();
        occurTimeCheck: {
            if (this$occurTime == null) {
                if (other$occurTime == null) {
                    break occurTimeCheck;
                }
            }
            else if (this$occurTime.equals(other$occurTime)) {
                break occurTimeCheck;
            }
            return false;
        }
        final Object this$diagnoseAdvise = this.getDiagnoseAdvise();
        final Object other$diagnoseAdvise = other.getDiagnoseAdvise();
        diagnoseAdviseCheck: {
            if (this$diagnoseAdvise == null) {
                if (other$diagnoseAdvise == null) {
                    break diagnoseAdviseCheck;
                }
            }
            else if (this$diagnoseAdvise.equals(other$diagnoseAdvise)) {
                break diagnoseAdviseCheck;
            }
            return false;
        }
        // The int field is compared directly, with no null handling.
        if (this.getAffectBusinessNum() != other.getAffectBusinessNum()) {
            return false;
        }
        // A mismatch in any earlier field has already returned false, so checks after the first
        // difference never run; the order of fields affects only speed, not the result.
        final Object this$serviceResumeStatus = this.getServiceResumeStatus();
        final Object other$serviceResumeStatus = other.getServiceResumeStatus();
        serviceResumeStatusCheck: {
            if (this$serviceResumeStatus == null) {
                if (other$serviceResumeStatus == null) {
                    break serviceResumeStatusCheck;
                }
            }
            else if (this$serviceResumeStatus.equals(other$serviceResumeStatus)) {
                break serviceResumeStatusCheck;
            }
            return false;
        }
        final Object this$serviceResumeTime = this.getServiceResumeTime();
        final Object other$serviceResumeTime = other.getServiceResumeTime();
        serviceResumeTimeCheck: {
            if (this$serviceResumeTime == null) {
                if (other$serviceResumeTime == null) {
                    break serviceResumeTimeCheck;
                }
            }
            else if (this$serviceResumeTime.equals(other$serviceResumeTime)) {
                break serviceResumeTimeCheck;
            }
            return false;
        }
        final Object this$cause = this.getCause();
        final Object other$cause = other.getCause();
        causeCheck: {
            if (this$cause == null) {
                if (other$cause == null) {
                    break causeCheck;
                }
            }
            else if (this$cause.equals(other$cause)) {
                break causeCheck;
            }
            return false;
        }
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        statusCheck: {
            if (this$status == null) {
                if (other$status == null) {
                    break statusCheck;
                }
            }
            else if (this$status.equals(other$status)) {
                break statusCheck;
            }
            return false;
        }
        // issueId and taskId are plain strings with no normalisation, so surrounding spaces or a
        // change of case make two otherwise identical objects unequal.
        final Object this$issueId = this.getIssueId();
        final Object other$issueId = other.getIssueId();
        issueIdCheck: {
            if (this$issueId == null) {
                if (other$issueId == null) {
                    break issueIdCheck;
                }
            }
            else if (this$issueId.equals(other$issueId)) {
                break issueIdCheck;
            }
            return false;
        }
        final Object this$taskId = this.getTaskId();
        final Object other$taskId = other.getTaskId();
        taskIdCheck: {
            if (this$taskId == null) {
                if (other$taskId == null) {
                    break taskIdCheck;
                }
            }
            else if (this$taskId.equals(other$taskId)) {
                break taskIdCheck;
            }
            return false;
        }
        final Object this$faultLocation = this.getFaultLocation();
        final Object other$faultLocation = other.getFaultLocation();
        faultLocationCheck: {
            if (this$faultLocation == null) {
                if (other$faultLocation == null) {
                    break faultLocationCheck;
                }
            }
            else if (this$faultLocation.equals(other$faultLocation)) {
                break faultLocationCheck;
            }
            return false;
        }
        final Object this$diagEndTime = this.getDiagEndTime();
        final Object other$diagEndTime = other.getDiagEndTime();
        diagEndTimeCheck: {
            if (this$diagEndTime == null) {
                if (other$diagEndTime == null) {
                    break diagEndTimeCheck;
                }
            }
            else if (this$diagEndTime.equals(other$diagEndTime)) {
                break diagEndTimeCheck;
            }
            return false;
        }
        final Object this$area = this.getArea();
        final Object other$area = other.getArea();
        areaCheck: {
            if (this$area == null) {
                if (other$area == null) {
                    break areaCheck;
                }
            }
            else if (this$area.equals(other$area)) {
                break areaCheck;
            }
            return false;
        }
        final Object this$diagnoseResult = this.getDiagnoseResult();
        final Object other$diagnoseResult = other.getDiagnoseResult();
        diagnoseResultCheck: {
            if (this$diagnoseResult == null) {
                if (other$diagnoseResult == null) {
                    break diagnoseResultCheck;
                }
            }
            else if (this$diagnoseResult.equals(other$diagnoseResult)) {
                break diagnoseResultCheck;
            }
            return false;
        }
        final Object this$faultSubType = this.getFaultSubType();
        final Object other$faultSubType = other.getFaultSubType();
        // The last field returns the result itself instead of breaking to a further check.
        if (this$faultSubType == null) {
            if (other$faultSubType == null) {
                return true;
            }
        }
        else if (this$faultSubType.equals(other$faultSubType)) {
            return true;
        }
        // Reached when faultSubType differs, or when exactly one side is null.
        return false;
    }

    /**
     * Subclasses that add fields should override this so they do not compare equal to a plain
     * IssueFaultInfo.
     */
    protected boolean canEqual(final Object other) {
        // Returns true for IssueFaultInfo and for any subclass that does not override it, so a
        // subclass instance can equal a base instance if all sixteen fields match.
        return other instanceof IssueFaultInfo;
    }

    /**
     * Fields are folded in declaration order with multiplier 59, and 43 stands in for null. With
     * faultName and faultType both null the first two steps give 1*59+43 = 102, then 102*59+43 =
     * 6061. Overflow wraps silently, which hashing tolerates. Reordering fields changes every hash
     * value but not equality.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $faultName = this.getFaultName();
        // Each step multiplies the running result by 59 before adding the next field's hash, so
        // the same values placed in different fields usually give different hashes.
        result = result * PRIME + (($faultName == null) ? 43 : $faultName.hashCode());
        final Object $faultType = this.getFaultType();
        result = result * PRIME + (($faultType == null) ? 43 : $faultType.hashCode());
        final Object $occurTime = this.getOccurTime();
        // Long.hashCode folds the high and low 32 bits together with XOR, so 1L adds 1, and 0L
        // adds 0 where null would add 43.
        result = result * PRIME + (($occurTime == null) ? 43 : $occurTime.hashCode());
        final Object $diagnoseAdvise = this.getDiagnoseAdvise();
        result = result * PRIME + (($diagnoseAdvise == null) ? 43 : $diagnoseAdvise.hashCode());
        // The int is added as is; 43 is used only for null object fields.
        result = result * PRIME + this.getAffectBusinessNum();
        final Object $serviceResumeStatus = this.getServiceResumeStatus();
        result = result * PRIME + (($serviceResumeStatus == null) ? 43 : $serviceResumeStatus.hashCode());
        final Object $serviceResumeTime = this.getServiceResumeTime();
        result = result * PRIME + (($serviceResumeTime == null) ? 43 : $serviceResumeTime.hashCode());
        final Object $cause = this.getCause();
        result = result * PRIME + (($cause == null) ? 43 : $cause.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + (($status == null) ? 43 : $status.hashCode());
        final Object $issueId = this.getIssueId();
        // String.hashCode is computed from the characters, so equal strings from different sources
        // add the same amount.
        result = result * PRIME + (($issueId == null) ? 43 : $issueId.hashCode());
        final Object $taskId = this.getTaskId();
        result = result * PRIME + (($taskId == null) ? 43 : $taskId.hashCode());
        final Object $faultLocation = this.getFaultLocation();
        result = result * PRIME + (($faultLocation == null) ? 43 : $faultLocation.hashCode());
        final Object $diagEndTime = this.getDiagEndTime();
        result = result * PRIME + (($diagEndTime == null) ? 43 : $diagEndTime.hashCode());
        final Object $area = this.getArea();
        result = result * PRIME + (($area == null) ? 43 : $area.hashCode());
        final Object $diagnoseResult = this.getDiagnoseResult();
        result = result * PRIME + (($diagnoseResult == null) ? 43 : $diagnoseResult.hashCode());
        final Object $faultSubType = this.getFaultSubType();
        result = result * PRIME + (($faultSubType == null) ? 43 : $faultSubType.hashCode());
        // The result depends only on the sixteen field values, so it is stable while the object is
        // unchanged and agrees with equals for any two equal objects.
        return result;
    }

    /**
     * Fields appear in declaration order as name=value pairs, and strings are not quoted, so an
     * empty faultName prints as "faultName=," and differs from a null one only by the missing word
     * null.
     */
    @Override
    public String toString() {
        // Null fields print as "null". Every field is included, so the text can get long when
        // diagnoseAdvise or cause are large.
        return "IssueFaultInfo(faultName=" + this.getFaultName() + ", faultType=" + this.getFaultType() + ", occurTime=" + this.getOccurTime() + ", diagnoseAdvise=" + this.getDiagnoseAdvise() + ", affectBusinessNum=" + this.getAffectBusinessNum() + ", serviceResumeStatus=" + this.getServiceResumeStatus() + ", serviceResumeTime=" + this.getServiceResumeTime() + ", cause=" + this.getCause() + ", status=" + this.getStatus() + ", issueId=" + this.getIssueId() + ", taskId=" + this.getTaskId() + ", faultLocation=" + this.getFaultLocation() + ", diagEndTime=" + this.getDiagEndTime() + ", area=" + this.getArea() + ", diagnoseResult=" + this.getDiagnoseResult() + ", faultSubType=" + this.getFaultSubType() + ")";
    }
}
