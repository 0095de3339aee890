/*
 * Package-private contract for objects offering no-argument start and stop methods.
 */
package unnamed;

interface Listener {
    void start();
    void stop();
}
