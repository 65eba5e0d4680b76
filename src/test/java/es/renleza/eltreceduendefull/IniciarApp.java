package es.renleza.eltreceduendefull;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//Arranca la app en Robolectric, su anfitrión, como lo hace Android, y muestra la url que carga la WebView
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {
    //Crea MainActivity (con GadminAPP como aplicación) y devuelve su WebView
    static WebView iniciar() {
        // setup() runs create, start and resume, so onCreate has already loaded the first URL.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView leaves the WebView as the only child of the content view.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void mostrarUrlInicial() {
        // This only prints the URL and checks nothing.
        System.out.println(shadowOf(iniciar()).getLastLoadedUrl());
    }
}
