// Stand-in for com.google.android.gms.analytics.HitBuilders (Google Analytics v4 for Android),
// which is not served on Maven Central. Written from the app's caller Analytics. The builders only
// collect fields into a map; nothing is sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Collects the fields of one hit, keyed by Measurement Protocol parameter names.
     */
    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> mFields = new HashMap<>();

        protected HitBuilder() {
        }

        @SuppressWarnings("unchecked")
        public final T set(String name, String value) {
            if (name != null) {
                mFields.put(name, value);
            }
            return (T) this;
        }

        /**
         * Custom dimension {@code index} (1-based), parameter "&cd<index>".
         */
        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        /**
         * Custom metric {@code index} (1-based), parameter "&cm<index>".
         */
        public T setCustomMetric(int index, float metric) {
            return set("&cm" + index, Float.toString(metric));
        }

        public Map<String, String> build() {
            return new HashMap<>(mFields);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder(String category, String action) {
            this();
            setCategory(category);
            setAction(action);
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
