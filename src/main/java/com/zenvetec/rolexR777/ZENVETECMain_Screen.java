/*
 * Runs the signed-in home screen of the app. onCreate wires the fixed navigation taps, asks for
 * notification permission and then calls func. func posts the stored username and token, a
 * subdomain string and the device ANDROID_ID to the Dashboard endpoint. A successful reply fills
 * the wallet, name, ticker, slider and game list, and caches many server values in
 * ShareprefManager for other screens. It also sets inactiveFlag, which later gates the passbook,
 * add-money and list taps. When the server version string differs from the installed one, an
 * update panel appears; its button downloads the APK with DownloadManager, and downloadReceiver
 * then calls installApk, which hands the file to the package installer.
 */
package com.zenvetec.rolexR777;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.rolexR777.ZENVETECAdapter.GReferal;
import com.zenvetec.rolexR777.ZENVETECAdapter.Referal;
import com.zenvetec.rolexR777.ZENVETECAdapter.SliderAdapter;
import com.zenvetec.rolexR777.api.RetrofitClient;
import com.zenvetec.rolexR777.api.api;
import com.zenvetec.rolexR777.model.Basic_SendData;
import com.zenvetec.rolexR777.model.DashboardResponse;
import com.zenvetec.rolexR777.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECMain_Screen extends AppCompatActivity {
    LinearLayout home, profile, report;
    ImageView home_i, profile_i, report_i;
    TextView home_t, profile_t, report_t;
    /**
     * Copied from the dashboard response's getWhatsapp on every successful refresh; the support
     * chat tap reads the cached "whatsapp" preference instead of this field.
     */
    String whatsppvalue = null;
    /**
     * Holds 1 while the main list adapter is chosen through the marketnew tab, and 3 after the
     * galinew tab is chosen; both values are written inside the dashboard callback.
     */
    int rahul = 1;
    /**
     * inactiveFlag is null until the first successful dashboard reply, then "1" for an Inactive
     * account and "0" otherwise. Checks compare with "0", so a null value blocks the gated taps
     * the same way "1" does.
     */
    String callvalue = null, inactiveFlag = null;
    Boolean isFront = true;
    SwipeRefreshLayout pullToRefresh;
    /**
     * maintaince is shown only when the dashboard call fails. popuuuuu is an in-layout overlay
     * toggled by showCustomPopup(String) and buttonOk, not a dialog window.
     */
    RelativeLayout maintaince, popuuuuu;
    CardView sliderrr;
    TextView gamesss;
    AppCompatButton buttonOk;
    /**
     * Request code passed when the unknown-app-sources settings screen is opened from the update
     * button.
     */
    private static final int REQUEST_PERMISSION = 100;
    /**
     * downloadManager and downloadId are set together in downloadApk and read later by
     * downloadReceiver and installApk, so both must be assigned before the completion broadcast
     * arrives.
     */
    private DownloadManager downloadManager;
    private long downloadId;
    /**
     * Empty until the update button finds a non-empty link in the response; downloadApk parses
     * whatever value is here at the time it runs.
     */
    private String apkUrl = "";
    /**
     * Created and shown in downloadApk and dismissed only by downloadReceiver once the matching
     * download completes.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirm dialog; super.onBackPressed is never
        // called, so the screen closes only through the Yes button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true); // Allow dismissing dialog on outside touch
        View dialogView = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        builder.setView(dialogView);

        AppCompatButton  btnYes = dialogView.findViewById(R.id.btn_yes);
        AppCompatButton   btnNo = dialogView.findViewById(R.id.btn_no);

        AlertDialog dialog = builder.create();

        // The dialog is dismissed before finish so its window is closed before the activity goes
        // away.
        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            finish(); // Close activity
        });

        btnNo.setOnClickListener(v -> {
            dialog.dismiss(); // Close dialog
        });

        dialog.show();
    }


    @SuppressLint({"UseCompatLoadingForColorStateLists","SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The overlay views are kept in fields because showCustomPopup(String) reads popuuuuu and
        // gamesss long after onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
          popuuuuu = findViewById(R.id.popuuuuu);
        gamesss = findViewById(R.id.gamesss);
         buttonOk = findViewById(R.id.buttonOk);

        // buttonOk only hides the overlay; nothing is sent or stored when the popup is closed.
        buttonOk.setOnClickListener(v -> {
            popuuuuu.setVisibility(View.GONE); // Hide the custom dialog
        });


        LinearLayout layout1 = findViewById(R.id.section1);
        layout1.setOnClickListener(v -> {
            // Relaunches this screen with its own launch intent. With FLAG_ACTIVITY_CLEAR_TOP and
            // no single-top flag, the running instance is finished and recreated, so onCreate and
            // func run again and the dashboard is reloaded.
            Intent intent = new Intent(ZENVETECMain_Screen.this.getIntent());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        LinearLayout mybids = findViewById(R.id.mybids);
        mybids.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, bidd.class);
            startActivity(intent);
        });


        LinearLayout Chartsss = findViewById(R.id.Chartsss);
        Chartsss.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, webactivity.class);
            // The extra "s" set to "2" is read by webactivity; the chartssss entry below opens the
            // same activity with no extra.
            intent.putExtra("s", "2");
            startActivity(intent);
        });

        LinearLayout referalearn = findViewById(R.id.referalearn);
        referalearn.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, referearn.class);
            startActivity(intent);
        });

        LinearLayout chatsss = findViewById(R.id.chatsss);
        chatsss.setOnClickListener(v -> {
            try {
                // The name and usercall values come from preferences that func writes on a
                // successful dashboard reply, so the message carries whatever the last successful
                // refresh stored.
                String message = "Hello, I want support.\nMy Name is " + ShareprefManager.getExamData("name", ZENVETECMain_Screen.this) + "\n My Number is " + ShareprefManager.getExamData("usercall", ZENVETECMain_Screen.this);

                // Only the message text is URL-encoded; the cached whatsapp number is appended
                // unencoded after a +91 prefix. URLEncoder.encode with a charset name throws the
                // checked UnsupportedEncodingException, which forces the catch below even though
                // UTF-8 is always available.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+91" + ShareprefManager.getExamData("whatsapp", ZENVETECMain_Screen.this) + "&text=" + URLEncoder.encode(message, "UTF-8"));
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                PackageManager packageManager = getPackageManager();

                // The standard WhatsApp package is preferred when isAppInstalled finds it; in
                // every other case the intent is pinned to the business package com.whatsapp.w4b.
                if (isAppInstalled("com.whatsapp", packageManager)) {
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } else {
                    sendIntent.setPackage("com.whatsapp.w4b");
                    startActivity(sendIntent);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });

        // The notification permission is checked on every creation of this screen and requested
        // with code 1 whenever it is not yet granted.
        if (ActivityCompat.checkSelfPermission(ZENVETECMain_Screen.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ZENVETECMain_Screen.this, new String[]{Manifest.permission.POST_NOTIFICATIONS},1);
        }

        LinearLayout layout3 = findViewById(R.id.section3);
        layout3.setOnClickListener(v -> {
            // The passbook opens only for an active account. A tap before the first dashboard
            // reply does nothing because "0".equals(null) is false.
            if ("0".equals(inactiveFlag)) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, activitypassbook.class);
                startActivity(intent);
            }
        });
        LinearLayout fundss = findViewById(R.id.fundss);
        fundss.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, activityfund.class);
            startActivity(intent);
        });

        LinearLayout chartssss = findViewById(R.id.chartssss);
        chartssss.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, webactivity.class);
            startActivity(intent);
        });


        LinearLayout section24 = findViewById(R.id.section24);
        section24.setOnClickListener(v -> {
            // Notification resolves to a class in this package, since android.app.Notification is
            // not imported.
            Intent intent = new Intent(ZENVETECMain_Screen.this, Notification.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
         sliderrr = findViewById(R.id.sliderrr);

         maintaince = findViewById(R.id.maintaince);

        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(() -> {
            // The spinner stays on until the dashboard callback calls setRefreshing(false) on
            // either success or failure.
            pullToRefresh.setRefreshing(true);
            func();
        });
// Starline and Gali Desawar entries
        LinearLayout starline = findViewById(R.id.starline);
        LinearLayout gali = findViewById(R.id.galidesawar);

// Set OnClickListener to navigate to ZENVETECStarline on Starline click
        starline.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECStarline.class);
            startActivity(intent);
        });

// Set OnClickListener to navigate to ZENVETECGaliDesawar on Gali click
        gali.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGaliDesawar.class);
            startActivity(intent);
        });

        RelativeLayout b1 = findViewById(R.id.b1);
        b1.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, bidd.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        RelativeLayout b2 = findViewById(R.id.b2);
        b2.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, activitypassbook.class);
            // This bottom entry opens the passbook with type, types and para extras, and it does
            // so without the inactiveFlag check that section3 applies.
            intent.putExtra("type", "PassBook");
            intent.putExtra("types", "");
            intent.putExtra("para", "0");
            startActivity(intent);
        });


        CardView home = findViewById(R.id.homme);
        home.setOnClickListener(v -> {
            // Unlike section1, no CLEAR_TOP flag is set here, so the copied launch intent is
            // started as given.
            Intent intent = new Intent(ZENVETECMain_Screen.this.getIntent());
            startActivity(intent);
        });



        LinearLayout layout12 = findViewById(R.id.gameratessss);
        layout12.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGameRates.class);
            intent.putExtra("games", "0");
            startActivity(intent);
        });
        RelativeLayout b4 = findViewById(R.id.b4);
        b4.setOnClickListener(v -> {

            // Opens game rates without the "games" extra that the gameratessss entry passes as
            // "0".
            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGameRates.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });


        LinearLayout layout15 = findViewById(R.id.section15);
        layout15.setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECLogin.class);
            // TOKEN and USERNAME are cleared before the login screen starts. NEW_TASK with
            // CLEAR_TASK removes this screen from the back stack, so back cannot return to a
            // signed-out dashboard.
            ShareprefManager.setExamData("TOKEN", "", ZENVETECMain_Screen.this);
            ShareprefManager.setExamData("USERNAME", "", ZENVETECMain_Screen.this);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        // func runs last so every listener and field used by the callback, such as maintaince and
        // pullToRefresh, is set before the reply can arrive.
        func();
    }

    /**
     * func runs from onCreate and from every pull-to-refresh. Each call re-finds the views,
     * rebuilds the toolbar and drawer toggle, resets the list's layout manager and sends a fresh
     * Dashboard request; all data-driven UI is filled only inside the callback.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    private void func() {

        SliderView sliderView = findViewById(R.id.slider);
        String token = ShareprefManager.getExamData("TOKEN", ZENVETECMain_Screen.this);
        String username = ShareprefManager.getExamData("USERNAME", ZENVETECMain_Screen.this);
        // A new LinearLayoutManager is attached on each call, so a refresh also resets the list's
        // scroll handling before the new adapter is set.
        @SuppressLint("WrongViewCast") RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LinearLayout rules = findViewById(R.id.rules);

        LinearLayout nav_view = findViewById(R.id.navs);
        LinearLayout layout = findViewById(R.id.extra);
        RelativeLayout progressBar = findViewById(R.id.progress);
        TextView view1 = findViewById(R.id.addcashs);
        LinearLayout addMoney = findViewById(R.id.addmoney);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run before getSupportActionBar, or the latter returns no bar to
        // hide the title on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's hamburger icon. syncState aligns the icon
        // with the drawer's current open or closed state, and the arrow is tinted black.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(android.R.color.black));
        toggle.syncState();
        api api = RetrofitClient.getRetrofit().create(api.class);
        TextView names = findViewById(R.id.names);
        TextView numbers = findViewById(R.id.numbers);
        // The device's ANDROID_ID is sent with every dashboard request alongside the stored
        // credentials.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Basic_SendData receives the username, the token, the subdomain string resource, the
        // fixed string "Galidisswar" and the ANDROID_ID, in that order.
        final Call<DashboardResponse> dashboardResponseCall = api.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), "Galidisswar", androidId));

        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why the callback can touch views directly.
        dashboardResponseCall.enqueue(new Callback<DashboardResponse>() {
            @SuppressLint({"ResourceType", "SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onResponse(@NonNull Call<DashboardResponse> call, @NonNull Response<DashboardResponse> response) {
                // A null body, for example from a non-2xx reply, only hides the progress overlay
                // and stops the refresh spinner; no data or flags change.
                if (response.body() != null) {
                    if (response.body().isStatus()) {

                        // wbalance, wterms and whatsapp are cached before any view work, so they
                        // are already stored even if a later step in this branch throws.
                        ShareprefManager.setExamData("wbalance",response.body().getWbalance(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("wterms",response.body().getWterms(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("whatsapp",response.body().getWhatsapp(), ZENVETECMain_Screen.this);



                        // The displayed number is the server value with a +91 prefix, matching the
                        // prefix the support chat link uses.
                        String fullPhone = "+91" + response.body().getWhatsapp();
                        TextView textViewg = findViewById(R.id.wpptextg);
                        textViewg.setText(fullPhone);
                        Log.d("WhatsappNumber", "WhatsApp value set to TextView: " + fullPhone);
                        LinearLayout wallet = findViewById(R.id.rules);
                        LinearLayout extraa = findViewById(R.id.extraa);
                        TextView txt = findViewById(R.id.points);

                        // inactive starts at "0" and becomes "1" only in the Inactive branch
                        // below. website is captured here so the share listeners use the value
                        // from this reply.
                        String accountstatus = response.body().getAccount(),inactive = "0",
                                website = response.body().getWebsite();
                        CardView counter = findViewById(R.id.counter);
                        // The counter card is made visible only when the reply carries a non-empty
                        // counter value.
                        if (!TextUtils.isEmpty(response.body().getCountervalue())) {

                            TextView countertext = findViewById(R.id.countervalue);

                            countertext.setText("" + response.body().getCountervalue());


                            counter.setVisibility(View.VISIBLE);
                        }
                        LinearLayout notifications = findViewById(R.id.notifications);

                        // The listener captures this reply, so a tap sends the notifications from
                        // the reply current when the listener was set, not from a newer refresh.
                        notifications.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECTransferPoint.class);
                                intent.putExtra("list", response.body().getNotifications());
                                startActivity(intent);
                            }
                        });

                        RelativeLayout noti = findViewById(R.id.yogesh);
                        noti.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {

                                       Intent intent = new Intent(ZENVETECMain_Screen.this, MainActivityZENVETECTransferPoint.class);
                                       intent.putExtra("list", (Serializable) response.body().getNotificationss());
                                       startActivity(intent);
                                   }
                               });

                        // The installed versionName is compared to the server string by exact
                        // equality. For example, installed "1.2" with server "1.10" differs and
                        // shows the panel, while server "1.2" leaves it hidden. A server version
                        // lower than the installed one also shows the panel.
                        try {
                            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            String version = pInfo.versionName;

                            // An empty or null server version skips the check entirely, so no
                            // update panel appears.
                            if (!TextUtils.isEmpty(response.body().getVersions())) {
                                if (!(response.body().getVersions().equals(version))) {
                                    RelativeLayout updatediv = findViewById(R.id.updatediv);
                                    TextView updatetext1 = findViewById(R.id.updatetext1);
                                    TextView updatetext2 = findViewById(R.id.updatetext2);
                                    TextView updatebutton = findViewById(R.id.updatebutton), refresh = findViewById(R.id.refresh);
                                    updatediv.setVisibility(View.VISIBLE);
                                    updatetext1.setText("Current Version is : " + version);
                                    updatetext2.setText("New Version is : " + response.body().getVersions());
                                    updatebutton.setOnClickListener(v -> {

                                        // A non-empty link starts an in-app download. Otherwise
                                        // the button opens the response's website in a browser.
                                        if (!TextUtils.isEmpty(response.body().getLink())) {
                                            apkUrl = response.body().getLink();
                                            boolean canInstallPackages = true;
                                            // From Android O, installing a downloaded APK needs
                                            // this app to be allowed to request package installs.
                                            // Before O the check is skipped and canInstallPackages
                                            // stays true.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                canInstallPackages = getPackageManager().canRequestPackageInstalls();
                                                // Without the permission, the button sends the user
                                                // to this app's unknown-sources settings screen and
                                                // returns without downloading.
                                                if (!canInstallPackages) {
                                                    Toast.makeText(ZENVETECMain_Screen.this, "Allow Permission For App Update", Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + ZENVETECMain_Screen.this.getPackageName()));
                                                    startActivityForResult(intent, REQUEST_PERMISSION);
                                                    return;
                                                }
                                            }

                                            // Installs from this app are allowed, start the download
                                            startDownload();
                                        } else {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getWebsite()));
                                            startActivity(browserIntent);
                                        }

                                    });
                                    // The refresh button in the update panel relaunches the screen
                                    // the same way section1 does.
                                    refresh.setOnClickListener(v -> {

                                        Intent intent = new Intent(ZENVETECMain_Screen.this.getIntent());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    });
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Shares a plain-text message with the website from this reply through the
                        // system chooser; any exception while sharing is swallowed.
                        LinearLayout layout13 = findViewById(R.id.section13);
                        layout13.setOnClickListener(view -> {
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "";

                                shareMessage = "\nDownload this Best Matka Game " + getString(R.string.app_name) + "\n\n";

                                shareMessage = shareMessage + website + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch (Exception ignored) {
                            }
                        });
                        // Opens the fund screen with CLEAR_TOP and CLEAR_TASK flags; this listener
                        // is attached only after a successful reply.
                        RelativeLayout b3 = findViewById(R.id.b3);
                        b3.setOnClickListener(v -> {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, activityfund.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        });
                        // layout14 is the same section13 view as layout13. setOnClickListener
                        // keeps only the last listener, so a tap sends this invite message rather
                        // than the one above.
                        LinearLayout layout14 = findViewById(R.id.section13);
                        layout14.setOnClickListener(view -> {
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "";

                                shareMessage = "\nShare " + getString(R.string.app_name) + " With your Friends and family to Get Register Bonus" + "\n\n";

                                shareMessage = shareMessage + website + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch (Exception ignored) {
                            }
                        });

                        // Only the exact strings "Inactive" and "inactive" count as inactive. A
                        // value such as "INACTIVE", or a null status, falls to the active branch.
                        if (accountstatus != null && (accountstatus.equals("Inactive") || accountstatus.equals("inactive"))) {
                            inactive = "1";
                            extraa.setVisibility(View.GONE);
                            wallet.setVisibility(View.GONE);
                            txt.setVisibility(View.GONE);
                        } else {
                            extraa.setVisibility(View.VISIBLE);
                            wallet.setVisibility(View.VISIBLE);
                            txt.setVisibility(View.VISIBLE);
                            // nav_view is made visible only in the active branch; the inactive
                            // branch leaves its visibility as it already was.
                            nav_view.setVisibility(View.VISIBLE);

                        }
                        // inactiveFlag must be assigned here, before the adapter below and the
                        // add-money listener read it.
                        inactiveFlag = inactive;
                        ShareprefManager.setExamData("name", response.body().getName(), ZENVETECMain_Screen.this);

                        txt.setText(response.body().getWallet());
                        names.setText("" + ShareprefManager.getExamData("name", ZENVETECMain_Screen.this));
                        // The number label shows the stored USERNAME sent with the request, not a
                        // value from the reply.
                        numbers.setText("" + username);

                        TextView mtext = findViewById(R.id.mtext);
                        mtext.setSelected(true);
                        // The marquee ticker is hidden when the notification text is empty or
                        // null. setSelected(true) is what lets a single-line marquee TextView
                        // scroll.
                        if (TextUtils.isEmpty(response.body().getNotification())) {
                            mtext.setVisibility(View.GONE);
                        } else {
                            mtext.setVisibility(View.VISIBLE);
                            mtext.setText(response.body().getNotification());
                        }

                        // The main list adapter receives the game list and inactiveFlag. A row tap
                        // shows the in-layout popup with the position the adapter reports.
                        Referal adapter = new Referal(getBaseContext(), response.body().getGame(), inactiveFlag);
                        adapter.setOnItemClickListener(position -> {
                            // Handle item click event here
                            showCustomPopup(String.valueOf(position));
                        });

                        // The adapter is replaced on every refresh, so the list always starts from
                        // the main-market data after a reload.
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.scheduleLayoutAnimation();
                        recyclerView.setHasFixedSize(true);

                        // whatsppvalue and callvalue are refreshed on each successful reply.
                        whatsppvalue = response.body().getWhatsapp();
                        callvalue = response.body().getCall();
                        addMoney.setOnClickListener(v -> {
                            // inactiveFlag is non-null here because it was set above in this same
                            // callback before this listener could run. Only "0" opens the
                            // add-point screen.
                            if (inactiveFlag.equals("0")) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                                startActivity(intent);
                            }
                        });
                        AppCompatButton galiss = findViewById(R.id.galinew);
                        AppCompatButton mainns = findViewById(R.id.marketnew);

                        // The refresh listener is replaced so that a pull also resets the tab
                        // buttons to main-market styling and shows the progress overlay. This
                        // matches func, which reinstalls the main-market adapter.
                        pullToRefresh = findViewById(R.id.pullToRefresh);
                        pullToRefresh.setOnRefreshListener(() -> {
                            mainns.setBackgroundResource(R.drawable.gradientyellow);
                            mainns.setTextColor(Color.WHITE);
                            galiss.setBackgroundResource(R.drawable.buttonsquarewhite);
                            galiss.setTextColor(Color.BLACK);
                            pullToRefresh.setRefreshing(true);
                            progressBar.setVisibility(View.VISIBLE);
                            func();
                        });
                        // The galinew tab swaps in GReferal with getGame2 from this reply. It
                        // passes a fixed "2" where the main adapter gets inactiveFlag, and a row
                        // tap shows the popup with the position while sid and number are ignored.
                        galiss.setOnClickListener(view -> {

                            rahul = 3;
                            galiss.setBackgroundResource(R.drawable.gradientyellow);
                            galiss.setTextColor(Color.WHITE);
                            mainns.setBackgroundResource(R.drawable.buttonsquarewhite);
                            mainns.setTextColor(Color.BLACK);
                            GReferal adapter1 = new GReferal(getBaseContext(), response.body().getGame2(), "2");
                            recyclerView.setAdapter(adapter1);
                            adapter1.setOnItemClickListener(new GReferal.OnItemClickListener() {
                                @Override
                                public void onViewClick(int position, String sid, int number) {
                                    showCustomPopup(String.valueOf(position));
                                }
                            });
                            adapter1.notifyDataSetChanged();
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                        });
                        // The marketnew tab rebuilds the main adapter from this reply's getGame
                        // with the current inactiveFlag and restores its styling.
                        mainns.setOnClickListener(view -> {
                            rahul = 1;
                            mainns.setBackgroundResource(R.drawable.gradientyellow);
                            mainns.setTextColor(Color.WHITE);
                            galiss.setBackgroundResource(R.drawable.buttonsquarewhite);
                            galiss.setTextColor(Color.BLACK);
                            Referal adapter12 = new Referal(getBaseContext(), response.body().getGame(), inactiveFlag);
                            adapter12.setOnItemClickListener(position -> {
                                // Handle item click event here
                                showCustomPopup(String.valueOf(position));
                            });
                            recyclerView.setAdapter(adapter12);
                            adapter12.notifyDataSetChanged();
                            recyclerView.setHasFixedSize(true);
                        });

                        // The withdraw entry has no inactiveFlag check.
                        LinearLayout withdraw = findViewById(R.id.withdraw);
                        withdraw.setOnClickListener(v -> {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                            startActivity(intent);
                        });

                        // From here on the reply is cached field by field under fixed preference
                        // keys that other screens read.
                        ShareprefManager.setExamData("yvideo", response.body().getYvideo(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("video1", response.body().getVideo1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("video2", response.body().getVideo2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("video3", response.body().getVideo3(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("video4", response.body().getVideo4(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("usercall", response.body().getUsercall(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("upi", response.body().getPaytm(), ZENVETECMain_Screen.this);

                        // The "MB" through "MAT" keys come from the first element of getData().
                        // This needs getData() to hold at least one element; an empty list throws
                        // before the remaining keys, the slider and the progress hide below are
                        // reached.
                        ShareprefManager.setExamData("MB", response.body().getData().get(0).getMbt(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("MAB", response.body().getData().get(0).getMabt(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("WOPEN", response.body().getData().get(0).getWot(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("WCLOSE", response.body().getData().get(0).getWct(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("MW", response.body().getData().get(0).getMw(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("MAW", response.body().getData().get(0).getMaw(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("wallet", response.body().getWallet(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("MD", response.body().getData().get(0).getMd(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("MDA", response.body().getData().get(0).getMad(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("MT", response.body().getData().get(0).getMt(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("MAT", response.body().getData().get(0).getMat(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("digit1", response.body().getDigit1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("digit2", response.body().getDigit2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("digit11", response.body().getDigit11(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("digit22", response.body().getDigit22(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("panna1", response.body().getPanna1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("panna11", response.body().getPanna11(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("panna2", response.body().getPanna2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("panna22", response.body().getPanna22(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("panna3", response.body().getPanna3(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("panna33", response.body().getPanna33(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("sangam1", response.body().getSangam1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("sangam2", response.body().getSangam2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("sangam11", response.body().getSangam11(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("sangam22", response.body().getSangam22(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("digit3", response.body().getDigit3(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("digit4", response.body().getDigit4(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("digit5", response.body().getDigit5(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("digit33", response.body().getDigit33(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("digit44", response.body().getDigit44(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("digit55", response.body().getDigit55(), ZENVETECMain_Screen.this);

                        // website is stored here as well as captured in the local variable used by
                        // the share listeners.
                        ShareprefManager.setExamData("Rcode", response.body().getRcode(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("website", response.body().getWebsite(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("Rbalance", response.body().getRbalance(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("star1", response.body().getStar1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("star11", response.body().getStar11(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("star2", response.body().getStar2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("star22", response.body().getStar22(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("star3", response.body().getStar3(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("star33", response.body().getStar33(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("star4", response.body().getStar4(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("star44", response.body().getStar44(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("htp", response.body().getHtp(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("notification1", response.body().getNotification1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("notification2", response.body().getNotification2(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("extra1", response.body().getExtra1(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("extra2", response.body().getExtra2(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("call2", response.body().getCall2(), ZENVETECMain_Screen.this);

                        ShareprefManager.setExamData("call", response.body().getCall(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("email", response.body().getEmail(), ZENVETECMain_Screen.this);
                        // whatsapp and name are written again with the same values stored earlier
                        // in this branch.
                        ShareprefManager.setExamData("whatsapp", response.body().getWhatsapp(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("name", response.body().getName(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("useremail", response.body().getUseremail(), ZENVETECMain_Screen.this);

                        // Stores getNotifications under "Notification", the same data the
                        // notifications tap passes as its "list" extra.
                        ShareprefManager.setExamData("Notification", response.body().getNotifications(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("notification123", response.body().getNotification123(), ZENVETECMain_Screen.this);

                        // payname, payupi and paymc come from the first element of getPayment(),
                        // so that list must also be non-empty.
                        ShareprefManager.setExamData("payname", response.body().getPayment().get(0).getAhn(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("payupi", response.body().getPayment().get(0).getUpi(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("paymc", response.body().getPayment().get(0).getAn(), ZENVETECMain_Screen.this);

                        // The slider card is shown only for a non-null, non-empty slider list.
                        // Otherwise the SliderView itself is hidden, while the sliderrr card keeps
                        // its current visibility.
                        if(response.body().getSlider() != null){
                            if (response.body().getSlider().size() > 0) {
                                sliderrr.setVisibility(View.VISIBLE);
                                SliderAdapter adapters = new SliderAdapter(ZENVETECMain_Screen.this, response.body().getSlider());
                                sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                                sliderView.setSliderAdapter(adapters);
                                // Auto-cycle advances one slide every 3 seconds, left to right.
                                sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
                                sliderView.setAutoCycle(true);
                                sliderView.startAutoCycle();
                            } else {
                                sliderView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            sliderView.setVisibility(View.GONE);
                        }




                        // The progress overlay is hidden only after every cache write and the
                        // slider setup above have run.
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // With a false status, the server message is shown as a toast.
                        Toast.makeText(ZENVETECMain_Screen.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Only these two exact messages sign the user out. They clear TOKEN and
                        // USERNAME and start login in a fresh task, the same way section15 does.
                        if (response.body().getMessage().equals("User Blocked !") || response.body().getMessage().equals("Token Did Not Match")) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECLogin.class);
                            ShareprefManager.setExamData("TOKEN", "", ZENVETECMain_Screen.this);
                            ShareprefManager.setExamData("USERNAME", "", ZENVETECMain_Screen.this);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                    // The spinner is stopped for both status outcomes of a non-null body.
                    pullToRefresh.setRefreshing(false);
                } else {
                    // A null body gets the same cleanup without any toast.
                    progressBar.setVisibility(View.GONE);
                    pullToRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<DashboardResponse> call, @NonNull Throwable t) {
                // Any network or conversion failure logs the error and shows the maintenance panel
                // in place of the dashboard.
                Log.d("API_FAILURE", "Dashboard API call failed: " + t.getMessage(), t);
                progressBar.setVisibility(View.GONE);
                maintaince.setVisibility(View.VISIBLE);
                pullToRefresh.setRefreshing(false);
            }
        });
        rules.setOnClickListener(v -> {
            "0".equals(inactiveFlag);
        });
    }
    /**
     * getPackageInfo throws NameNotFoundException when the package is not on the device, so the
     * exception is the "not installed" result rather than an error.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Called only from the update button, after apkUrl is set and any install permission check has
     * passed.
     */
    private void startDownload() {
        downloadApk();
    }

    private void downloadApk() {
        // The system DownloadManager does the transfer in the background. The returned id is the
        // only link between this request and the later completion broadcast.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkUrl);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Downloading APK");
        request.setDescription("Please wait...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The APK is saved under a fixed file name in the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Matka.apk");
        downloadId = downloadManager.enqueue(request);

        // Show a dialog to indicate download started
        progressDialog = new ProgressDialog(this);
        // The progress dialog cannot be cancelled, so it stays on screen until downloadReceiver
        // sees the matching download id.
        progressDialog.setTitle(" Rolex 777 Update");
        progressDialog.setMessage("Download in progress...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        // The receiver is registered after enqueue and removed only in onReceive, when the
        // matching id arrives.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * ACTION_DOWNLOAD_COMPLETE is delivered for downloads from any request, so the id check keeps
     * this handler to the download started here. Other ids are ignored and the receiver stays
     * registered.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is returned when the broadcast has no id extra; it cannot match an id from
            // enqueue.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadId) {
                // The dialog is dismissed and the receiver unregistered before install, so a later
                // update tap registers a fresh receiver.
                progressDialog.dismiss();
                unregisterReceiver(this);
                installApk();
                Toast.makeText(context, "Download complete", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Builds an install intent for the finished download and starts the system package installer.
     */
    private void installApk() {
        Log.d("aaaaaaaaaaaaa", "aaaaaaaaaaaaaa");
        // getUriForDownloadedFile returns null when the download did not finish successfully,
        // which leads to the failure toast below.
        Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
        Log.d("aaaaaaaaaaaaa", "bbbbbbbbbbb" + apkUri);

        if (apkUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK is added for the installer launch, and read permission on the content URI
            // is granted so the installer can open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Failed to retrieve APK", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the in-layout popup and writes the reported row position into gamesss as text;
     * buttonOk hides it again.
     */
    private void showCustomPopup(String position) {
        // Show the custom dialog layout
        popuuuuu.setVisibility(View.VISIBLE);

        // Update the TextView with the clicked position
        gamesss.setText(position);
    }
    /**
     * Builds a separate AlertDialog from the custom_popup layout. The dialog is created before the
     * OK listener so the listener can capture it and dismiss it.
     */
    private  void showCustomPopup()
    {

        // Create a custom view for the popup
        View customView = LayoutInflater.from(this).inflate(R.layout.custom_popup, null);

        // Create an AlertDialog with the custom view
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(customView);
        AlertDialog dialog = builder.create();

        // Show the dialog
        dialog.show();

        // Get the button from the custom view
        Button okButton = customView.findViewById(R.id.buttonOk);
        // The listener only dismisses the dialog; no other state changes.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss the dialog when OK button is clicked
                 dialog.dismiss();
            }
        });


    }
}
