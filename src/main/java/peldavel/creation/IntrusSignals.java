package peldavel.creation;

/**
 * Drapeau partagé entre threads (volatile).
 */
public class IntrusSignals {
    /**
     * volatile makes a write visible to other threads at once; it does not make check-then-set
     * atomic.
     */
    public static volatile boolean takeControl = false;
}
