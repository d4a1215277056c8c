/*
 * Runs the real SettingsActivity under Robolectric and checks what an unpaid and a paid user see,
 * how billing errors show, how settings reach the wallpaper service, and when ads are shown or
 * retried. The tests call d's failSetup, failQuery and recordPurchase before opening the screen,
 * and they reach the ads through their listeners. BillingPreferenceActivity keeps purchase and ad
 * state in static fields, so @Before resets them, and d, before every test. Most tests go through
 * open, which runs the activity to resumed and then drains the main looper so work posted during
 * start-up has run.
 */
package com.briridor.engine.extension.wallpaper.preference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.a.a.d;
import com.briridor.engine.extension.wallpaper.ViewIds;
import com.cyrenor.android.wallpaper.christmassnow3d.LauncherActivity;
import com.cyrenor.android.wallpaper.christmassnow3d.R;
import com.cyrenor.android.wallpaper.christmassnow3d.render.WallpaperService;
import com.cyrenor.android.wallpaper.christmassnow3d.settings.SettingsActivity;
import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The settings activity as the wallpaper picker opens it, with billing and ads through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void unpaid() {
        // Static state outlives a test, so without this a purchase recorded in one test would
        // leave the next one paid.
        d.reset();
        BillingPreferenceActivity.purchased = false;
        BillingPreferenceActivity.interstitialAd = null;
    }

    static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task due now on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T fragment(SettingsActivity activity, int id) {
        // Unchecked cast to whatever fragment type the caller expects; an id with no fragment
        // gives null.
        return (T) activity.getFragmentManager().findFragmentById(id);
    }

    @Test
    public void unpaidShowsTheBuyRowTheBasicScreenAndAds() {
        SettingsActivity activity = open();
        CrExWallpaperFragmentPreferences prefs = fragment(activity, ViewIds.fragmentPreferences);
        assertNotNull(prefs.findPreference("app_hide"));
        // fps belongs only to the full screen, so its absence marks the unpaid one.
        assertNull(prefs.findPreference("fps"));
        CrExWallpaperFragmentBanner banner = fragment(activity, ViewIds.fragmentBanner);
        assertEquals(View.VISIBLE, banner.adView.getVisibility());
        assertTrue(BillingPreferenceActivity.interstitialAd.a());

        ImageView lock = activity.findViewById(ViewIds.imageBuy);
        Object shown = ((BitmapDrawable) lock.getDrawable()).getBitmap();
        // Advancing the clock by 400 ms lets the buy row's image change; the test only asserts
        // that a different bitmap is now shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNotSame("the lock and unlock images flip", shown, ((BitmapDrawable) lock.getDrawable()).getBitmap());
    }

    @Test
    public void buyingUnpaidStaysUnpaidAndARecordedPurchaseRestartsTheFullScreenWithoutAds() {
        SettingsActivity activity = open();
        activity.findViewById(ViewIds.imageBuy).performClick();
        // With no purchase recorded, the buy click leaves the user unpaid and the screen open.
        assertFalse(BillingPreferenceActivity.purchased);
        assertFalse(activity.isFinishing());

        d.recordPurchase(activity.getString(R.string.product_sku));
        // After d.recordPurchase with the product SKU, a click on the bullets row marks the user
        // paid, finishes this screen and relaunches SettingsActivity.
        activity.findViewById(ViewIds.flowLayoutBullets).performClick();
        assertTrue(BillingPreferenceActivity.purchased);
        assertTrue(activity.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Opened again with purchased set, so it takes the full layout without the buy row or the
        // banner.
        SettingsActivity full = open();
        assertNull(full.findViewById(ViewIds.fragmentBuy));
        assertNull(full.findViewById(ViewIds.fragmentBanner));
        assertNotNull(((CrExWallpaperFragmentPreferences) fragment(full, ViewIds.fragmentPreferences)).findPreference("fps"));
        assertNull(BillingPreferenceActivity.interstitialAd);
    }

    static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    @Test
    public void aFailedSetupOrQueryShowsItsErrorAndAFailedQueryCountsAsUnpaid() {
        d.failSetup(true);
        open();
        assertTrue(latestDialogMessage().startsWith("Either no account is setup"));

        d.failSetup(false);
        d.failQuery(true);
        // Set to paid first, so the lines below prove that a failed query turns it back to unpaid.
        BillingPreferenceActivity.purchased = true;
        SettingsActivity activity = open();
        assertTrue(latestDialogMessage().startsWith("Failed to check purchase status"));
        assertFalse(BillingPreferenceActivity.purchased);
        assertTrue("the screen restarts unpaid", activity.isFinishing());
    }

    @Test
    public void aChangedSettingIsSentToTheWallpaperServiceAndAppHideTogglesTheLauncher() {
        SettingsActivity activity = open();
        activity.getSharedPreferences(WallpaperPrefs.prefsName, 0).edit().putInt("snow_speed", 10).commit();
        // Committing the value is enough to start the service; the extra names the key that
        // changed.
        Intent command = shadowOf(activity).getNextStartedService();
        assertEquals(WallpaperService.class.getName(), command.getComponent().getClassName());
        assertEquals("snow_speed", command.getStringExtra("PREFERENCE_KEY"));

        ComponentName launcher = new ComponentName(activity, LauncherActivity.class);
        activity.getSharedPreferences(WallpaperPrefs.prefsName, 0).edit().putBoolean("app_hide", true).commit();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, activity.getPackageManager().getComponentEnabledSetting(launcher));
        activity.getSharedPreferences(WallpaperPrefs.prefsName, 0).edit().putBoolean("app_hide", false).commit();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, activity.getPackageManager().getComponentEnabledSetting(launcher));
        // The snow_speed intent was already taken above, so null here means the app_hide writes
        // started no service.
        assertNull("app_hide is not sent to the service", shadowOf(activity).getNextStartedService());
    }

    @Test
    public void backShowsTheLoadedInterstitialAtMostOnceIn30Seconds() {
        SettingsActivity activity = open();
        // Time 0 puts the last showing far in the past, so the next Back press may show the ad.
        ReflectionHelpers.setStaticField(BillingPreferenceActivity.class, "lastAdShownTime", 0L);
        activity.onBackPressed();
        assertFalse("shown and used up", BillingPreferenceActivity.interstitialAd.a());
        idle();
        assertTrue("the next one loads", BillingPreferenceActivity.interstitialAd.a());
        // This comes right after a showing, still inside the 30 s window, so a() stays true.
        BillingPreferenceActivity.showInterstitialAd();
        assertTrue("too soon to show again", BillingPreferenceActivity.interstitialAd.a());
        // 30001 ms is just past the 30 s window, so this call shows the ad.
        ReflectionHelpers.setStaticField(BillingPreferenceActivity.class, "lastAdShownTime", System.currentTimeMillis() - 30001);
        BillingPreferenceActivity.showInterstitialAd();
        assertFalse(BillingPreferenceActivity.interstitialAd.a());
    }

    @Test
    public void adCallbacksAfterTheScreenIsClosedNeitherCrashNorReload() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        AdListener interstitial = ReflectionHelpers.getField(BillingPreferenceActivity.interstitialAd, "listener");
        CrExWallpaperFragmentBanner banner = fragment(controller.get(), ViewIds.fragmentBanner);
        AdListener bannerListener = ReflectionHelpers.getField(banner.adView, "listener");
        // A failed banner load, made before the screen is destroyed, schedules a retry.
        bannerListener.onAdFailedToLoad(3);
        controller.destroy();
        // b() is called on the interstitial's listener after destroy and must not throw.
        interstitial.b();
        // Destroy must have removed the pending retry from the banner's handler.
        assertFalse("no retry of the destroyed banner", banner.handler.hasCallbacks(ReflectionHelpers.getField(bannerListener, "timeoutTask")));
    }

    @Test
    public void aFailedBannerIsHiddenAndRetriedEvery10Seconds() {
        CrExWallpaperFragmentBanner banner = fragment(open(), ViewIds.fragmentBanner);
        AdListener listener = ReflectionHelpers.getField(banner.adView, "listener");
        listener.onAdFailedToLoad(3);
        assertEquals(View.GONE, banner.adView.getVisibility());
        // At 9.9 s the retry has not run yet; the next 100 ms reaches the 10 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertEquals(View.GONE, banner.adView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Drains anything the retry itself posted before the visibility is read.
        idle();
        assertEquals(View.VISIBLE, banner.adView.getVisibility());
    }

    @Test
    public void theAppfloodFragmentPutsItsAdViewIntoTheBannerContainer() {
        SettingsActivity activity = open();
        Fragment appflood = new CrExWallpaperFragmentBannerAppflood();
        // commitNow adds the fragment synchronously, so getView returns its view on the next line.
        activity.getFragmentManager().beginTransaction().add(appflood, "appflood").commitNow();
        ViewGroup container = appflood.getView().findViewById(ViewIds.adViewContainer);
        assertTrue(container.getChildAt(0) instanceof com.appflood.a_2);
    }
}
