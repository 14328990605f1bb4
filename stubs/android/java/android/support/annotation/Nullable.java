// Stands in for android.support.annotation.Nullable (a marker for lint; no effect at run time).
package android.support.annotation;

public @interface Nullable {
}
