package ufsc.inf.leobr.annotations.attribute;

/**
 * Nomeia um atributo usado diretamente.
 */
public @interface DirectlyReferredAttribute {
	Class<?> classe();
	String name();
}
