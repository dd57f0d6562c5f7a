/*
 * Holds three mutable int values as public fields, with no methods.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

final class IntBox {
	public int firstValue;
	public int secondValue;
	public int thirdValue;
}
