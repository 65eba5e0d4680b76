package es.renleza.eltreceduendefull;

//Interfaz para avisar de que una operación de suscripción ha terminado con éxito
public interface TopicSubscriptionInterface {
    /**
     * Called only when the subscription succeeds; failures have no callback here.
     */
    void onSuccess();
}
