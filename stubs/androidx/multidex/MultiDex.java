// Stand-in for androidx.multidex, which Maven Central does not serve. On API 21 and above the
// runtime loads every dex itself, and the library's install() does nothing; so does this one.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /**
     * The body is empty at every API level, unlike the library, whose install() loads the
     * secondary dex files on devices below API 21.
     */
    public static void install(Context context) {
    }
}
