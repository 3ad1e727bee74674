// Stands in for androidx.lifecycle.component.IActivityLifecycle (no such package is served).
package androidx.lifecycle.component;

public interface IActivityLifecycle {
}
