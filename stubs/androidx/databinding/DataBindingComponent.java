// Stand-in for the androidx data-binding runtime (not served): the component interface that a real build generates.
// The project's bindings use no instance binding adapters, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
