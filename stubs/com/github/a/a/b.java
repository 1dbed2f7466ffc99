/*
 * Stand-in for the listener holder of the obfuscated animation library com.github.a.a, written
 * from its callers here.
 */
package com.github.a.a;

public class b {
    /**
     * Called once when a whole animation chain has ended.
     */
    public interface b_2 {
        void a();
    }
}
