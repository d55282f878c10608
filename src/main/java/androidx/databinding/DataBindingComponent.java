package androidx.databinding;

/**
 * The component interface that the Android Gradle plugin would generate for the app's binding adapters; the
 * app's bindings call adapters statically, so it declares nothing.
 */
public interface DataBindingComponent {
}
