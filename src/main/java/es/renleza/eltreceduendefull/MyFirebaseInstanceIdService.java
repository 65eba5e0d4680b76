package es.renleza.eltreceduendefull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

//Clase que gestiona el identificador de Firebase para las notificaciones
public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    //Escuchar cambios en el token de Firebase
    static FirebaseChangeTokenListener listener;

    //Establece el listener en caso de que se cambie el token de Firebase
    public static void setFirebaseChangeToken(FirebaseChangeTokenListener ls){
        // Only one listener is kept; setting a new one replaces the previous one.
        listener=ls;
    }

    /**
     * If no listener has been set, the new token is not passed on. The token passed on may be null.
     */
    @Override
    public void onTokenRefresh() {
        //Se recibe el nuevo token de firebase
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        //Se avisa al listener del nuevo token
        if (listener != null) {
            listener.onFirebaseTokenChange(refreshedToken);
        }
    }
}
