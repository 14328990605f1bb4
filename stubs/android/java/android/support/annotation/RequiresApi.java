// Stands in for android.support.annotation.RequiresApi (a marker for lint; no effect at run time).
package android.support.annotation;

public @interface RequiresApi {
    int api();
}
