package com.huawei.nce.common.database.init.common;

/**
 * A dotted version such as "1.2.4", ordered part by part from the left. Numeric parts compare as
 * numbers, so "1.10" is after "1.9"; a missing part counts as 0, so "1.0" equals "1.0.0"; a part
 * that is not a number compares as text.
 */
public class Version implements Comparable<Version> {
    private final String[] parts;

    public Version(String version) {
        if (version == null || version.trim().isEmpty()) {
            throw new PgException("Empty version");
        }
        this.parts = version.trim().split("\\.");
    }

    @Override
    public int compareTo(Version other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            String mine = i < parts.length ? parts[i] : "0";
            String theirs = i < other.parts.length ? other.parts[i] : "0";
            int result;
            if (mine.matches("\\d+") && theirs.matches("\\d+")) {
                result = new java.math.BigInteger(mine).compareTo(new java.math.BigInteger(theirs));
            } else {
                result = mine.compareTo(theirs);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
