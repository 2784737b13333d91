/*
 * Identifies a messaging process by procID and procHandle. The state, reserved and ownerType
 * fields are carried along but take no part in equality, hashing or validity.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

/**
 * 消息中间件相关信息<br>
 *
 */
public class ProcessInfo {
    private char procID = 65535;

    private char procHandle = 0;

    private byte reserved = 0;

    private int state = 0;

    private int ownerType = 0;

    public ProcessInfo(char procID, char procHandle, int state) {
        this.procID = procID;
        this.procHandle = procHandle;
        this.state = state;
    }

    public ProcessInfo(int ownerType, char procID, char procHandle) {
        this.ownerType = ownerType;
        this.procID = procID;
        this.procHandle = procHandle;
    }

    public ProcessInfo(char procID, char procHandle) {
        this.procID = procID;
        this.procHandle = procHandle;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ProcessInfo) {
            ProcessInfo that = (ProcessInfo) obj;

            // Two instances are equal when procID and procHandle match, even if their state or
            // ownerType differ.
            return equals(Character.valueOf(this.procID), Character.valueOf(that.procID))
                    && equals(Character.valueOf(this.procHandle), Character.valueOf(that.procHandle));
        } else {
            return false;
        }
    }

    private static boolean equals(Character a, Character b) {
        return null == a ? null == b : a.equals(b);
    }

    private static int intValue(Character v) {
        return null == v ? 0 : (int) v.charValue();
    }

    @Override
    public int hashCode() {
        // Packs procID into the upper 16 bits and procHandle into the lower 16. For procID 2 and
        // procHandle 5, 2<<16 is 131072, and OR-ing in 5 gives 131077, so distinct pairs always
        // give distinct hashes.
        int shiftProcID = intValue(Character.valueOf(this.procID)) << 16;
        int intProcHandle = intValue(Character.valueOf(this.procHandle));
        return shiftProcID | intProcHandle;
    }

    @Override
    public String toString() {
        // Each char is printed as a character, not as a number, so a procID of 65 shows as A.
        return "(procID = " + getString(Character.valueOf(this.procID)) + " procHandle = "
                + getString(Character.valueOf(this.procHandle)) + ")";
    }

    static String getString(Character value) {
        return null == value ? "null" : String.valueOf(value.charValue());
    }

    public boolean isValid() {
        // Both fields must differ from the 65535 marker.
        return (this.procID != '\uffff') && (this.procHandle != '\uffff');
    }

    /**
     * 重置进程信息
     *
     * @param procInfo 进程信息对象
     */
    public void resetProcessInfo(ProcessInfo procInfo) {
        // Copies only the two identity fields; state, reserved and ownerType keep their current
        // values.
        this.procID = procInfo.procID;
        this.procHandle = procInfo.procHandle;
    }

    public ProcessInfo() {
    }

    public char getProcID() {
        return this.procID;
    }

    public char getProcHandle() {
        return this.procHandle;
    }

    public byte getReserved() {
        return this.reserved;
    }

    public int getState() {
        return this.state;
    }

    public int getOwnerType() {
        return this.ownerType;
    }

    public void setProcID(char procID) {
        this.procID = procID;
    }

    public void setProcHandle(char procHandle) {
        this.procHandle = procHandle;
    }

    public void setReserved(byte reserved) {
        this.reserved = reserved;
    }

    public void setState(int state) {
        this.state = state;
    }
}
