/*
 * Declares an empty class with no body, members, constructor parameters or supertype.
 */
package com.elrerio.vending.fieldtest.fragment

class PaperCoinFragment
