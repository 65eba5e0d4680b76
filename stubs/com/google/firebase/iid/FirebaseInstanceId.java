package com.google.firebase.iid;

import java.util.UUID;

//Sustituto de Firebase (servicio de notificaciones, no se reconstruye): da un token aleatorio, creado una vez por instancia de la app
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    /**
     * Never null, unlike Firebase before registration.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
