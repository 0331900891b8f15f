// Stand-in for a StartApp SDK score interface that com.startapp.a.SampleScore implements.
package com.startapp.a;

public interface Score {
    /** The current score. */
    double value();
}
