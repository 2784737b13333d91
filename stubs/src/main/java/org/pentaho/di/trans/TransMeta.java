/*
 * Stand-in for the ETL engine's transformation definition (Pentaho Kettle, not served by Maven
 * Central): holds the named connections that the transformation declares.
 */
package org.pentaho.di.trans;

import org.pentaho.di.core.database.DatabaseMeta;

import java.util.ArrayList;
import java.util.List;

public class TransMeta {
    private final List<DatabaseMeta> databases = new ArrayList<>();

    public void addDatabase(DatabaseMeta databaseMeta) {
        databases.add(databaseMeta);
    }

    public List<DatabaseMeta> getDatabases() {
        return databases;
    }
}
