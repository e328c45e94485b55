/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration: the file (default.realm in the folder
 * given to Realm.init), the schema version and the migration of a Realm stand-in.
 */
package io.realm;

import java.io.File;

/**
 * Carries the file, schema version and migration that Realm.getInstance reads.
 */
public class RealmConfiguration {
    private final File mFile;
    private final long mSchemaVersion;
    private final RealmMigration mMigration;

    private RealmConfiguration(File file, long schemaVersion, RealmMigration migration) {
        mFile = file;
        mSchemaVersion = schemaVersion;
        mMigration = migration;
    }

    File getFile() {
        return mFile;
    }

    long getSchemaVersion() {
        return mSchemaVersion;
    }

    RealmMigration getMigration() {
        return mMigration;
    }

    public static class Builder {
        private final File mFile;
        private long mSchemaVersion;
        private RealmMigration mMigration;

        public Builder() {
            mFile = new File(Realm.getFilesDir(), "default.realm");
        }

        /**
         * Negative versions are accepted, unlike Realm, which throws.
         */
        public Builder schemaVersion(long schemaVersion) {
            mSchemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            mMigration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(mFile, mSchemaVersion, mMigration);
        }
    }
}
