// Robolectric stand-in for a phone's asset listing: Robolectric 4.18.1 lists every file below an
// asset folder with its sub-path ("texture/texture1.jpg"), where AssetManager.list on a device
// gives the folder's direct entries ("texture"). This shadow keeps the first path component of
// each entry, once.
package com.lorvevex.familyphotoframe.shadows;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetList extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
        if (entries == null) {
            return null;
        }
        Set<String> direct = new LinkedHashSet<>();
        for (String entry : entries) {
            direct.add(entry.split("/", 2)[0]);
        }
        return direct.toArray(new String[0]);
    }
}
