package es.renleza.eltreceduendefull;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

//Actividad principal que muestra la web de la aplicación en una WebView
public class MainActivity extends Activity {
    //WebView donde se carga la web
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        //La web usa AJAX (panel/ajax.php), por lo que se activa JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        //Se carga la url inicial con los parámetros necesarios
        webView.loadUrl(Config.insertarParametrosNecesariosEnURL(Config.getUrlWebView()));
    }
}
