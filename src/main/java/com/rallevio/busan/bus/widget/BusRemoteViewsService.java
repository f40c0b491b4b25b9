/*
 * Hands the widget list a new BusRemoteViewsFactory bound to the application context on each
 * request.
 */
package com.rallevio.busan.bus.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class BusRemoteViewsService extends RemoteViewsService {

    public BusRemoteViewsService() {
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new BusRemoteViewsFactory(this.getApplicationContext());
    }
}
