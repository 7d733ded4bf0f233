package ufsc.inf.leobr.annotations.classes;

/**
 * Marca um tipo que o jogo implementa.
 */
public @interface Redefinable {
}
