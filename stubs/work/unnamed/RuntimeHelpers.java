/*
 * Both helpers ignore their arguments and give fixed values, column 0 and false, unlike Room's and
 * Kotlin's real checks.
 */
package unnamed;

import android.database.Cursor;

/** Room's CursorUtil.getColumnIndexOrThrow (columnIndex) and Kotlin's TypeIntrinsics.isFunctionOfArity (isArityFunction). */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static int columnIndex(Cursor cursor, String name) {
        return 0;
    }

    public static boolean isArityFunction(int arity, Object value) {
        return false;
    }
}
