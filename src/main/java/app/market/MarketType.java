/*
 * Names the app stores the code knows. toString gives each store's label, so GooglePlay gives
 * "googlePlay", and fromLabel maps such a label back to its constant, so a type can be stored as a
 * string.
 */
package app.market;

public enum MarketType {
    GooglePlay("googlePlay"),
    SamsungApps("samsungApps"),
    Other("other");

    String label;

    MarketType(final String label) {
        this.label = label;
    }

    public static MarketType fromLabel(String text) {
        for (MarketType type : MarketType.values()) {
            // text.equals is called first, so a null label throws a NullPointerException, not the
            // IllegalArgumentException below.
            if (text.equals(type.label)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No EnumWithValueOf for value: " + text);
    }

    @Override
    public String toString() {
        return label;
    }
}
