/*
 * Declares a one-method contract, photoTaken, whose implementers return a String.
 */
package com.ixviren.ticketspice

interface TakePhotoDelegate {
    fun photoTaken(): String
}
