/*
 * Bundles several callbacks into one class: the constructor used fixes kind and target, and each
 * method casts target to that constructor's parameter type, most of them after branching on kind.
 * Kind 0 builds MainActivity's custom-ad slider from its remoteConfig strings and starts
 * auto-scrolling; kind 1 copies splash settings from SplashActivity's remoteConfig into AdPolicy,
 * then AppConfig, before loading the splash interstitial. Kinds 2 and 3 serve as critical
 * sections, kinds 4 and 5 as task continuations, kind 6 as a success continuation. Calling a
 * method that does not serve the instance's kind casts target wrongly and throws
 * ClassCastException.
 */
package app.alarm.ui;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import ads.InterstitialHelper;
import adapters.MainPagerAdapter;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.SplashActivity;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import config.AppConfig;
import reports.SessionFileFilter;
import prefs.AdPolicy;
import util.CollectionHelper;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class DispatchingCallback implements OnCompleteListener, SynchronizationGuard.CriticalSection, Continuation, SuccessContinuation {
    /**
     * Set only by the constructors: 0 MainActivity, 1 SplashActivity, 2 EventStore, 3
     * WorkInitializer, 4 SessionReportingCoordinator, 5 CountDownLatch, 6
     * ConfigFetchHandler.FetchResponse.
     */
    public final int kind;
    /**
     * The object the chosen branch works on; every branch casts it without a type check, so its
     * runtime type must match kind.
     */
    public final Object target;

    /**
     * Runs when a task completes; kind 0 handles MainActivity and any other kind is treated as
     * SplashActivity. The task argument is never read, so both branches run the same way whatever
     * the task's outcome.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        long spTime;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // The four custom-ad strings are stored in AppConfig's static fields before the
                // emptiness check, so they are overwritten even when the slider is not set up.
                AppConfig.customAdTitle = mainActivity.remoteConfig.d("anti_theft_custom_ad_title");
                AppConfig.customAdDesc = mainActivity.remoteConfig.d("anti_theft_custom_ad_desc");
                AppConfig.customAdLink = mainActivity.remoteConfig.d("anti_theft_custom_ad_link");
                AppConfig.customAdIcon = mainActivity.remoteConfig.d("anti_theft_custom_ad_icon");
                // The slider is built only when all four strings are non-empty; if any one is
                // empty, the adapter, page callback and auto-scroll are left as they were.
                if (!AppConfig.customAdTitle.equals("") && !AppConfig.customAdDesc.equals("") && !AppConfig.customAdLink.equals("") && !AppConfig.customAdIcon.equals("")) {
                    // Several links are joined with "@@@". The part of a link after "id=" is the
                    // package id; a link without it counts as not installed, as in the adapter.
                    for (String link : AppConfig.customAdLink.split("@@@")) {
                        // A link "store?id=a.b" splits into "store?" and "a.b", and a.b is the
                        // package looked up below.
                        String[] idParts = link.split("id=");
                        PackageManager packageManager = mainActivity.getPackageManager();
                        boolean isInstalled = false;
                        try {
                            // isInstalled is true only when the package exists and its
                            // ApplicationInfo.enabled is true; an unknown package throws
                            // NameNotFoundException and stays false, and a link with no "id=" is
                            // false before any lookup.
                            isInstalled = idParts.length > 1 && packageManager.getApplicationInfo(idParts[1], 0).enabled;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        if (!isInstalled) {
                            mainActivity.slideCount++;
                        }
                    }
                    // A new adapter is built on every call and replaces any adapter idViewPager
                    // already had.
                    mainActivity.pagerAdapter = new MainPagerAdapter(mainActivity);
                    mainActivity.idViewPager.setAdapter(mainActivity.pagerAdapter);
                    // slideCount is overwritten here with the adapter's item count, which is the
                    // bound AutoScrollRunnable wraps at.
                    mainActivity.slideCount = mainActivity.pagerAdapter.getItemCount();
                    // Each call registers another MainPagerListener; callbacks registered by
                    // earlier calls stay attached.
                    mainActivity.idViewPager.registerOnPageChangeCallback(new MainPagerListener(mainActivity));
                    // With user input disabled the pages change only programmatically, as
                    // AutoScrollRunnable does.
                    mainActivity.idViewPager.setUserInputEnabled(false);
                    Handler handler = mainActivity.handler;
                    // The first scroll comes 2000 ms after setup and later ones follow
                    // AutoScrollRunnable's 2500 ms repost; if handler or slideRunnable is null,
                    // nothing here starts the scrolling.
                    if (handler != null && mainActivity.slideRunnable != null) {
                        handler.postDelayed(mainActivity.slideRunnable, 2000);
                    }
                }
                return;
            default:
                // target must really be a SplashActivity here, or this cast throws
                // ClassCastException.
                SplashActivity splashActivity = (SplashActivity) this.target;
                AdPolicy adPolicy = splashActivity.adPolicy;
                FirebaseRemoteConfig firebaseRemoteConfig = splashActivity.remoteConfig;
                // With no adPolicy, nothing is saved here and the load block below is skipped too,
                // so AppConfig keeps whatever values it already held.
                if (adPolicy != null) {
                    // The Long for at_sp_time is looked up in field c first, then in field d; the
                    // first non-null value wins, and when both are null e is called and spTime
                    // becomes 0.
                    ConfigGetParameterHandler configGetParameterHandler = firebaseRemoteConfig.h;
                    Long activeValue = ConfigGetParameterHandler.c(configGetParameterHandler.c, "at_sp_time");
                    if (activeValue != null) {
                        configGetParameterHandler.a("at_sp_time", ConfigGetParameterHandler.b(configGetParameterHandler.c));
                        spTime = activeValue.longValue();
                    } else {
                        Long defaultValue = ConfigGetParameterHandler.c(configGetParameterHandler.d, "at_sp_time");
                        if (defaultValue != null) {
                            spTime = defaultValue.longValue();
                        } else {
                            ConfigGetParameterHandler.e("at_sp_time", "Long");
                            // In that case 0 is saved, so the load below reads 0 rather than its
                            // default of 5.
                            spTime = 0;
                        }
                    }
                    // spTime is written to AdPolicy.prefs directly, while the flags below go
                    // through saveFlag.
                    AdPolicy.prefs.edit().putLong("at_sp_time", spTime).apply();
                    // Each flag is passed as firebaseRemoteConfig.b(key) to saveFlag under that
                    // same key; a new flag has to be added here and in the loading block below, or
                    // this path will not update its AppConfig field.
                    adPolicy.saveFlag("at_piracy_checker_enable", firebaseRemoteConfig.b("at_piracy_checker_enable"));
                    adPolicy.saveFlag("at_inter_splash_screen_enable", firebaseRemoteConfig.b("at_inter_splash_screen_enable"));
                    adPolicy.saveFlag("at_inter_splash_screen_priority", firebaseRemoteConfig.b("at_inter_splash_screen_priority"));
                    adPolicy.saveFlag("at_inter_pick_pocket_enable", firebaseRemoteConfig.b("at_inter_pick_pocket_enable"));
                    adPolicy.saveFlag("at_inter_pick_pocket_priority", firebaseRemoteConfig.b("at_inter_pick_pocket_priority"));
                    adPolicy.saveFlag("at_inter_intruder_alert_enable", firebaseRemoteConfig.b("at_inter_intruder_alert_enable"));
                    adPolicy.saveFlag("at_inter_intruder_alert_priority", firebaseRemoteConfig.b("at_inter_intruder_alert_priority"));
                    adPolicy.saveFlag("at_inter_charger_removal_alert_enable", firebaseRemoteConfig.b("at_inter_charger_removal_alert_enable"));
                    adPolicy.saveFlag("at_inter_charger_removal_alert_priority", firebaseRemoteConfig.b("at_inter_charger_removal_alert_priority"));
                    adPolicy.saveFlag("at_inter_anti_touch_enable", firebaseRemoteConfig.b("at_inter_anti_touch_enable"));
                    adPolicy.saveFlag("at_inter_anti_touch_priority", firebaseRemoteConfig.b("at_inter_anti_touch_priority"));
                    adPolicy.saveFlag("at_inter_wrong_pass_alert_enable", firebaseRemoteConfig.b("at_inter_wrong_pass_alert_enable"));
                    adPolicy.saveFlag("at_inter_wrong_pass_alert_priority", firebaseRemoteConfig.b("at_inter_wrong_pass_alert_priority"));
                    adPolicy.saveFlag("at_inter_battery_notification_enable", firebaseRemoteConfig.b("at_inter_battery_notification_enable"));
                    adPolicy.saveFlag("at_inter_battery_notification_priority", firebaseRemoteConfig.b("at_inter_battery_notification_priority"));
                    adPolicy.saveFlag("at_banner_enable", firebaseRemoteConfig.b("at_banner_enable"));
                    adPolicy.saveFlag("at_banner_priority", firebaseRemoteConfig.b("at_banner_priority"));
                    adPolicy.saveFlag("at_native_main_enable", firebaseRemoteConfig.b("at_native_main_enable"));
                    adPolicy.saveFlag("at_native_main_priority", firebaseRemoteConfig.b("at_native_main_priority"));
                    adPolicy.saveFlag("at_native_charger_removal_enable", firebaseRemoteConfig.b("at_native_charger_removal_enable"));
                    adPolicy.saveFlag("at_native_charger_removal_priority", firebaseRemoteConfig.b("at_native_charger_removal_priority"));
                    adPolicy.saveFlag("at_native_intruder_alert_enable", firebaseRemoteConfig.b("at_native_intruder_alert_enable"));
                    adPolicy.saveFlag("at_native_intruder_alert_priority", firebaseRemoteConfig.b("at_native_intruder_alert_priority"));
                    adPolicy.saveFlag("at_native_pocket_alarm_enable", firebaseRemoteConfig.b("at_native_pocket_alarm_enable"));
                    adPolicy.saveFlag("at_native_pocket_alarm_priority", firebaseRemoteConfig.b("at_native_pocket_alarm_priority"));
                    adPolicy.saveFlag("at_native_setting_enable", firebaseRemoteConfig.b("at_native_setting_enable"));
                    adPolicy.saveFlag("at_native_setting_priority", firebaseRemoteConfig.b("at_native_setting_priority"));
                    adPolicy.saveFlag("at_native_wrong_pass_alert_enable", firebaseRemoteConfig.b("at_native_wrong_pass_alert_enable"));
                    adPolicy.saveFlag("at_native_wrong_pass_alert_priority", firebaseRemoteConfig.b("at_native_wrong_pass_alert_priority"));
                    adPolicy.saveFlag("at_native_motion_detection_enable", firebaseRemoteConfig.b("at_native_motion_detection_enable"));
                    adPolicy.saveFlag("at_native_motion_detection_priority", firebaseRemoteConfig.b("at_native_motion_detection_priority"));
                    adPolicy.saveFlag("show_premium_after_splash", firebaseRemoteConfig.b("show_premium_after_splash"));
                    adPolicy.saveFlag("show_premium_after_intruder_click", firebaseRemoteConfig.b("show_premium_after_intruder_click"));
                    adPolicy.saveFlag("show_premium_after_wrong_pass_click", firebaseRemoteConfig.b("show_premium_after_wrong_pass_click"));
                    adPolicy.saveFlag("at_inter_exit_enable", firebaseRemoteConfig.b("at_inter_exit_enable"));
                    adPolicy.saveFlag("at_inter_exit_priority", firebaseRemoteConfig.b("at_inter_exit_priority"));
                }
                // Loading follows saving so that the AppConfig fields get the values this fetch
                // just stored rather than those of an earlier run.
                if (splashActivity.adPolicy != null) {
                    // 5 is returned only when at_sp_time is absent from prefs.
                    AppConfig.splashDelay = AdPolicy.prefs.getLong("at_sp_time", 5);
                    AppConfig.piracyCheckerEnable = splashActivity.adPolicy.loadFlag("at_piracy_checker_enable");
                    // Each assignment reads a different key, so the order of these lines does not
                    // affect the result.
                    AppConfig.interSplashPriority = splashActivity.adPolicy.loadFlag("at_inter_splash_screen_priority");
                    AppConfig.interSplashEnable = splashActivity.adPolicy.loadFlag("at_inter_splash_screen_enable");
                    AppConfig.interPickPocketEnable = splashActivity.adPolicy.loadFlag("at_inter_pick_pocket_enable");
                    AppConfig.interPickPocketPriority = splashActivity.adPolicy.loadFlag("at_inter_pick_pocket_priority");
                    AppConfig.interIntruderEnable = splashActivity.adPolicy.loadFlag("at_inter_intruder_alert_enable");
                    AppConfig.interIntruderPriority = splashActivity.adPolicy.loadFlag("at_inter_intruder_alert_priority");
                    AppConfig.interChargerEnable = splashActivity.adPolicy.loadFlag("at_inter_charger_removal_alert_enable");
                    AppConfig.interChargerPriority = splashActivity.adPolicy.loadFlag("at_inter_charger_removal_alert_priority");
                    AppConfig.interAntiTouchEnable = splashActivity.adPolicy.loadFlag("at_inter_anti_touch_enable");
                    AppConfig.interAntiTouchPriority = splashActivity.adPolicy.loadFlag("at_inter_anti_touch_priority");
                    AppConfig.interWrongPassEnable = splashActivity.adPolicy.loadFlag("at_inter_wrong_pass_alert_enable");
                    AppConfig.interWrongPassPriority = splashActivity.adPolicy.loadFlag("at_inter_wrong_pass_alert_priority");
                    AppConfig.interBatteryEnable = splashActivity.adPolicy.loadFlag("at_inter_battery_notification_enable");
                    AppConfig.interBatteryPriority = splashActivity.adPolicy.loadFlag("at_inter_battery_notification_priority");
                    AppConfig.premiumAfterSplash = splashActivity.adPolicy.loadFlag("show_premium_after_splash");
                    AppConfig.premiumAfterIntruder = splashActivity.adPolicy.loadFlag("show_premium_after_intruder_click");
                    AppConfig.premiumAfterWrongPass = splashActivity.adPolicy.loadFlag("show_premium_after_wrong_pass_click");
                    AppConfig.interExitEnable = splashActivity.adPolicy.loadFlag("at_inter_exit_enable");
                    AppConfig.interExitPriority = splashActivity.adPolicy.loadFlag("at_inter_exit_priority");
                    AppConfig.bannerEnable = splashActivity.adPolicy.loadFlag("at_banner_enable");
                    AppConfig.bannerPriority = splashActivity.adPolicy.loadFlag("at_banner_priority");
                    AppConfig.nativeMainEnable = splashActivity.adPolicy.loadFlag("at_native_main_enable");
                    AppConfig.nativeMainPriority = splashActivity.adPolicy.loadFlag("at_native_main_priority");
                    AppConfig.nativeChargerEnable = splashActivity.adPolicy.loadFlag("at_native_charger_removal_enable");
                    AppConfig.nativeChargerPriority = splashActivity.adPolicy.loadFlag("at_native_charger_removal_priority");
                    AppConfig.nativeIntruderEnable = splashActivity.adPolicy.loadFlag("at_native_intruder_alert_enable");
                    AppConfig.nativeIntruderPriority = splashActivity.adPolicy.loadFlag("at_native_intruder_alert_priority");
                    AppConfig.nativePocketEnable = splashActivity.adPolicy.loadFlag("at_native_pocket_alarm_enable");
                    AppConfig.nativePocketPriority = splashActivity.adPolicy.loadFlag("at_native_pocket_alarm_priority");
                    AppConfig.nativeSettingEnable = splashActivity.adPolicy.loadFlag("at_native_setting_enable");
                    AppConfig.nativeSettingPriority = splashActivity.adPolicy.loadFlag("at_native_setting_priority");
                    AppConfig.nativeWrongPassEnable = splashActivity.adPolicy.loadFlag("at_native_wrong_pass_alert_enable");
                    AppConfig.nativeWrongPassPriority = splashActivity.adPolicy.loadFlag("at_native_wrong_pass_alert_priority");
                    AppConfig.nativeMotionEnable = splashActivity.adPolicy.loadFlag("at_native_motion_detection_enable");
                    AppConfig.nativeMotionPriority = splashActivity.adPolicy.loadFlag("at_native_motion_detection_priority");
                }
                // The check runs only when the flag loaded above is true; with a null adPolicy it
                // uses whatever piracyCheckerEnable held before.
                if (AppConfig.piracyCheckerEnable) {
                    // Any exception while building or starting the checker is swallowed, so the
                    // splash flow still reaches the interstitial load and scheduleNext.
                    try {
                        SplashActivity splashActivity2 = splashActivity;
                        splashActivity2.piracyChecker = new PiracyChecker(splashActivity2);
                        PiracyChecker piracyChecker = splashActivity2.piracyChecker;
                        // The fields e, j, f, i, g and h get fixed values here; none of them
                        // depends on remote config.
                        piracyChecker.e = true;
                        piracyChecker.j = "YOUR_LICENSE_KEY";
                        piracyChecker.f = true;
                        piracyChecker.i = true;
                        piracyChecker.g = true;
                        // GOOGLE_PLAY is the only installer ID added, and a is set to
                        // Display.ACTIVITY before c() is called on the configured checker.
                        piracyChecker.k.addAll(CollectionHelper.asList(new InstallerID[]{InstallerID.GOOGLE_PLAY}));
                        PiracyChecker piracyChecker2 = splashActivity2.piracyChecker;
                        piracyChecker2.h = true;
                        piracyChecker2.a = Display.ACTIVITY;
                        piracyChecker2.c();
                    } catch (Exception e) {
                    }
                }
                // The interstitial load uses interSplashEnable and interSplashPriority as just
                // loaded, with "SPLASH_" as its prefix argument; it and scheduleNext run whether
                // or not adPolicy was null.
                InterstitialHelper.INSTANCE.loadInterstitial(splashActivity, AppConfig.interSplashEnable, AppConfig.interSplashPriority, true, "SPLASH_");
                splashActivity.scheduleNext();
                return;
        }
    }

    /**
     * Body of a critical section: kind 2 treats target as an EventStore, and any other kind treats
     * it as a WorkInitializer.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        switch (this.kind) {
            case 2:
                // The value returned by e() becomes the critical section's result unchanged.
                return ((EventStore) this.target).e();
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                // Each TransportContext from b.z() is passed to c.a together with 1; an empty
                // collection means no calls, and the section returns null either way.
                Iterator it = workInitializer.b.z().iterator();
                while (it.hasNext()) {
                    workInitializer.c.a((TransportContext) it.next(), 1);
                }
                return null;
        }
    }

    /**
     * Success continuation for kind 6; it ignores kind and always treats target as the
     * FetchResponse given to the constructor.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) this.target;
        // The incoming result must be a ConfigContainer or null, or this cast throws
        // ClassCastException; its value is not used further, and the returned task is built by
        // Tasks.e from the stored fetch response.
        ConfigContainer configContainer = (ConfigContainer) obj;
        int[] fetchHandlerValues = ConfigFetchHandler.k;
        return Tasks.e(fetchResponse);
    }

    /**
     * Continuation run after a task: kind 4 handles a Crashlytics report and returns a Boolean,
     * and any other kind counts down a CountDownLatch and returns null.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        switch (this.kind) {
            case 4:
                SessionReportingCoordinator sessionReportingCoordinator = (SessionReportingCoordinator) this.target;
                Objects.requireNonNull(sessionReportingCoordinator);
                boolean enqueued = false;
                // When task.n() is true, the result is cast to CrashlyticsReportWithSessionId,
                // logged, and the files of its session are removed; otherwise the exception from
                // task.i() is logged as a warning and nothing is deleted.
                if (task.n()) {
                    CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.j();
                    Logger logger = Logger.b;
                    StringBuilder message = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
                    message.append(crashlyticsReportWithSessionId.c());
                    logger.b(message.toString());
                    CrashlyticsReportPersistence crashlyticsReportPersistence = sessionReportingCoordinator.b;
                    String sessionId = crashlyticsReportWithSessionId.c();
                    // The filter is keyed on the report's session id, so in each of the three file
                    // lists only that session's files match.
                    SessionFileFilter sessionFileFilter = new SessionFileFilter(sessionId);
                    // Delete the stored report files of the enqueued session
                    Iterator it = CrashlyticsReportPersistence.a(CrashlyticsReportPersistence.e(crashlyticsReportPersistence.c, sessionFileFilter), CrashlyticsReportPersistence.e(crashlyticsReportPersistence.e, sessionFileFilter), CrashlyticsReportPersistence.e(crashlyticsReportPersistence.d, sessionFileFilter)).iterator();
                    // The boolean from each delete() is ignored, so a file that cannot be removed
                    // stays on disk and the result is still true.
                    while (it.hasNext()) {
                        ((File) it.next()).delete();
                    }
                    enqueued = true;
                } else {
                    Logger warnLogger = Logger.b;
                    Exception exception = task.i();
                    // The warning reaches the Android log only when Logger.b.a(5) returns true.
                    if (warnLogger.a(5)) {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", exception);
                    }
                }
                // true when task.n() was true and the files were processed, otherwise false.
                return Boolean.valueOf(enqueued);
            default:
                // Counting down releases any thread waiting on the latch once its count reaches
                // zero; the task's outcome is not checked, so this happens after failed tasks too.
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                ExecutorService executorService = Utils.a;
                countDownLatch.countDown();
                return null;
        }
    }

    /**
     * Each constructor fixes kind from its parameter type, so the overload picked at the call site
     * decides which branch every method will take.
     */
    public DispatchingCallback(MainActivity mainActivity) {
        this.kind = 0;
        this.target = mainActivity;
    }

    public DispatchingCallback(SplashActivity splashActivity) {
        this.kind = 1;
        this.target = splashActivity;
    }

    public DispatchingCallback(WorkInitializer workInitializer) {
        this.kind = 3;
        this.target = workInitializer;
    }

    public DispatchingCallback(EventStore eventStore) {
        this.kind = 2;
        this.target = eventStore;
    }

    public DispatchingCallback(SessionReportingCoordinator sessionReportingCoordinator) {
        this.kind = 4;
        this.target = sessionReportingCoordinator;
    }

    /**
     * Kind 6 matches no switch case; only then(Object), which ignores kind, handles a
     * FetchResponse.
     */
    public DispatchingCallback(ConfigFetchHandler.FetchResponse fetchResponse) {
        this.kind = 6;
        this.target = fetchResponse;
    }

    public DispatchingCallback(CountDownLatch countDownLatch) {
        this.kind = 5;
        this.target = countDownLatch;
    }
}
