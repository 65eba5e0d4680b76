package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

//Sustituto de la librería de soporte: pasa las notificaciones al NotificationManager de Android
public class NotificationManagerCompat {
    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
