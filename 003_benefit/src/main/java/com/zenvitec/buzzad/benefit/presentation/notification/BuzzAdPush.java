/*
 * Drives the opt-in flow for periodic reward push notifications. Each constructor fills its
 * injected fields from the push component, registers the lifecycle observer and becomes the
 * instance that getInstance returns. Registration can check privacy consent first, then show an
 * optional description dialog, an optional fetch of hour options and a checkbox dialog; confirming
 * that dialog saves the chosen hours and calls register. register saves the enabled flag in the
 * lazily built PushRepository, enqueues a unique 15-minute periodic work, may start the push
 * service and shows a toast, and unregister undoes the work, the service and the flag. register,
 * unregister, cancelNotificationWork, isRegistered and registerWorkerIfNeeded all address the same
 * WorkManager entry through getWorkName.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.notification.R;
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme;
import com.zenvitec.buzzad.benefit.presentation.notification.bi.PushEventTracker;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.notification.service.DefaultPushService;
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushService;
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.BuzzLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class BuzzAdPush {
    private static final String TAG = "BuzzAdPush";

    @Deprecated
    public static void cancelAllWork(Context context) {
    }

    /**
     * Sends an explicit broadcast: setComponent targets PushNotificationReceiver in the caller's
     * own package, with the reward amount and the config attached as extras.
     */
    public static void showRewardNotification(@NonNull Context context, @NonNull RewardNotificationConfig rewardNotificationConfig, int reward) {
        Intent intent = new Intent("com.zenvitec.buzzad.benefit.presentation.notification.ACTION_SHOW_REWARD_NOTIFICATION");

        intent.putExtra("com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_REWARD", reward);
        intent.putExtra("com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_REWARD_NOTIFICATION_CONFIG", rewardNotificationConfig);
        intent.setComponent(new ComponentName(context.getPackageName(), PushNotificationReceiver.class.getName()));

        context.sendBroadcast(intent);
    }

    /** The last BuzzAdPush built: the host's, which PushRestartReceiver schedules again. */
    private static BuzzAdPush instance = null;

    /**
     * Throws rather than returning null, so a call made before any constructor has finished fails
     * at once with a clear message.
     */
    public static BuzzAdPush getInstance() {
        if (instance == null) {
            throw new IllegalStateException("No BuzzAdPush has been created");
        }
        return instance;
    }

    /**
     * Worker class that registerWorker enqueues as the periodic job.
     */
    private final Class<? extends NotificationWorker> notificationWorkerClass;
    private final PushDialogConfig pushDialogConfig;
    /**
     * Built on the first getPushRepository call and reused afterwards, so all flows share one
     * repository; once it exists, the context given to later calls is ignored.
     */
    private PushRepository pushRepository = null;
    /**
     * Wraps the push service class chosen in the constructor; startServiceIfNeeded and
     * stopServiceAndCancelUpdates act through it.
     */
    private final PushServiceUseCase pushServiceUseCase;

    /**
     * These four fields stay null until getPushComponent().inject(this) runs in the constructor;
     * appId becomes part of the work name.
     */
    @Inject @AppId String appId;
    @Inject Context context;
    @Inject PrivacyPolicyManager privacyPolicyManager;
    @Inject LaunchActivityLifecycleObserver launchActivityLifecycleObserver;


    /**
     * Uses DefaultPushService as the push service class.
     */
    public BuzzAdPush(@NonNull Class<? extends NotificationWorker> notificationWorkerClass, @NonNull PushDialogConfig pushDialogConfig) {
        this(DefaultPushService.class, notificationWorkerClass, pushDialogConfig);
    }

    public BuzzAdPush(
            @NonNull Class<? extends PushService> pushServiceClass,
            @NonNull Class<? extends NotificationWorker> notificationWorkerClass,
            @NonNull PushDialogConfig pushDialogConfig
    ) {
        this.notificationWorkerClass = notificationWorkerClass;
        this.pushDialogConfig = pushDialogConfig;
        this.pushServiceUseCase = new PushServiceUseCase(pushServiceClass);

        // Must come before the next line, which dereferences the injected context and passes the
        // injected observer; in the other order context is still null and the call throws a
        // NullPointerException.
        getPushComponent().inject(this);

        ((Application) this.context.getApplicationContext()).registerActivityLifecycleCallbacks(launchActivityLifecycleObserver);
        // Assigned last, so getInstance only returns an instance whose injection and callback
        // registration have finished; each new construction replaces the previous one.
        instance = this;
    }

    @VisibleForTesting
    PushComponent getPushComponent() {
        // Casts the provider stored under the "BuzzAdBenefit" key; going through this method lets
        // tests supply their own component.
        PushComponentProvider provider = (PushComponentProvider) Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit");
        return provider.getPushComponent();
    }

    /**
     * Cancels the periodic notification work.
     */
    public void cancelNotificationWork(Context context) {
        // Cancels only the unique work named by getWorkName; unlike unregister, it leaves the
        // enabled flag and the push service as they are.
        WorkManager.getInstance(context).cancelUniqueWork(getWorkName());
    }

    /**
     * Register push service with default configuration.
     */
    public void register(@NonNull Activity activity) {
        // Runs in this order: track the event, save the enabled flag, enqueue the work, start the
        // service, show the toast; registerWorkerIfNeeded reschedules the work only while the
        // saved flag is true.
        trackPushEnabled();

        getPushRepository(activity).setPushEnabled(true);
        this.registerWorker(activity);
        startServiceIfNeeded(activity);
        showRegisterCompleteToast(activity);
    }

    public void unregister(@NonNull Activity activity) {
        // Undoes register: cancels the work, stops the service and its update work, then clears
        // the flag so registerWorkerIfNeeded will not schedule the work again.
        WorkManager.getInstance(activity).cancelUniqueWork(getWorkName());
        stopServiceAndCancelUpdates(activity);
        getPushRepository(activity).setPushEnabled(false);
    }

    public void registerWithDialog(@NonNull Activity activity, @NonNull OnRegisterListener registerListener) {
        // Shows the description dialog first.
        registerWithDialog(activity, true, registerListener);
    }

    /**
     * Asks for privacy consent first if it is not granted yet, then shows the register dialogs.
     */
    public void registerWithDialog(@NonNull Activity activity, Boolean showPushDescription, @NonNull OnRegisterListener registerListener) {
        // Without consent, the flow continues only from the consent callback; if consent is
        // declined, the listener gets onCanceled and no push dialog is shown.
        if (!privacyPolicyManager.isConsentGranted()) {
            privacyPolicyManager.showConsentUI(activity, consentGranted -> {
                if (consentGranted) {
                    proceedRegisterWithDialog(activity, showPushDescription, registerListener);
                } else {
                    registerListener.onCanceled();
                }
            });
        } else {
            proceedRegisterWithDialog(activity, showPushDescription, registerListener);
        }
    }

    @VisibleForTesting
    public void proceedRegisterWithDialog(@NonNull Activity activity, Boolean showPushDescription, @NonNull OnRegisterListener registerListener) {
        // showPushDescription is unboxed here, so a null value throws a NullPointerException; true
        // shows the step-one description before the hours step, false goes straight to the fetch
        // and step two.
        if (showPushDescription) {
            showRegisterStepOneDialog(activity, registerListener, getPushRepository(activity));
        } else {
            showRegisterDialogAfterFetch(activity, registerListener, getPushRepository(activity));
        }
        // Tracked as soon as the first dialog is requested, whether or not the user later
        // confirms.
        trackSettingStarted();
    }

    /**
     * Asks whether the user wants to unregister given via a {@link Dialog}
     * @param activity {@link Activity} used to initialize {@link Dialog}
     * @param registerListener {@link OnRegisterListener} for listening to user response
     */
    public void unregisterWithDialog(@NonNull Activity activity, @NonNull OnRegisterListener registerListener) {
        showUnregisterDialog(activity, registerListener);
    }

    /**
     * Blocks the calling thread until the WorkManager query finishes, and checks only the first
     * WorkInfo. An empty list, a failed or interrupted wait, or any state other than ENQUEUED or
     * RUNNING gives false.
     */
    public boolean isRegistered(Context context) {
        try {
            List<WorkInfo> workInfos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(getWorkName()).get();
            if (workInfos == null) {
                return false;
            }

            int workInfosCount = workInfos.size();
            if (workInfosCount <= 0) {
                return false;
            }

            WorkInfo.State state = workInfos.get(0).getState();
            // For example, after unregister the entry reads CANCELLED, so this returns false.
            if (state.equals(WorkInfo.State.ENQUEUED)) {
                return true;
            } else if (state.equals(WorkInfo.State.RUNNING)) {
                return true;
            }
            return false;
        } catch (InterruptedException | ExecutionException e) {
            BuzzLog.e(TAG, "Exception from isRegistered()", e);
            return false;
        }
    }

    @NonNull
    private String getWorkName() {
        // Appending the app id gives each app id its own unique work; for example, appId "abc"
        // gives "com.zenvitec.buzzad.benefit.presentation.notification.workabc".
        return "com.zenvitec.buzzad.benefit.presentation.notification.work" + appId;
    }

    private void showRegisterCompleteToast(@NonNull Activity activity) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH starts at zero, hence the +1; on March 5 the string resource gets 3 and 5
        // as its format arguments.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        CharSequence text = activity.getString(R.string.bz_notiplus_register_complete, month, day);
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    private Dialog createDialog(@NonNull Activity activity, @NonNull View view) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Zenvitec_PushAlertDialog);
        dialog.setContentView(view);
        // Not cancelable, so back presses and taps outside leave it open; it closes only through
        // its own buttons.
        dialog.setCancelable(false);
        return dialog;
    }

    private void showUnregisterDialog(@NonNull Activity activity, @NonNull OnRegisterListener registerListener) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.benefit_notiplus_view_settings_dialog, null);

        // A custom logo is set in imageViewLogo and notificationLayout is hidden; with
        // DEFAULT_LOGO, the theme's reward icon is set in rewardIcon instead.
        if (this.pushDialogConfig.getImageUnregisterLogo() != BuzzAdPushTheme.DEFAULT_LOGO) {
            view.<ImageView>findViewById(R.id.imageViewLogo).setImageResource(this.pushDialogConfig.getImageUnregisterLogo());
            (view.findViewById(R.id.notificationLayout)).setVisibility(View.GONE);
        } else {
            ZenvitecTheme zenvitecTheme = new ZenvitecTheme();
            (view.<ImageView>findViewById(R.id.rewardIcon)).setImageResource(zenvitecTheme.getZenvitecRewardIcon(activity));
        }

        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewMessage = view.findViewById(R.id.textViewMessage);
        textViewTitle.setText(R.string.bz_notiplus_settings_dialog_unregister_title);
        textViewMessage.setText(R.string.bz_notiplus_settings_dialog_unregister_message);

        Dialog dialog = createDialog(activity, view);
        TextView positiveButton = view.findViewById(R.id.positiveButton);
        TextView negativeButton = view.findViewById(R.id.negativeButton);
        positiveButton.setText(R.string.bz_notiplus_settings_dialog_unregister_confrim);
        negativeButton.setText(R.string.bz_notiplus_settings_dialog_unregister_cancel);
        positiveButton.setOnClickListener(v -> {
            // Unregisters before reporting success, so the listener sees push already disabled.
            this.unregister(activity);
            registerListener.onSuccess();
            dialog.dismiss();
        });
        negativeButton.setOnClickListener(v -> {
            registerListener.onCanceled();
            dialog.dismiss();
        });
        // Text colours come from the config, or the theme primary when a colour is null; a
        // disabled button shows bz_text_disabled.
        positiveButton.setTextColor(createDisabledColorStateList(this.pushDialogConfig.getColorConfirm()));
        negativeButton.setTextColor(createDisabledColorStateList(this.pushDialogConfig.getColorCancel()));
        dialog.show();
    }

    /**
     * setChecked does not fire the boxes' click listeners, so selecting all does not run
     * updateSelectAllCheckBox for each box.
     */
    private void setAllCheckBoxes(Boolean isChecked, List<CheckBox> checkBoxes) {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(isChecked);
        }
    }

    /**
     * The select-all box ends checked only if every box is checked; for example, three boxes with
     * one unchecked give false, and an empty list gives true because the loop never runs.
     */
    private void updateSelectAllCheckBox(CheckBox checkBoxAll, List<CheckBox> checkBoxes) {
        boolean isAllChecked = true;
        for (CheckBox checkBox : checkBoxes) {
            if (!checkBox.isChecked()) {
                isAllChecked = false;
                break;
            }
        }
        checkBoxAll.setChecked(isAllChecked);
    }

    /**
     * Enables confirm if at least one box is checked; an empty list or no checked box disables it.
     */
    private void updateConfirmButtonEnabled(List<CheckBox> checkBoxes, TextView confirmButton) {
        boolean confirmButtonEnabled = false;
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                confirmButtonEnabled = true;
                break;
            }
        }
        confirmButton.setEnabled(confirmButtonEnabled);
    }

    /**
     * A ColorStateList takes the first state spec that matches, so a disabled view matches
     * -state_enabled and gets bz_text_disabled, and any other state falls through to WILD_CARD and
     * gets the configured or theme colour; colours resolve against the injected context, not the
     * activity.
     */
    private ColorStateList createDisabledColorStateList(@ColorRes Integer colorId) {
        int color;
        if (colorId != null) {
            color = ContextCompat.getColor(context, colorId);
        } else {
            ZenvitecTheme zenvitecTheme = new ZenvitecTheme();
            color = zenvitecTheme.getZenvitecColorPrimary(context);
        }

        int colorDisabled = ContextCompat.getColor(context, R.color.bz_text_disabled);
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        StateSet.WILD_CARD
                },
                new int[] {
                        colorDisabled, color
                });
    }

    /**
     * Same scheme keyed on the checked state: unchecked boxes get bz_text_disabled and checked
     * boxes get the configured or theme colour.
     */
    private ColorStateList createUncheckedColorStateList(@ColorRes Integer colorId) {
        int color;
        if (colorId != null) {
            color = ContextCompat.getColor(context, colorId);
        } else {
            ZenvitecTheme zenvitecTheme = new ZenvitecTheme();
            color = zenvitecTheme.getZenvitecColorPrimary(context);
        }

        int colorDisabled = ContextCompat.getColor(context, R.color.bz_text_disabled);
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        StateSet.WILD_CARD
                },
                new int[] {
                        colorDisabled, color
                });
    }

    private void trackPushEnabled() {
        // Builds a new tracker for each event.
        new PushEventTracker().trackEvent(
                PushEventTracker.EventType.APP,
                PushEventTracker.EventName.ENABLED
        );
    }

    private void trackSettingStarted() {
        new PushEventTracker().trackEvent(
                PushEventTracker.EventType.APP,
                PushEventTracker.EventName.SETTING_STARTED
        );
    }

    @VisibleForTesting
    void registerWorker(Context context) {
        PeriodicWorkRequest notification =
                new PeriodicWorkRequest.Builder(notificationWorkerClass, 15L, TimeUnit.MINUTES)
                        .build();
        // REPLACE cancels any existing work with this name before enqueuing, so repeated register
        // calls restart one schedule instead of adding more.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(getWorkName(), ExistingPeriodicWorkPolicy.REPLACE, notification);
    }

    /**
     * Schedules the notification work again where push is enabled and its work is not scheduled.
     */
    public void registerWorkerIfNeeded(Context context) {
        // For example, if push is enabled but the work was cancelled, the work is enqueued again;
        // if push is disabled, nothing happens, and isRegistered is not even queried.
        if (getPushRepository(context).isPushEnabled() && !isRegistered(context)) {
            registerWorker(context);
        }
    }

    /**
     * Fetches the push hour options through the repository.
     */
    public void fetchPushHoursOptionIfNeeded(@NonNull Activity activity, @NonNull PushRepository.OnFetchResultListener onFetchResultListener) {
        getPushRepository(activity).fetchPushHoursOption(activity, onFetchResultListener);
    }

    @VisibleForTesting
    @NotNull
    PushRepository getPushRepository(@NonNull Context context) {
        if (this.pushRepository == null) {
            // The preference store uses the app id from BuzzAdBenefitBase's core, not the injected
            // appId field.
            this.pushRepository = new PushRepository(new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId()),
                    new PushHourParser(context));
        }
        return this.pushRepository;
    }

    /**
     * Returns push notification hours options.
     */
    public List<Integer> getPushHoursOption(@NonNull Activity activity) {
        return getPushRepository(activity).getPushHoursOption();
    }

    /**
     * Registers selected push hours option
     */
    public void setPushHours(@NonNull Activity activity, @NonNull List<Integer> hours) {
        getPushRepository(activity).setPushHours(hours);
    }

    @VisibleForTesting
    void showRegisterStepOneDialog(@NonNull Activity activity, @NonNull OnRegisterListener registerListener, @NonNull PushRepository pushRepository) {
        // Each dialog step checks isFinishing again, because it may run after the activity has
        // begun closing; the flow then ends with onCanceled and no dialog is shown.
        if (activity.isFinishing()) {
            registerListener.onCanceled();
            return;
        }

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.benefit_notiplus_view_settings_dialog, null);

        // Same logo handling as the unregister dialog, using the register logo from the config.
        if (this.pushDialogConfig.getImageRegisterLogo() != BuzzAdPushTheme.DEFAULT_LOGO) {
            view.<ImageView>findViewById(R.id.imageViewLogo).setImageResource(this.pushDialogConfig.getImageRegisterLogo());
            (view.findViewById(R.id.notificationLayout)).setVisibility(View.GONE);
        } else {
            ZenvitecTheme zenvitecTheme = new ZenvitecTheme();
            (view.<ImageView>findViewById(R.id.rewardIcon)).setImageResource(zenvitecTheme.getZenvitecRewardIcon(activity));
        }

        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewMessage = view.findViewById(R.id.textViewMessage);
        textViewTitle.setText(R.string.bz_notiplus_settings_dialog_register_step_1_title);
        textViewMessage.setText(R.string.bz_notiplus_settings_dialog_register_step_1_message);

        Dialog dialog = createDialog(activity, view);
        TextView positiveButton = view.findViewById(R.id.positiveButton);
        TextView negativeButton = view.findViewById(R.id.negativeButton);

        // Confirming step one moves on to the fetch and step two without calling the listener;
        // only later steps report a result.
        positiveButton.setOnClickListener(v -> {
            showRegisterDialogAfterFetch(activity, registerListener, pushRepository);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            registerListener.onCanceled();
            dialog.dismiss();
        });

        positiveButton.setTextColor(createDisabledColorStateList(this.pushDialogConfig.getColorConfirm()));
        negativeButton.setTextColor(createDisabledColorStateList(this.pushDialogConfig.getColorCancel()));
        dialog.show();
    }

    @VisibleForTesting
    void showRegisterDialogAfterFetch(@NonNull Activity activity, @NonNull OnRegisterListener registerListener, @NonNull PushRepository pushRepository) {
        if (activity.isFinishing()) {
            registerListener.onCanceled();
            return;
        }

        // Step two opens only after the fetch returns, and a failed fetch opens it too, with
        // whatever options the repository already holds.
        if (pushRepository.needToFetch()) {
            fetchPushHoursOptionIfNeeded(activity, new PushRepository.OnFetchResultListener() {
                @Override
                public void onFetchSuccess() {
                    showRegisterStepTwoDialog(activity, registerListener);
                }

                @Override
                public void onFetchFail() {
                    showRegisterStepTwoDialog(activity, registerListener);
                }
            });
        } else {
            showRegisterStepTwoDialog(activity, registerListener);
        }
    }

    @VisibleForTesting
    void showRegisterStepTwoDialog(@NonNull Activity activity, @NonNull OnRegisterListener registerListener) {
        if (activity.isFinishing()) {
            registerListener.onCanceled();
            return;
        }

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2, null);
        // Hour checkboxes are added to the same layout that holds the select-all box.
        ViewGroup checkboxLayout = view.findViewById(R.id.layoutNotiPlusCheckbox);
        AppCompatCheckBox checkBoxAll = checkboxLayout.findViewById(R.id.checkboxNotiPlusAll);
        // One tint list, keyed on the checked state, is shared by the select-all box and every
        // hour box.
        ColorStateList colorStateList = createUncheckedColorStateList(this.pushDialogConfig.getColorConfirm());
        CompoundButtonCompat.setButtonTintList(checkBoxAll, colorStateList);
        // create checkbox of pushHoursOption
        List<CheckBox> checkBoxes = new ArrayList<>();
        PushHourParser pushHourParser = new PushHourParser(activity);
        // hoursOptions and checkBoxes are filled in the same loop, so index i in each refers to
        // the same hour; the confirm handler relies on this pairing.
        List<Integer> hoursOptions = new ArrayList<>();
        List<Integer> pushHoursOption = getPushHoursOption(activity);
        for (int i = 0; i < pushHoursOption.size(); i++) {
            Integer pushHour = pushHoursOption.get(i);
            hoursOptions.add(pushHour);
            AppCompatCheckBox checkBox = (AppCompatCheckBox) activity.getLayoutInflater().inflate(
                    R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox, null
            );
            CompoundButtonCompat.setButtonTintList(checkBox, colorStateList);
            checkBox.setText(pushHourParser.convertHourToString(pushHour));
            checkboxLayout.addView(checkBox);
            checkBoxes.add(checkBox);
        }

        Dialog dialog = createDialog(activity, view);
        TextView positiveButton = view.findViewById(R.id.positiveButton);
        TextView negativeButton = view.findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(v -> {
            // For example, with options [9, 12, 18] and the second and third boxes checked, [12,
            // 18] is saved before success is reported and register enables push.
            List<Integer> selectedHours = new ArrayList<>();
            for (int i = 0; i < hoursOptions.size(); i++) {
                CheckBox checkBox = checkBoxes.get(i);
                if (checkBox.isChecked()) {
                    selectedHours.add(hoursOptions.get(i));
                }
            }
            setPushHours(activity, selectedHours);
            registerListener.onSuccess();
            this.register(activity);
            dialog.dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            registerListener.onCanceled();
            dialog.dismiss();
        });

        positiveButton.setTextColor(createDisabledColorStateList(this.pushDialogConfig.getColorConfirm()));
        negativeButton.setTextColor(createDisabledColorStateList(this.pushDialogConfig.getColorCancel()));
        dialog.show();

        // Attached after show; clicking select-all copies its new state to every hour box and then
        // recomputes whether confirm is enabled.
        checkBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllCheckBoxes(checkBoxAll.isChecked(), checkBoxes);
                updateConfirmButtonEnabled(checkBoxes, positiveButton);
            }
        });

        for (CheckBox checkBox : checkBoxes) {
            // Clicking any hour box refreshes both the select-all box and the confirm button.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectAllCheckBox(checkBoxAll, checkBoxes);
                    updateConfirmButtonEnabled(checkBoxes, positiveButton);
                }
            });
        }
    }

    @VisibleForTesting
    void startServiceIfNeeded(Context context) {
        // The service starts only when the use case reports it is needed, but the update work is
        // enqueued on every call.
        if (pushServiceUseCase.isServiceStartNeeded(context)) {
            pushServiceUseCase.startService(context);
        }
        pushServiceUseCase.enqueueServiceUpdateWork(context);
    }

    @VisibleForTesting
    void stopServiceAndCancelUpdates(Context context) {
        pushServiceUseCase.stopService(context);
        pushServiceUseCase.cancelServiceUpdateWork(context);
    }

    /**
     * Receives the result of the dialog flows: onSuccess after a confirmed register or unregister;
     * onCanceled after a cancel button, declined consent or a finishing activity.
     */
    public interface OnRegisterListener {
        /**
         * Called when the registration is succeeded.
         */
        void onSuccess();

        /**
         * Called when the registration attempt is canceled.
         */
        void onCanceled();
    }
}
