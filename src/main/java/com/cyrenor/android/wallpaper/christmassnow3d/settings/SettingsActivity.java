/*
 * Fills in what BillingPreferenceActivity asks for: the two preference screens, the billing key
 * and product, the ad units, the launcher component to hide and the wallpaper service that
 * receives changed settings.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.settings;

import android.content.ComponentName;

import com.briridor.engine.extension.wallpaper.preference.BillingPreferenceActivity;
import com.cyrenor.android.wallpaper.christmassnow3d.LauncherActivity;
import com.cyrenor.android.wallpaper.christmassnow3d.R;
import com.cyrenor.android.wallpaper.christmassnow3d.render.WallpaperService;

/**
 * The wallpaper's settings screen, opened by the wallpaper picker's Settings button.
 */
public class SettingsActivity extends BillingPreferenceActivity {

	/**
	 * The screen shown before purchase; the full one below adds entries such as fps.
	 */
	@Override
	public int getPreferencesResId() {
		return R.xml.preferences;
	}

	@Override
	public int getFullPreferencesResId() {
		return R.xml.preferences_full;
	}

	@Override
	public String getBase64PublicKey() {
		return getString(R.string.base64_public_key);
	}

	@Override
	public String getProductSku() {
		return getString(R.string.product_sku);
	}

	@Override
	public String getBannerUnitId() {
		return getString(R.string.banner_unit_id);
	}

	@Override
	public String getInterstitialUnitId() {
		return getString(R.string.interstitial_unit_id);
	}

	/**
	 * The app_hide setting disables or re-enables this component, which hides or restores the
	 * launcher icon.
	 */
	@Override
	public ComponentName getHideComponent() {
		return new ComponentName(this, LauncherActivity.class);
	}

	@Override
	public Class getServiceClass() {
		return WallpaperService.class;
	}
}
