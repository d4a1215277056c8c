/*
 * Opens the settings screen as a paying user and drives single preference rows the way the list
 * binds and uses them. Before each test the billing class d is reset and records a full_version
 * purchase. The main looper is then idled so the preference fragment is attached. row finds a
 * preference by exact class in root-adapter order. bind builds its view through getView, and
 * select calls a spinner's listener directly. clicked, tapped and describe turn the intent
 * Robolectric recorded into one comparable string. Every value is read back from the "Default"
 * shared preferences file.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.a.a.a.a.d;
import com.briridor.engine.extension.wallpaper.ViewIds;
import com.cyrenor.android.library.userpreference.ColorPreferenceV2;
import com.cyrenor.android.library.userpreference.IdResources;
import com.cyrenor.android.wallpaper.christmassnow3d.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The rows of the full settings screen, bound and used as its list binds and uses them. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceRowsTest {
    SettingsActivity activity;
    PreferenceFragment fragment;
    SharedPreferences prefs;

    @Before
    public void openPaid() {
        // d keeps purchases and failure settings in static fields, so they are cleared first. The
        // recorded full_version purchase is then found by any later query that succeeds.
        d.reset();
        d.recordPurchase("full_version");
        Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the fragment transaction and any other queued work, so findFragmentById can find
        // the preference fragment.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(ViewIds.fragmentPreferences);
        prefs = activity.getSharedPreferences("Default", 0);
    }

    /**
     * Matches the class exactly with ==, so subclasses never count. skip is compared before it is
     * decremented, so skip 0 returns the first match and skip 1 the second. Throws an
     * AssertionError naming the class when there are too few matches.
     */
    Preference row(Class<?> type, int skip) {
        for (int i = 0; i < fragment.getPreferenceScreen().getRootAdapter().getCount(); i++) {
            Object item = fragment.getPreferenceScreen().getRootAdapter().getItem(i);
            if (item.getClass() == type && skip-- == 0) return (Preference) item;
        }
        throw new AssertionError(type);
    }

    View bind(Preference preference) {
        // A null convertView makes the preference build a fresh row, and the fragment's ListView
        // is passed as the parent.
        return preference.getView(null, (ListView) fragment.getView().findViewById(android.R.id.list));
    }

    Spinner spinner(Preference preference) {
        return bind(preference).findViewById(IdResources.spinner1);
    }

    static void select(Spinner spinner, int position) {
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        // Calling the listener directly runs the row's code at once, even for the position already
        // selected. The preset test needs this for position 0. The id passed equals the position.
        listener.onItemSelected(spinner, null, position, position);
    }

    @Test
    public void aPresetOverwritesEveryKeyAndReopensTheScreenButThePromptDoesNothing() {
        Spinner presets = spinner(row(PresetListPreferenceLocked.class, 0));
        assertEquals(7, presets.getCount());
        assertEquals(0, presets.getSelectedItemPosition());
        prefs.edit().putBoolean("tree_enable", false).putInt("fps", 3).commit();
        // Position 0 is expected to write nothing and leave the screen open, so fps keeps the 3
        // stored just before.
        select(presets, 0);
        assertFalse(activity.isFinishing());
        assertEquals(3, prefs.getInt("fps", 0));

        // Position 5 is expected to overwrite every key: fps goes from 3 to 50 and tree_enable
        // from false to true. The activity should then finish and start SettingsActivity again.
        select(presets, 5);
        assertEquals(50, prefs.getInt("fps", 0));
        assertTrue(prefs.getBoolean("tree_enable", false));
        assertFalse(prefs.getBoolean("snowman_father_enable", true));
        assertTrue(activity.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSkyAndTreeListsStartAtTheStoredPositionAndStoreTheChosenOne() {
        // The stored positions must show as the selected ones; for the sky list, position 2 is the
        // entry "Static".
        prefs.edit().putInt("sky_type", 2).putInt("tree_direction", 1).commit();
        Spinner sky = spinner(row(SkyListPreference.class, 0));
        assertEquals("Static", sky.getSelectedItem());
        select(sky, 3);
        assertEquals(3, prefs.getInt("sky_type", 0));

        Spinner tree = spinner(row(TreeDirectionListPreference.class, 0));
        assertEquals(1, tree.getSelectedItemPosition());
        select(tree, 0);
        assertEquals(0, prefs.getInt("tree_direction", 1));
    }

    @Test
    public void checkboxSliderAndColourRowsSaveWhatTheyShow() {
        Preference treeEnable = fragment.findPreference("tree_enable");
        View row = bind(treeEnable);
        CheckBox box = row.findViewById(IdResources.checkbox_pref_checkbox);
        assertTrue(box.isChecked());
        // The click is expected to save at once and to disable rows that depend on tree_enable,
        // such as tree_speed.
        box.performClick();
        assertFalse(prefs.getBoolean("tree_enable", true));
        assertFalse("dependents follow", fragment.findPreference("tree_speed").isEnabled());
        prefs.edit().putBoolean("star_enable", true).commit();
        // Binds star_enable, now true, into the view that showed tree_enable, as a ListView
        // recycles rows. tree_enable must stay false, so no listener left from the old binding may
        // write when the box is re-checked.
        fragment.findPreference("star_enable").getView(row, null);
        assertFalse("a recycled row leaves the key it showed before", prefs.getBoolean("tree_enable", true));

        // "-65536" is 0xffff0000 in decimal, opaque red. The preference is expected to store it as
        // soon as it joins the screen.
        ColorPreferenceV2 scarf = new ColorPreferenceV2(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.key, "scarf").addAttribute(android.R.attr.defaultValue, "-65536").build());
        fragment.getPreferenceScreen().addPreference(scarf);
        assertEquals("the default given in XML", 0xffff0000, prefs.getInt("scarf", 0));

        SeekBar slider = bind(fragment.findPreference("snow_size")).findViewById(IdResources.slider_pref_seekBar);
        // setProgress alone must not save. The slider is expected to write only when tracking
        // stops, so the test calls onStopTrackingTouch through the listener the shadow kept.
        slider.setProgress(80);
        assertFalse(prefs.contains("snow_size"));
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals(80, prefs.getInt("snow_size", 0));

        View colour = bind(fragment.findPreference("snowman_child_scarfcolor"));
        colour.findViewById(IdResources.button_color_change).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, picker.findViewById(IdResources.seek_alpha).getVisibility());
        ((SeekBar) picker.findViewById(IdResources.seek_green)).setProgress(255);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK button queued, so the stored value and the row's colour display are
        // updated before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        int picked = prefs.getInt("snowman_child_scarfcolor", 0);
        // Green is bits 8 to 15 of ARGB. For example 0xff00ff00 >> 8 gives 0xffff00ff, and & 0xff
        // leaves 0xff. The row's display view must then hold exactly the stored colour.
        assertEquals(0xff, (picked >> 8) & 0xff);
        assertEquals(picked, (int) ReflectionHelpers.getField(colour.findViewById(IdResources.image_color_display), "color"));
    }

    String clicked(Preference preference) {
        // The click listener is called directly, without the list's click dispatch. The result is
        // whatever intent Robolectric recorded as started.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return describe(shadowOf(activity).getNextStartedActivity());
    }

    String tapped(View row, int icon) {
        row.findViewById(icon).performClick();
        return describe(shadowOf(activity).getNextStartedActivity());
    }

    static String describe(Intent intent) {
        // A chooser is unwrapped to the intent it carries. The result is the action followed by
        // the data URI or, when there is no data, by the subject and text extras joined by one
        // space. A missing extra prints as "null".
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getAction() + " " + (intent.getData() != null ? intent.getData()
                : intent.getStringExtra(Intent.EXTRA_SUBJECT) + " " + intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promotionRowsAndTheConnectIconsOpenTheirIntents() {
        String view = Intent.ACTION_VIEW + " ", send = Intent.ACTION_SEND + " ";
        String store = "market://details?id=com.cyrenor.android.wallpaper.christmassnow3d";
        assertEquals(view + "fb://page/YOUR_PAGE_ID", clicked(row(com.cyrenor.android.library.userpreference.FacebookPreference.class, 0)));
        assertEquals(send + "[Support]Christmas Snow 3D -  ", clicked(row(com.cyrenor.android.library.userpreference.MailMePreference.class, 0)));
        assertEquals(view + "market://search?q=pub:Acme Studio", clicked(row(com.cyrenor.android.library.userpreference.OtherAppsPreference.class, 0)));
        assertEquals(view + store, clicked(row(com.cyrenor.android.library.userpreference.PromotionPreference.class, 0)));
        // The second PromotionPreference is expected to share: an ACTION_SEND whose text ends with
        // the same store link.
        assertEquals(send + "Checkout this amazing live wallpaper " + store, clicked(row(com.cyrenor.android.library.userpreference.PromotionPreference.class, 1)));

        // The connect row is bound once. Each icon tap must start its own intent, read back in
        // turn as the next started one.
        View connect = bind(row(com.cyrenor.android.library.userpreference.ConnectWithMePreference.class, 0));
        assertEquals(view + "fb://page/YOUR_PAGE_ID", tapped(connect, IdResources.fb_iconview));
        assertEquals(view + "http://twitter.com/AcmeStudio", tapped(connect, IdResources.wtr_iconview));
        assertEquals(view + "market://search?q=pub:Acme Studio", tapped(connect, IdResources.gp_iconview));
        assertEquals(send + "[Support]Christmas Snow 3D -  ", tapped(connect, IdResources.mail_iconview));
        assertEquals(view + "http://acmestudio.example", tapped(connect, IdResources.www_iconview));
    }
}
