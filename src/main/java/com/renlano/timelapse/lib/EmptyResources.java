/*
 * A final class with no members: it can be instantiated through its implicit constructor but
 * cannot be subclassed.
 */
package com.renlano.timelapse.lib;

public final class EmptyResources {

}
