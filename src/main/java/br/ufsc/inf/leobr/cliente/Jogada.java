package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

import ufsc.inf.leobr.annotations.classes.Redefinable;

/**
 * Interface marcadora para jogadas serializáveis.
 * 
 * @see Redefinable
 */
@Redefinable
public interface Jogada extends Serializable {
}
