/*
 * Holds one log file entry for collection as five fields: a relative path, an absolute path, a
 * pattern string and the two booleans ignoreTimeFilter and ignoreUserChoiceFilter. Values are set
 * through setters and read back through getters unchanged, with no checks. The copy constructor
 * copies all five fields from another instance, and the no-argument constructor passes it null.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean.log;

/**
 * Log Collect File
 * 日志文件信息组成
 *
 */
public class CollectFile {
    private String relativePath;

    private String absoPath;

    private String pattern;

    private boolean ignoreTimeFilter;

    private boolean ignoreUserChoiceFilter;

    /**
     * Delegates with null, so the new object keeps the defaults: the three strings are null and
     * both flags are false.
     */
    public CollectFile() {
        this(null);
    }

    /**
     * Field-by-field copy. Sharing the string references with the source is harmless because
     * strings cannot change, so later setters on either object do not affect the other.
     */
    public CollectFile(CollectFile collectFile) {
        super();

        // A null source is not an error: the method returns early and leaves every field at its
        // default.
        if (collectFile == null) {
            return;
        }

        this.relativePath = collectFile.relativePath;
        this.absoPath = collectFile.absoPath;
        this.pattern = collectFile.pattern;
        this.ignoreTimeFilter = collectFile.ignoreTimeFilter;
        this.ignoreUserChoiceFilter = collectFile.ignoreUserChoiceFilter;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setAbsoPath(String absoPath) {
        this.absoPath = absoPath;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setIgnoreTimeFilter(boolean ignoreTimeFilter) {
        this.ignoreTimeFilter = ignoreTimeFilter;
    }

    public void setIgnoreUserChoiceFilter(boolean ignoreUserChoiceFilter) {
        this.ignoreUserChoiceFilter = ignoreUserChoiceFilter;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getAbsoPath() {
        return absoPath;
    }

    public String getPattern() {
        return pattern;
    }

    public boolean isIgnoreTimeFilter() {
        return ignoreTimeFilter;
    }

    public boolean isIgnoreUserChoiceFilter() {
        return ignoreUserChoiceFilter;
    }
}
