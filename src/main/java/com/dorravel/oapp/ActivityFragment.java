/*
 * Screen that holds back a final button until six steps are done, each step built around ads,
 * after an optional store-rating prompt. Each of buttons 1 to 6 first checks for a network, stores
 * its number in selectedButton and enters the ad flow. onAddHiddenAd shows or preloads the
 * interstitial kept in Frag and then hands control to onAddHidden. onAddHidden reads
 * selectedButton: for 1 to 6 it opens a dialog with a native ad, whose confirm button shifts the
 * value up by six and runs the ad flow again, and for 7 to 12 it marks the matching button as
 * unlocked. Button 7 moves on only once all six flags are set.
 */
package com.dorravel.oapp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.Objects;

public class ActivityFragment extends AppCompatActivity {

    /**
     * Dialog built by onAddHidden for buttons 1 to 6; the rating prompt in onCreate uses its own
     * local variable instead.
     */
    private Dialog dialog;
    /**
     * Preferences file holding key "r", which becomes true once the user taps the rate button, so
     * the prompt is not shown again.
     */
    private SharedPreferences prefs;

    /**
     * These three views and ad_alert come from the latest dialog built by onAddHidden and stay
     * null until it first runs. The unlock branch uses them without null checks. It can only be
     * reached through that dialog's confirm button, so they are set by then.
     */
    private LinearLayout contentLayout;
    private ProgressBar progressBar;
    private LinearLayout waitLayout;
    private FrameLayout ad_alert;

    /**
     * 0 means nothing chosen, 1 to 6 is the button being worked on, and 7 to 12 is the same button
     * after its dialog's confirm tap (button n becomes n + 6).
     */
    private int selectedButton = 0;

    /**
     * Unlock flags for buttons 1 to 6, set only in onAddHidden and read by button 7. They live
     * only in this instance, so a recreated activity starts with all of them false.
     */
    private boolean unlocked1 = false;
    private boolean unlocked2 = false;
    private boolean unlocked3 = false;
    private boolean unlocked4 = false;
    private boolean unlocked5 = false;
    private boolean unlocked6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment2);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = getSharedPreferences("namestmp18", MODE_PRIVATE);

        boolean rated = prefs.getBoolean("r", false);

        // The prompt appears on every creation until "r" is true; closing it with either of the
        // other two buttons leaves "r" false.
        if (!rated) {
            Dialog dialog = new Dialog(ActivityFragment.this);
            dialog.setContentView(R.layout.fragment_alert);

            // The first view shows for three seconds and is then swapped for the second. The three
            // button listeners are attached only at the swap, so before it those buttons have no
            // click handlers.
            dialog.findViewById(R.id.mcbxvzczxc).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.mnvcxvc).setVisibility(View.INVISIBLE);

            new Handler().postDelayed(() -> {
                dialog.findViewById(R.id.mcbxvzczxc).setVisibility(View.INVISIBLE);
                dialog.findViewById(R.id.mnvcxvc).setVisibility(View.VISIBLE);

                dialog.findViewById(R.id.nmxvccc).setOnClickListener(view -> {
                    dialog.dismiss();
                });

                dialog.findViewById(R.id.mnmnmmnm).setOnClickListener(view -> {
                    dialog.dismiss();
                });
                dialog.findViewById(R.id.bnvcccc).setOnClickListener(view -> {
                    dialog.dismiss();
                    prefs.edit().putBoolean("r", true).apply();

                    // The market: scheme opens the store app. If nothing handles it, startActivity
                    // throws and the catch opens the web page for the same package instead.
                    Intent leaveIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    // Opens the store in a separate new task and keeps it out of the back stack.
                    leaveIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(leaveIntent);
                    }
                    catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                });
            },3000);

            // Avoids showing a dialog while the activity is already closing.
            if (!isFinishing()) {
                dialog.show();
                // A transparent window background lets the layout's own shape show. The width is
                // 80% of the screen, so 1080 px gives (int) 864.0 = 864 px.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        // Leaving through the back arrow finishes this activity, so the unlock flags are lost.
        findViewById(R.id.imageviewarrowback).setOnClickListener(view -> {
            startActivity(new Intent(ActivityFragment.this, FragmentActivity.class));
            finish();
        });
        findViewById(R.id.imageviewshare).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"))));

        // Button 1 calls onAddHidden directly and opens its dialog with no interstitial first;
        // buttons 2 to 6 go through onAddHiddenAd. Without a connected network each button only
        // shows a toast and leaves selectedButton unchanged.
        findViewById(R.id.oneclockobtain1).setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                selectedButton = 1;
                onAddHidden();
            } else {
                Toast.makeText(ActivityFragment.this, "No connection", Toast.LENGTH_SHORT).show();
            }


        });
        // The number stored here is what onAddHidden later reads to choose the dialog and, after
        // adding six, the button to unlock.
        findViewById(R.id.oneclockobtain2).setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                selectedButton = 2;
                onAddHiddenAd();
            } else {
                Toast.makeText(ActivityFragment.this, "No connection", Toast.LENGTH_SHORT).show();
            }


        });
        findViewById(R.id.oneclockobtain3).setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                selectedButton = 3;
                onAddHiddenAd();
            } else {
                Toast.makeText(ActivityFragment.this, "No connection", Toast.LENGTH_SHORT).show();
            }


        });
        findViewById(R.id.oneclockobtain4).setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                selectedButton = 4;
                onAddHiddenAd();
            } else {
                Toast.makeText(ActivityFragment.this, "No connection", Toast.LENGTH_SHORT).show();
            }


        });
        findViewById(R.id.oneclockobtain5).setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                selectedButton = 5;
                onAddHiddenAd();
            } else {
                Toast.makeText(ActivityFragment.this, "No connection", Toast.LENGTH_SHORT).show();
            }


        });
        findViewById(R.id.oneclockobtain6).setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                selectedButton = 6;
                onAddHiddenAd();
            } else {
                Toast.makeText(ActivityFragment.this, "No connection", Toast.LENGTH_SHORT).show();
            }


        });
        // Needs both a network and all six flags. Otherwise it shows "Complete all" and stays on
        // this screen.
        findViewById(R.id.oneclockobtain7).setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                if (unlocked1 && unlocked2 && unlocked3 && unlocked4 && unlocked5 && unlocked6) {
                    startActivity(new Intent(ActivityFragment.this, Fragmenttivity.class));
                    finish();
                } else {
                    Toast.makeText(ActivityFragment.this, "Complete all", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActivityFragment.this, "No connection", Toast.LENGTH_SHORT).show();
            }


        });
    }
    /**
     * Runs the interstitial step and then continues in onAddHidden. If an ad is ready, that
     * happens after the ad is closed or fails to display; if not, it happens right away. The ad
     * object is created on first use and kept in Frag for reuse.
     */
    private void onAddHiddenAd() {
        if (Frag.interstitialAd == null) {
            Frag.interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.mystring4interstitial), ActivityFragment.this);
        }

        if (Frag.interstitialAd.isReady()) {
            // A new listener is set on every call and replaces any earlier one, so these callbacks
            // apply only to this single show.
            Frag.interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Swaps in a listener with empty callbacks before reloading. This stops events
                    // from the next load, or a later show, from running onAddHidden again for this
                    // step.
                    Frag.interstitialAd.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {

                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        }
                    });
                    // Preloads the next ad so that a later step can show it at once.
                    Frag.interstitialAd.loadAd();
                    onAddHidden();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // When the ad cannot be shown, the step still moves on, so a failed show does
                    // not block the flow.
                    onAddHidden();
                }
            });
            Frag.interstitialAd.showAd();
        } else {
            // No ad is ready: this sets a listener that ignores every event, starts a load for
            // next time and continues at once, so this step shows no interstitial.
            Frag.interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });
            Frag.interstitialAd.loadAd();
            onAddHidden();
        }
    }
    /**
     * Acts on selectedButton: 1 to 6 open the native-ad dialog, 7 to 12 unlock button (value − 6),
     * and any other value, such as 0, does nothing. Example: tapping button 3 stores 3, the
     * dialog's confirm changes it to 9, and after the interstitial this method sets unlocked3.
     */
    private void onAddHidden() {

        if (selectedButton != 1 && selectedButton != 2 && selectedButton != 3 && selectedButton != 4 &&
                selectedButton != 5 && selectedButton != 6) {
            // Values 7..12 mean the ad for button 1..6 was watched: unlock that button
            if (selectedButton == 7 || selectedButton == 8 || selectedButton == 9 || selectedButton == 10 || selectedButton == 11 || selectedButton == 12) {
                if (selectedButton == 7) {
                    Button oneClock = findViewById(R.id.oneclockobtain1);
                    // A white background marks the button as done.
                    oneClock.setBackgroundColor(getResources().getColor(R.color.white));
                    unlocked1 = true;

                }
                if (selectedButton == 8) {
                    Button oneClock = findViewById(R.id.oneclockobtain2);
                    oneClock.setBackgroundColor(getResources().getColor(R.color.white));
                    unlocked2 = true;

                }
                if (selectedButton == 9) {
                    Button oneClock = findViewById(R.id.oneclockobtain3);
                    oneClock.setBackgroundColor(getResources().getColor(R.color.white));
                    unlocked3 = true;

                }
                if (selectedButton == 10) {
                    Button oneClock = findViewById(R.id.oneclockobtain4);
                    oneClock.setBackgroundColor(getResources().getColor(R.color.white));
                    unlocked4 = true;

                }
                if (selectedButton == 11) {
                    Button oneClock = findViewById(R.id.oneclockobtain5);
                    oneClock.setBackgroundColor(getResources().getColor(R.color.white));
                    unlocked5 = true;

                }
                if (selectedButton == 12) {
                    Button oneClock = findViewById(R.id.oneclockobtain6);
                    oneClock.setBackgroundColor(getResources().getColor(R.color.white));
                    unlocked6 = true;

                }

                // In the dialog that is still open, this shows the progress bar. After 4 seconds
                // it hides the bar and shows waitLayout, while the content stays hidden.
                contentLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);

                new Handler().postDelayed(() -> {
                    contentLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    waitLayout.setVisibility(View.VISIBLE);
                }, 4000);

            }
        } else {

            // A new dialog is built on each call and replaces the field. The views below are
            // looked up in it and stored for the unlock branch.
            dialog = new Dialog (ActivityFragment.this);

            dialog.setContentView(R.layout.fragment_alert_done);
            // Not cancelable, so back presses and outside taps do not close it; only the close
            // button does.
            dialog.setCancelable(false);

            ad_alert = dialog.findViewById(R.id.sidg388ysydsAlert);

            contentLayout = dialog.findViewById(R.id.fwf5y5u69);
            progressBar = dialog.findViewById(R.id.fet8wgyfebdsfdsf);
            waitLayout = dialog.findViewById(R.id.asdaiwrbtdg8f);

            // Starts with only the progress bar visible; the content appears once the native ad
            // loads or fails to load.
            contentLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            waitLayout.setVisibility(View.GONE);

            ad_alert.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // The loader is reused while it exists. onDismiss below destroys it and sets it to
            // null, so a new one is made after each dialog is closed.
            if (Frag.nativeAdLoader == null) {
                Frag.nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.mystring5native), ActivityFragment.this);
            }
            Frag.nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    // Destroys the previous native ad before storing the new one, so
                    // Frag.lastNativeAd holds one ad at a time.
                    if (Frag.lastNativeAd != null) {
                        Frag.nativeAdLoader.destroy(Frag.lastNativeAd);
                    }
                    Frag.lastNativeAd = ad;
                    // The fields are read when the callback runs, so a load that finishes after a
                    // newer dialog was built updates that newer dialog's views.
                    if (ad_alert != null) {
                        ad_alert.setVisibility(View.VISIBLE);
                        ad_alert.removeAllViews();
                        ad_alert.addView(nativeAdView);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {

                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    // A failed load still shows the content and leaves the ad container hidden.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            Frag.nativeAdLoader.loadAd();
            // Closing the dialog destroys the last native ad and the loader, and clears the static
            // field so that the next dialog creates a new loader.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (Frag.nativeAdLoader != null) {
                        if (Frag.lastNativeAd != null) {
                            Frag.nativeAdLoader.destroy(Frag.lastNativeAd);
                        }
                        Frag.nativeAdLoader.destroy();
                        Frag.nativeAdLoader = null;
                    }
                }
            });
            // Confirm button: shifts 1–6 up to 7–12 and runs the ad step again, which then unlocks
            // the button through onAddHidden. A value that is already 7–12 is kept, so a second
            // tap repeats the unlock.
            dialog.findViewById(R.id.dsfy544545y).setOnClickListener(view -> {
                if (selectedButton == 1) {
                    selectedButton = 7;
                } else if (selectedButton == 2) {
                    selectedButton = 8;
                } else if (selectedButton == 3) {
                    selectedButton = 9;
                } else if (selectedButton == 4) {
                    selectedButton = 10;
                } else if (selectedButton == 5) {
                    selectedButton = 11;
                } else if (selectedButton == 6) {
                    selectedButton = 12;
                }

                onAddHiddenAd();
            });
            // Close button; dismissing runs the onDismiss cleanup set above.
            dialog.findViewById(R.id.cvvve44457).setOnClickListener(view -> {
                dialog.dismiss();
            });

            if (!isFinishing()) {
                dialog.show();
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Uses the full screen width, unlike the 80% width of the rating prompt.
                dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Takes the same route as the back arrow: it opens FragmentActivity and finishes, which
     * discards the unlock flags.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ActivityFragment.this, FragmentActivity.class));
        finish();
    }
}
