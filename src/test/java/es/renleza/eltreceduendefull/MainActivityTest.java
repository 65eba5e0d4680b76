package es.renleza.eltreceduendefull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void alIniciarCargaLaWebConElToken() {
        WebView webView = IniciarApp.iniciar();
        assertEquals(Config.getUrlWebView() + "&OneSignal=" + FirebaseInstanceId.getInstance().getToken(),
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(RuntimeEnvironment.getApplication() instanceof GadminAPP);
        assertEquals(RuntimeEnvironment.getApplication(), GadminAPP.getContext());
    }

    @Test
    public void declaraYUsaElPermisoC2DMessage() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                "es.renleza.eltreceduendefull", PackageManager.GET_PERMISSIONS);
        assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
    }
}
