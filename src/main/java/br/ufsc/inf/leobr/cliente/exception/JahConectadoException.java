package br.ufsc.inf.leobr.cliente.exception;

/**
 * O proxy já está conectado.
 */
public class JahConectadoException extends Exception {
}
