package es.renleza.eltreceduendefull;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//Actividad principal que muestra la web de la aplicación en una WebView
public class MainActivity extends Activity implements FirebaseChangeTokenListener {
    //WebView donde se carga la web
    private WebView webView;

    //Descarga que espera a que se conceda el permiso de escritura
    private DownloadAppParams descargaPendiente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        //La web usa AJAX (panel/ajax.php), por lo que se activa JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //Los enlaces de los dominios permitidos se cargan en la app y el resto fuera de ella
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String dominio = Uri.parse(url).getHost();
                // A mailto: link has no host, so dominio is null and the link opens outside the
                // app, as does any domain not in the exceptions.
                if (dominio != null && Config.comprobarDominioPerteneceALasExcepciones(dominio))
                    cargarUrl(url);
                else
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Always true, so the WebView never follows a link itself; allowed links are
                // reloaded through cargarUrl so the parameters are added.
                return true;
            }
        });
        //Se preparan las descargas que ofrece la web
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            DownloadAppParams params = new DownloadAppParams();
            params.url = url;
            params.userAgent = userAgent;
            params.contentDisposition = contentDisposition;
            params.mimeType = mimeType;
            params.contentLength = contentLength;
            //Sin permiso de escritura, se guarda la descarga y se pide el permiso
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                descargar(params);
            } else {
                // Only one download waits at a time; a second one before the answer replaces the
                // first.
                descargaPendiente = params;
                // Request code 1 is not checked in onRequestPermissionsResult.
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });
        setContentView(webView);
        //Se escuchan los cambios en el token de Firebase
        MyFirebaseInstanceIdService.setFirebaseChangeToken(this);
        //Se carga la url inicial
        cargarUrl(Config.getUrlWebView());
    }

    //Guarda la url como último enlace visitado y la carga con los parámetros necesarios
    private void cargarUrl(String url) {
        // The link is stored without parameters, so a later reload can add them again with the
        // current token.
        GadminAPP.setLastLinkVisited(url);
        webView.loadUrl(Config.insertarParametrosNecesariosEnURL(url));
    }

    //Con el nuevo token se vuelve a cargar el último enlace visitado, para que la web lo reciba
    @Override
    public void onFirebaseTokenChange(String token) {
        // The token can change outside the UI thread, and the WebView may only be used from the UI
        // thread.
        runOnUiThread(() -> cargarUrl(GadminAPP.getLastLinkVisited()));
    }

    //Encola la descarga en el DownloadManager, hacia la carpeta pública de descargas
    private void descargar(DownloadAppParams params) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(params.url));
        request.setMimeType(params.mimeType);
        request.addRequestHeader("User-Agent", params.userAgent);
        // The name comes from Content-Disposition when present, e.g. attachment;
        // filename="informe.pdf" gives Download/informe.pdf.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(params.url, params.contentDisposition, params.mimeType));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }

    //Al concederse el permiso, se encola la descarga que esperaba
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the request is interrupted, the result arrays can be empty, so the length is checked
        // first.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            descargar(descargaPendiente);
    }
}
