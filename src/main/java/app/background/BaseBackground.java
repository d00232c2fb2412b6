/*
 * Base for all backgrounds: it holds the Context that getResources reads, while setName, setPath
 * and setSourceType accept values but store nothing at this level.
 */
package app.background;

import android.content.Context;
import android.content.res.Resources;

public abstract class BaseBackground {
    protected Context context;

    public enum Source {
        RES,
        ASSERT,
        FILTERED,
        ONLINE,
        CACHE
    }

    public void setName(String name) {
    }

    public void setPath(String path) {
    }

    public void setSourceType(Source source) {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void bind(Context context) {
        setContext(context);
    }

    /**
     * Returns null until setContext or bind has supplied a context.
     */
    public Resources getResources() {
        if (context != null) {
            return context.getResources();
        }
        return null;
    }
}
