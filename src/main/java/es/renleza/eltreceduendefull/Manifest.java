/*
 * Declares one permission name constant, prefixed with this package's name.
 */
package es.renleza.eltreceduendefull;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="es.renleza.eltreceduendefull.permission.C2D_MESSAGE";
    }
}
