package es.renleza.eltreceduendefull;

//Listener para cambios en el token de Firebase, para notificaciones
public interface FirebaseChangeTokenListener {
    //Función para cuando hay un cambio en el token
    void onFirebaseTokenChange(String token);
}
