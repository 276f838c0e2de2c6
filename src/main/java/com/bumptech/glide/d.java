package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenlavex.mediaplayer.mp4player.R;

import kotlin.jvm.functions.Function1;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Static helpers the build merged under one name: cursor columns, SQL placeholders, remote config. */
public final class d {
    private d() {
    }

    /** Appends count placeholders "?,?,...,?" to the SQL being built. */
    public static void a(int count, StringBuilder sql) {
        for (int i = 0; i < count; i++) {
            sql.append("?");
            if (i < count - 1) {
                sql.append(",");
            }
        }
    }

    /** The index of the named column; also finds it when the SELECT quoted it as `name`. */
    public static int c(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        if (index < 0) {
            throw new IllegalArgumentException("column '" + name + "' does not exist");
        }
        return index;
    }

    /** A remote-config number, e.g. "inter_ad_total_count". */
    public static long f(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    /** Inflates a native-ad layout whose root is a NativeAdView; null when the root is something else. */
    public static NativeAdView e(Context context, int layout) {
        View view = LayoutInflater.from(context).inflate(layout, null, false);
        return view instanceof NativeAdView ? (NativeAdView) view : null;
    }

    /**
     * Puts the ad's assets into the layout's asset views (headline, body, call to action, icon,
     * media; a view the layout lacks is skipped, an asset the ad lacks hides its view) and registers
     * them and the ad with the NativeAdView.
     */
    public static void h(NativeAd ad, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        MediaView media = adView.findViewById(R.id.ad_media);
        setText(headline, ad.getHeadline());
        setText(body, ad.getBody());
        setText(callToAction, ad.getCallToAction());
        if (icon != null) {
            NativeAd.Image image = ad.getIcon();
            icon.setVisibility(image == null ? View.GONE : View.VISIBLE);
            if (image != null) {
                icon.setImageDrawable(image.getDrawable());
            }
        }
        if (media != null) {
            media.setMediaContent(ad.getMediaContent());
            media.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setMediaView(media);
        adView.setNativeAd(ad);
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Loads a native ad of the placement's unit, unless the user is premium. When it arrives and a
     * container is given, the ad is shown there in the given layout; then onLoaded gets the ad.
     */
    public static void g(Context context, ViewGroup container, int layout, ADUnitPlacements placement, Function1 onLoaded) {
        if (c_2.d(context)) {
            return;
        }
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setMediaAspectRatio(placement.getMediaAspectRatio())
                .setAdChoicesPlacement(placement.getAdChoicesPlacement())
                .build();
        new AdLoader.Builder(context, context.getString(placement.getAdUnitIDAM()))
                .forNativeAd(ad -> {
                    if (container != null) {
                        NativeAdView adView = e(context, layout);
                        if (adView != null) {
                            h(ad, adView);
                            container.removeAllViews();
                            container.addView(adView);
                            container.setVisibility(View.VISIBLE);
                        }
                    }
                    if (onLoaded != null) {
                        onLoaded.invoke(ad);
                    }
                })
                .withNativeAdOptions(options)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
