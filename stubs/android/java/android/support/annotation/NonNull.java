// Stands in for android.support.annotation.NonNull (a marker for lint; no effect at run time).
package android.support.annotation;

public @interface NonNull {
}
