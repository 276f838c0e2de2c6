/*
 * Premium purchase screen. It keeps portrait orientation on resume and on configuration change,
 * and turns the terms and privacy labels inside the terms text into clickable links
 * (PurchaseClickListener tags 0 and 1). The close and continue buttons use tags 2 and 3. A
 * BillingConnector is created for one product id, with a PurchaseHolder added to its client's
 * activityListeners, and a dismissal event is logged on destroy.
 */
package com.zenlavex.mediaplayer.mp4player.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import analytics.Analytics;

import app.billing2.BillingConnector;

import com.zenlavex.mediaplayer.mp4player.R;

import app.listeners.LinkSpan;
import app.listeners.PurchaseClickListener;
import app.listeners.PurchaseHolder;

import app.gesture.VideoUtils;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;


import java.util.LinkedHashMap;

public final class InAppPurchaseActivity extends AppCompatActivity {
    public static final int placeholderFlag;
    public InAppPurchaseActivity activity;
    public NestedScrollView scrollView;
    public BillingConnector purchaseManager;
    public TextView bulletText;
    public TextView tvSubscriptionValue;

    static {
        placeholderFlag = 0;
    }

    public InAppPurchaseActivity() {
        super();
        new LinkedHashMap();
        // Self-reference used where the status bar is styled in onCreate.
        this.activity = this;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // 1 is the portrait orientation constant; it is applied again after every configuration
        // change.
        setRequestedOrientation(1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_in_app_purchase);
        VideoUtils.setStatusBarColor(this.activity, R.color.darkestColor, true);
        View viewById = findViewById(R.id.closeButton);
        ImageView imageView = (ImageView) viewById;
        View viewById2 = findViewById(R.id.continueButton);
        Button button = (Button) viewById2;
        View viewById3 = findViewById(R.id.ns_inapp);
        this.scrollView = (NestedScrollView) viewById3;
        View viewById4 = findViewById(R.id.tv_bullet_3_text);
        this.bulletText = (TextView) viewById4;
        View viewById5 = findViewById(R.id.termsOfServiceText);
        TextView textView = (TextView) viewById5;
        // Each pair links a label's text to its click handler. The order matters because each
        // search starts after the previous match.
        Pair[] spanList = {
                new Pair(getString(R.string.terms_of_service), new PurchaseClickListener(this, 0)),
                new Pair(getString(R.string.privacy_policy), new PurchaseClickListener(this, 1))};

        SpannableString spannableString = new SpannableString(textView.getText());
        // i starts at -1, so the first search begins at index 0 and each later one begins one past
        // the previous match. For example, if the text were "Read Terms of Service and Privacy
        // Policy", the first span would start at 5 and the next search at 6. Both labels must
        // occur in this order, or setSpan receives a start of -1.
        int i = -1;
        for (int i2 = 0; i2 < 2; i2++) {
            Pair currentSpan = spanList[i2];
            LinkSpan clickableSpan = new LinkSpan(textView, currentSpan);
            String textUptoSpan = textView.getText().toString();
            // The false argument makes the match case-sensitive.
            i = StringsKt.indexOf(textUptoSpan, (String) currentSpan.getFirst(), i + 1, false);
            spannableString.setSpan(clickableSpan, i, ((String) currentSpan.getFirst()).length() + i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without a link movement method the clickable spans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);

        // Listeners
        imageView.setOnClickListener(new PurchaseClickListener(this, 2));
        // The connector is given a one-element list holding the remove-ads product id from
        // resources.
        this.purchaseManager = new BillingConnector(this, CollectionsKt.listOf(getString(R.string.IN_APP_NAME_REMOVE_ADS)));
        PurchaseHolder purchaseHolder = new PurchaseHolder(this);
        // Registers the PurchaseHolder in the billing client's activityListeners list.
        this.purchaseManager.getClient().activityListeners.add(purchaseHolder);

        button.setOnClickListener(new PurchaseClickListener(this, 3));
        NestedScrollView nestedScrollView = this.scrollView;
        // Fades the scroll edges over 48 pixels.
        nestedScrollView.setVerticalFadingEdgeEnabled(true);
        NestedScrollView nestedScrollView2 = this.scrollView;
        nestedScrollView2.setFadingEdgeLength(48);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Logged on every destroy, whether or not a purchase happened.
        Analytics.logEvent(this, "premium_activity_dismiss");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Locks portrait again each time the screen comes back to the foreground.
        setRequestedOrientation(1);
    }
}
