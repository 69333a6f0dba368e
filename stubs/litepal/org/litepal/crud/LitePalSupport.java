// Stand-in for LitePal (org.litepal), not the library: the library is not served
// on Maven Central. Written from the project's calls and the library's documentation.
package org.litepal.crud;

/**
 * Base of the stored model classes. Each subclass maps to a table named after the class; its
 * int, long, short, boolean, float, double and String fields are the columns.
 */
public class LitePalSupport {

    /**
     * Row id once saved or read, 0 before. Transient so Gson and the column scan skip it.
     */
    transient long baseObjId;

    /**
     * Inserts the object, or updates its row if it was saved or read before. Returns whether a
     * row was written.
     */
    public boolean save() {
        return LitePalStore.save(this);
    }
}
