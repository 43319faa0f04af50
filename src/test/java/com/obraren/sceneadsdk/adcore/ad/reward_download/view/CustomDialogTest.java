/*
 * Checks that the loading dialog is shown once and reused while the dialog is open, hides on
 * request, and does not show again once the dialog has been dismissed.
 */
package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void loadingDialogShowsOnceWhileAliveAndNotAfterStop() {
        CustomDialog dialog = new CustomDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();

        dialog.showLoadingDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        dialog.showLoadingDialog();
        assertSame(loading, ShadowDialog.getLatestDialog());
        // Two shown dialogs in all, the custom dialog itself and one loading dialog, so the second
        // showLoadingDialog call created no new one.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        dialog.hideLoadingDialog();
        assertFalse(loading.isShowing());
        dialog.dismiss();
        dialog.showLoadingDialog();
        assertFalse(loading.isShowing());
    }
}
