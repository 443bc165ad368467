/*
 * Runs the app's home menu: it counts launches, asks for ad consent, checks for an in-app update,
 * reads a remote text link and connects billing. It then routes button taps to the flash card,
 * game and coloring book screens or to external pages. A short tap plays a sound and either
 * navigates or shows a hint, while outbound actions (share, rate, more apps, remove ads, YouTube)
 * run only on a long press. The static SharedPreference holders, the launch counter and the
 * purchase flags together decide which of the rate dialog, the promotion screen or the first-time
 * dialog appears. Background music and the local broadcast receiver are started in onResume and
 * paused or unregistered in onPause and onStop.
 */
package com.evlelor.colorandshapes;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evlelor.colorandshapes.ads.AdManager;
import com.evlelor.colorandshapes.ads.NewApp;
import com.evlelor.colorandshapes.billing.BillingConstants;
import com.evlelor.colorandshapes.billing.BillingListener;
import com.evlelor.colorandshapes.billing.IapBillingManager;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.drawing.GridActivityColoringBook;
import com.evlelor.colorandshapes.flashcards.FlashCardCategory;
import com.evlelor.colorandshapes.games.GameCategory;
import com.evlelor.colorandshapes.media.MediaPlayerSoundAndMusic;
import com.evlelor.colorandshapes.media.MyMediaPlayer;
import com.evlelor.colorandshapes.tools.NetworkStats;
import com.evlelor.colorandshapes.tools.RedirectManager;
import com.evlelor.colorandshapes.tools.RemoveBackButton;
import com.evlelor.colorandshapes.util.FirebaseConfig;
import com.evlelor.colorandshapes.util.NotificationUtils;
import com.evlelor.colorandshapes.util.SharedPreference;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;


/**
 * Handles both click and long click for every menu button, so onClick and onLongClick split each
 * button's behaviour by view id.
 */
public class MainActivity extends AppCompatActivity implements
                View.OnClickListener, View.OnLongClickListener
{
    private static final String TAG = "MainActivity";

    /**
     * Built once in onCreate and registered for two local broadcast actions in onResume, so it
     * must exist before the first onResume.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    private MediaPlayer mp_welcome;
    private MediaPlayer mp;

    private int length = 0;
    Resources res;

    private ImageView btnRateUs, btnMoreApps, btnShare, facebook, back, flashCards, coloringBook, games;
    ImageView btnUnloack;

    ImageView youtube, buyButton;

    public boolean showAppsRelative = false;

    /**
     * These three holders are static so they are built only on the first creation in a process and
     * are reused when the activity is created again; each onCreate checks them for null before
     * use.
     */
    public static SharedPreference sharedPreference ;
    public static SharedPreference sharedPreference_never;
    public static SharedPreference sharedPreference_isShowNewApp;
    /**
     * Set by showRateAppDialog during onCreate, and checked right after so the rate dialog and the
     * promotion screen never open in the same launch.
     */
    public boolean isRateDialogeShow = false;

    MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic ;
    private Intent i;

    Intent intent;


    AlertDialog alert;
    SharedPreferences sharedPref;

    /**
     * Stays null unless an update check actually runs, so both update listeners guard their
     * completeUpdate calls with a null check.
     */
    AppUpdateManager appUpdateManager = null;
    InstallStateUpdatedListener installStateUpdatedListener = null;
    /**
     * Request code passed to startUpdateFlowForResult; onActivityResult compares against it to
     * tell update results apart from other results.
     */
    private int REQUEST_UPDATE = 1111;
    /**
     * Holds the first-time flag that decides whether ShowDialog_first_time shows its dialog, and
     * is cleared when that dialog's confirm button is tapped.
     */
    private SharedPreference settingSp;

    /**
     * Joined with SERVER_FILE in readYoutubeLink to form the address of the text file that is
     * read.
     */
    private final String SERVER_URL = "https://apps-studio.example/wp-content/uploads/MoreappsAds/";
    private final String SERVER_FILE = "youtube.txt";


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isRateDialogeShow = false;

        res = getResources();

        // Created before any listener is attached, because onClick, onLongClick, onBackPressed and
        // the dialogs all call into it.
        myMediaPlayer = new MyMediaPlayer(this);
        // Only builds the receiver here; it is registered later in onResume.
        seReciverForPushNotification();
        // Starts the asynchronous consent request, which may initialise the ads SDK now or when
        // the form is dismissed.
        consentMessageSetUp();

        getWindow().getDecorView();

        if(sharedPreference_isShowNewApp == null)
        {
            System.err.println("getDialogeNoShow object created:"+ sharedPreference_isShowNewApp);
            sharedPreference_isShowNewApp = new SharedPreference("pref_name_isshownewapp","pref_key_isshownewapp");

        }
        if (settingSp == null)
            settingSp = new SharedPreference("pref_name_first_time", "pref_key_first_time");

        // Started before the promotion check below, which reads AdManager.promoteMain.
        AdManager adManager = new AdManager(this);
        adManager.start();

        if(sharedPreference_never == null)
        {
            System.err.println("getDialogeNoShow object created never:"+ sharedPreference_never);
            sharedPreference_never = new SharedPreference("pref_name_nevershow","pref_key_nevershow");

        }

        if(sharedPreference == null)
        {
            sharedPreference = new SharedPreference("pref_name","pref_key");

        }
        // The counter is read before it is incremented, so the rate check below uses the old
        // value. For example, reading 6 saves 7, and 6 % 3 == 0 so the dialog opens.
        int intValue = sharedPreference.getValue(MainActivity.this);
        sharedPreference.save(MainActivity.this,intValue + 1);



        System.out.println("getDialogeNoShow::" + sharedPreference_isShowNewApp.getDialogNoShow());

        int intValueTes = sharedPreference_never.getValue(MainActivity.this);
        System.out.println("intValue never_show ::" + intValueTes);
        // A never flag of 1 comes from the rate dialog's yes or never buttons or from a long press
        // on the rate button, and it stops the dialog for good.
        if(intValueTes == 0 )
        {
            // The non-zero check skips the very first count, so the dialog opens only when the
            // value read is 3, 6, 9 and so on.
            if((intValue % 3) == 0 && intValue !=0)
            {
                showRateAppDialog();
            }
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The promotion screen needs a network, and it is skipped on any launch where the rate
        // dialog was just opened.
        if(NetworkStats.isNetworkAvailable(this) && !isRateDialogeShow)
        {
            // It opens only if the feature constant is on, the user has not turned the promotion
            // off, and AdManager has something to promote.
            if (MyConstant.showNewApp && !sharedPreference_isShowNewApp.getDialogNoShow() && AdManager.promoteMain!=null) {
                // Play pass holders never see the promotion screen.
                if (!SharedPreference.getPlayPass(this)) {
                    intent = new Intent(MainActivity.this, NewApp.class);
                    startActivity(intent);
                }
            }
        }
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        facebook = (ImageView) findViewById(R.id.facebook);
        facebook.setOnClickListener(this);
        facebook.setOnLongClickListener(this);

        btnShare = (ImageView) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);
        btnShare.setOnLongClickListener(this);


        btnRateUs = (ImageView) findViewById(R.id.btnRateUs);
        btnRateUs.setOnClickListener(this);
        btnRateUs.setOnLongClickListener(this);

        flashCards = (ImageView) findViewById(R.id.flashcards);
        flashCards.setOnClickListener(this);
        games = (ImageView) findViewById(R.id.games);
        games.setOnClickListener(this);
        coloringBook = (ImageView) findViewById(R.id.coloringBook);
        coloringBook.setOnClickListener(this);
        btnMoreApps = (ImageView) findViewById(R.id.btnMoreApps);
        btnMoreApps.setOnClickListener(this);
        btnMoreApps.setOnLongClickListener(this);
        // Starts the zoom animation on the more-apps button only once, when the menu is created.
        startButtonAnimation(btnMoreApps);

        mp = MediaPlayer.create(getBaseContext(), R.raw.click);

        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides any soft keyboard that may still be open when the menu appears.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        youtube = (ImageView) findViewById(R.id.youtube);
        youtube.setOnClickListener(this);
        youtube.setOnLongClickListener(this);

        btnUnloack = (ImageView) findViewById(R.id.btnRemoveAds);
        btnUnloack.setOnClickListener(this);
        btnUnloack.setOnLongClickListener(this);

        // Posts a delayed task, so the first-time dialog appears about two seconds after onCreate
        // returns.
        ShowDialog_first_timeLoading();

        new FirebaseConfig(this);

        // Runs on its own thread; MyConstant.youtubeLink stays as it was until the download
        // finishes, or for good if it fails.
        readYoutubeLink();

        // Runs at most once per process because of the shared updateChecked flag.
        checkforUpdate();

        initialiseMainMusic();

        // Button visibility for purchases is set only from the billing callbacks, so btnUnloack,
        // btnMoreApps and youtube must already be bound when this runs.
        setupBilling();
    }




    /**
     * After the 2000 ms delay, users with the play pass skip the first-time dialog, and so does a
     * menu that has finished meanwhile; the next menu shows it. Their first-time play-pass flag is
     * cleared exactly once, so the log runs only on the first launch after purchase.
     */
    private void ShowDialog_first_timeLoading() {
        // The handler uses the calling thread's looper, which is the main thread in onCreate, so
        // the inner runOnUiThread just runs the code at once.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A play pass user never gets the first-time dialog, even if their first-time
                    // setting was never cleared.
                    if (SharedPreference.getPlayPass(MainActivity.this)) {
                        if (SharedPreference.getFirstTimePlayPass(MainActivity.this)) {
                            Log.v("TAG", "BUYED PLAYPASS");
                            SharedPreference.saveFirstTimePlayPass(MainActivity.this, false);
                        }
                    } else if (!isFinishing()) {
                        ShowDialog_first_time();
                    }

                }
            });
            }
        }, 2000);// delay in milliseconds
    }


        /**
         * Shows the welcome and privacy dialog only while the first-time setting is still true,
         * and clears it when the user confirms.
         */
        private void ShowDialog_first_time()
    {
        // Loads the font from assets on every call, including calls where no dialog is shown.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(),"english.ttf");

        if (settingSp.getFirstTime(this)) {
            final Dialog first_dialog = new Dialog(this);
            first_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be cancelled, so the only way out is the confirm button, which
            // clears the first-time flag.
            first_dialog.setCancelable(false);
            first_dialog.setContentView(R.layout.first_time_dialog);
            TextView v = (TextView) first_dialog.findViewById(R.id.title);

            v.setTypeface(myTypeface);

            TextView textVieww = (TextView) first_dialog.findViewById(R.id.desc);
            textVieww.setTypeface(myTypeface);

            TextView textView = (TextView) first_dialog.findViewById(R.id.link);
            textView.setTypeface(myTypeface);

            TextView textView1 = (TextView) first_dialog.findViewById(R.id.link1);
            textView1.setTypeface(myTypeface);

            TextView textViewww = (TextView) first_dialog.findViewById(R.id.desc1);
            textViewww.setTypeface(myTypeface);


            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                    shareIntent.setData(Uri.parse("http://apps-studio.example/privacy-policy/"));
                    // Starts the browser only if some app can handle the view intent, so devices
                    // without a browser do nothing instead of crashing.
                    if (shareIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(shareIntent);
                    }
                }
            });

            ImageView done = (ImageView) first_dialog.findViewById(R.id.dialogbtn_yes);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    first_dialog.dismiss();
                    // Clearing the flag here, not when the dialog is shown, means a launch that
                    // quits before confirming will show the dialog again.
                    settingSp.saveFirstTime(MainActivity.this, false);
                    // POST_NOTIFICATIONS exists only from API 33, so the request is made only on
                    // those versions and only after the first-time dialog is confirmed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermission();
                    }
                }
            });
            first_dialog.show();

        }
    }

    /**
     * Requests fresh consent information and shows the consent form if the platform needs one. The
     * ads SDK is initialised from whichever path first finds that ads may be requested.
     */
    private void consentMessageSetUp() {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).build();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .setAdMobAppId(MyConstant.ADMOB_APP_ID)
                .build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // The success callback runs after the consent status has been updated, and the form may be
        // shown from there.
        consentInformation.requestConsentInfoUpdate(this, params, () -> {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentForm.OnConsentFormDismissedListener() {
                @Override
                public void onConsentFormDismissed(@Nullable FormError loadAndShowError) {
                    // A form error is only logged; the canRequestAds check below still runs
                    // afterwards.
                    if (loadAndShowError != null) {
                        Log.w(TAG, String.format("%s: %s",
                                Integer.valueOf(loadAndShowError.getErrorCode()),
                                loadAndShowError.getMessage()));
                    }
// Consent has been gathered.
                    if (consentInformation.canRequestAds()) {
                        Log.d(TAG, "canRequestAds");
                        MobileAds.initialize(getApplicationContext());
                    }
                }
            });
        }, requestConsentError -> {
// Consent gathering failed.
            Log.w(TAG, String.format("%s: %s",
                    requestConsentError.getErrorCode(),
                    requestConsentError.getMessage()));
        });

// Check if you can initialize the Google Mobile Ads SDK in parallel
// while checking for new consent information. Consent obtained in
// the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            Log.d(TAG, "canRequestAds");
            MobileAds.initialize(getApplicationContext());
        }
    }

    private void setupBilling() {
        // Purchase callbacks may arrive on a billing thread, so both of them hand updatePurchase
        // to the UI thread before touching views.
        IapBillingManager.getInstance().connectWithBillingConnector(this, new BillingListener() {
            @Override
            public void onGettingProductDetails(List<ProductInfo> list) {
            }
            @Override
            public void onProductsPurchased(List<PurchaseInfo> list) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updatePurchase();
                    }
                });
            }

            @Override
            public void onPurchasedProducts(ProductType productType, List<PurchaseInfo> list) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updatePurchase();
                    }
                });
            }
        });
    }

    /**
     * Maps the stored purchase state onto the three buttons. A buy choice above zero hides
     * remove-ads, and a play pass hides more-apps and YouTube.
     */
    private void updatePurchase() {
        if (SharedPreference.getBuyChoise(this) > 0)
        {
            btnUnloack.setVisibility(View.GONE);
        } else {
            btnUnloack.setVisibility(View.VISIBLE);
        }
        if (SharedPreference.getPlayPass(this )) {
            btnMoreApps.setVisibility(View.GONE);
            youtube.setVisibility(View.GONE);
        } else {
            btnMoreApps.setVisibility(View.VISIBLE);
            youtube.setVisibility(View.VISIBLE);
        }
    }

    private void initialiseMainMusic() {
        mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
        // The welcome track is prepared here; onResume starts it and onPause and onStop pause it.
        mediaPlayerSoundAndMusic.instializeMusic(this,R.raw.welcome);
    }


    /**
     * Reads the remote text file on a background thread, because network access on the main thread
     * is not allowed on Android.
     */
    private void readYoutubeLink() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    URL url = new URL(SERVER_URL + SERVER_FILE);
                    Log.d(TAG, "url: " + (SERVER_URL + SERVER_FILE));
                    StringBuilder builder = new StringBuilder();

                    BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));

                    String str = "";
                    // Lines are joined with no separator, so a file of several lines becomes one
                    // continuous string.
                    while ((str = reader.readLine()) != null) {
                        builder.append(str);
                    }
                    reader.close();
                    // Written from the background thread into a shared static field that other
                    // code reads later.
                    MyConstant.youtubeLink = builder.toString();
                    Log.d(TAG, "run: " + builder);

                } catch (Exception e) {
                    Log.d("AD_JSON", "json error: " + e);
                }
            }
        });
        thread.start();
    }

    private void checkforUpdate() {

        // Setting the flag before the asynchronous request means a second creation in the same
        // process will not start another check, even if this one fails.
        if (NetworkStats.isNetworkAvailable(this) && !MyConstant.updateChecked) {
            MyConstant.updateChecked = true;
            appUpdateManager = AppUpdateManagerFactory.create(this);
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                        @Override
                        public void onSuccess(AppUpdateInfo appUpdateInfo) {

                            // Only a flexible update is started. If only an immediate update is
                            // allowed, nothing is started and just a log line is written.
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                                Log.d(TAG, "checkforUpdate: Update Available");
                                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                    Log.d(TAG, "checkforUpdate:Flexible Update Allowed");
                                    try {
                                        // This launches the store's update prompt, whose result
                                        // comes back through onActivityResult with REQUEST_UPDATE.
                                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE,
                                                MainActivity.this, REQUEST_UPDATE);
                                        // The progress listener is registered only after the flow
                                        // has started, so it can install a download that completes
                                        // while this process runs.
                                        setUpUpdateProgressListner();
                                    } catch (IntentSender.SendIntentException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.d(TAG, "checkforUpdate: Update Not Available");

                                }
                            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                // An update that was downloaded earlier but not installed is
                                // applied at once, which restarts the app.
                                if (appUpdateManager != null)
                                    appUpdateManager.completeUpdate();
                            } else {
                                Log.d(TAG, "checkforUpdate: Update Not Available");
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.d(TAG, "onFailure: " + e);
                        }
                    });
        }
    }

    /**
     * Once the download finishes, the listener installs it, and after installation it unregisters
     * itself.
     */
    private void setUpUpdateProgressListner() {
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState installState) {

                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    if (appUpdateManager != null) {
                        appUpdateManager.completeUpdate();
                    }
                } else if (installState.installStatus() == InstallStatus.INSTALLED) {

                    if (appUpdateManager != null) {
                        appUpdateManager.unregisterListener(installStateUpdatedListener);
                    }
                }
            }
        };
        appUpdateManager.registerListener(installStateUpdatedListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result that is not OK for the update request gets a toast. A successful result
        // and other request codes are ignored here.
        if (requestCode == REQUEST_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.d("TAG", "Update flow failed! Result code: " + resultCode);
                Toast.makeText(this, "Cancelled!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The receiver reacts to the two local actions that onResume registers it for.
     */
    private void seReciverForPushNotification() {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Subscribes to the "global" messaging topic each time a registration-complete
                // broadcast arrives.
                if (intent.getAction().equals("registrationComplete")) {
                    // When new Instance-ID token is generated and we want the notification topic to active.
                    FirebaseMessaging.getInstance().
                            subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    // Notification received while the activity is in the foreground.
                    intent.getStringExtra("message");
                }
            }
        };
    }

    /**
     * Plays the pop animation on the tapped view before the click is handled.
     */
    private void animateClick(View v) {
        Animation anim;
        anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(anim);


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Any click sound still playing is stopped, and the quit dialog is shown instead of
        // leaving the screen.
        myMediaPlayer.StopMp();
        showQuitAppDialog();


    }

    @Override
    protected void onPause() {

        // Removes every registration of the receiver made in onResume, so nothing is delivered
        // while the menu is paused.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mRegistrationBroadcastReceiver);

        super.onPause();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    protected void onDestroy()
    {

        // Music and the click player are released here because this activity owns both of them.
        mediaPlayerSoundAndMusic.destroyMusic();
        myMediaPlayer.StopMp();
        if (mp != null)
            mp.release();
        super.onDestroy();

    }

    /**
     * Shared by every click handler and dialog button for click sounds; it is created at the start
     * of onCreate.
     */
    MyMediaPlayer myMediaPlayer ;


    /**
     * Runs the outbound actions tied to each button. Returning true consumes the long press, so
     * onClick does not also fire for it.
     */
    @Override
    public boolean onLongClick(View v)
    {

        myMediaPlayer.playClickSound();

        switch (v.getId()) {
            case R.id.btnShare:
                shareApp(MainActivity.this);
                break;
            case R.id.btnRateUs:
                // A long press on rate counts like the rate dialog's yes button and turns the
                // automatic rate dialog off for good.
                sharedPreference_never.save(this,1);
                RedirectManager.rateUs(MainActivity.this);
                break;
            case R.id.btnMoreApps:
                RedirectManager.moreApps(MainActivity.this);
                break;
            case R.id.facebook:
                RedirectManager.openFacebookURl(MainActivity.this);
                break;


            case R.id.btnRemoveAds:
                if (NetworkStats.isNetworkAvailable(this)) {
                    // The purchase starts only with a network. The result arrives later through
                    // the billing listener, which updates the buttons.
                    IapBillingManager.billingConnector.purchase(this, BillingConstants.ITEM_SKU_ADREMOVAL);

                } else {
                    Toast.makeText(MainActivity.this, R.string.noInternet, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.youtube:
                RedirectManager.openYoutube(this);
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * Handles short taps. Navigation buttons open their section, and the outbound buttons only
     * show a hint to long press.
     */
    @Override
    public void onClick(View v)
    {
        // Focus is moved to the tapped view for a moment and then touch focus is turned off again,
        // so the view takes focus away from any other view.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        animateClick(v);

        // Stops any click sound still playing so the new one starts from the beginning.
        myMediaPlayer.StopMp();
        myMediaPlayer.playSound(R.raw.click);
        switch (v.getId()) {
            case R.id.back:
                showQuitAppDialog();
                break;
            case R.id.flashcards:
                // The menu is finished before the section opens, so it is not left beneath the
                // section on the back stack.
                finish();
                intent = new Intent(MainActivity.this, FlashCardCategory.class);
                startActivity(intent);
                break;
            case R.id.games:
                finish();
                intent = new Intent(MainActivity.this, GameCategory.class);
                startActivity(intent);
                break;
            case R.id.coloringBook:
                finish();
                intent = new Intent(MainActivity.this, GridActivityColoringBook.class);
                startActivity(intent);
                break;
            // These buttons act only on a long press, so a short tap only shows the hint toast.
            case R.id.facebook:
            case R.id.btnShare:
            case R.id.btnRateUs:
            case R.id.btnMoreApps:
            case R.id.btnRemoveAds:

                Toast.makeText(MainActivity.this, R.string.longpress, Toast.LENGTH_LONG).show();
                break;
            case R.id.youtube:
                Toast.makeText(MainActivity.this, getString(R.string.long_press), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }


    public void playClickSound(){
        myMediaPlayer.playSound(R.raw.click);

    }

    /**
     * Static so that other screens can share the app too. The store link is built from the running
     * package name, so it follows whatever package is installed.
     */
    public static void shareApp(Context context) {

        String packageName = context.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Color and Shapes With Coloring Book");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome kids game: " +
                "https://play.google.com/store/apps/details?id=" + packageName);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * The yes button ends the whole process, while no just closes the dialog. The more-apps button
     * is shown and wired only for users without a play pass.
     */
    private void showQuitAppDialog() {

        final Dialog dialog = new Dialog(this, R.style.NoTitleDialog);
        dialog.setContentView(R.layout.dialog_quit);
        TextView message = (TextView) dialog.findViewById(R.id.message);

        Button yes = (Button) dialog.findViewById(R.id.yes);
        Button no = (Button) dialog.findViewById(R.id.no);
        Button moreApps = (Button) dialog.findViewById(R.id.btnMoreApps);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myMediaPlayer.playClickSound();

                // Finishes every activity in the task and then kills the process, so static state
                // such as the preference holders and the update flag starts fresh on the next
                // launch.
                finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);


            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myMediaPlayer.playClickSound();
                dialog.dismiss();
            }
        });

        if (!SharedPreference.getPlayPass(MainActivity.this)) {
            moreApps.setVisibility(View.VISIBLE);
            moreApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myMediaPlayer.playClickSound();
                    dialog.dismiss();
                    Uri uri = Uri.parse("market://search?q=pub:Example Kids Publisher");
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    // Opens the store search only if an app can handle the market link.
                    if(intent1.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent1);
                    }
                }
            });
        }

        dialog.show();
    }

    private void startButtonAnimation(ImageView btnMoreApps) {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        // Sets the loaded animation to 500 ms, whatever duration the animation resource gives.
        animation.setDuration(500);// duration - half a second
        btnMoreApps.startAnimation(animation);

    }


    /**
     * Shows the rate dialog. Yes and never both set the never flag to 1, while later leaves it at
     * 0, so the dialog returns at the next multiple of three.
     */
    private void showRateAppDialog() {
        // Set before the dialog is built so the promotion check later in onCreate sees it.
        isRateDialogeShow =true;
        final Dialog dialog = new Dialog(this, R.style.NoTitleDialog);
        dialog.setContentView(R.layout.dialog_rate);

        TextView message = (TextView) dialog.findViewById(R.id.message);
        Button yes = (Button) dialog.findViewById(R.id.yes);
        TextView never = (TextView) dialog.findViewById(R.id.never);
        TextView later = (TextView) dialog.findViewById(R.id.later);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myMediaPlayer.playClickSound();
                sharedPreference_never.save(MainActivity.this,1);
                dialog.dismiss();
                //Rate Apps method

                RedirectManager.rateUs(MainActivity.this);
            }
        });
        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myMediaPlayer.playClickSound();
                sharedPreference_never.save(MainActivity.this,1);
                dialog.dismiss();
            }
        });
        // Later does not touch the never flag, so the counter rule in onCreate can offer the
        // dialog again.
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myMediaPlayer.playClickSound();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for the notification permission only when it is currently denied, so a user who already
     * granted it sees no prompt.
     */
    private void notificationPermission() {
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            // Requesting the permission
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
        }
    }

    /**
     * Pauses music and stops the click player when the menu is no longer visible, as onPause also
     * pauses the music.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        myMediaPlayer.StopMp();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music resumes each time the menu comes back to the foreground, to match the pauses in
        // onPause and onStop.
        mediaPlayerSoundAndMusic.startMainMusic();

        // Runs on every resume, since the system bars can come back while the app is in the
        // background.
        RemoveBackButton.hideBackButtonBar(MainActivity.this);

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }
}
