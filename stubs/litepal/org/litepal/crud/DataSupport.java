// Stand-in for LitePal 1.x's org.litepal.crud.DataSupport: the base of a model class whose objects
// are rows of its table in the app's SQLite database (see ModelTable for the mapping). Conditions
// are an SQL WHERE clause followed by the values of its ? placeholders, which go in as SQL
// parameters.
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    /** The row id; 0 while the object is not saved. */
    long baseObjId;

    private final List<String> fieldsToSetToDefault = new ArrayList<>();

    /**
     * Inserts the object as a new row, or, once it is saved (or was read from the table), writes
     * all its fields to its row. Returns false when the database refused it.
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                ModelTable t = ModelTable.of(getClass());
                // Only the object's own columns are written here, while the library's save also
                // stores its associations with other models.
                ContentValues values = t.allValues(this);
                if (baseObjId > 0 && ModelTable.database().update("\"" + t.name + "\"", values,
                        ModelTable.ID + " = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                    return true;
                }
                long id = ModelTable.database().insertOrThrow("\"" + t.name + "\"", null, values);
                t.setId(this, id);
                return true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Writes to row id the fields that differ from their default values (as the no-argument
     * constructor leaves them), and those named in setToDefault with their default values.
     * Returns the number of rows changed.
     */
    public int update(long id) {
        synchronized (DataSupport.class) {
            ModelTable t = ModelTable.of(getClass());
            Object defaults = t.newInstance();
            ContentValues values = new ContentValues();
            for (Field f : t.columns) {
                Object v = ModelTable.get(f, this);
                Object d = ModelTable.get(f, defaults);
                if (fieldsToSetToDefault.contains(f.getName())) {
                    ModelTable.put(values, f, defaults);
                } else if (v == null ? d != null : !v.equals(d)) {
                    ModelTable.put(values, f, this);
                }
            }
            fieldsToSetToDefault.clear();
            if (values.size() == 0) {
                return 0;
            }
            return ModelTable.database().update("\"" + t.name + "\"", values, ModelTable.ID + " = ?",
                    new String[]{String.valueOf(id)});
        }
    }

    /** Makes the next update(id) write this field's default value. */
    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = where(ModelTable.ID + " = ?", String.valueOf(id)).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Deletes the rows that match; no conditions deletes all. Returns the number deleted. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (DataSupport.class) {
            ModelTable t = ModelTable.of(modelClass);
            return ModelTable.database().delete("\"" + t.name + "\"", ModelTable.clause(conditions),
                    ModelTable.args(conditions));
        }
    }

    /** Deletes the row with this id. Returns the number deleted (0 or 1). */
    public static int delete(Class<?> modelClass, long id) {
        // Only this table's row is deleted here, while the library's delete also removes the data
        // in other tables that refers to the row.
        return deleteAll(modelClass, ModelTable.ID + " = ?", String.valueOf(id));
    }
}
