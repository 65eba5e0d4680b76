package com.google.firebase.messaging;

import java.util.Map;

//Sustituto de Firebase: mensaje recibido, con sus datos
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
