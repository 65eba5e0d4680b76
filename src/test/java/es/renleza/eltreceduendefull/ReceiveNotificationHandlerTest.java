/*
 * Feeds a data-only message to ReceiveNotificationHandler and reads back the notification it
 * posts, checking the title, the text, the channel and the activity a tap opens.
 */
package es.renleza.eltreceduendefull;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReceiveNotificationHandlerTest {
    @Test
    public void unMensajeMuestraUnaNotificacionQueAbreMainActivity() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Título");
        data.put("body", "Cuerpo");
        // The stub RemoteMessage carries only a data map, so the handler must take the title and
        // body from it.
        Robolectric.setupService(ReceiveNotificationHandler.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The handler is expected to post under id 10001; any other id gives null here and a
        // NullPointerException on the next line.
        Notification notification = shadowOf(manager).getNotification(10001);
        assertEquals("Título", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cuerpo", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("general", notification.getChannelId());
        // Robolectric keeps the Intent wrapped in the PendingIntent, so the target component can
        // be checked without sending it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
