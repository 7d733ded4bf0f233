package ufsc.inf.leobr.annotations.method;

/**
 * Nomeia um método de outra classe usado diretamente.
 */
public @interface DirectlyReferredMethod {
	Class<?> classe();
	String name();
	Class<?>[] paramTypes() default {};
}
