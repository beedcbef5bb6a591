/*
 * Plain holder pairing a display name with an integer tag.
 */
package com.elrerio.vending.fieldtest.bean

class IndexFunctionBean {
    var name: String = ""
    var tag: Int = 0
}
