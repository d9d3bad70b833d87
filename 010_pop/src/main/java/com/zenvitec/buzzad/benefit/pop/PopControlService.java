/*
 * Runs the floating pop bubble as a foreground service whose notification comes from a subclass.
 * onCreate loads the preference store, reads the pop unit id, and starts the restart scheduler and
 * the show-notification subscription. onStartCommand checks readiness, enters the foreground,
 * reads PopParams from the intent, builds the hover controller and user-present receiver once, and
 * shows the pop. Any failed check goes through stopPopService, which turns pop off in the opt-in
 * state before stopping. onDestroy releases the controller, unregisters the receiver and disposes
 * the subscription; onTaskRemoved relaunches a service that was created but never started.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.domain.model.PopParams;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowNotification;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.scheduler.RestartPeriodicScheduler;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;

import io.mattcarroll.hover.HoverView;
import io.mattcarroll.hover.SideDock;
import io.mattcarroll.hover.window.WindowViewController;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class PopControlService extends Service {
    public static final String TAG = "PopControlService";

    protected static final String NOTIFICATION_CHANNEL_ID = "BuzzAdBenefitPop";
    protected static final String NOTIFICATION_CHANNEL_NAME = "BuzzAdBenefitPop";
    /**
     * Intent extra key under which callers put a PopParams parcelable. Any other parcelable stored
     * under this key is ignored by initPopParams.
     */
    public static final String EXTRA_POP_PARAMS = "com.zenvitec.buzzad.benefit.pop.PopControlService.POP";

    /**
     * Empty until initialize runs, and null when no PopConfig unit exists. isServiceNotReady
     * rejects both cases.
     */
    private String unitId = "";
    private DataStore dataStore;
    private PopHoverViewController hoverViewController;
    @Nullable
    protected PopReceiver popReceiver;
    private RestartPeriodicScheduler restartScheduler;
    /**
     * Holds the last PopParams received. An intent without the extra leaves the previous value in
     * place, and the value only reaches a hover controller that is built after it is set.
     */
    private PopParams popParams = null;
    /**
     * Becomes true on the first onStartCommand. onTaskRemoved uses it to tell a service that was
     * only created from one that was started.
     */
    private Boolean serviceStarted = false;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Uses the same id that startForegroundNotification passes to startForeground, so a repost
     * replaces the foreground notification instead of adding a second one.
     */
    private void postNotification(@NonNull PopNotificationConfig popNotificationConfig) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = buildForegroundNotification(unitId, popNotificationConfig);
        notificationManager.notify(popNotificationConfig.getNotificationId(), notification);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Subclasses build the notification. Returning null makes startForegroundNotification report
     * failure, and onStartCommand then stops the service.
     */
    protected abstract Notification buildForegroundNotification(@NonNull String unitId, @NonNull PopNotificationConfig popNotificationConfig);

    private void subscribeToShowNotifications() {
        // Each PopControlServiceShowNotification event rereads the unit's PopConfig and reposts
        // the notification. An error is logged, and under RxJava's contract it also ends this
        // subscription.
        Disposable disposable = RxBus.INSTANCE.register(PopControlServiceShowNotification.class)
                .subscribe(event -> {
                            PopNotificationConfig popNotificationConfig = getPopConfig(unitId).getPopNotificationConfig(this);
                            postNotification(popNotificationConfig);
                        },
                        throwable -> BuzzLog.e(TAG, throwable));
        disposables.add(disposable);
    }

    private void disposeSubscriptions() {
        // A disposed CompositeDisposable also disposes anything added to it later, so subscribing
        // again after this has no lasting effect.
        disposables.dispose();
    }

    private OverlayPermissionUseCase createOverlayPermissionUseCase(@NonNull String unitId) {
        // A new tracker and use case are built on every call, so each permission check creates
        // fresh objects.
        PopEventTracker popEventTracker = new PopEventTracker(unitId, new AttributeMapBuilderImpl());
        return new OverlayPermissionUseCase(popEventTracker);
    }

    @Override
    public void onCreate() {
        BuzzLog.d(TAG, "onCreate");
        super.onCreate();
        initialize();
    }

    @VisibleForTesting
    void initialize() {
        // The order matters here. The store must exist before stopPopService can disable pop, and
        // unitId is read only here, so every later check uses this value.
        dataStore = createPreferenceStore();
        unitId = findPopUnitId();
        startRestartScheduler();
        subscribeToShowNotifications();
    }

    @SuppressLint("AndroidLogIssue")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Set before the readiness checks, so even a start that fails counts as started for
        // onTaskRemoved.
        serviceStarted = true;
        BuzzLog.d(TAG, "onStartCommand() flags = " + flags + ", startId = " + startId);
        // On failure the service disables pop and returns START_NOT_STICKY, so the system does not
        // recreate it.
        if (isServiceNotReady(unitId)) {
            Log.e(TAG, "onStartCommand() service is not ready. fail to start service");
            stopPopService();
            return START_NOT_STICKY;
        }

        PopConfig popConfig = getPopConfig(unitId);
        if (!startForegroundNotification(popConfig, unitId)) {
            Log.e(TAG, "onStartCommand() unable to start Pop foreground service");
            stopPopService();
            return START_NOT_STICKY;
        }
        // These must run in this order because the hover controller reads popParams. Both
        // initializers do nothing after their first success, so repeated starts reuse the same
        // controller and receiver.
        initPopParams(intent);
        initHoverViewController();
        initPopReceiver();

        // START_STICKY lets the system recreate a killed service and deliver a null intent. In
        // that case setup still runs, but no pop is shown.
        if(intent != null) {
            showPop(intent);
        } else {
            BuzzLog.w(TAG, "onStartCommand() Service restarted without intent. unable to showPop");
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // This local shadows the field and is used only to bail out when no PopConfig unit exists.
        // The config below is read with the field instead.
        String unitId = findPopUnitId();
        if (unitId == null) {
            return;
        }

        Context applicationContext = getApplicationContext();
        // Only a service that was created but never received onStartCommand relaunches itself. One
        // that already started is left alone.
        if(!this.serviceStarted){
            BuzzLog.d(TAG, "onTaskRemoved but service is not started");
            PopConfig popConfig = getPopConfig(this.unitId);

            if(popConfig == null) {
                BuzzLog.e(TAG, "Can't startPopControlService. PopConfig is invalid");
                return;
            }

            Intent pintent = new Intent(applicationContext, popConfig.getPopControlServiceClass());
            BuzzLog.e(TAG,"restartPopControlService!");
            // On Android O and later this goes through startForegroundService, so the relaunched
            // service must reach startForeground in onStartCommand.
            ContextCompat.startForegroundService(applicationContext, pintent);
        } else {
            BuzzLog.d(TAG, "onTaskRemoved and service is started");
        }
    }

    @VisibleForTesting
    public void initHoverViewController() {
        // The controller is built once per service, and a second call only logs. If no HoverView
        // can be built, the service is stopped and the controller stays null.
        if (this.hoverViewController == null) {
            HoverView hoverView = buildHoverView(unitId);
            if (hoverView == null) {
                BuzzLog.e(TAG, "unable to build HoverView. unable to start Pop foreground service");
                stopPopService();
                return;
            }
            this.hoverViewController = new PopHoverViewController(getApplicationContext(), getPopConfig(unitId), popParams, false, hoverView);

        } else {
            BuzzLog.d(TAG, "popHoverViewController is already exist");
        }
    }

    @VisibleForTesting
    public void initPopReceiver() {
        // Registers only once, so repeated onStartCommand calls do not stack receivers. onDestroy
        // unregisters it.
        if (popReceiver == null) {
            this.popReceiver = registerUserPresentReceiver(unitId);
        }
    }

    @VisibleForTesting
    public void showPop(@NonNull Intent intent){
        // Readiness is checked again here, since overlay permission can change between starts.
        if (isServiceNotReady(unitId)) {
            BuzzLog.e(TAG, "service is not ready. fail to show pop");
            stopPopService();
            return;
        }
        this.hoverViewController.showPop();
    }

    @VisibleForTesting
    public void initPopParams(@Nullable Intent intent) {
        if(intent != null) {
            Parcelable extra = intent.getParcelableExtra(EXTRA_POP_PARAMS);
            if (extra instanceof PopParams) {
                this.popParams = (PopParams) extra;
            }
        }
    }

    @SuppressLint("AndroidLogIssue")
    @VisibleForTesting
    boolean isServiceNotReady(String unitId) {
        // The checks run in order: unit id, config, permission. For example, a configured unit
        // without overlay permission passes the first two and returns true at the third.
        if (unitId == null || unitId.isEmpty()) {
            Log.e(TAG, "isServiceNotReady() unitId is empty");
            return true;
        }

        PopConfig popConfig = getPopConfig(unitId);
        if (popConfig == null) {
            Log.e(TAG, "isServiceNotReady() invalid popConfig");
            return true;
        }

        if (!hasOverlayPermission(unitId)) {
            Log.e(TAG, "isServiceNotReady() permission has not granted");
            return true;
        }

        return false;
    }

    @VisibleForTesting
    void startRestartScheduler() {
        if (restartScheduler == null) {
            restartScheduler = new RestartPeriodicScheduler();
        }
        restartScheduler.start(getApplicationContext());
    }

    @VisibleForTesting
    void stopPopService() {
        // Turns pop off in the stored opt-in state before stopping, so every failed start also
        // changes that setting.
        new BuzzAdPopOptInManager(dataStore).disablePop();
        // A service started with startForegroundService must call startForeground soon after, even
        // when it is about to stop.
        startPlaceholderForeground();
        // Passing true removes the placeholder notification before stopSelf ends the service.
        stopForeground(true);
        stopSelf();
    }

    @VisibleForTesting
    void startPlaceholderForeground() {
        // Enters the foreground with an empty notification so the service can be stopped right after.
        NotificationCompat.Builder notificationBuilder;
        // Notification channels exist only from Android O on, so older versions use the builder
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();
            notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        notificationBuilder.setContentTitle("")
                .setContentText("")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setShowWhen(false);
        // Uses a fixed id of 5000 rather than a PopNotificationConfig id, so this works even when
        // no config is available.
        startForeground(5000, notificationBuilder.build());
    }

    @TargetApi(Build.VERSION_CODES.O)
    protected void createNotificationChannelIfNeeded() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created only when missing, so repeated calls leave an existing channel
        // and its user settings as they are.
        if (manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    @VisibleForTesting
    boolean startForegroundNotification(@NonNull PopConfig popConfig, @NonNull String unitId) {
        PopNotificationConfig popNotificationConfig = popConfig.getPopNotificationConfig(this);
        Notification notification = buildForegroundNotification(unitId, popNotificationConfig);
        // The service enters the foreground only with a non-null notification. The boolean tells
        // onStartCommand whether to stop.
        if (notification != null) {
            startForeground(popNotificationConfig.getNotificationId(), notification);
            return true;
        } else {
            return false;
        }
    }

    public boolean hasOverlayPermission(@NonNull String unitId) {
        OverlayPermissionUseCase overlayPermissionUseCase = createOverlayPermissionUseCase(unitId);
        return overlayPermissionUseCase.hasPermission(this);
    }

    public PendingIntent getPopPendingIntent(@NonNull String unitId, Context context) {
        Intent intent = new Intent(context, PopNotificationReceiver.class);
        intent.setAction("com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver.ACTION_SHOW_POP_AND_OPEN_FEED");
        intent.putExtra("com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver.EXTRA_UNIT_ID", unitId);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the
        // newest unit id extra is used. FLAG_IMMUTABLE stops senders from changing the intent.
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @VisibleForTesting
    PopReceiver registerUserPresentReceiver(String unitId) {
        PopReceiver popReceiver = new PopReceiver(this, unitId);

        IntentFilter screenStateFilter = new IntentFilter();
        // ACTION_USER_PRESENT is broadcast after the user unlocks the device.
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(popReceiver, screenStateFilter);
        return popReceiver;
    }

    @VisibleForTesting
    PopConfig getPopConfig(String unitId) {
        // A null result is treated as not ready by isServiceNotReady and as a reason to return
        // early in onTaskRemoved.
        return BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(unitId, PopConfig.class);
    }

    @VisibleForTesting
    @Nullable
    HoverView buildHoverView(String unitId) {

        BuzzLog.d(TAG, "buildHoverView()");

        // Any side other than RIGHT, including a null side, maps to dock side 0, because equals is
        // called on the RIGHT constant. The vertical percentage is passed through unchanged.
        SidePosition sidePosition = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(unitId, PopConfig.class).getInitialSidePosition();

        // Initial dock position: side 1 is right, 0 is left.
        SideDock.SidePosition position = new SideDock.SidePosition(SidePosition.Side.RIGHT.equals(sidePosition.getSide()) ? 1 : 0, sidePosition.getVerticalPercentage());

        HoverView hoverView;
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A missing WindowManager yields null, which initHoverViewController treats as a reason to
        // stop the service.
        if (windowManager == null) {
            BuzzLog.d(TAG, "buildHoverView() can't get Window Manager.");
            return null;
        }

        WindowViewController windowViewController = new WindowViewController(windowManager);

        // Create HoverView.
        hoverView = HoverView.createForWindow(this, windowViewController, position);

        return hoverView;
    }

    @Override
    public void onDestroy() {
        BuzzLog.d(TAG, "onDestroy");
        super.onDestroy();
        // The controller is cleared after release, so a later initHoverViewController call on this
        // instance would build a new one.
        if (hoverViewController != null) {
            BuzzLog.d(TAG, "onDestroy hoverView.close()");
            hoverViewController.release();
            hoverViewController = null;
        }
        if (popReceiver != null) {
            // The receiver is unregistered only if it was registered, since unregistering an
            // unknown receiver throws IllegalArgumentException.
            unregisterReceiver(popReceiver);
        }
        disposeSubscriptions();
    }

    @NotNull
    @VisibleForTesting
    PreferenceStore createPreferenceStore() {
        // Preferences are keyed by the core app id, so the core must already be set up when
        // onCreate runs.
        return new PreferenceStore(this, BuzzAdBenefitBase.getInstance().getCore().getAppId());
    }

    @VisibleForTesting
    String findPopUnitId() {
        // Looks up the pop unit by its config type rather than by id, and returns null when no
        // such unit is configured.
        UnitConfig unitConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(PopConfig.class);
        if (unitConfig != null) {
            return unitConfig.getUnitId();
        }
        return null;
    }
}
