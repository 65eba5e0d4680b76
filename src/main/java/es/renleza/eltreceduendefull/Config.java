package es.renleza.eltreceduendefull;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//Clase para centrar todas las cofiguraciones variables
public class Config {

    //Lista de parámetros que se añaden a las urls cargadas
    private static List<String> urlParams = new ArrayList<String>(Arrays.asList("gMobile=1", "app=1", "fullVersion=1"));

    //Listado de excepciones de dominios
    private static List<String> excepcionesDominio = new ArrayList<String>(Arrays.asList("facebook.com", "www.facebook.com", "m.facebook.com", "www.m.facebook.com", "app-site.example", "www.app-site.example"));

    //Rutas a las que no se les añaden los parámetros
    private static List<String> rutasExcluidasALaHoraDeAnyadirParametros = new ArrayList<String>(Arrays.asList("indexfb.php"));

    //Devuelve la lista de excepciones a los dominios
    public static List<String> getExcepcionesDominio(){
        // The live list is returned, so anything the caller adds or removes changes the exceptions
        // used by comprobarDominioPerteneceALasExcepciones.
        return excepcionesDominio;
    }

    //Añade un dominio o parte de URL a las excepciones dominio
    public static void addExceptionToList(String singleEx){
        // Duplicates are not filtered out, and the match is by exact string equality, so adding
        // part of a URL only matches a domain identical to it.
        excepcionesDominio.add(singleEx);
    }

    //url que carga por primera vez
    private static String urlWebView = "https://app-site.example?" + urlParams.get(0) + "&" + urlParams.get(1) + "&" + urlParams.get(2);
    //url para comprobar los idiomas activos
    private static String urlCodigosIdioma = "https://app-site.example/panel/ajax.php?idAcc=getActiveLanguageCodes";

    //Accesores para las urls
    public static String getUrlWebView(){
        return urlWebView;
    }

    public static String getUrlCodigosIdioma(){
        return urlCodigosIdioma;
    }

    //Funcion para comprobar que el dominio actual se corresponde con alguno del listado de dominios permitidos
    public static Boolean comprobarDominioPerteneceALasExcepciones(String dominio){
        // Comparison is exact and case-sensitive, so "Facebook.com" or a subdomain such as
        // "l.facebook.com" returns false. A null dominio throws NullPointerException.
        for(String auxURL: excepcionesDominio){
            if(dominio.equals(auxURL))
                return true;
        }

        return false;
    }

    //Accesor para los parametros de la url
    public static List<String> getUrlParams(){
        // The live list is returned, so changes made through it affect every later call to
        // insertarParametrosNecesariosEnURL.
        return urlParams;
    }

    //Funcion para insertar a cada url que se vaya a procesar en la WebView todos los parámetros que se pueda necesitar, como el token de Firebase, etc.
    public static String insertarParametrosNecesariosEnURL(String url){
        //En principio se prepara la variable para devolver la misma url, en caso de que la url contenga un parametro a excluir de la lista o ninguno contenerlo
        String LaUrlAPreparar = url;
        //Sirve para, en caso de contener la URL alguno de los parametros de exclusión, no insertar los parámetros y, por lo tanto, devolver la misma url
        Boolean perteneceAExcepciones = false;

        //For que recorre todos los parametros para excluirlos
        for(String aux: rutasExcluidasALaHoraDeAnyadirParametros)
            //Si la url contiene el parametro de exclusión
            if(url.contains(aux))
                perteneceAExcepciones = true;

        //Si no pertenece a la excepciones, se añade los parametros necesarios a la dirección
        if(!perteneceAExcepciones){
            //Se añade a la url los parametros, teniendo cuidado de comprobar si lo tiene ya incluido o no, en el mismo orden que se guarden en la lista que se indicó al comienzo del archivo
            for (String aux : urlParams) {
                //Solo se incluye el parametro si no se encuentra en la url que se desea preparar
                if (!LaUrlAPreparar.contains(aux)) {
                    //Según si la url actual mandada contiene ya parámetros, se añade el siguiente paramétro con un caracter u otro
                    if (LaUrlAPreparar.contains("?")) {
                        LaUrlAPreparar += "&" + aux;
                    }
                    //Si no los contiene aun, se le añade el primero con ?
                    else {
                        // Only the first missing parameter gets "?"; after that the URL contains
                        // "?", so the rest use "&".
                        LaUrlAPreparar += "?" + aux;
                    }
                }
            }

            //Se obtiene el token de Firebase
            String tokenFB = FirebaseInstanceId.getInstance().getToken();
            //En el caso de que haya encontrado algún token
            if ((tokenFB != null) && (!tokenFB.isEmpty())) {
                //Se añade dicho token a la url en el parámetro OneSignal
                LaUrlAPreparar += "&OneSignal=" + tokenFB;
            }
        }

        //Se retorna la url PREPARADA o no, conforme se hubiese comprobado la lista de exclusión o no
        return LaUrlAPreparar;
    }
}
