package me.belrimex.normalshops.shop.display;

/**
 * A display under glass on top of the shop's block.
 */
public class GlassDisplay extends ShopDisplay {
}
