/*
 * Builds the card's five child views once, at construction, and keeps them hidden until
 * setNativeAd fills them in from one loaded ad and shows the card. Each child gets a generated id
 * so that the layout rules of the views after it can refer to it. A missing text asset hides its
 * view, and a missing icon keeps its space empty. An ad that replaces an earlier one releases the
 * earlier one, so the card holds only the ad it shows.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.constantt;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native ad card of the older splash screen, built in code: an "Ad" badge, the advertiser's icon,
 * the headline, the body text and the call-to-action button. It stays hidden until an ad is set,
 * and assets the ad does not have stay hidden.
 */
public class TemplateViewRelative extends RelativeLayout {
    public TextView badgeView;
    public ImageView iconView;
    public TextView headlineView;
    public TextView bodyView;
    public Button callToActionView;
    public NativeAd nativeAd;

    public TemplateViewRelative(Context context) {
        super(context);
        buildViews(context);
    }

    public TemplateViewRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
    }

    public void buildViews(Context context) {
        // Sizes are given in dp and scaled by the screen density: at density 2.0 the padding is 16
        // px and the icon 96 px, and the int cast drops any fraction.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        int iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        badgeView = new TextView(context);
        // The id has to be set before the later rules use badgeView.getId(); without an id, BELOW
        // would have no view to refer to.
        badgeView.setId(View.generateViewId());
        badgeView.setText("Ad");
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBackgroundColor(Color.rgb(0xF1, 0x9C, 0x38));
        badgeView.setPadding(padding / 2, 0, padding / 2, 0);
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        iconView = new ImageView(context);
        iconView.setId(View.generateViewId());
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        // The icon and the headline both sit below the badge, and the headline is placed to the
        // right of the icon, so they form one row.
        iconParams.addRule(BELOW, badgeView.getId());
        iconParams.setMargins(0, padding, padding, 0);
        addView(iconView, iconParams);

        headlineView = new TextView(context);
        headlineView.setId(View.generateViewId());
        headlineView.setTextSize(16);
        LayoutParams headlineParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        headlineParams.addRule(BELOW, badgeView.getId());
        headlineParams.addRule(RIGHT_OF, iconView.getId());
        headlineParams.setMargins(0, padding, 0, 0);
        addView(headlineView, headlineParams);

        bodyView = new TextView(context);
        bodyView.setId(View.generateViewId());
        LayoutParams bodyParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The body is anchored below the icon and spans the full width, under the icon and
        // headline row.
        bodyParams.addRule(BELOW, iconView.getId());
        bodyParams.setMargins(0, padding, 0, 0);
        addView(bodyView, bodyParams);

        callToActionView = new Button(context);
        callToActionView.setId(View.generateViewId());
        LayoutParams ctaParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ctaParams.addRule(BELOW, bodyView.getId());
        // ALIGN_PARENT_END puts the button at the end edge, which is the right side in
        // left-to-right layouts.
        ctaParams.addRule(ALIGN_PARENT_END);
        addView(callToActionView, ctaParams);

        // Hidden until setNativeAd runs, so an empty card is never shown while the ad loads.
        setVisibility(GONE);
    }

    /**
     * Shows the ad's assets and the card. An ad set earlier is released first.
     */
    public void setNativeAd(NativeAd ad) {
        // Passing the same ad again does not destroy it; only a different, earlier ad is released.
        if (nativeAd != null && nativeAd != ad) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        // A null headline, body or call to action hides its view rather than showing empty text.
        showText(headlineView, ad.getHeadline());
        showText(bodyView, ad.getBody());
        showText(callToActionView, ad.getCallToAction());
        if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
            iconView.setImageDrawable(ad.getIcon().getDrawable());
            iconView.setVisibility(VISIBLE);
        } else {
            // Invisible, not gone: it keeps its place, so the headline and body do not overlap.
            iconView.setVisibility(INVISIBLE);
        }
        setVisibility(VISIBLE);
    }

    /**
     * GONE takes a view out of the layout entirely, unlike INVISIBLE, which keeps its space;
     * setting the text before VISIBLE keeps an old ad's text from showing.
     */
    public static void showText(TextView view, String text) {
        if (text == null) {
            view.setVisibility(GONE);
        } else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }
}
