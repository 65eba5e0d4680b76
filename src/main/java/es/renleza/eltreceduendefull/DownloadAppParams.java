package es.renleza.eltreceduendefull;

//Clase para agrupar un conjunto de datos necesarios para preparar una descarga
class DownloadAppParams {
    //url del enlace a descargar
    public String url;
    //Content-Disposition del contenido
    public String contentDisposition;
    //User agent del navegador
    public String userAgent;
    //Tipo MIME
    public String mimeType;
    //Tamaño de contenido a descargar
    public long contentLength;
}
