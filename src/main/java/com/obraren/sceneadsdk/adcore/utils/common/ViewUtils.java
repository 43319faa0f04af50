/*
 * Hides a view so that it takes no layout space; a null view is ignored.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.view.View;

public class ViewUtils {

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
