package es.renleza.eltreceduendefull;

import android.app.Application;
import android.content.Context;

//Clase que extiende Application para poder tener acceso a cualquier recurso
public class GadminAPP extends Application {
    //Contexto compartido entre todas las clases y en cualquier momento
    private static Context mContext;

    //Variable para guardar el ultimo link visitado en la app
    private static String lastLinkVisited;

    //Accesor para la última url visitada
    public static String getLastLinkVisited() {
        // Null until setLastLinkVisited is first called. The value lives only in a static field,
        // so it is lost when the process dies.
        return lastLinkVisited;
    }

    //Establece el valor de la última url visitada
    public static void setLastLinkVisited(String lastLinkVisited){
        // Static and unsynchronized, so the last writer wins if several threads set it.
        GadminAPP.lastLinkVisited = lastLinkVisited;
    }

    //Devuelve el contexto
    public static Context getContext() {
        // Returns null until setContext has been called.
        return mContext;
    }

    //Establece el contexto inicial
    public static void setContext(Context context) {
        mContext = context;
    }

    //Al crearse la aplicación se establece el contexto compartido
    @Override
    public void onCreate() {
        super.onCreate();
        setContext(this);
    }
}
