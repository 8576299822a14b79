/*
 * Exposes an int array as a read-only Collection whose elements are bf2 values, matched through
 * their e field. Lookups check the array through yh.K, iteration uses a u built with kind 4, and
 * toArray goes through rr. Every mutating method throws UnsupportedOperationException. The
 * constructor stores the array reference it receives, so size and contents follow that array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class cf2 implements Collection, lq0 {

    public final int[] storage;

    public cf2(int[] storage) {
        this.storage = storage;
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean contains(Object obj) {
        // Any argument that is not a bf2, including null, is reported as absent without being
        // compared.
        if (!(obj instanceof bf2)) {
            return false;
        }
        return yh.K(this.storage, ((bf2) obj).e);
    }

    @Override
    public boolean containsAll(Collection collection) {
        // An empty argument returns true; the first element that is not a bf2, or whose e is not
        // in the array, returns false at once.
        Iterable iterable = (Iterable) collection;
        if (!((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof bf2) {
                    if (yh.K(this.storage, ((bf2) next).e)) {
                        continue;
                    }
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // Arrays do not override equals, so two cf2 are equal only when they share one array
        // instance; separate arrays with the same contents compare unequal, while hashCode hashes
        // the contents.
        return (obj instanceof cf2) && this.storage.equals(((cf2) obj).storage);
    }

    @Override
    public int hashCode() {
        int[] values = this.storage;
        return Arrays.hashCode(values);
    }

    @Override
    public boolean isEmpty() {
        // Both isEmpty and size come straight from the array length.
        return this.storage.length == 0;
    }

    @Override
    public Iterator iterator() {
        return new u(4, this.storage);
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return this.storage.length;
    }

    @Override
    public Object[] toArray() {
        return rr.d0(this);
    }

    @Override
    public String toString() {
        // Prints the stored values; for example, storage {1, 2} gives UIntArray(storage=[1, 2]).
        return "UIntArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override
    public Object[] toArray(Object[] array) {
        return rr.e0(this, array);
    }
}
