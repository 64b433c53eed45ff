/*
 * Holds five values of independent types, with data-class equality, copy and destructuring.
 */
package com.ixviren.ticketspice.Classes

data class Quintet<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
