package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

//Sustituto de Firebase: servicio de Android cuya llamada onTokenRefresh hace el anfitrión
public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
