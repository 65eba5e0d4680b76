/*
 * Checks two static helpers of Config: how the required query parameters are appended to a URL,
 * and how a domain added at run time joins the allowed exceptions.
 */
package es.renleza.eltreceduendefull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;

public class ConfigTest {
    @Test
    public void losParametrosSeAnyadenTrasInterrogacionOAmpersandSinRepetirse() {
        // The token is read at run time, so the expected strings match whatever value the
        // singleton holds in this run.
        String token = "&OneSignal=" + FirebaseInstanceId.getInstance().getToken();
        assertEquals("https://app-site.example/a?gMobile=1&app=1&fullVersion=1" + token,
                Config.insertarParametrosNecesariosEnURL("https://app-site.example/a"));
        // A URL that already has a query gets the rest after an ampersand, and app=1, which is
        // already present, is not added again.
        assertEquals("https://app-site.example/a?id=3&app=1&gMobile=1&fullVersion=1" + token,
                Config.insertarParametrosNecesariosEnURL("https://app-site.example/a?id=3&app=1"));
    }

    @Test
    public void unDominioAnyadidoALasExcepcionesSeAcepta() {
        // The exception list is static state, so this first assertion holds only while no earlier
        // test in the same run has added this domain.
        assertFalse(Config.comprobarDominioPerteneceALasExcepciones("nuevo.example"));
        Config.addExceptionToList("nuevo.example");
        assertTrue(Config.comprobarDominioPerteneceALasExcepciones("nuevo.example"));
    }
}
