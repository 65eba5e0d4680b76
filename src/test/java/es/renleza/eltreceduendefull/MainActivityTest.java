/*
 * Drives MainActivity under Robolectric through IniciarApp.iniciar and inspects the shadows of its
 * WebView, activity and download manager. The tests cover the first load with the token, the
 * permissions in the manifest, which links stay inside the WebView, the reload when the token
 * changes, and a download that waits for the storage permission. Expected URLs take the token from
 * the single FirebaseInstanceId instance, which keeps one fixed value for the whole run, so they
 * match what the activity loaded.
 */
package es.renleza.eltreceduendefull;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the expected suffix for a URL with no query of its own: all four parameters follow a
     * question mark.
     */
    private static final String PARAMETROS = "?gMobile=1&app=1&fullVersion=1&OneSignal=" + FirebaseInstanceId.getInstance().getToken();

    @Test
    public void alIniciarCargaLaWebConElToken() {
        WebView webView = IniciarApp.iniciar();
        // Only the token is expected to be appended, after an ampersand, so the start URL from
        // Config must already carry a query with the other parameters.
        assertEquals(Config.getUrlWebView() + "&OneSignal=" + FirebaseInstanceId.getInstance().getToken(),
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Robolectric builds the application class named in the manifest, and GadminAPP.getContext
        // is expected to return that same instance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GadminAPP);
        assertEquals(RuntimeEnvironment.getApplication(), GadminAPP.getContext());
    }

    @Test
    public void declaraYUsaElPermisoC2DMessage() throws Exception {
        // Robolectric's package manager reads the app's own manifest; GET_PERMISSIONS fills both
        // the declared permissions and the requestedPermissions list.
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                "es.renleza.eltreceduendefull", PackageManager.GET_PERMISSIONS);
        // Manifest here is the app's generated class in this package, not android.Manifest, and
        // C2D_MESSAGE must be the first declared permission.
        assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
    }

    @Test
    public void losEnlacesPermitidosSeCarganDentroYElRestoFuera() {
        WebView webView = IniciarApp.iniciar();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowActivity actividad = shadowOf((Activity) webView.getContext());

        // The allowed domain loads inside the WebView with the parameters, but the last visited
        // link is stored without them.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.facebook.com/pagina"));
        assertEquals("https://m.facebook.com/pagina" + PARAMETROS, shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://m.facebook.com/pagina", GadminAPP.getLastLinkVisited());

        // This page is expected to load unchanged, so Config adds no parameters to it.
        client.shouldOverrideUrlLoading(webView, "https://app-site.example/indexfb.php");
        assertEquals("https://app-site.example/indexfb.php", shadowOf(webView).getLastLoadedUrl());

        // otra.example is not an allowed domain, and mailto has no host, so getHost is null; both
        // take the ACTION_VIEW branch.
        for (String fuera : new String[]{"https://otra.example/pagina", "mailto:info@app-site.example"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, fuera));
            // getNextStartedActivity consumes the intent, so each pass of the loop checks only its
            // own.
            Intent intent = actividad.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(fuera, intent.getDataString());
        }
        // Links sent outside the app neither reload the WebView nor replace the last visited link.
        assertEquals("https://app-site.example/indexfb.php", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://app-site.example/indexfb.php", GadminAPP.getLastLinkVisited());
    }

    @Test
    public void alCambiarElTokenSeRecargaElUltimoEnlace() {
        WebView webView = IniciarApp.iniciar();
        // The link goes through the client so that cargarUrl records it as the last visited link.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://app-site.example/panel");
        // After the page is blanked, the next assertion can pass only if the token change triggers
        // a reload.
        webView.loadUrl("about:blank");
        // The service notifies the listener that MainActivity registered in onCreate; the test
        // runs on the main thread, so runOnUiThread reloads at once.
        Robolectric.setupService(MyFirebaseInstanceIdService.class).onTokenRefresh();
        assertEquals("https://app-site.example/panel" + PARAMETROS, shadowOf(webView).getLastLoadedUrl());

        // With the listener cleared, a refresh is expected to finish without throwing; no
        // assertion follows.
        MyFirebaseInstanceIdService.setFirebaseChangeToken(null);
        Robolectric.setupService(MyFirebaseInstanceIdService.class).onTokenRefresh();
    }

    @Test
    public void laDescargaPideElPermisoYSeEncolaAlConcederlo() {
        WebView webView = IniciarApp.iniciar();
        Activity activity = (Activity) webView.getContext();
        ShadowDownloadManager descargas = shadowOf(activity.getSystemService(DownloadManager.class));
        String url = "https://app-site.example/ficheros/descarga";

        // Without the permission, the listener stores the download and asks for the permission, so
        // nothing is queued yet.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "Agente", "attachment; filename=\"informe.pdf\"", "application/pdf", 10);
        assertEquals(0, descargas.getRequestCount());
        ShadowActivity.PermissionsRequest peticion = shadowOf(activity).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, peticion.requestedPermissions[0]);

        // onRequestPermissionsResult reads only grantResults; this grant matters for the last
        // download, where checkSelfPermission now reports the permission as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Calling this directly stands in for the system's answer; a first result of
        // PERMISSION_GRANTED queues the stored download.
        activity.onRequestPermissionsResult(peticion.requestCode, peticion.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, descargas.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(descargas.getRequest(0));
        assertEquals(url, request.getUri().toString());
        assertEquals("application/pdf", request.getMimeType());
        // guessFileName takes informe.pdf from the Content-Disposition header and places it in the
        // public Download folder.
        assertTrue(request.getDestination().toString().endsWith("/Download/informe.pdf"));
        assertTrue(request.getRequestHeaders().contains(new Pair<>("User-Agent", "Agente")));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());

        // With the permission held, this download goes straight to the queue even though
        // Content-Disposition is null.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "Agente", null, "application/pdf", 10);
        assertEquals(2, descargas.getRequestCount());
    }
}
