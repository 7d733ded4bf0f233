/*
 * Groups several DirectlyReferredClass entries, as Client and Proxy use it.
 */
package ufsc.inf.leobr.annotations.classes;

public @interface DirectlyReferredClasses {
	DirectlyReferredClass[] value();
}
