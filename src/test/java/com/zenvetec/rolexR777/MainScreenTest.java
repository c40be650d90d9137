/*
 * Drives the main screen under Robolectric against a local HTTP server started per test from
 * loaded JSON, with RetrofitClient.BASE_URL pointed at it and a signed-in user seeded in
 * preferences. Tests edit the dashboard JSON, open the screen, then check views, preferences,
 * toasts, dialogs and started intents. Replies arrive on the main looper, so await idles it in a
 * loop, and open waits for the progress view to hide, which marks the end of the first load.
 */
package com.zenvetec.rolexR777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.zenvetec.rolexR777.ZENVETECAdapter.GReferal;
import com.zenvetec.rolexR777.api.RetrofitClient;
import com.zenvetec.rolexR777.storage.ShareprefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The full JSON the server answers from; dashboard is a live child of it, so edits to
     * dashboard, even after the screen opens, change the next reply.
     */
    private JsonObject data;
    private JsonObject dashboard;
    private HttpServer backend;

    @Before
    public void startBackendSignedIn() throws Exception {
        data = Backend.load();
        dashboard = data.getAsJsonObject("dashboard");
        // The port actually bound is read back from the server's address, so the base URL matches
        // it.
        backend = Backend.start(0, data);
        // RetrofitClient builds its client per call, so this static steers every request; tests
        // that alter it rely on this reset before each test.
        RetrofitClient.BASE_URL = "http://localhost:" + backend.getAddress().getPort() + "/";
        // A stored user and token count as signed in, so the screen loads the dashboard instead of
        // opening sign-in.
        ShareprefManager.setExamData("USERNAME", "9876543210", RuntimeEnvironment.getApplication());
        ShareprefManager.setExamData("TOKEN", "a1b2c3d4", RuntimeEnvironment.getApplication());
        // Granted so the screen has no permission request pending;
        // notificationPermissionIsAskedAtStart denies it instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopBackend() {
        // Closes the server without waiting on exchanges still open.
        backend.stop(0);
    }

    /**
     * Polls for up to five seconds: each pass runs the tasks queued on the main looper, where
     * Retrofit delivers its callbacks, then sleeps 10 ms to let the network thread move on; the
     * closing assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static ZENVETECMain_Screen open(Intent intent) throws InterruptedException {
        // setup drives the activity through create, start and resume.
        ZENVETECMain_Screen screen = Robolectric.buildActivity(ZENVETECMain_Screen.class, intent).setup().get();
        // The progress view goes GONE when the first load ends, whether the request succeeded or
        // failed, as unreachableBackendShowsMaintenance shows.
        await(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        return screen;
    }

    private ZENVETECMain_Screen open() throws InterruptedException {
        return open(null);
    }

    private static String text(ZENVETECMain_Screen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int shown(ZENVETECMain_Screen screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * Performs the click, runs the tasks it posted, and takes the oldest started intent not yet
     * taken, or null when none was started.
     */
    private static Intent click(ZENVETECMain_Screen screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Checks values from the dashboard JSON in the views, the game rows and the preference keys
     * the screen writes, such as upi, WOPEN and paymc.
     */
    @Test
    public void startShowsTheDashboardAndStoresItsSettings() throws Exception {
        ZENVETECMain_Screen screen = open();
        assertEquals("Asha Rao", text(screen, R.id.names));
        assertEquals("9876543210", text(screen, R.id.numbers));
        assertEquals("1500", text(screen, R.id.points));
        assertEquals("+919123456780", text(screen, R.id.wpptextg));
        assertEquals("Results are declared at 9 PM", text(screen, R.id.mtext));
        assertEquals("42", text(screen, R.id.countervalue));
        assertEquals(View.VISIBLE, shown(screen, R.id.counter));
        assertEquals(View.VISIBLE, shown(screen, R.id.sliderrr));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.slider)).getChildCount());
        // With the unedited data the update panel stays hidden; a newer versions value shows it.
        assertEquals(View.GONE, shown(screen, R.id.updatediv));
        RecyclerView games = screen.findViewById(R.id.recycler_view);
        // getChildAt works because setup and the awaited load have laid the rows out; index 2 is
        // the third row.
        assertEquals("Night", ((TextView) games.getChildAt(2).findViewById(R.id.name)).getText().toString());
        assertEquals("asha@upi", ShareprefManager.getExamData("upi", screen));
        assertEquals("10:00", ShareprefManager.getExamData("WOPEN", screen));
        assertEquals("1234567890", ShareprefManager.getExamData("paymc", screen));
    }

    /**
     * An empty notice string hides the notice text and an empty slider array hides the slider.
     */
    @Test
    public void emptyNoticeAndNoSlidesAreHidden() throws Exception {
        dashboard.addProperty("notification", "");
        dashboard.add("slider", new JsonArray());
        ZENVETECMain_Screen screen = open();
        assertEquals(View.GONE, shown(screen, R.id.mtext));
        assertEquals(View.GONE, shown(screen, R.id.slider));
    }

    @Test
    public void notificationPermissionIsAskedAtStart() {
        // The request is checked straight after setup without awaiting, so it must come from the
        // lifecycle calls, not from a network reply.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ZENVETECMain_Screen screen = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS),
                Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
    }

    /**
     * An account value of Inactive hides the wallet views; click returning null proves the two
     * buttons started nothing.
     */
    @Test
    public void inactiveAccountHidesTheWalletAndLocksPassbookAndAddMoney() throws Exception {
        dashboard.addProperty("account", "Inactive");
        ZENVETECMain_Screen screen = open();
        assertEquals(View.GONE, shown(screen, R.id.rules));
        assertEquals(View.GONE, shown(screen, R.id.points));
        assertEquals(View.GONE, shown(screen, R.id.extraa));
        assertNull(click(screen, R.id.section3));
        assertNull(click(screen, R.id.addmoney));
    }

    @Test
    public void backendNoIsToastedAndSignsOutOnlyOnABadToken() throws Exception {
        // A refusal with an ordinary message is only toasted: no navigation, and the stored token
        // is kept.
        dashboard.addProperty("status", false);
        dashboard.addProperty("message", "Server busy");
        ZENVETECMain_Screen screen = open();
        assertEquals("Server busy", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("a1b2c3d4", ShareprefManager.getExamData("TOKEN", screen));

        // Only the stored token changes, yet the same refusal now brings the token-mismatch toast,
        // a move to sign-in and both keys cleared.
        ShareprefManager.setExamData("TOKEN", "expired", screen);
        screen = open();
        assertEquals("Token Did Not Match", ShadowToast.getTextOfLatestToast());
        assertEquals(ZENVETECLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ShareprefManager.getExamData("USERNAME", screen));
        assertEquals("", ShareprefManager.getExamData("TOKEN", screen));
    }

    @Test
    public void unreachableBackendShowsMaintenance() throws Exception {
        // Stopping the server makes the request fail at the network level; open still returns
        // because progress hides on failure too.
        backend.stop(0);
        assertEquals(View.VISIBLE, shown(open(), R.id.maintaince));
    }

    /**
     * SwipeRefreshLayout offers no getter for its listener, so the private mListener field is read
     * by reflection and called directly; renaming that field inside AndroidX would break this
     * helper.
     */
    private static SwipeRefreshLayout pullToRefresh(ZENVETECMain_Screen screen) throws Exception {
        SwipeRefreshLayout pull = screen.findViewById(R.id.pullToRefresh);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        return pull;
    }

    @Test
    public void pullToRefreshLoadsTheDashboardAgain() throws Exception {
        ZENVETECMain_Screen screen = open();
        // Edited after the first load, so the new name can only come from a second request.
        dashboard.addProperty("name", "Ravi Rao");
        pullToRefresh(screen);
        await(() -> text(screen, R.id.names).equals("Ravi Rao"));
    }

    @Test
    public void anHttpErrorOnRefreshEndsTheLoading() throws Exception {
        ZENVETECMain_Screen screen = open();
        // An extra path segment sends later requests to an unknown path, giving an HTTP error
        // reply; both the refresh spinner and the progress view must still end.
        RetrofitClient.BASE_URL += "missing/";
        SwipeRefreshLayout pull = pullToRefresh(screen);
        await(() -> !pull.isRefreshing() && shown(screen, R.id.progress) == View.GONE);
    }

    @Test
    public void marketButtonsSwitchTheGamesListAndTappingARowShowsThePopup() throws Exception {
        ZENVETECMain_Screen screen = open();
        RecyclerView games = screen.findViewById(R.id.recycler_view);
        // galinew swaps in a GReferal holding the two rows of the second market and takes the
        // yellow background while marketnew turns white.
        click(screen, R.id.galinew);
        assertTrue(games.getAdapter() instanceof GReferal);
        assertEquals(2, games.getAdapter().getItemCount());
        assertEquals(R.drawable.gradientyellow, shadowOf(screen.findViewById(R.id.galinew).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.buttonsquarewhite, shadowOf(screen.findViewById(R.id.marketnew).getBackground()).getCreatedFromResId());
        // GReferal passes the position as the number, so tapping row index 1 shows "1" in gamesss.
        games.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, shown(screen, R.id.popuuuuu));
        assertEquals("1", text(screen, R.id.gamesss));
        click(screen, R.id.buttonOk);
        assertEquals(View.GONE, shown(screen, R.id.popuuuuu));

        // Back on the first market there are three rows and the highlight moves back; row index 2
        // shows "2", so the plain Referal path also shows the position.
        click(screen, R.id.marketnew);
        assertEquals(3, games.getAdapter().getItemCount());
        assertEquals(R.drawable.gradientyellow, shadowOf(screen.findViewById(R.id.marketnew).getBackground()).getCreatedFromResId());
        games.getChildAt(2).performClick();
        assertEquals("2", text(screen, R.id.gamesss));
    }

    @Test
    public void updatePanelDownloadsTheNewVersionOnceInstallsAreAllowed() throws Exception {
        // A newer version plus a download link under the server's base URL, so the download can be
        // matched by URI.
        dashboard.addProperty("versions", "2.0");
        dashboard.addProperty("link", RetrofitClient.BASE_URL + "app.apk");
        ZENVETECMain_Screen screen = open();
        assertEquals(View.VISIBLE, shown(screen, R.id.updatediv));
        assertEquals("Current Version is : 1.0", text(screen, R.id.updatetext1));
        assertEquals("New Version is : 2.0", text(screen, R.id.updatetext2));
        // While installs from unknown sources are not allowed, the button opens that settings page
        // instead of downloading.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, click(screen, R.id.updatebutton).getAction());

        shadowOf(screen.getPackageManager()).setCanRequestPackageInstalls(true);
        click(screen, R.id.updatebutton);
        DownloadManager downloads = screen.getSystemService(DownloadManager.class);
        // The first queued request has id 0 in the shadow DownloadManager, which is the id the
        // completion broadcast below names.
        DownloadManager.Request download = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse(RetrofitClient.BASE_URL + "app.apk"), shadowOf(download).getUri());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Marking the download successful and broadcasting its completion must dismiss the
        // progress dialog and start an install intent with the APK MIME type.
        shadowOf(download).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals("application/vnd.android.package-archive", shadowOf(screen).getNextStartedActivity().getType());

        // The refresh button restarts the screen with exactly FLAG_ACTIVITY_CLEAR_TOP set.
        Intent refresh = click(screen, R.id.refresh);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, refresh.getFlags());
    }

    @Test
    public void updateWithoutALinkOpensTheWebsite() throws Exception {
        // A newer version without a link makes the button fall back to viewing the website in a
        // browser.
        dashboard.addProperty("versions", "2.0");
        Intent browser = click(open(), R.id.updatebutton);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/", browser.getDataString());
    }

    @Test
    public void supportChatOpensWhatsAppOrWhatsAppBusiness() throws Exception {
        ZENVETECMain_Screen screen = open();
        Intent chat = click(screen, R.id.chatsss);
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919123456780&text=Hello%2C+I+want+support.%0AMy+Name+is+Asha+Rao"));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(screen.getPackageManager()).installPackage(whatsApp);
        assertEquals("com.whatsapp", click(screen, R.id.chatsss).getPackage());
    }

    @Test
    public void shareOffersTheAppAndItsWebsite() throws Exception {
        // section13 wraps a text share intent, holding the website link, in a chooser.
        Intent chooser = click(open(), R.id.section13);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\nShare Market Points With your Friends and family to Get Register Bonus\n\nhttps://example.com/\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logOutClearsTheUserAndOpensSignIn() throws Exception {
        // Logging out starts sign-in and empties both stored keys.
        ZENVETECMain_Screen screen = open();
        assertEquals(ZENVETECLogin.class.getName(), click(screen, R.id.section15).getComponent().getClassName());
        assertEquals("", ShareprefManager.getExamData("USERNAME", screen));
        assertEquals("", ShareprefManager.getExamData("TOKEN", screen));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        ZENVETECMain_Screen screen = open();
        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drawerAndBottomBarOpenTheirScreens() throws Exception {
        ZENVETECMain_Screen screen = open();
        // Each pair is a clickable view and the activity it must start; resolveActivity confirms
        // that activity is declared in the manifest.
        Object[][] entries = {
                {R.id.section1, ZENVETECMain_Screen.class}, {R.id.homme, ZENVETECMain_Screen.class},
                {R.id.mybids, bidd.class}, {R.id.b1, bidd.class}, {R.id.Chartsss, webactivity.class},
                {R.id.chartssss, webactivity.class}, {R.id.referalearn, referearn.class},
                {R.id.section3, activitypassbook.class}, {R.id.b2, activitypassbook.class},
                {R.id.fundss, activityfund.class}, {R.id.b3, activityfund.class}, {R.id.section24, Notification.class},
                {R.id.starline, ZENVETECStarline.class}, {R.id.galidesawar, ZENVETECGaliDesawar.class},
                {R.id.gameratessss, ZENVETECGameRates.class}, {R.id.b4, ZENVETECGameRates.class},
                {R.id.addmoney, ZENVETECAddPoint.class}, {R.id.withdraw, ZENVETECWithdrawPoint.class},
                {R.id.notifications, ZENVETECTransferPoint.class}, {R.id.yogesh, MainActivityZENVETECTransferPoint.class}};
        for (Object[] entry : entries) {
            Intent intent = click(screen, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertTrue(screen.getPackageManager().resolveActivity(intent, 0) != null);
        }
        // The three extras some entries add: "s", "type" and "games".
        assertEquals("2", click(screen, R.id.Chartsss).getStringExtra("s"));
        assertEquals("PassBook", click(screen, R.id.b2).getStringExtra("type"));
        assertEquals("0", click(screen, R.id.gameratessss).getStringExtra("games"));
    }

    /**
     * The notice screens set a bare TextView as content, so it is the first child of
     * android.R.id.content.
     */
    private static String shownText(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void noticeScreensShowWhatTheyAreHanded() throws Exception {
        ZENVETECMain_Screen screen = open();
        // Each notice screen is built from the very intent the main screen started, so it reads
        // the real extras; the list screen ends every message with a newline.
        assertEquals("The office is closed on Sunday",
                shownText(Robolectric.buildActivity(ZENVETECTransferPoint.class, click(screen, R.id.notifications)).setup().get()));
        assertEquals("Deposits open at 9 AM\nWithdrawals close at 6 PM\n",
                shownText(Robolectric.buildActivity(MainActivityZENVETECTransferPoint.class, click(screen, R.id.yogesh)).setup().get()));
    }

    @Test
    public void signingInFromAFreshStartOpensTheDashboardAndAWrongPasswordStays() throws Exception {
        // Clearing both keys makes the screen open sign-in, and that started intent launches the
        // login activity.
        ShareprefManager.setExamData("USERNAME", "", RuntimeEnvironment.getApplication());
        ShareprefManager.setExamData("TOKEN", "", RuntimeEnvironment.getApplication());
        ZENVETECLogin login = Robolectric.buildActivity(ZENVETECLogin.class, shadowOf(open()).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.mobile)).setText("9876543210");
        ((TextView) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        // A wrong password must produce the refusal toast and no navigation.
        await(() -> "Wrong mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        ((TextView) login.findViewById(R.id.password)).setText("secret12");
        login.findViewById(R.id.login).performClick();
        // peek leaves the intent queued so the next line can take it and reopen the main screen,
        // now showing the stored user.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("Asha Rao", text(open(shadowOf(login).getNextStartedActivity()), R.id.names));
    }
}
