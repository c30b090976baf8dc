/*
 * A Robolectric shadow that replaces AssetManager's native listing on SDK 35 and later. It takes
 * the base shadow's list and folds every entry to its first path segment, keeping first-seen order
 * and dropping duplicates.
 */
package com.ixbetia.eagle;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host fix, not app code: Robolectric's AssetManager.list(dir) returns every file under dir with
 * its relative path ("plan_1/info.en.json"), where a phone returns the direct children only
 * ("plan_1"). CoachDataManager lists the plan folders this way, so the list is cut back to the
 * first path segment as on a device.
 */
@Implements(value = AssetManager.class, minSdk = 35, isInAndroidSdk = false)
public class ShadowAssetDirList extends ShadowArscAssetManager14 {

    /**
     * Marks this as the body Robolectric runs in place of the framework's nativeList.
     */
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
        if (names == null) {
            // A null list from the base shadow is passed on unchanged.
            return null;
        }
        Set<String> children = new LinkedHashSet<>();
        for (String name : names) {
            int slash = name.indexOf('/');
            // "plan_1/info.en.json" and "plan_1/info.de.json" both become "plan_1", kept once; a
            // name with no slash is kept whole.
            children.add(slash < 0 ? name : name.substring(0, slash));
        }
        return children.toArray(new String[0]);
    }
}
