/*
 * Checks MainActivity from launch to quit. One test checks that the package's launcher intent
 * resolves to it and that its tabs take their titles from SectionsPagerAdapter.TAB_TITLES. The
 * other two check that back opens a quit dialog holding an ad banner instead of finishing at once,
 * and that after a recreate the banner belongs to the new activity instance. The helper ad
 * searches a view tree depth first for the banner.
 */
package com.rallevio.busan.bus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.rallevio.busan.bus.ui.main.SectionsPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWithItsThreeTabs() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent comes from the package manager, so this asserts that MainActivity is
        // the package's launch entry.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            // Each tab's title must match the string resource at the same index of TAB_TITLES.
            assertEquals(activity.getString(SectionsPagerAdapter.TAB_TITLES[i]), tabs.getTabAt(i).getText().toString());
        }
        // The first title is also checked literally, so a reordered TAB_TITLES array is caught
        // even when tabs and array still agree.
        assertEquals("즐겨찾기", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void backAsksBeforeQuittingOverTheRectangleAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Back only opens the quit dialog; the activity must not be finishing yet.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's view tree is searched for the ad banner shown with the quit question.
        assertNotNull(ad(dialog.getWindow().getDecorView()));
        assertFalse(activity.isFinishing());

        // The negative button closes the dialog and leaves the activity running.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        Site.idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back followed by the positive button is what finishes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Site.idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedStartShowsAQuitAdOfItsOwnAtBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys the activity and builds a new instance, so controller.get() returns a
        // different object afterwards.
        controller.recreate();

        controller.get().onBackPressed();
        AdView ad = ad(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The banner's context must be the new instance, not the destroyed one, so the quit ad is
        // built for each activity.
        assertSame(controller.get(), ad.getContext());
    }

    /**
     * Depth-first search that returns the first AdView in the tree, or null when there is none.
     */
    private static AdView ad(View view) {
        if (view instanceof AdView) return (AdView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdView ad = ad(((ViewGroup) view).getChildAt(i));
                if (ad != null) return ad;
            }
        }
        return null;
    }
}
