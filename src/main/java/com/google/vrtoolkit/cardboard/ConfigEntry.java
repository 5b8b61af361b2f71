/*
 * Plain holder for one integer setting: its label, key, description and the minimum and maximum
 * bounds, all stored exactly as passed to the constructor.
 */
package com.google.vrtoolkit.cardboard;

final class ConfigEntry {
    String label;

    String key;

    String description;

    // Always starts out unset.
    String summary;

    int minValue;

    int maxValue;

    ConfigEntry(String label, String key, String description, int minValue, int maxValue) {
        this.label = label;
        this.key = key;
        this.description = description;
        this.summary = null;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
