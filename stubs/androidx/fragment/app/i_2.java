// Stand-in for the Fragment library's special-effect operation (DispatchHolder kind 4).
package androidx.fragment.app;

public class i_2 {
}
