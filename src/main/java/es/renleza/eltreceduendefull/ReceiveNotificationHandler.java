package es.renleza.eltreceduendefull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//Clase que se encarga de recibir las notificaciones de Firebase
public class ReceiveNotificationHandler extends FirebaseMessagingService
{
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){
        // On API 26 and above, the channel is created again on every message. Recreating a channel
        // with the same id is harmless.
        Log.d("Notification", "Notification Received!");
        //Si la versión de Android es la API 26 o superior (gestionando canales)
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            //Nombre del canal de notificaciones
            CharSequence name = "Notificaciones generales";
            //Descripción del canal
            String description = "The default channel of the app";
            //Importancia de la notificación recibida
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            //Canal de notificaciones
            NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id), name, importance);
            //descripción del canal
            channel.setDescription(description);
            //Se recibe el manejador de notificaciones
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            //Se crea el canal
            notificationManager.createNotificationChannel(channel);
            //Se manda la notificación enviando un id concreto y la notificación recibida al llamar a la función getNotificationCompat
            notificationManager.notify(10001, getNotificationCompat(remoteMessage).setChannelId(getString(R.string.default_notification_channel_id)).build());
        }
        else {
            //En caso de ser una versión menor a la API 26, no se manejan canales y simplemente permite mandar la notificación a una versión antiguo
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // Both branches use the fixed id 10001, so each new notification replaces the previous
            // one instead of stacking.
            notificationManager.notify(10001, getNotificationCompat(remoteMessage).build());
        }
    }

    //Función que devuelve una notificación
    private NotificationCompat.Builder getNotificationCompat(RemoteMessage remoteMessage) {
        //Se crea un intent que apunta a MainActivity y se le fijan una serie de atributos
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK discards any existing MainActivity task, so tapping
        // the notification starts a fresh one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        //El intent pendiente declarado a MainActivity
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,0);

        //Se recibe una posible webURl con imagenes a partir de la notificación recibida
        Bitmap myBitmap=null;
        // The image is downloaded synchronously on the messaging service thread. Any failure,
        // including a missing "image" key (the get returns null and toString throws), leaves
        // myBitmap null, and the notification is shown without a picture. The connection is
        // always disconnected, which also closes its stream.
        HttpURLConnection connection = null;
        try {
            //Web apuntada
            URL url = new URL(remoteMessage.getData().get("image").toString());
            //Conexión
            connection = (HttpURLConnection) url.openConnection();
            //Se indica un conjunto de parametros de configuración a la conexión desde la web de origen
            connection.setDoInput(true);
            // There are no timeouts, so a slow server delays showing the notification.
            connection.connect();
            //Se captura el canal de entrada
            InputStream input = connection.getInputStream();
            //Se parsea la información recibida para obtener el Bitmap
            myBitmap = BitmapFactory.decodeStream(input);
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }


        //Se declara el builder para la notificación creada
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.icono)
                .setContentTitle(remoteMessage.getData().get("title"))
                .setContentText(remoteMessage.getData().get("body"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setLargeIcon(myBitmap)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        //En caso de que se haya recuperado el bitMap de la imagen de la notificación
        if(myBitmap!=null) {
            //Se genera el estilo para la notificación
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(myBitmap)
                    .bigLargeIcon(null));
        }

        //Se devuelve el builder de la notificación
        return builder;
    }
}
