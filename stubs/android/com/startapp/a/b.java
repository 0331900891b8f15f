// Stand-in for a StartApp SDK (shortened name) score interface that com.startapp.a.c_2 implements.
package com.startapp.a;

public interface b {
    /** The current score. */
    double a();
}
