/*
 * Drives a screen of six unlock buttons and one install button, with network checks before each
 * step. Buttons 2-6 pass through an interstitial ad before a dialog with a native ad; button 1
 * opens that dialog directly; confirming in the dialog marks the chosen button as done. The
 * installStep value carries the flow between button clicks, ad callbacks and the dialog: a click
 * sets 1-6, the dialog's confirm button turns it into 7-12, and onAddHidden branches on which
 * range it holds. The seventh button proceeds only when all six flags are set: it copies a bundled
 * asset into private storage, then into a cache folder, and hands it to whichever app handles the
 * application/mcaddon type. The ad objects sit in static fields of Frag, so they are shared with
 * other screens that use the same class.
 */
package com.dorravel.oapp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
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
import androidx.core.content.FileProvider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Objects;

public class Fragmenttivity extends AppCompatActivity {

    // 1-6: button chosen, dialog pending; 7-12: activation confirmed for button (value - 6)
    private int installStep = 0;

    /**
     * Completion flags for buttons 1-6, set only by the 7-12 branch of onAddHidden; the install
     * button requires all six to be true.
     */
    private boolean bt1 = false;
    private boolean bt2 = false;
    private boolean bt3 = false;
    private boolean bt4 = false;
    private boolean bt5 = false;
    private boolean bt6 = false;

    /**
     * Rebuilt on every 1-6 pass of onAddHidden; it cannot be cancelled by back or outside taps, so
     * only its close button dismisses it.
     */
    private Dialog bkdialog;

    /**
     * These four views are looked up inside the most recent dialog and are reused later by the
     * 7-12 branch of onAddHidden, which needs an earlier 1-6 pass to have assigned them.
     */
    private FrameLayout nativeAdContainer;
    private LinearLayout actionLayout;
    private ProgressBar progressBar;
    private LinearLayout doneLayout;





    /**
     * Prepares an empty target folder: removes the files directly inside an existing directory, or
     * creates the directory and its parents when it is missing.
     */
    private void clear(File path) {
        if (path.exists()) {
            String[] strArr = path.list();
            // File.list() returns null when the path is not a directory or cannot be read, so that
            // case surfaces here as a NullPointerException.
            Objects.requireNonNull(strArr);
            if (strArr.length > 0) {
                String[] names = path.list();
                for (int i = 0; i < names.length; i++) {
                    new File(path, names[i]).delete();
                }
            }

        } else {
            path.mkdirs();
        }
        // The asset copy opens this file with MODE_APPEND, which adds to any existing content;
        // deleting it here makes the next copy start from an empty file.
        File f = new File(this.getFilesDir(), "mcpegamemod" + ".mcaddon");
        if (f.exists()) {
            f.delete();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragmenttivity);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findViewById(R.id.imageviewarrowback).setOnClickListener(v -> {
            startActivity(new Intent(this, ActivityFragment.class));
            finish();
        });

        findViewById(R.id.imageviewshare).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));

        });

        // Each of the six unlock buttons checks the active network first and only shows a toast
        // when it is missing or disconnected, leaving installStep unchanged.
        findViewById(R.id.openinstall1).setOnClickListener(v -> {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (null == activeNetwork || !activeNetwork.isConnected()) {
               Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();

            } else {

                // Unlike buttons 2-6, this one calls onAddHidden directly, opening the dialog
                // without going through the interstitial step.
                installStep = 1;
                onAddHidden();

            }

        });

        findViewById(R.id.openinstall2).setOnClickListener(v -> {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (null == activeNetwork || !activeNetwork.isConnected()) {
                Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();

            } else {

                installStep = 2;
                onAddHiddenAd();

            }

        });

        findViewById(R.id.openinstall3).setOnClickListener(v -> {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (null == activeNetwork || !activeNetwork.isConnected()) {
                Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();

            } else {

                installStep = 3;
                onAddHiddenAd();

            }

        });

        findViewById(R.id.openinstall4).setOnClickListener(v -> {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (null == activeNetwork || !activeNetwork.isConnected()) {
                Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();

            } else {

                installStep = 4;
                onAddHiddenAd();

            }

        });

        findViewById(R.id.openinstall5).setOnClickListener(v -> {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (null == activeNetwork || !activeNetwork.isConnected()) {
                Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();

            } else {

                installStep = 5;
                onAddHiddenAd();

            }

        });

        findViewById(R.id.openinstall6).setOnClickListener(v -> {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (null == activeNetwork || !activeNetwork.isConnected()) {
                Toast.makeText(this, "No connection", Toast.LENGTH_SHORT).show();

            } else {

                installStep = 6;
                onAddHiddenAd();

            }

        });

        findViewById(R.id.openinstall7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                if (null == activeNetwork || !activeNetwork.isConnected()) {
                    Toast.makeText(Fragmenttivity.this, "No connection", Toast.LENGTH_SHORT).show();

                } else {


                    // All six flags must be set; for example, with only buttons 1-5 confirmed, the
                    // user gets the "required" toast and nothing is copied.
                    if (bt1 && bt2 && bt3 && bt4 && bt5 && bt6) {

                        // Working folder inside the cache directory; clear() empties it so the
                        // copy below is written fresh.
                        File mcFile = new File(getCacheDir(), "fol");

                        clear(mcFile);


                        // A Handler created without a looper binds to this thread's looper, so the
                        // copy and launch run as a separate message after the click handler
                        // returns.
                        new Handler().post(() -> {
                            File mcFile1 = new File(mcFile + "/" + "mcpegamemod" + ".mcaddon");
                            // clear() has just removed the folder's files, so this branch normally
                            // rebuilds the copy: asset to files directory, then files directory to
                            // the cache folder.
                            if (!mcFile1.exists()) {
                                File file = new File(getFilesDir(), "mcpegamemod" + ".mcaddon");
                                AssetManager assetManager = getAssets();
                                try {
                                    InputStream inputStream = assetManager.open(file.getName());
                                    // Any exception from opening or copying the asset is swallowed
                                    // here; copyFile then fails on the missing source, and the
                                    // existence check below leads to the toast.
                                    OutputStream outputStream = openFileOutput(file.getName(), Context.MODE_APPEND);
                                    copyStream(inputStream, outputStream);
                                    inputStream.close();
                                    outputStream.flush();
                                    outputStream.close();
                                } catch (Exception e3) {
                                }
                                mcFile1 = new File(mcFile + "/" + file.getName());
                                try {
                                    copyFile(file, mcFile1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only a file that actually landed in the cache folder is offered to
                            // other apps; otherwise the same toast is shown.
                            if (mcFile1.exists()) {
                                Intent add;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    add = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(Fragmenttivity.this, getPackageName() + ".provider", mcFile1), "application/mcaddon").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    add = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(mcFile1), "application/mcaddon");
                                }
                                try {
                                    PackageManager packageManager = getPackageManager();
                                    List<ResolveInfo> activities = packageManager.queryIntentActivities(add, 0);
                                    // Asking the package manager first avoids
                                    // ActivityNotFoundException when no installed app accepts
                                    // application/mcaddon; the catch below shows the same message
                                    // for any other failure.
                                    if (activities.size() > 0) {
                                        startActivity(add);
                                    } else {
                                        Toast.makeText(Fragmenttivity.this, "Minecraft Game is not found installed", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e4) {
                                    Toast.makeText(Fragmenttivity.this, "Minecraft Game is not found installed", Toast.LENGTH_LONG).show();
                                }

                            } else {

                                Toast.makeText(Fragmenttivity.this, "Minecraft Game is not found installed", Toast.LENGTH_LONG).show();
                            }

                        });



                    } else {

                        Toast.makeText(Fragmenttivity.this, "Download and Activate is required", Toast.LENGTH_LONG).show();
                    }


                }

            }
        });







    }

    /**
     * Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte asset is written
     * as 1024, 1024, then 452 bytes. The caller closes both streams.
     */
    private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }














    /**
     * Puts an interstitial in front of the dialog flow, and in every branch ends up calling
     * onAddHidden, which then acts on the current installStep. It is called from buttons 2-6
     * (installStep 2-6) and from the dialog's confirm button (installStep 7-12).
     */
    private void onAddHiddenAd() {

        // Created once and kept in a static field, so an ad loaded earlier, here or on another
        // screen using Frag, can be shown right away.
        if (Frag.interstitialAd == null) {
            Frag.interstitialAd = new MaxInterstitialAd(
                    getResources().getString(R.string.mystring4interstitial), this);
        }
        // The listener is replaced on every call, so only the callbacks of the current step are
        // active.
        if (Frag.interstitialAd.isReady()) {

            MaxAdListener maxAdListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {

                    // After the ad closes, a no-op listener is installed and the next ad is
                    // preloaded before the flow continues, so a later step can show a ready ad.
                    MaxAdListener maxAdLisner = new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd maxAd) {

                        }

                        @Override
                        public void onAdDisplayed(MaxAd maxAd) {

                        }

                        @Override
                        public void onAdHidden(MaxAd maxAd) {

                        }

                        @Override
                        public void onAdClicked(MaxAd maxAd) {

                        }

                        @Override
                        public void onAdLoadFailed(String s, MaxError maxError) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                        }
                    };
                    Frag.interstitialAd.setListener(maxAdLisner);
                    Frag.interstitialAd.loadAd();

                    onAddHidden();

                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    // If showing fails, the flow still moves on; otherwise the user would be stuck
                    // without the dialog or the completion state.
                    onAddHidden();
                }
            };
            Frag.interstitialAd.setListener(maxAdListener);
            Frag.interstitialAd.showAd();
        } else {

            // No ad is ready: a load is started for next time and onAddHidden runs at once, so the
            // flow never waits on the network for an ad.
            MaxAdListener maxAdListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {

                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }
            };

            Frag.interstitialAd.setListener(maxAdListener);
            Frag.interstitialAd.loadAd();
            onAddHidden();

        }

    }








    /**
     * Two-phase handler keyed on installStep. For 1-6 it builds and shows the confirm dialog with
     * a native ad. For 7-12 it marks button (installStep - 6) as done and animates the dialog to
     * its done state. Values outside 1-12 do nothing.
     */
    private void onAddHidden(){

        if (installStep == 1 || installStep == 2 || installStep == 3 || installStep == 4 || installStep == 5 || installStep == 6) {
            bkdialog = new Dialog(this);

            bkdialog.setContentView(R.layout.fragment_alert_done_ins);
            bkdialog.setCancelable(false);

            nativeAdContainer = bkdialog.findViewById(R.id.sidg388ysydsAlert);
            actionLayout = bkdialog.findViewById(R.id.fwf5y5u69);
            progressBar = bkdialog.findViewById(R.id.fet8wgyfebdsfdsf);
            doneLayout = bkdialog.findViewById(R.id.asdaiwrbtdg8f);

            // Starting state: only the progress bar is visible until the native ad loads or fails,
            // and either outcome then reveals the action buttons.
            actionLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            doneLayout.setVisibility(View.GONE);




            nativeAdContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // The loader is dropped in the dismiss listener below, so each new dialog normally
            // creates a fresh loader for the same ad unit.
            if (Frag.nativeAdLoader == null) {
                Frag.nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.mystring5native), this);
            }

            Frag.nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    // Only one native ad is kept: the previous one is destroyed before the new one
                    // replaces it in Frag.lastNativeAd.
                    if (Frag.lastNativeAd != null) {
                        Frag.nativeAdLoader.destroy(Frag.lastNativeAd);
                    }

                    Frag.lastNativeAd = ad;
                    if (nativeAdContainer != null) {
                        nativeAdContainer.setVisibility(View.VISIBLE);
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdView);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        actionLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {

                    // A failed load skips the ad but still reveals the action buttons, so the
                    // dialog stays usable without an ad.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        actionLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {

                }
            });
            Frag.nativeAdLoader.loadAd();

            // Frees the native ad and its loader when the dialog closes by any path; the next dialog
            // creates a new loader.
            bkdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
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

            // The confirm button adds 6 to a step of 1-6 (for example, 3 becomes 9) and goes
            // through the interstitial again; at 7-12 the step is left as is, so a repeated tap
            // re-runs the completion branch.
            bkdialog.findViewById(R.id.dsfy544545y).setOnClickListener(v->{

                if (installStep == 1) {

                    installStep = 7;
                }else if(installStep == 2){

                    installStep = 8;

                }else if(installStep == 3){

                    installStep = 9;

                }else if(installStep == 4){

                    installStep = 10;

                }else if(installStep == 5){

                    installStep = 11;
                }else if(installStep == 6){

                    installStep = 12;
                }

                onAddHiddenAd();

            });

            // The only way out of the dialog, since it is not cancelable; dismissing it triggers
            // the ad cleanup above.
            bkdialog.findViewById(R.id.cvvve44457).setOnClickListener(v->{

                bkdialog.dismiss();



            });


            // Showing a dialog whose activity is already finishing can fail with a window token
            // error, so the dialog is built but not shown in that case.
            if (isFinishing()) return;
            bkdialog.show();
            // The transparent background and full display width take effect on the window that
            // exists once the dialog is shown; the height wraps the content.
            Objects.requireNonNull(bkdialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bkdialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            
        }else if(installStep == 7 || installStep == 8 || installStep == 9 || installStep == 10 || installStep == 11|| installStep == 12){

            // Step 7 maps to button 1, and so on up to step 12 for button 6; the matching button
            // turns white and its flag is set.
            if (installStep == 7) {

              Button button = findViewById(R.id.openinstall1);
              button.setBackgroundColor(getResources().getColor(R.color.white));
              bt1 = true;

          }

            if (installStep == 8) {

                Button button = findViewById(R.id.openinstall2);
                button.setBackgroundColor(getResources().getColor(R.color.white));
                bt2 = true;

            }

            if (installStep == 9) {

                Button button = findViewById(R.id.openinstall3);
                button.setBackgroundColor(getResources().getColor(R.color.white));
                bt3 = true;

            }

            if (installStep == 10) {

                Button button = findViewById(R.id.openinstall4);
                button.setBackgroundColor(getResources().getColor(R.color.white));
                bt4 = true;

            }

            if (installStep == 11) {

                Button button = findViewById(R.id.openinstall5);
                button.setBackgroundColor(getResources().getColor(R.color.white));
                bt5 = true;

            }

            if (installStep == 12) {

                Button button = findViewById(R.id.openinstall6);
                button.setBackgroundColor(getResources().getColor(R.color.white));
                bt6 = true;

            }

            // Acts on the views of the last dialog built: the progress bar shows for 4000 ms, then
            // only the done layout is visible.
            actionLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            doneLayout.setVisibility(View.GONE);

            new Handler().postDelayed(() -> {

                actionLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);


            }, 4000);


        }


    }

    /**
     * Back goes to ActivityFragment and closes this screen, the same as the back arrow.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this, ActivityFragment.class));
        finish();

    }




    /**
     * Copies the whole file in one channel transfer from offset 0 through its size;
     * FileOutputStream truncates an existing destination first. Streams are closed only if no
     * exception occurs.
     */
    public void copyFile(File src, File dst) throws IOException {
        FileInputStream inputStream = new FileInputStream(src);
        FileOutputStream outputStream = new FileOutputStream(dst);
        FileChannel inChannel = inputStream.getChannel();
        FileChannel outChannel = outputStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inputStream.close();
        outputStream.close();
    }




}
