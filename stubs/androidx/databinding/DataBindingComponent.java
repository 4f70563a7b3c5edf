// Stand-in for the data-binding runtime: the component that binding adapters may be taken from.
package androidx.databinding;

/**
 * The component handed to each binding. The app's binding adapters are static, so it carries no
 * members; it is passed through as the bindings and mappers expect.
 */
public interface DataBindingComponent {
}
