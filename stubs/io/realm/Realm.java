/*
 * Stand-in for Realm Java's io.realm.Realm, whose served library is Android native code and does
 * not load on a desktop JVM. A small object store: it keeps the objects of each RealmObject class
 * in memory, keyed by their @PrimaryKey field, and writes them as JSON (Gson over the fields) to
 * the configured file in the folder given to init(Context) at every commitTransaction, so they
 * outlive a restart. The objects it hands out are the stored ones, as Realm's managed objects
 * are: a change made to one between beginTransaction and commitTransaction is saved at the commit.
 * copyToRealm(Iterable) hands stored objects back unchanged and needs no transaction, as the Realm
 * 3.x-4.x line this app was written for does for objects of the same Realm (DBHelperImpl reads its
 * records through it outside a transaction). Use it from one thread at a time, as Realm instances.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Gson GSON = new Gson();
    private static File sFilesDir;
    /**
     * The stored objects of each file read so far: class → primary key → object.
     */
    private static final Map<File, Map<Class<?>, Map<Object, RealmObject>>> sFiles = new HashMap<>();

    private final RealmConfiguration mConfiguration;
    private final Map<Class<?>, Map<Object, RealmObject>> mTables;

    private Realm(RealmConfiguration configuration, Map<Class<?>, Map<Object, RealmObject>> tables) {
        mConfiguration = configuration;
        mTables = tables;
    }

    /**
     * Files go in context's files folder. Files are read again on the next getInstance, as in a
     * new process.
     */
    public static synchronized void init(Context context) {
        sFilesDir = context.getFilesDir();
        sFiles.clear();
    }

    static synchronized File getFilesDir() {
        if (sFilesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return sFilesDir;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<Class<?>, Map<Object, RealmObject>> tables = sFiles.get(configuration.getFile());
        if (tables == null) {
            tables = read(configuration);
            sFiles.put(configuration.getFile(), tables);
        }
        return new Realm(configuration, tables);
    }

    public void beginTransaction() {
        // Changes go to the stored objects at once; commitTransaction saves them.
    }

    public void commitTransaction() {
        JsonObject tables = new JsonObject();
        for (Map.Entry<Class<?>, Map<Object, RealmObject>> table : mTables.entrySet()) {
            JsonArray objects = new JsonArray();
            for (RealmObject object : table.getValue().values()) {
                objects.add(GSON.toJsonTree(object));
            }
            tables.add(table.getKey().getName(), objects);
        }
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", mConfiguration.getSchemaVersion());
        root.add("tables", tables);
        try (Writer writer = new FileWriter(mConfiguration.getFile())) {
            GSON.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + mConfiguration.getFile(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, (Collection<E>) table(clazz).values());
    }

    /**
     * Stores a copy of object, replacing the stored object with the same primary key, and returns
     * the stored copy.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        E copy = (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
        table(object.getClass()).put(primaryKey(copy), copy);
        return copy;
    }

    /**
     * Returns the objects as stored objects: those already stored are handed back unchanged, the
     * others are stored as by copyToRealmOrUpdate.
     */
    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(table(object.getClass()).get(primaryKey(object)) == object ? object : copyToRealmOrUpdate(object));
        }
        return list;
    }

    void delete(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            table(object.getClass()).remove(primaryKey(object));
        }
    }

    private Map<Object, RealmObject> table(Class<?> clazz) {
        Map<Object, RealmObject> table = mTables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            mTables.put(clazz, table);
        }
        return table;
    }

    /**
     * The value of the @PrimaryKey field; an object of a class without one is its own key.
     */
    private static Object primaryKey(RealmObject object) {
        try {
            for (Field field : object.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field.get(object);
                }
            }
            return object;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<Class<?>, Map<Object, RealmObject>> read(RealmConfiguration configuration) {
        Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>();
        File file = configuration.getFile();
        if (!file.exists()) {
            return tables;
        }
        try (Reader reader = new FileReader(file)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("tables").entrySet()) {
                Class<?> clazz = Class.forName(entry.getKey());
                Map<Object, RealmObject> table = new LinkedHashMap<>();
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    RealmObject object = (RealmObject) GSON.fromJson(element, clazz);
                    table.put(primaryKey(object), object);
                }
                tables.put(clazz, table);
            }
            long version = root.get("schemaVersion").getAsLong();
            if (version < configuration.getSchemaVersion() && configuration.getMigration() != null) {
                configuration.getMigration().migrate(new DynamicRealm(), version, configuration.getSchemaVersion());
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
        return tables;
    }
}
