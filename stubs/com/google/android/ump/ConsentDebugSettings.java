// Stand-in for Google's User Messaging Platform (not served by the registry).
package com.google.android.ump;

import android.content.Context;

/**
 * The geography changes nothing here; every update reports consent not required.
 */
public final class ConsentDebugSettings {
    private final int debugGeography;

    ConsentDebugSettings(Builder builder) {
        debugGeography = builder.debugGeography;
    }

    public int getDebugGeography() {
        return debugGeography;
    }

    public static final class Builder {
        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            debugGeography = geography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
