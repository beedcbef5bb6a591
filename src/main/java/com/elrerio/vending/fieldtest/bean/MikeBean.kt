/*
 * Immutable value holding one name; equality compares only that name.
 */
package com.elrerio.vending.fieldtest.bean

data class MikeBean(val mikeName: String)
