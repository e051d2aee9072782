package me.belrimex.normalshops.shop.display;

/**
 * How a shop shows its goods.
 */
public abstract class ShopDisplay {
}
