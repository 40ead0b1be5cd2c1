// Stand-in for LitePal 1.x's org.litepal.crud.ClusterQuery: a query built from where(...) and
// order(...), run by find(modelClass). The condition's values are SQL parameters.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;
    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** orderBy: an SQL ORDER BY term, e.g. "timestamp desc". */
    public ClusterQuery order(String orderBy) {
        // Only ordering is kept here, with no select, limit or offset, unlike the library's query.
        this.orderBy = orderBy;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            ModelTable t = ModelTable.of(modelClass);
            return t.read(ModelTable.database().query("\"" + t.name + "\"", null,
                    ModelTable.clause(conditions), ModelTable.args(conditions), null, null, orderBy), modelClass);
        }
    }
}
