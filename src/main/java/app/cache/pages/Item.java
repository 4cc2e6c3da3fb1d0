/*
 * Plain mutable pair of a nullable number and a text label.
 */
package app.cache.pages;

public final class Item {
    public Integer number;
    public String label;
}
