// Stand-in for the measurement SDK's script module registry (merged under this name): module factories by name.
package com.bumptech.glide.load.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class i_2 {
    public final int kind;
    public final Map<String, Callable> a = new HashMap<>();

    public i_2(int kind) {
        this.kind = kind;
    }
}
