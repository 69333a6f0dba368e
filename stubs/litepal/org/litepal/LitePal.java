// Stand-in for LitePal (org.litepal), not the library: the library is not served
// on Maven Central. Written from the project's calls and the library's documentation; it keeps
// data in a real SQLite database through Android's SQLiteDatabase.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalStore;

import java.util.List;

/**
 * Entry point: initialize once with a Context, then use the static queries. The database name,
 * version and mapped classes come from assets/litepal.xml.
 */
public class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalStore.initialize(context);
    }

    /**
     * Opens the database on first call (creating the mapped tables) and returns the same
     * connection afterwards.
     */
    public static SQLiteDatabase getDatabase() {
        return LitePalStore.getDatabase();
    }

    /**
     * Deletes every row of the model's table. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass) {
        return LitePalStore.deleteAll(modelClass);
    }

    /**
     * Reads every row of the model's table in id order.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.findAll(modelClass);
    }
}
