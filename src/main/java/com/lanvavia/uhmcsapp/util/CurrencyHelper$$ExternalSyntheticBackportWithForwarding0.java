/*
 * Declares an empty public final class with no fields or methods.
 */
package com.lanvavia.uhmcsapp.util;

public final class CurrencyHelper$$ExternalSyntheticBackportWithForwarding0 {
}
