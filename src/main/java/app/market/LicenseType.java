/*
 * Marks a license as either paid or free.
 */
package app.market;

public enum LicenseType {
    PAID,
    FREE
}
