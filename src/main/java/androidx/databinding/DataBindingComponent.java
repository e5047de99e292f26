package androidx.databinding;

/**
 * What the data-binding compiler generates for an app without instance binding adapters: an empty
 * component interface that the binding classes pass around.
 */
public interface DataBindingComponent {
}
