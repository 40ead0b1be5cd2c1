// Part of the LitePal 1.x stand-in (no class of the library): maps a model class to its table.
// The table is named after the class; each non-static, non-transient field of a plain type is a
// column named after the field; a field named id holds the row id (column id).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ModelTable {

    static final String ID = "id";

    private static final Map<Class<?>, ModelTable> tables = new HashMap<>();

    final Class<?> modelClass;
    final String name;
    final List<Field> columns = new ArrayList<>();
    private Field idField;

    private ModelTable(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = modelClass.getSimpleName();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase(ID)) {
                    idField = f;
                } else {
                    columns.add(f);
                }
            }
        }
    }

    /** The table of the class, created in the database if it is not there yet (checked on every use). */
    static synchronized ModelTable of(Class<?> modelClass) {
        ModelTable t = tables.get(modelClass);
        if (t == null) {
            t = new ModelTable(modelClass);
            tables.put(modelClass, t);
        }
        // Runs CREATE TABLE IF NOT EXISTS on each call, so any DataSupport class gets its table on
        // first use without being listed, unlike LitePal 1.x, which creates only the tables of
        // classes mapped in litepal.xml; a table already there keeps its columns, so a field added
        // to the class later has no column, and read skips such fields.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name)
                .append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : t.columns) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        sql.append(")");
        database().execSQL(sql.toString());
        return t;
    }

    static SQLiteDatabase database() {
        return Connector.getDatabase();
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    /** A new model object as its no-argument constructor makes it (its default values). */
    Object newInstance() {
        try {
            Constructor<?> c = modelClass.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("LitePal: " + modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Puts the field's value of the model into values under the field's column. */
    static void put(ContentValues values, Field f, Object model) {
        Object v = get(f, model);
        String key = f.getName();
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(key, ((Date) v).getTime());
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else {
            values.put(key, v.toString());
        }
    }

    ContentValues allValues(Object model) {
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            put(values, f, model);
        }
        return values;
    }

    /** Gives the model its row id, in DataSupport and in its own id field if it has one. */
    void setId(DataSupport model, long id) {
        model.baseObjId = id;
        if (idField != null) {
            try {
                Class<?> t = idField.getType();
                if (t == int.class || t == Integer.class) {
                    idField.set(model, (int) id);
                } else if (t == long.class || t == Long.class) {
                    idField.set(model, id);
                } else if (t == short.class || t == Short.class) {
                    idField.set(model, (short) id);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The models of the cursor's rows. */
    <T> List<T> read(Cursor cursor, Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                DataSupport model = (DataSupport) newInstance();
                for (Field f : columns) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0) {
                        f.set(model, value(cursor, i, f.getType()));
                    }
                }
                setId(model, cursor.getLong(cursor.getColumnIndex(ID)));
                list.add(modelClass.cast(model));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object value(Cursor c, int i, Class<?> type) {
        if (c.isNull(i)) {
            if (type.isPrimitive()) {
                return type == boolean.class ? Boolean.FALSE : type == char.class ? Character.valueOf((char) 0)
                        : type == float.class ? Float.valueOf(0) : type == double.class ? Double.valueOf(0)
                        : type == long.class ? Long.valueOf(0) : type == short.class ? Short.valueOf((short) 0)
                        : type == byte.class ? Byte.valueOf((byte) 0) : (Object) Integer.valueOf(0);
            }
            return null;
        }
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == short.class || type == Short.class) return c.getShort(i);
        if (type == byte.class || type == Byte.class) return (byte) c.getInt(i);
        if (type == boolean.class || type == Boolean.class) return c.getInt(i) != 0;
        if (type == float.class || type == Float.class) return c.getFloat(i);
        if (type == double.class || type == Double.class) return c.getDouble(i);
        if (type == Date.class) return new Date(c.getLong(i));
        if (type == char.class || type == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? Character.valueOf((char) 0) : Character.valueOf(s.charAt(0));
        }
        return c.getString(i);
    }

    /** The condition's arguments: conditions[1..]. */
    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }

    /** The condition's SQL: conditions[0], or null for all rows. */
    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }
}
