/*
 * Describes a database index by its name, uniqueness, column list and per-column sort orders.
 * Equality and hashing treat every name that starts with "index_" as interchangeable, so generated
 * index names do not cause mismatches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class IndexInfo {
    public final List columns;
    public final String name;
    public List orders;
    public final boolean unique;

    public IndexInfo(String name, boolean unique, List columns, List orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
        // An empty orders list is replaced with one "ASC" per column. For example, three columns
        // and no orders give ["ASC", "ASC", "ASC"], so an index given no orders compares equal to
        // one given explicit ascending orders.
        if (orders.isEmpty()) {
            int iSize = columns.size();
            ArrayList arrayList = new ArrayList(iSize);
            for (int i = 0; i < iSize; i++) {
                arrayList.add("ASC");
            }
            orders = arrayList;
        }
        this.orders = orders;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexInfo)) {
            return false;
        }
        IndexInfo indexInfo = (IndexInfo) other;
        if (this.unique != indexInfo.unique || !Intrinsics.areEqual(this.columns, indexInfo.columns) || !Intrinsics.areEqual(this.orders, indexInfo.orders)) {
            return false;
        }
        String otherName = indexInfo.name;
        String ownName = this.name;
        // When this name starts with "index_", any other name with that prefix matches, so
        // "index_a" equals "index_b" if the other fields agree. Otherwise the names must match
        // exactly.
        return StringPredicates.startsWith(ownName, "index_", false) ? StringPredicates.startsWith(otherName, "index_", false) : ownName.equals(otherName);
    }

    @Override
    public final int hashCode() {
        String ownName = this.name;
        // The result is ((nameHash*31 + unique)*31 + columns.hashCode())*31 + orders.hashCode().
        // Every "index_" name uses the same constant in place of its own hash, which keeps
        // hashCode consistent with equals.
        return this.orders.hashCode() + ((this.columns.hashCode() + ((((StringPredicates.startsWith(ownName, "index_", false) ? -1184239155 : ownName.hashCode()) * 31) + (this.unique ? 1 : 0)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Index{name='" + this.name + "', unique=" + this.unique + ", columns=" + this.columns + ", orders=" + this.orders + "'}";
    }
}
