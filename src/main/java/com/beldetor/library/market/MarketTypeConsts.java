package com.beldetor.library.market;

/**
 * Marks the market types; MarketType implements it.
 */
public interface MarketTypeConsts {
}
