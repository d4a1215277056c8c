/*
 * Settings activity whose layout depends on a static purchased flag: when set it shows the full
 * preferences with no ads, otherwise a buy fragment, the basic preferences, a banner and an
 * interstitial. onCreate builds the billingProcessor object from the subclass's public key and
 * registers BillingSetupListener, whose success path calls queryPurchases; PurchaseQueryListener
 * then updates the flag and restarts the activity if it changed. Preference edits are forwarded to
 * the subclass's service, except app_hide, which toggles a component. Back presses may show the
 * interstitial, spaced by a static timestamp.
 */
package com.briridor.engine.extension.wallpaper.preference;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.briridor.engine.extension.wallpaper.LayoutIds;
import com.briridor.engine.extension.wallpaper.ViewIds;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("ShowToast")
public abstract class BillingPreferenceActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	com.a.a.a.a.d billingProcessor;
	String base64PublicKey;
	String productSku;
	private Handler handler = new Handler();
	/**
	 * Static so showInterstitialAd works without an instance; InterstitialAdLoader replaces it,
	 * InterstitialAdListener reloads it and onDestroy clears it.
	 */
	static InterstitialAd interstitialAd;
	
	public abstract int getPreferencesResId();
	public abstract int getFullPreferencesResId();
	public abstract String getBase64PublicKey();
	public abstract String getProductSku();
	public abstract String getBannerUnitId();
	public abstract String getInterstitialUnitId();
	public abstract ComponentName getHideComponent();
	public abstract Class getServiceClass();

	
	/**
	 * Static so the value survives the restart PurchaseQueryListener performs; it starts false, so
	 * a new process first shows the unpurchased layout.
	 */
	static boolean purchased;
	
	/**
	 * Starts at 0, so the first check in a process always passes the 30000 ms gap.
	 */
	private static long lastAdShownTime;
	
	void queryPurchases() {
		PurchaseQueryListener queryListener = new PurchaseQueryListener(this);		
		billingProcessor.a(queryListener);
	}
		
	void showDialog(String title, String text) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(text)
				.setPositiveButton("OK", null).setIcon(android.R.drawable.ic_dialog_alert)
				.create().show();
	}
		
	SharedPreferences prefs;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to billingProcessor's a() first; super runs only when that returns
		// false.
		if(billingProcessor != null && !billingProcessor.a(requestCode, resultCode, data)) {			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		base64PublicKey = getBase64PublicKey();
		productSku = getProductSku();
						
		billingProcessor = new com.a.a.a.a.d(this, base64PublicKey );
		// Purchases are queried only from this listener's success path, so no query runs before
		// setup reports back.
		billingProcessor.a(new BillingSetupListener(this));
		
		// Same name and mode as CrExWallpaperFragmentPreferences uses, so this listener sees the
		// edits made on the preference screen.
		prefs = getSharedPreferences(WallpaperPrefs.prefsName,
				MODE_MULTI_PROCESS);
		prefs.registerOnSharedPreferenceChangeListener(this);
		
		// Fragments are looked up after setContentView because they come from the inflated layout;
		// each layout decides which fragment ids exist.
		if(purchased) {
			setContentView(LayoutIds.preference_main_full);
			CrExWallpaperFragmentPreferences preferencesFrag = 
					(CrExWallpaperFragmentPreferences) getFragmentManager().
						findFragmentById(ViewIds.fragmentPreferences);
			preferencesFrag.addPreferences(getFullPreferencesResId());
			
			// A null unit id makes InterstitialAdLoader clear the shared ad, so back presses show
			// nothing once purchased.
			loadInterstitial(null);
			
		} else {
			setContentView(LayoutIds.preference_main);
			CrExWallpaperFragmentBuy buyFrag = 
					(CrExWallpaperFragmentBuy) getFragmentManager().
						findFragmentById(ViewIds.fragmentBuy);
			buyFrag.setBuyAction(new PurchaseStartTask(this));
			
			CrExWallpaperFragmentPreferences preferencesFrag = 
					(CrExWallpaperFragmentPreferences) getFragmentManager().
						findFragmentById(ViewIds.fragmentPreferences);
			preferencesFrag.addPreferences(getPreferencesResId());
			
			CrExWallpaperFragmentBanner bannerFrag = 
					(CrExWallpaperFragmentBanner) getFragmentManager().
						findFragmentById(ViewIds.fragmentBanner);
			bannerFrag.loadAd(getBannerUnitId());
				
			loadInterstitial(getInterstitialUnitId());
		}
		
	}

	

	private void loadInterstitial(final String interstitialAdUnit) {
		// Posted rather than run inline, so the ad is created after onCreate returns.
		handler.post(new InterstitialAdLoader(this, interstitialAdUnit));
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		
		billingProcessor.a();
		// The ad was built with this activity as context; clearing it makes showInterstitialAd do
		// nothing until a new one loads.
		interstitialAd = null;
	}

	 @Override
	 public void onBackPressed() {		 
		 super.onBackPressed();
		 showInterstitialAd();
	 }
	 
	 public static void showInterstitialAd() {
		 long now = System.currentTimeMillis();
		 // All three must hold; e.g. shown at t=10000, a press at t=35000 gives 25000 and is
		 // skipped, while one at t=41000 shows the ad.
		 if(interstitialAd != null && interstitialAd.a() && (now - lastAdShownTime) > 30000) {//30 sec
			interstitialAd.b();
			lastAdShownTime = now;
		 }
	 }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		System.out.println("-Pref change key: ->" + key);
		// app_hide never reaches the service: true disables the component from getHideComponent,
		// false enables it, and DONT_KILL_APP keeps the process alive. A failure is only printed;
		// the stored value stays as set.
		if ("app_hide".equals(key)) {
			boolean hideApp = sharedPreferences.getBoolean(key, false);
			System.out.println("-----------app hide----------->" + hideApp);
			try {
				if (hideApp)
					getPackageManager().setComponentEnabledSetting(
							getHideComponent(),
							PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
							PackageManager.DONT_KILL_APP);
				else
					getPackageManager().setComponentEnabledSetting(
							getHideComponent(),
							PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
							PackageManager.DONT_KILL_APP);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			// Every other key, including null, goes to the subclass's service as the
			// PREFERENCE_KEY extra.
			Intent serviceIntent = new Intent(this, getServiceClass());
			serviceIntent.putExtra("PREFERENCE_KEY", key);
			startService(serviceIntent);
		}
	}
	
}
