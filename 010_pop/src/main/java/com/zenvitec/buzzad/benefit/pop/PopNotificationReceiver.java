/*
 * Handles the broadcast sent when the pop notification is tapped. Each broadcast first gets its
 * tracker injected from the pop component and a new random session id. When the action is
 * ACTION_SHOW_POP_AND_OPEN_FEED and the unit id extra is non-empty, the show-pop use case opens
 * the pop and feed with the intent's data. The click event is then tracked with that same session
 * id.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class PopNotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_SHOW_POP_AND_OPEN_FEED = "com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver.ACTION_SHOW_POP_AND_OPEN_FEED";
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.PopNotificationReceiver.EXTRA_UNIT_ID";

    @Inject
    PopEventTracker popEventTracker;

    /**
     * The session id is sent as the POP_SESSION_ID attribute, so the click event can be matched
     * with the entry point that carries the same id.
     */
    private void trackNotificationClick(@NonNull ParcelUuid parcelUuid) {
        Map<String, String> extras = new HashMap<>();
        extras.put(PopEventTracker.EventAttributeKey.POP_SESSION_ID.toString(), parcelUuid.toString());
        popEventTracker.trackEvent(PopEventTracker.EventType.POP_SERVICE_NOTI_CLICK, PopEventTracker.EventName.NOTIFICATION, extras);
    }

    /**
     * A null unit id and an empty one are both rejected.
     */
    private boolean isValidUnitId(String unitId) {
        return unitId != null && !unitId.isEmpty();
    }

    private void showPop(@NonNull ShowPopParam showPopParam) {
        BuzzAdPopInternal.getComponent().showPopUseCase().showPopAndOpenFeed(showPopParam);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before the click is tracked, because popEventTracker is only set here.
        BuzzAdPopInternal.getComponent().inject(this);

        ParcelUuid popSessionId = new ParcelUuid(UUID.randomUUID());

        String action = intent.getAction();
        if (ACTION_SHOW_POP_AND_OPEN_FEED.equals(action)) {
            String unitId = intent.getStringExtra(EXTRA_UNIT_ID);
            EntryPoint entryPoint = new EntryPoint(EntryPoint.Type.POP_SERVICE_NOTI, null, popSessionId);
            if (isValidUnitId(unitId)) {
                showPop(new ShowPopParam(intent.getData(), entryPoint, null));
            }
        }

        // Runs for every broadcast, including other actions and rejected unit ids.
        trackNotificationClick(popSessionId);
    }
}
