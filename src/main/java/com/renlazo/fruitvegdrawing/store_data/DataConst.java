/*
 * An empty interface: it declares no methods or constants.
 */
package com.renlazo.fruitvegdrawing.store_data;

public interface DataConst {
}
