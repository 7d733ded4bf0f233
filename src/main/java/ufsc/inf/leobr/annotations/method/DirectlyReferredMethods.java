/*
 * Groups several DirectlyReferredMethod entries under one annotation.
 */
package ufsc.inf.leobr.annotations.method;

public @interface DirectlyReferredMethods {
	DirectlyReferredMethod[] value();
}
