package com.torteren.secondmoveliveproject.TXLive.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** The service that keeps a call going, a plain stand-in (calls are not rebuilt here); sign-out stops it. */
public class CallService extends Service {
    public static void stop(Context context) {
        context.stopService(new Intent(context, CallService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
