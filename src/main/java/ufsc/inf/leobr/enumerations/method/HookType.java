/*
 * Kinds for the Hook annotation; ABSTRACT is the only one.
 */
package ufsc.inf.leobr.enumerations.method;

public enum HookType {
	ABSTRACT
}
