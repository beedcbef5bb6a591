/*
 * Declares a public class that has no declared fields, methods or constructors.
 */
package com.elrerio.vending.fieldtest;

public class DataBindingTriggerClass {
}
