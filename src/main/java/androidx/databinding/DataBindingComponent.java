package androidx.databinding;

/**
 * The binding component type the data binding compiler would generate; the app's layouts use no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
