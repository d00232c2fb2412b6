package com.lorvevex.familyphotoframe.ui.screen.share;

import java.io.File;

public final class ShareResult extends BaseShareActivity {

    private final String name;

    private final File file;

    private final String mimeType;

    /**
     * Passes null to BaseShareActivity. The name, file and mimeType are fixed here and have no
     * setters.
     */
    public ShareResult(String name, File file, String mimeType) {
        super(null);
        this.name = name;
        this.file = file;
        this.mimeType = mimeType;
    }

    public final String getName() {
        return this.name;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getMimeType() {
        return this.mimeType;
    }


}
