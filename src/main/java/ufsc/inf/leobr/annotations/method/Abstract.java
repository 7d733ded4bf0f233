package ufsc.inf.leobr.annotations.method;

/**
 * Marca um método que a classe que implementa a interface deve escrever.
 */
public @interface Abstract {
}
