// Stand-in for Koin's InstanceFactory (DispatchHolder kind 25).
package factories;

public class InstanceFactory {
    public final Object definition;

    public InstanceFactory(Object definition) {
        this.definition = definition;
    }
}
