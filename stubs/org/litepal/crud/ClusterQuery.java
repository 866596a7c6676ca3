/*
 * Small replacement of LitePal written for this app: a query built by DataSupport.where(...), with
 * optional order, limit and offset, run by find(Class).
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    private String orderBy;

    private Integer limit;

    private Integer offset;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * SQL order clause, e.g. "chatTime desc".
     */
    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        offset = value;
        return this;
    }

    /**
     * The matching rows; an empty list when none matches.
     */
    public synchronized <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, DataSupport.whereClause(conditions),
                DataSupport.whereArgs(conditions), orderBy, limit, offset);
    }
}
