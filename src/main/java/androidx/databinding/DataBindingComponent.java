package androidx.databinding;

/**
 * The component the data-binding runtime hands to every binding. This app's binding adapters are
 * all static, so it has nothing to supply.
 */
public interface DataBindingComponent {
}
