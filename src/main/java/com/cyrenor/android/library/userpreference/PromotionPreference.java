/*
 * Promotes an app in a row that shows its summary and an icon, both supplied through XML. The
 * packagename attribute decides what a tap does. The value SHARE_APP opens a share chooser
 * carrying a store link to the running app. Any other value opens that package's store page, via
 * the market: scheme first and a web URL if nothing handles it. The one-argument constructor reads
 * no attributes and leaves both fields null.
 */
package com.cyrenor.android.library.userpreference;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PromotionPreference extends Preference implements Preference.OnPreferenceClickListener {
        
        /**
         * Either a package ID to open in the store or the marker SHARE_APP; null when the
         * attribute is absent.
         */
        String packageName;
        
        /**
         * Null when the attribute is absent; binding then shows the Google Play bitmap instead.
         */
        Drawable icon;
             
        public PromotionPreference(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
                setOnPreferenceClickListener(this);
                setLayoutResource(LayoutResources.promotion);
                TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.PromotionPreferenceAttributes);
                // Index 0 for the icon and index 1 for packagename, matching the order of the
                // attribute array.
                icon = a.getDrawable(StyleableAttributes.PromotionPreferenceAttributes_icon);
                packageName = a.getString(StyleableAttributes.PromotionPreferenceAttributes_packagename);
                a.recycle();
        }
        
        public PromotionPreference(Context context, AttributeSet attrs) {
                super(context, attrs);
                setOnPreferenceClickListener(this);
                setLayoutResource(LayoutResources.promotion);
                TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.PromotionPreferenceAttributes);
                icon = a.getDrawable(StyleableAttributes.PromotionPreferenceAttributes_icon);
                packageName = a.getString(StyleableAttributes.PromotionPreferenceAttributes_packagename);
                a.recycle();
        }
        
        public PromotionPreference(Context context) {
                super(context);
                setOnPreferenceClickListener(this);
                setLayoutResource(LayoutResources.promotion);
        }
        
        /**
         * The summary fills the description view, and a null summary leaves that view empty.
         */
        @Override 
        protected void onBindView(View view) 
        {
                ((TextView)view.findViewById(IdResources.text_description)).setText(getSummary());
                ImageView imageView = ((ImageView)view.findViewById(IdResources.image_appicon));
                if(icon != null){
                        imageView.setImageDrawable(icon);
                }
                else
                {
                	imageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), DrawableResources.google_play));
                }
        }

		@Override
		public boolean onPreferenceClick(Preference preference) {
			// The literal is on the left, so a null packageName does not throw here; a null value
			// takes the store branch.
			if("SHARE_APP".equals(packageName)){
				Intent share = new Intent(Intent.ACTION_SEND);
		        share.setType("text/plain");
		        share.putExtra(Intent.EXTRA_SUBJECT, "Checkout this amazing live wallpaper");
		        // The link is built from the running app's own package name, not from packageName.
		        share.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + this.getContext().getPackageName());
		        getContext().startActivity(Intent.createChooser(share, "Share via"));
			}
			else
			{
				Intent i;
				try {
				     // The package ID is appended after id=, for example package com.example.app
				     // gives id=com.example.app.
				     i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
				     getContext().startActivity(i);
				} catch (ActivityNotFoundException anfe) {
				     // Runs only when no activity resolves the market: link; a failure here
				     // propagates to the caller.
				     i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
				     getContext().startActivity(i);
				}
			}
			// True is returned from both branches, so the click always counts as handled.
			return true;
		}
}
