/*
 * Exposes LicenseType.PAID as a single static constant.
 */
package app.config;

import app.market.LicenseType;

public final class ProductConstants {
  public static final LicenseType PAID = LicenseType.PAID;
}
