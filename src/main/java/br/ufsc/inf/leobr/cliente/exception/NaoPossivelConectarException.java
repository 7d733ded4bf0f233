package br.ufsc.inf.leobr.cliente.exception;

/**
 * Não foi possível conectar ao servidor.
 */
public class NaoPossivelConectarException extends Exception {
}
