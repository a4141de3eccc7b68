/*
 * An empty interface: it declares no methods or constants.
 */
package com.renlazo.fruitvegdrawing.listeners;

public interface ItemCallback {
}
