package ufsc.inf.leobr.annotations.classes;

/**
 * Nomeia uma classe usada diretamente.
 */
public @interface DirectlyReferredClass {
	Class<?> value();
}
